/*
 * Pairs the view callbacks for a paged book list with the presenter's lists(p) request that feeds
 * them.
 */
package com.dorromex.taofenba.ui.me.mybooks;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class MyBooksContract {

    interface View extends BaseView {
        void showData(List<MyBooksBean> list);

        void refresh(int p);
    }

    interface Presenter extends BasePresenter<MyBooksContract.View> {
        void lists(int p);
    }
}
