/*
 * Holds one push message as listed in the push tab: id, picture, title, description and push time,
 * all as strings.
 */
package com.dorromex.taofenba.ui.home.news;

/**
 * 推送：点开看推送详情页
 */
public class NewsTwoBean {

    /**
     * Kept as a string, unlike the int ids in NewsOneBean.
     */
    private String id;
    private String img;
    private String title;
    private String description;
    /**
     * Kept as the text received; nothing here parses it into a date.
     */
    private String push_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPush_time() {
        return push_time;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }
}
