/*
 * Account record returned by login and by getUserInfo. LoginPresenter hands the whole object to
 * PreferencesUtils.login after signing in. StudentDataActivity reads photo_path, nickname, phone,
 * member_code and invitation_org from it to fill its screen and its stored copies. Every field,
 * the balance included, is kept as a string exactly as received, with no checks or conversion.
 */
package com.dorromex.taofenba.ui.mine.login;

/**
 * 登录、注册返回的账号信息
 */
public class LoginBean {

    private String token;
    /**
     * LoginPresenter uses this as the push alias for the account.
     */
    private String id;
    private String type;
    private String nickname;
    private String username;
    private String email;
    private String phone;
    private String photo_path;
    private String sex;
    private String birthday;
    /**
     * Editable on the profile screen through flag 2.
     */
    private String member_code;
    /**
     * Editable on the profile screen through flag 3.
     */
    private String invitation_org;
    /** 余额 */
    private String money;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMember_code() {
        return member_code;
    }

    public void setMember_code(String member_code) {
        this.member_code = member_code;
    }

    public String getInvitation_org() {
        return invitation_org;
    }

    public void setInvitation_org(String invitation_org) {
        this.invitation_org = invitation_org;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
