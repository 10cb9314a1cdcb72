/*
 * Data holder for one question within an answering session. It carries the id of that session, the
 * question type, the text, an optional image path, its position out of the total, the correct
 * answer with its analysis, and the list of options. Each option has a key, a value, a selection
 * state and its own single or multiple flag.
 */
package com.dorromex.taofenba.ui.home.exam;

import java.util.List;

/**
 * 一道题
 */
public class TextBean {

    private String id;
    private String exam_member_id;// 本次答题的 id
    /**
     * Held as a String. Only exactly "1" means single choice, so null, empty or any other text
     * falls to multiple.
     */
    private String type;// "1" 单选，其他 多选
    private String title;
    private String photo_path;
    /**
     * sort and count are strings, so they must be parsed before any arithmetic. For example, "3"
     * and "10" give position 3 of 10.
     */
    private String sort;// 第几题
    private String count;// 共几题
    /**
     * Multiple-choice answers are keys joined by commas, for example "A,C" when the options keyed
     * A and C are correct. A string comparison therefore depends on the same order and separator.
     */
    private String answer;// 正确答案，多选用 "," 连接
    private String analysis;
    private List<OptionsBean> options;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExam_member_id() {
        return exam_member_id;
    }

    public void setExam_member_id(String exam_member_id) {
        this.exam_member_id = exam_member_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public static class OptionsBean {

        private String key;
        private String value;
        private int state;// 1 选中
        /**
         * Repeats the question-level type in another form: here it is int 0 or 1, while
         * TextBean.type is the string "1" or anything else.
         */
        private int type;// 0 单选，1 多选

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
