package com.zaldebex.ui.bean;

/**
 * Transfer fee in fen, or exchange fee as a percentage.
 */
public class NftAssetsTransactionSettingBean {
    /**
     * The unit depends on the request: fen for a transfer fee, percent for an exchange fee.
     */
    private Integer price;

    public Integer getPrice() {
        return price;
    }
}
