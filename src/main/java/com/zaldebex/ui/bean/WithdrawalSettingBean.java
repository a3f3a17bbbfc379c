package com.zaldebex.ui.bean;

/**
 * A withdrawal amount choice; price in fen, 0 = all.
 */
public class WithdrawalSettingBean {
    private Integer id;
    /**
     * 0 stands for withdrawing the whole balance, not a zero amount.
     */
    private Integer price;

    public Integer getId() {
        return id;
    }

    public Integer getPrice() {
        return price;
    }
}
