/*
 * Declares the view and presenter pair for one category's book list: the presenter fetches a page,
 * and the view receives the books through showData.
 */
package com.dorromex.taofenba.ui.home.library;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;
import com.dorromex.taofenba.ui.me.mybooks.MyBooksBean;

import java.util.List;

public class LibraryContract {
    interface View extends BaseView {
        void showData(List<MyBooksBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        /** page p of the books of a category */
        void lists(String cate_id, int p);
    }
}
