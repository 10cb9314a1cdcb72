/*
 * Joins view and presenter: lists(p) asks for page p, and the view receives rows through showData
 * or removes one through refresh.
 */
package com.dorromex.taofenba.ui.mine.mybottle;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class MyBottleContract {

    interface View extends BaseView {
        void showData(List<MyBottleBean> list);
        void refresh(int pos);
    }

    interface Presenter extends BasePresenter<View> {
        void lists(int p);
    }
}
