/*
 * Callbacks for a view when a result comes back empty or a request fails.
 */
package com.dorromex.taofenba.base;

public interface BaseView {
    void onEmpty();

    void onNetError();
}
