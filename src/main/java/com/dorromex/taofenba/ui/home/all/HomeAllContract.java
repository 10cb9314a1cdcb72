/*
 * Declares the view and presenter interfaces that HomeAllPresenter uses to pass a page of teachers
 * back to its view.
 */
package com.dorromex.taofenba.ui.home.all;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class HomeAllContract {
    interface View extends BaseView {
        void showData(List<TeacherBean> been);

        void refresh(int position);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * buttom_type selects which list is fetched and p is the page number sent to the server.
         */
        void lists(int buttom_type, int p);

    }
}
