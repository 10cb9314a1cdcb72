/*
 * Pairs the followed-teacher list screen with its presenter: lists(p) requests page p and the view
 * receives the rows through showData.
 */
package com.dorromex.taofenba.ui.me.myattention.teacherattention;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class TeacherAttentionContract {

    interface View extends BaseView{

        void showData(List<TeacherAttentionBean> lists);
        
        void refresh(int pos);
    }

    interface Presenter extends BasePresenter<TeacherAttentionContract.View>{

        /**
         * p is the page number, starting at 1.
         */
        void lists(int p);
    }
}
