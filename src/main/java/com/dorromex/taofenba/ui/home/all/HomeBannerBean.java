/*
 * Data holder for one banner slide: the image, an int type that chooses what the slide opens, a
 * web url, and a table_id.
 */
package com.dorromex.taofenba.ui.home.all;

/**
 * 轮播图：type 0 网页 url，1 推送详情，2 课程，3 活动（table_id 为其 id）
 */
public class HomeBannerBean {

    private String img;
    /**
     * Unset, the int reads as 0, which the class comment maps to a web url.
     */
    private int type;
    private String url;
    private String table_id;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTable_id() {
        return table_id;
    }

    public void setTable_id(String table_id) {
        this.table_id = table_id;
    }
}
