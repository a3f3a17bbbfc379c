package com.zaldebex.ui.bean;

/**
 * A sale record of a collection; price in fen.
 */
public class ExchangeRecordBean {
    private String userName;
    private String state;
    private String time;
    /**
     * A boxed fen amount: 500 is 5.00 yuan. A missing price stays null.
     */
    private Integer price;

    public String getUserName() {
        return userName;
    }

    public String getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    public Integer getPrice() {
        return price;
    }
}
