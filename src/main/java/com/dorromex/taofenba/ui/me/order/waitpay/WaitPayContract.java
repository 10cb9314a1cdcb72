/*
 * Declares the two roles for the order list: the presenter fetches a page by number and status,
 * and the view receives the rows.
 */
package com.dorromex.taofenba.ui.me.order.waitpay;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class WaitPayContract {
    public interface View extends BaseView{
        void showData(List<OrderBean> lists);
    }
    public interface Presenter extends BasePresenter<View>{
        void lists(int p,int status);
    }
}
