/*
 * Holds one news article for a list row: id, picture path, name, introduction text and add time,
 * all as strings.
 */
package com.dorromex.taofenba.ui.home.zixun;

/**
 * 资讯文章
 */
public class ZiXunBean {

    private String id;
    private String photo_path;
    private String name;
    private String introduce;
    /**
     * Kept as the text received; no date parsing happens here.
     */
    private String add_time;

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

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
