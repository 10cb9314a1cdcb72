/*
 * Holds one system message: its title, its push time and the ids of a course or a teacher it may
 * point to.
 */
package com.dorromex.taofenba.ui.home.news;

/**
 * 系统消息：指向课程（course_id > 0）或老师（teacher_id > 0）
 */
public class NewsOneBean {

    private String title;
    private String push_time;
    /**
     * Stays 0 if never set, which the class rule reads as no course.
     */
    private int course_id;
    /**
     * Stays 0 if never set, meaning no teacher by the same rule.
     */
    private int teacher_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPush_time() {
        return push_time;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }
}
