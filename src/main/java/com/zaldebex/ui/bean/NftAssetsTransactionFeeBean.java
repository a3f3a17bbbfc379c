/*
 * Read-only trade record with the same product, time, hash, image and fee fields as
 * NftAssetsTransactionBean. It has no sender or receiver names.
 */
package com.zaldebex.ui.bean;

/**
 * A trade record; fee in fen.
 */
public class NftAssetsTransactionFeeBean {
    private String productName;
    private String createTime;
    private String transactionHash;
    private String productUrl;
    private Integer fee;

    public String getProductName() {
        return productName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTransactionHash() {
        return transactionHash;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public Integer getFee() {
        return fee;
    }
}
