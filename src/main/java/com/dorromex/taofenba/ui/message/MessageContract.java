/*
 * Declares the message screen's contract: a view with no extra callbacks, and a presenter whose
 * one request, lists, takes an integer type.
 */
package com.dorromex.taofenba.ui.message;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

public class MessageContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
        void lists(int type);
    }
}
