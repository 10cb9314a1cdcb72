/*
 * Declares the view and presenter roles for the activity detail screen: the presenter fetches a
 * page of works or the activity's header detail, and the view receives each result.
 */
package com.dorromex.taofenba.ui.home.huodong.activitydetails;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class ActivityDetailsContract {

    interface View extends BaseView {

        void showData(List<ActivityDetailBean> list);

        void showDetailData(ActivityTopDetailBean activityTopDetailBean);
    }

    interface Presenter extends BasePresenter<View> {
        void worksList(int p, String activity_id, String keyword);
        void getDetail(String id);

    }
}
