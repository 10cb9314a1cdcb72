package com.dorromex.taofenba.ui.me.course;

import com.dorromex.taofenba.ui.me.collect.CollectBean;

/**
 * 买过的课程
 */
public class CourseBean extends CollectBean {
}
