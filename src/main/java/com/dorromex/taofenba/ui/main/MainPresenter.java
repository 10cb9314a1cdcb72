/*
 * Holds the main screen's view between attachView and detachView, along with the context passed to
 * its constructor.
 */
package com.dorromex.taofenba.ui.main;

import android.content.Context;
import android.support.annotation.NonNull;

public class MainPresenter implements MainContract.Presenter {
    MainContract.View mView;
    Context context;

    public MainPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getMyPage() {
    }

    @Override
    public void attachView(@NonNull MainContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
