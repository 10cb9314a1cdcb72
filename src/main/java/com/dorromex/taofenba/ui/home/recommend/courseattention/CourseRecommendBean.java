package com.dorromex.taofenba.ui.home.recommend.courseattention;

/**
 * 推荐课程：is_focus 为当前用户是否已关注（0 未关注，1 已关注）
 */
public class CourseRecommendBean {

    private String id;
    private String photo_path;
    private String title;
    private String introduce;
    private int is_focus;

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

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }
}
