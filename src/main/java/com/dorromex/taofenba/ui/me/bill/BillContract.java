/*
 * Pairs the bill screen with its presenter: the presenter fetches a page by number, and the view
 * shows the result.
 */
package com.dorromex.taofenba.ui.me.bill;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

public class BillContract {
    interface Presenter extends BasePresenter<View> {
        void lists(int p);
    }

    interface View extends BaseView {
        void refresh(int pos);

        void showData(BillBean bill);
    }
}
