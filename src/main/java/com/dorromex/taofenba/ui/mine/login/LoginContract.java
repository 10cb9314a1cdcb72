/*
 * Pairs a login view, which only needs a toMain callback, with a presenter whose login takes a
 * phone number and a password.
 */
package com.dorromex.taofenba.ui.mine.login;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

public class LoginContract {

    interface View extends BaseView {
        void toMain();
    }

    interface Presenter extends BasePresenter<View> {
        void login(String phone, String pwd);
    }
}
