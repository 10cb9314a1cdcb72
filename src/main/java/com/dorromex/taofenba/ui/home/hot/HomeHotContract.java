/*
 * Pairs the hot-list presenter, which fetches one page by number, with the view that receives the
 * rows or removes one row by position.
 */
package com.dorromex.taofenba.ui.home.hot;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class HomeHotContract {
    interface Presenter extends BasePresenter<View> {
        void lists(int p);
    }

    interface View extends BaseView {
        void showData(List<HomeHotBean> homeHotBeans);

        void refresh(int pos);
    }
}
