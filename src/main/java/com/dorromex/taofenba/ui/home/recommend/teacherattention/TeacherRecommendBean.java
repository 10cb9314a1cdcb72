package com.dorromex.taofenba.ui.home.recommend.teacherattention;

/**
 * 推荐老师：recommend 为当前用户是否已关注（0 未关注，1 已关注）
 */
public class TeacherRecommendBean {

    private String id;
    private String photo_path;
    private String nickname;
    private int recommend;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }
}
