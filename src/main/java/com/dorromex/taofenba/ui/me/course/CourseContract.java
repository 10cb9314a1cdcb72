/*
 * Pairs the course screen with its presenter: the presenter fetches a numbered page, and the view
 * receives rows or removes one position.
 */
package com.dorromex.taofenba.ui.me.course;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class CourseContract{
    interface Presenter extends BasePresenter<View>{
        void lists(int p);
    }
    interface View extends BaseView{
        void showData(List<CourseBean> list);
        void refresh(int pos);
    }
}
