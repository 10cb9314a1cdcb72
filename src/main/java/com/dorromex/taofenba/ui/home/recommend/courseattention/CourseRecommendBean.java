package com.dorromex.taofenba.ui.home.recommend.courseattention;

import com.dorromex.taofenba.ui.home.morecourse.CourseBean;

/**
 * 推荐课程：与课程列表的一行相同（is_focus 为当前用户是否已关注）
 */
public class CourseRecommendBean extends CourseBean {
}
