/*
 * Holds one organisation for display: its id, name, introduction and picture path, all kept as
 * strings exactly as received.
 */
package com.dorromex.taofenba.ui.jigou;

/**
 * 机构
 */
public class JiGouBean {
    private String id;
    private String name;
    private String introduce;
    /**
     * Path of the organisation's picture, stored as given.
     */
    private String photo_path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
