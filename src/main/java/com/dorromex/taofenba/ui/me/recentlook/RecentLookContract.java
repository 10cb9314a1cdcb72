/*
 * Pairs the recently viewed screen with its presenter: the presenter loads a page by number, and
 * the view shows it or removes one row. Both interfaces are package-private.
 */
package com.dorromex.taofenba.ui.me.recentlook;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class RecentLookContract {
     interface Presenter extends BasePresenter<View> {
        void lists(int p);
    }
     interface View extends BaseView {
        void showData(List<RecentLookBean> lists);
        void refresh(int pos);
    }
}
