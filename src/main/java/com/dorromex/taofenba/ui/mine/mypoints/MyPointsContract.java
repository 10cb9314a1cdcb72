/*
 * Declares the paged points request the presenter serves and the callbacks the view receives with
 * the whole response bean.
 */
package com.dorromex.taofenba.ui.mine.mypoints;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

public class MyPointsContract {

    interface Presenter extends BasePresenter<View> {
        void lists(int p);
    }

    interface View extends BaseView {
        void showData(MyPointsBean bean);
        void refresh(int pos);
    }
}
