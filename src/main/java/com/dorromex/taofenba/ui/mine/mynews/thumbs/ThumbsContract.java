/*
 * Declares the paging request the presenter must serve and the list and removal callbacks the view
 * must provide.
 */
package com.dorromex.taofenba.ui.mine.mynews.thumbs;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class ThumbsContract {
    /**
     * lists(p) asks for one page, numbered from 1.
     */
    interface Presenter extends BasePresenter<View> {
        void lists(int p);
    }

    interface View extends BaseView {
        void showData(List<ThumbsBean> list);
        void refresh(int pos);
    }
}
