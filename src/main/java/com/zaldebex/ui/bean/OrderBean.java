/*
 * Order record held in BaseOrderAdapter lists. name is the only field with a setter, so it can be
 * replaced after the reply arrives. count, type, price and the rest stay as received.
 */
package com.zaldebex.ui.bean;

/**
 * An order; price in fen.
 */
public class OrderBean {
    private Integer count;
    private Integer type;
    private String name;
    /**
     * A boxed Integer in fen, for example 990 is ¥9.90. It is null when the reply omits it.
     */
    private Integer price;
    private String createTime;
    private String orderNum;
    private String coverImage;

    public Integer getCount() {
        return count;
    }

    public Integer getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPrice() {
        return price;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getCoverImage() {
        return coverImage;
    }
}
