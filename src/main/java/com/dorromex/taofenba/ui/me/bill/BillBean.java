/*
 * Holds one page of balance records as a list of entries, each with a time, a description and a
 * change amount.
 */
package com.dorromex.taofenba.ui.me.bill;

import java.util.List;

/**
 * 账单：余额的收支记录，一页
 */
public class BillBean {
    /**
     * Stays null if the response has no list, so callers check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String time;
        private String desc;
        /**
         * Kept as text; nothing here parses it into a number.
         */
        private String change_num;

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

        public String getChange_num() {
            return change_num;
        }

        public void setChange_num(String change_num) {
            this.change_num = change_num;
        }
    }
}
