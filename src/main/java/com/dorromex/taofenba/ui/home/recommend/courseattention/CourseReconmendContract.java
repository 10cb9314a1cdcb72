/*
 * Pairs the recommended-course presenter, which loads pages by number, with the view that receives
 * the data.
 */
package com.dorromex.taofenba.ui.home.recommend.courseattention;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class CourseReconmendContract {
    interface Presenter extends BasePresenter<View> {
        void lists(int p);
    }

    interface View extends BaseView {
        void showData(List<CourseRecommendBean> data);

        void refresh(int pos);
    }
}
