/*
 * Pairs the activity presenter, which fetches one page of either all activities or only the
 * user's, with the view that receives the rows.
 */
package com.dorromex.taofenba.ui.home.huodong;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class HuoDongContract {
    public interface Presenter extends BasePresenter<View> {
        void lists(int p, int is_mine);
    }

    public interface View extends BaseView {
        void showData(List<ActivityBean> activityBeans);
    }
}
