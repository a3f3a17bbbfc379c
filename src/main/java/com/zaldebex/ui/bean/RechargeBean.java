/*
 * Read-only recharge record. sourceBank and type are boxed codes whose meanings this class does
 * not give. price is in fen, and any absent value reads as null.
 */
package com.zaldebex.ui.bean;

/**
 * A recharge record; price in fen.
 */
public class RechargeBean {
    private Integer sourceBank;
    private Integer type;
    private String createTime;
    private String serialNum;
    private Integer price;

    public Integer getSourceBank() {
        return sourceBank;
    }

    public Integer getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public Integer getPrice() {
        return price;
    }
}
