package com.zaldebex.ui.bean;

/**
 * A recharge amount choice; price in fen.
 */
public class RechargeSettingBean {
    private Integer id;
    /**
     * Price in fen: 5000 offers a 50.00 yuan recharge.
     */
    private Integer price;

    public Integer getId() {
        return id;
    }

    public Integer getPrice() {
        return price;
    }
}
