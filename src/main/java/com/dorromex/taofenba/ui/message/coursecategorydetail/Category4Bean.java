/*
 * Holds one category entry as an id string and a display name.
 */
package com.dorromex.taofenba.ui.message.coursecategorydetail;

/**
 * 四级课程分类（Api/Course/courseCate4）
 */
public class Category4Bean {

    private String id;
    private String name;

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
}
