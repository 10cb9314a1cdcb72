/*
 * Pairs the detail screen with its presenter: the view calls courseDetail with a page and course
 * id, and gets one CourseDetailBean back through showData.
 */
package com.dorromex.taofenba.ui.message.coursedetail;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

/**
 * className：CourseDetailContract
 */

public class CourseDetailContract {
    interface Presenter extends BasePresenter<View> {

        void courseDetail(int page, String id);
    }

    interface View extends BaseView {

        void showData(CourseDetailBean courseDetailBean);
    }
}
