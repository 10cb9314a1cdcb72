/*
 * Holds one like entry for a list row: two image fields, a name and a time, all strings kept as
 * received.
 */
package com.dorromex.taofenba.ui.mine.mynews.thumbs;

/**
 * 点赞
 */
public class ThumbsBean {
    private String image;
    private String photo;
    private String name;
    /**
     * Not parsed here, so its format is whatever the source sends.
     */
    private String time;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
