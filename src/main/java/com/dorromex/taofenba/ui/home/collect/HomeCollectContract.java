/*
 * Pairs the collect list's presenter, which loads one page by number, with the view that receives
 * a page or drops a row.
 */
package com.dorromex.taofenba.ui.home.collect;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class HomeCollectContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * p is the 1-based page number; the fragment sends 1 for a fresh load.
         */
        void lists(int p);
    }

    interface View extends BaseView {
        void showData(List<HomeCollectBean> list);
        void refresh(int pos);
    }
}
