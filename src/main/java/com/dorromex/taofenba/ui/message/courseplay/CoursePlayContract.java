/*
 * Pairs a presenter that loads a course's details by id with a view that receives the resulting
 * CoursePlayBean.
 */
package com.dorromex.taofenba.ui.message.courseplay;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

public class CoursePlayContract {
    interface Presenter extends BasePresenter<CoursePlayContract.View> {
        void courseTeacherDetail(String id);
    }

    interface View extends BaseView {
        void showData(CoursePlayBean bean);
    }
}
