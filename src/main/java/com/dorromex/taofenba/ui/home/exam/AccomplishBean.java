/*
 * Data holder for a finished test's result: the score, the awarded points, the comment text, and a
 * list of recommended items. Each recommended item is a nested RecommendBean with an image path, a
 * title and an introduction.
 */
package com.dorromex.taofenba.ui.home.exam;

import java.util.List;

/**
 * 测试成绩
 */
public class AccomplishBean {

    private int score;
    private int points;// 奖励的积分
    private String content;// 评语
    /**
     * An unset list stays null rather than empty, so check it for null before iterating.
     */
    private List<RecommendBean> recommend;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    /**
     * Declared static nested, so an instance can be created without an enclosing AccomplishBean.
     */
    public static class RecommendBean {

        private String photo_path;
        private String title;
        private String introduce;

        public String getPhoto_path() {
            return photo_path;
        }

        public void setPhoto_path(String photo_path) {
            this.photo_path = photo_path;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }
}
