/*
 * Read-only withdrawal record, filled reflectively.
 */
package com.zaldebex.ui.bean;

/**
 * A withdrawal record; price in fen.
 */
public class WithdrawalBean {
    /**
     * Nests the whole BankBean of the target account, so each record carries that account's
     * bankType, name and account number.
     */
    private BankBean nftBank;
    private Integer type;
    private String cause;
    private Integer price;
    private String serialNum;
    private String createTime;

    public BankBean getNftBank() {
        return nftBank;
    }

    public Integer getType() {
        return type;
    }

    public String getCause() {
        return cause;
    }

    public Integer getPrice() {
        return price;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getCreateTime() {
        return createTime;
    }
}
