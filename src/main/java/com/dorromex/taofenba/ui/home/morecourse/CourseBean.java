/*
 * Adds a follow flag to HomeAllTuijianBean's course fields; the recommended-course and
 * followed-course beans extend this type.
 */
package com.dorromex.taofenba.ui.home.morecourse;

import com.dorromex.taofenba.ui.home.all.HomeAllTuijianBean;

/**
 * 课程：is_focus 0 未关注，1 已关注
 */
public class CourseBean extends HomeAllTuijianBean {

    private int is_focus;

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }
}
