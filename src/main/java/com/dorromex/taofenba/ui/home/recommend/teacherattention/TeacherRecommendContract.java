/*
 * Pairs a view that shows pages of teachers with a presenter whose lists(p) fetches page p and
 * answers through showData.
 */
package com.dorromex.taofenba.ui.home.recommend.teacherattention;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class TeacherRecommendContract {
    interface View extends BaseView {
        void refresh(int pos);

        void showData(List<TeacherRecommendBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        void lists(int p);

    }
}
