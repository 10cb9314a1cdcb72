/*
 * Pairs an article list view that takes pages through showData with a presenter whose lists(p)
 * fetches page p.
 */
package com.dorromex.taofenba.ui.home.zixun;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class ZiXunContract {
    interface View extends BaseView {
        void refresh(int pos);

        void showData(List<ZiXunBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        void lists(int p);

    }
}
