/*
 * Read-only chain receipt. Every field but statusOK is a String and is shown as received.
 */
package com.zaldebex.ui.bean;

/**
 * A chain transaction receipt.
 */
public class TransactionBean {
    private String transactionHash;
    private String productHash;
    private String assetId;
    private String endTime;
    /**
     * Kept as a String, so no integer range limits it and no parsing happens here.
     */
    private String blockNumber;
    private String to;
    private String from;
    private String productName;
    private String productUrl;
    /**
     * This is a primitive boolean, so it reads false when the reply omits it, where the boxed
     * fields read null. Its getter is getStatusOK, not isStatusOK.
     */
    private boolean statusOK;

    public String getTransactionHash() {
        return transactionHash;
    }

    public String getProductHash() {
        return productHash;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getBlockNumber() {
        return blockNumber;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public boolean getStatusOK() {
        return statusOK;
    }
}
