/*
 * Declares the view and presenter pair for a second news list, where the presenter loads page p
 * and the view receives the list through index.
 */
package com.dorromex.taofenba.ui.home.news;

import com.dorromex.taofenba.base.BasePresenter;
import com.dorromex.taofenba.base.BaseView;

import java.util.List;

public class NewsTwoContract {
    interface View extends BaseView{
        void index(List<NewsTwoBean> list);
    }
    interface Present extends BasePresenter<View>{
        void index(int p);
    }
}
