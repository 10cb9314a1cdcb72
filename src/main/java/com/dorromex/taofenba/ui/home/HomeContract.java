/*
 * Declares the home screen's MVP pair: a view that can refresh one position, and a presenter bound
 * to that view.
 */
package com.dorromex.taofenba.ui.home;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

public class HomeContract {

    interface View extends BaseView {
        void refresh(int position);

    }

    interface Presenter extends BasePresenter<View> {
    }

}
