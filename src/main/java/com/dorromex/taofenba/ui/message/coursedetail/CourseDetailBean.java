/*
 * Holds the detail of one course: its basic fields, the follow flag, a list of teachers and a list
 * of suggested courses. Each CourseTeacher carries an id, a picture, a price and a nickname.
 * GuessLikeBean reuses HomeAllTuijianBean's fields unchanged. Both lists stay null when never set,
 * so readers check them before iterating.
 */
package com.dorromex.taofenba.ui.message.coursedetail;

import com.dorromex.taofenba.ui.home.all.HomeAllTuijianBean;

import java.util.List;

/**
 * 课程详情（Api/Course/courseDetail）：is_focus 0 未关注，1 已关注
 */
public class CourseDetailBean {

    private String id;
    private String title;
    private String introduce;
    private String photo_path;
    /**
     * Stays 0, meaning not followed, if never set.
     */
    private int is_focus;
    /**
     * Teachers listed under this course, in the order received.
     */
    private List<CourseTeacher> course_teacher;
    /**
     * Suggested courses shown alongside the detail.
     */
    private List<GuessLikeBean> guess_like;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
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

    public List<CourseTeacher> getCourse_teacher() {
        return course_teacher;
    }

    public void setCourse_teacher(List<CourseTeacher> course_teacher) {
        this.course_teacher = course_teacher;
    }

    public List<GuessLikeBean> getGuess_like() {
        return guess_like;
    }

    public void setGuess_like(List<GuessLikeBean> guess_like) {
        this.guess_like = guess_like;
    }

    /**
     * One teacher entry under a course, read from the course_teacher list.
     */
    public static class CourseTeacher {
        private String id;
        private String photo_path;
        /**
         * Kept as a string, like the price in CollectBean.
         */
        private String price;
        private String nickname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhoto_path() {
            return photo_path;
        }

        public void setPhoto_path(String photo_path) {
            this.photo_path = photo_path;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /** 猜你喜欢：一门课程，与推荐课程同样的字段 */
    public static class GuessLikeBean extends HomeAllTuijianBean {
    }
}
