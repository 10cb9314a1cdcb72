/*
 * Data holder for one test paper: its id, its title, and count, the number of questions as an int.
 */
package com.dorromex.taofenba.ui.home.exam;

/**
 * 试卷
 */
public class QuestionsBean {

    private String id;
    private String title;
    /**
     * This count is an int, while TextBean carries sort and count as strings.
     */
    private int count;// 题目数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
