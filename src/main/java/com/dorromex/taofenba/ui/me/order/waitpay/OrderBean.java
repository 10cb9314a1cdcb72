/*
 * Holds one order row: trade number, formatted time, goods id, title, nickname, picture path,
 * price and status. Price is a double and status is an int, while every other field is a string.
 */
package com.dorromex.taofenba.ui.me.order.waitpay;

/**
 * 订单：status 0 待付款，1 已购买；goods_id 是课程
 */
public class OrderBean {
    /**
     * The order's trade number, kept as a string.
     */
    private String out_trade_no;
    /**
     * Already-formatted time text, shown as received.
     */
    private String time_format;
    private String goods_id;
    private String title;
    private String nickname;
    private String photo_path;
    /**
     * A double, unlike the string prices in CollectBean; it stays 0.0 if never set.
     */
    private double price;
    /**
     * Stays 0, the waiting-for-payment value, if never set.
     */
    private int status;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getTime_format() {
        return time_format;
    }

    public void setTime_format(String time_format) {
        this.time_format = time_format;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
