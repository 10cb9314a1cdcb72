/*
 * Declares the registration contract: the view can go to the main screen or start the code
 * countdown, and the presenter registers a user or sends an SMS code.
 */
package com.dorromex.taofenba.ui.mine.login.register2;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

public class Register2Contract {

    interface View extends BaseView{

        void toMain();
        void codeStart();
    }

    interface Presenter extends BasePresenter<View> {

        void register(String phone, String code, String pwd, String invitation_org);

        void sendCode(String phone);
    }
}
