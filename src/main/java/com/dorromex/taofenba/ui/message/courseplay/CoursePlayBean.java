/*
 * Holds one course-and-teacher record from the server: display text, the ids used to open the buy
 * and teacher screens, the price, two 0/1 flags, the chapter list and suggested courses.
 * CoursePlayActivity keeps one instance and changes it in place, calling setIs_collect after a
 * favourite toggle and setPlay on chapters when one is played. The class itself only stores values
 * and does no checks.
 */
package com.dorromex.taofenba.ui.message.courseplay;

import com.dorromex.taofenba.ui.home.all.HomeAllTuijianBean;

import java.util.List;

/**
 * 课程播放页：某位老师讲授的一门课（Api/Course/courseTeacherDetail）；is_collect、is_buy：0 否，1 是
 */
public class CoursePlayBean {

    private String id;
    private String title;
    private String introduce;
    private String photo_path;
    private String teacher_id;
    private String teacher_photo;
    /**
     * A double; the activity shows it rounded to two decimals and passes it unrounded to the buy
     * screen.
     */
    private double price;
    private int sales_volume;
    private int is_collect;
    /**
     * When this is 1, the activity hides the player cover and purchase bar and lets any chapter
     * play, free or not.
     */
    private int is_buy;
    /**
     * Read by index by the chapter click handler and scanned in order by the trial button.
     */
    private List<SchedulesBean> schedules;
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

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_photo() {
        return teacher_photo;
    }

    public void setTeacher_photo(String teacher_photo) {
        this.teacher_photo = teacher_photo;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSales_volume() {
        return sales_volume;
    }

    public void setSales_volume(int sales_volume) {
        this.sales_volume = sales_volume;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public List<SchedulesBean> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<SchedulesBean> schedules) {
        this.schedules = schedules;
    }

    public List<GuessLikeBean> getGuess_like() {
        return guess_like;
    }

    public void setGuess_like(List<GuessLikeBean> guess_like) {
        this.guess_like = guess_like;
    }

    /**
     * One chapter. free comes with the data, while play is only flipped on the client.
     */
    public static class SchedulesBean {
        private String title;
        /**
         * 1 marks a chapter that can be watched without buying; the trial button takes the first
         * such chapter in the list.
         */
        private int free;
        /**
         * false by default; after a play, exactly one chapter in the list is true.
         */
        private boolean play;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getFree() {
            return free;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }
    }

    /** 猜你喜欢：一门课程，与推荐课程同样的字段 */
    public static class GuessLikeBean extends HomeAllTuijianBean {
    }
}
