/*
 * Read-only transfer record shown by TransactionAdapter2. That adapter treats fromUsername as the
 * sender and username as the receiver.
 */
package com.zaldebex.ui.bean;

/**
 * A transfer record; fee in fen.
 */
public class NftAssetsTransactionBean {
    private String productName;
    private String createTime;
    private String transactionHash;
    private String fromUsername;
    /**
     * Shown in the row's toUser view, so this holds the receiving side.
     */
    private String username;
    /**
     * A path, not a full URL. TransactionAdapter2 appends it to a fixed host.
     */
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

    public String getFromUsername() {
        return fromUsername;
    }

    public String getUsername() {
        return username;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public Integer getFee() {
        return fee;
    }
}
