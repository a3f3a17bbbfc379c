/*
 * Four wallet totals, each a boxed Integer in fen with a getter and setter, so a screen can adjust
 * them locally. Any of them is null when unset, and unboxing it in arithmetic throws
 * NullPointerException.
 */
package com.zaldebex.ui.bean;

/**
 * Wallet amounts in fen.
 */
public class WalletBean {
    /**
     * In fen, so a value of 12345 is ¥123.45.
     */
    private Integer balancePrice;
    private Integer payPrice;
    private Integer rechargePrice;
    private Integer withdrawalPrice;

    public Integer getBalancePrice() {
        return balancePrice;
    }

    public void setBalancePrice(Integer balancePrice) {
        this.balancePrice = balancePrice;
    }

    public Integer getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(Integer payPrice) {
        this.payPrice = payPrice;
    }

    public Integer getRechargePrice() {
        return rechargePrice;
    }

    public void setRechargePrice(Integer rechargePrice) {
        this.rechargePrice = rechargePrice;
    }

    public Integer getWithdrawalPrice() {
        return withdrawalPrice;
    }

    public void setWithdrawalPrice(Integer withdrawalPrice) {
        this.withdrawalPrice = withdrawalPrice;
    }
}
