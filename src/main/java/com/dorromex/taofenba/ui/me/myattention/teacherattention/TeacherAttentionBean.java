package com.dorromex.taofenba.ui.me.myattention.teacherattention;

/**
 * 关注的老师
 */
public class TeacherAttentionBean {
    private String nickname;
    private String photo_path;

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
}
