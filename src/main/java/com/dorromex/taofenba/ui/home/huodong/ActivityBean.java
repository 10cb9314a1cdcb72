/*
 * Data holder for one item in the activity list: id, image path, title, description, registration
 * flag and price.
 */
package com.dorromex.taofenba.ui.home.huodong;

/**
 * 活动列表的一项
 */
public class ActivityBean {

    private String id;
    private String photo_path;
    private String title;
    private String description;
    /**
     * An unset int is 0, which reads as not registered.
     */
    private int has_reg;// 1 已报名
    /**
     * price is a String, so any numeric use must parse it first.
     */
    private String price;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getHas_reg() {
        return has_reg;
    }

    public void setHas_reg(int has_reg) {
        this.has_reg = has_reg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
