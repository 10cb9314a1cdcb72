/*
 * Pairs the teacher screen's view, which receives a loaded teacher and course page, with the
 * presenter that requests a given teacher and page.
 */
package com.dorromex.taofenba.ui.message.teacher;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

public  class TeacherIntroductionContract {

     interface View extends BaseView {
        void showData(TeacherIntroductionBean detailsBean);


     }
     interface Presenter extends BasePresenter<TeacherIntroductionContract.View> {
        public void teacherDetail(String teacher_id, int p);



     }
}
