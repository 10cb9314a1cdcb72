/*
 * Declares the main screen's view, which adds nothing to BaseView, and a presenter with getMyPage.
 */
package com.dorromex.taofenba.ui.main;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

public class MainContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
        void getMyPage();
    }
}
