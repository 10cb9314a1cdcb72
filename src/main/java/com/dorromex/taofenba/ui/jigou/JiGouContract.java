/*
 * Pairs the list screen's view, which receives a page of items, with a presenter that requests
 * page p of the list.
 */
package com.dorromex.taofenba.ui.jigou;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class JiGouContract {

    interface View extends BaseView {
        void showData(List<JiGouBean> m);
        void refresh(int p);
    }

    interface Presenter extends BasePresenter<View> {
        void lists(int p);
    }
}
