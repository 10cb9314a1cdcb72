/*
 * Contract for one level-four category's course list: the presenter fetches a page by category id
 * and page number, and the view receives that page's courses.
 */
package com.dorromex.taofenba.ui.message.coursecategorydetail;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;
import com.dorromex.taofenba.ui.me.myattention.courseattention.CourseAttentionBean;

import java.util.List;

public class CourseCategoryDetailContract {

    interface View extends BaseView {
        void showData(List<CourseAttentionBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        void courseCategoryDetail(String cat4_id, int p);
    }

}
