package com.dorromex.taofenba.ui.me.myattention.courseattention;

import com.dorromex.taofenba.ui.home.morecourse.CourseBean;

/**
 * 关注的课程（也是课程列表的一行）：is_focus 0 未关注，1 已关注
 */
public class CourseAttentionBean extends CourseBean {
}
