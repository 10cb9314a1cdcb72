/*
 * Holds the teacher-detail result: one teacher's profile and the list of courses that teacher
 * teaches. CourseBean keeps every field of the recommended-course bean and adds course_teacher_id,
 * so a course can be shown like a home recommendation yet still identify its course play page. The
 * class only stores data and does no checks or conversion.
 */
package com.dorromex.taofenba.ui.message.teacher;

import com.dorromex.taofenba.ui.home.all.HomeAllTuijianBean;

import java.util.List;

/**
 * 老师简介（Api/Course/teacherDetail）：老师与他讲授的课程
 */
public class TeacherIntroductionBean {

    private TeacherBean teacher;
    private List<CourseBean> course;

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public List<CourseBean> getCourse() {
        return course;
    }

    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }

    public static class TeacherBean {
        /**
         * The teacher's id as text; CoursePlayActivity opens the teacher screen by passing a
         * teacher id in the "teacher_id" extra.
         */
        private String id;
        private String nickname;
        private String detail;
        private String photo_path;
        /**
         * An int flag stored as received; nothing here interprets it.
         */
        private int is_focus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getPhoto_path() {
            return photo_path;
        }

        public void setPhoto_path(String photo_path) {
            this.photo_path = photo_path;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public void setIs_focus(int is_focus) {
            this.is_focus = is_focus;
        }
    }

    /** 他讲授的课程；course_teacher_id 为课程播放页的 id */
    public static class CourseBean extends HomeAllTuijianBean {
        /**
         * Kept as a string, so it can go straight into the "id" extra that CoursePlayActivity
         * reads with getStringExtra.
         */
        private String course_teacher_id;

        public String getCourse_teacher_id() {
            return course_teacher_id;
        }

        public void setCourse_teacher_id(String course_teacher_id) {
            this.course_teacher_id = course_teacher_id;
        }
    }
}
