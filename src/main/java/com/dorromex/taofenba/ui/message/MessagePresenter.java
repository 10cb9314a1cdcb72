/*
 * Presenter for the message screen that keeps the given context and tracks one view, set by
 * attachView and cleared to null by detachView.
 */
package com.dorromex.taofenba.ui.message;

import android.content.Context;
import android.support.annotation.NonNull;

public class MessagePresenter implements MessageContract.Presenter {
    MessageContract.View mView;
    Context context;

    public MessagePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull MessageContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }


    @Override
    public void lists(int type) {
    }

}
