/*
 * Holds a points summary: a total plus a list of records, each with a time, a description and a
 * point amount. Every value is a string, so any sum or sort must parse it first. total_num is
 * stored as received and is never computed from the list.
 */
package com.dorromex.taofenba.ui.mine.mypoints;

import java.util.List;

/**
 * 积分：总积分和积分记录，一页
 */
public class MyPointsBean {
    private String total_num;
    private List<ListBean> list;

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One points record.
     */
    public static class ListBean {
        private String time;
        private String desc;
        private String points;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }
    }
}
