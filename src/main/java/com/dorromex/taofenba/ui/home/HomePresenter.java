/*
 * Home presenter that keeps the context it was built with and holds the attached view from
 * attachView until detachView sets it to null.
 */
package com.dorromex.taofenba.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;

public class HomePresenter implements HomeContract.Presenter {

    Context context;
    HomeContract.View mView;

    public HomePresenter(Context context){
        this.context = context;
    }

    @Override
    public void attachView(@NonNull HomeContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView=null;
    }
}
