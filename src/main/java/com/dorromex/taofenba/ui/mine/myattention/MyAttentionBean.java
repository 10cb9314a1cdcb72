/*
 * Holds one followed person for a list row: image, name, age and sex, all plain strings with no
 * checks.
 */
package com.dorromex.taofenba.ui.mine.myattention;

/**
 * 我关注的人
 */
public class MyAttentionBean {
    private String image;
    private String name;
    /**
     * Age is text, so any comparison or arithmetic must parse it first.
     */
    private String age;
    private String sex;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
