/*
 * Holds one favourite course: id, title, nickname, picture path and price. The purchased-course
 * and recently viewed beans extend it with no fields of their own, so one shape serves all three
 * lists.
 */
package com.dorromex.taofenba.ui.me.collect;

/**
 * 收藏的课程
 */
public class CollectBean {
    private String id;
    private String title;
    private String nickname;
    private String photo_path;
    /**
     * A string here, unlike the double price in OrderBean.
     */
    private String price;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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
}
