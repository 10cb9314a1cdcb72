/*
 * Plain data holder for one recommended course: an id, an image path, a title and an introduction,
 * all strings, each with a getter and a setter.
 */
package com.dorromex.taofenba.ui.home.all;

/**
 * 推荐课程
 */
public class HomeAllTuijianBean {

    private String id;
    private String photo_path;
    private String title;
    private String introduce;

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
}
