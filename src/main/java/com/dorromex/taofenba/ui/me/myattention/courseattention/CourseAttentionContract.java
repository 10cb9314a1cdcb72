/*
 * Pairs the followed-course list screen with its presenter: the presenter fetches one page by
 * number and the view receives the rows.
 */
package com.dorromex.taofenba.ui.me.myattention.courseattention;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class CourseAttentionContract {
    interface View extends BaseView{

        void showData(List<CourseAttentionBean> lists);

        void refresh(int pos);
    }

    interface Presenter extends BasePresenter<View>{

        /**
         * p is the page number, starting at 1.
         */
        void lists(int p);
    }
}
