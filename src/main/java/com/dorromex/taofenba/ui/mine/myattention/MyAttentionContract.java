/*
 * Declares the follow-list contract: the presenter loads a page by number, and the view receives
 * that page's list or removes a row by position.
 */
package com.dorromex.taofenba.ui.mine.myattention;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class MyAttentionContract {

    interface View extends BaseView {

        void showData(List<MyAttentionBean> list);


        void refresh(int pos);
    }

    interface Presenter extends BasePresenter<View> {

        void lists(int p);

    }
}
