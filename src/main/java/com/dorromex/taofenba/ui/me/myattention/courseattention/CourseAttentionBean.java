package com.dorromex.taofenba.ui.me.myattention.courseattention;

/**
 * 关注的课程（也是课程列表的一行）：is_focus 0 未关注，1 已关注
 */
public class CourseAttentionBean {
    private String id;
    private String title;
    private String introduce;
    private String photo_path;
    private int is_focus;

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
}
