/*
 * Pairs the find-password screen with its presenter: the presenter exposes the two form actions,
 * and the view receives the two success signals.
 */
package com.dorromex.taofenba.ui.mine.login.findpass;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

public class FindPassContract {

    /**
     * view层定义
     */
    interface View extends BaseView {
        void Login();
        /**
         * Called only after the server accepts a code send.
         */
        void codeStart();
    }

    /**
     * presenter层定义
     */
    interface Presenter extends BasePresenter<FindPassContract.View> {
        void resetPassword(String phone,String code,String pass);
        void sendCode(String phone);
    }
}
