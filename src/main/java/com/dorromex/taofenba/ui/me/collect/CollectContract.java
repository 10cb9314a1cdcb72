/*
 * Pairs the collect screen with its presenter: the presenter fetches a numbered page, and the view
 * receives the rows or a request to refresh one position.
 */
package com.dorromex.taofenba.ui.me.collect;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class CollectContract{
    interface Presenter extends BasePresenter<View>{
        void lists(int p);
    }
    interface View extends BaseView{
        void showData(List<CollectBean> list);
        void refresh(int pos);
    }
}
