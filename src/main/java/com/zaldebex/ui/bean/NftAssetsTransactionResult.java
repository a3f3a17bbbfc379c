/*
 * Read-only certificate reply. CertificateActivity receives it as type 0 data and copies each of
 * the six String fields unchanged into its own text view.
 */
package com.zaldebex.ui.bean;

/**
 * The purchase certificate of an asset.
 */
public class NftAssetsTransactionResult {
    private String productName;
    private String owner;
    private String assetId;
    private String productHash;
    private String transactionHash;
    private String createTime;

    public String getProductName() {
        return productName;
    }

    public String getOwner() {
        return owner;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getProductHash() {
        return productHash;
    }

    public String getTransactionHash() {
        return transactionHash;
    }

    public String getCreateTime() {
        return createTime;
    }
}
