package com.dorromex.taofenba.ui.home.recommend.teacherattention;

import com.dorromex.taofenba.ui.home.all.TeacherBean;

/**
 * 推荐老师：与首页老师的一行相同（recommend 为当前用户是否已关注）
 */
public class TeacherRecommendBean extends TeacherBean {
}
