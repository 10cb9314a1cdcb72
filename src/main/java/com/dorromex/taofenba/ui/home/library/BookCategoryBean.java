package com.dorromex.taofenba.ui.home.library;

/**
 * 图书分类：图书馆的一个标签页
 */
public class BookCategoryBean {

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
