/*
 * Data holder for an activity's detail header: registration flag, price, title, registration and
 * activity time texts, description, upload flag, and image path.
 */
package com.dorromex.taofenba.ui.home.huodong.activitydetails;

/**
 * 活动详情
 */
public class ActivityTopDetailBean {

    /**
     * has_reg is an int and is_upload is a string, so they are compared against 1 and "1"
     * respectively.
     */
    private int has_reg;// 1 已报名
    private String price;
    private String title;
    /**
     * Both times are kept as strings, and nothing here parses or checks them.
     */
    private String reg_time;
    private String activity_time;
    private String description;
    private String is_upload;// "1" 可上传作品
    private String photo_path;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIs_upload() {
        return is_upload;
    }

    public void setIs_upload(String is_upload) {
        this.is_upload = is_upload;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }
}
