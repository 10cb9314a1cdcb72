/*
 * Defines the view and presenter pair for the course list. The presenter fetches a page by page
 * number and type, and the view receives it through showData.
 */
package com.dorromex.taofenba.ui.home.morecourse;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class MoreCourseContract {
    interface View extends BaseView {
        void showData(List<CourseBean> list);
    }

    interface Presenter extends BasePresenter<MoreCourseContract.View> {
        void lists(int p, int type);
    }
}
