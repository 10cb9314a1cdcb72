/*
 * Data holder for one entry submitted to an activity: id, image path, author name, entry number,
 * and vote count.
 */
package com.dorromex.taofenba.ui.home.huodong.activitydetails;

/**
 * 活动的参赛作品
 */
public class ActivityDetailBean {

    private String id;
    private String photo_path;
    private String real_name;// 作者
    private String num;// 作品编号
    /**
     * votes is the only numeric field here, while id and num stay strings.
     */
    private int votes;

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

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }
}
