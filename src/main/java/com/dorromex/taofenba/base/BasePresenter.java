/*
 * Contract for a presenter that holds a view of type V between attachView and detachView.
 */
package com.dorromex.taofenba.base;

import android.support.annotation.NonNull;

public interface BasePresenter<V> {
    void attachView(@NonNull V view);

    void detachView();
}
