package com.dorromex.taofenba.ui.me.myattention.teacherattention;

import com.dorromex.taofenba.ui.home.all.TeacherBean;

/**
 * 关注的老师
 */
public class TeacherAttentionBean extends TeacherBean {
}
