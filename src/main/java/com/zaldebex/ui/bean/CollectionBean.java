/*
 * Read-only record of one owned copy as received. sale is the only field with a setter, which lets
 * a screen change the on-sale state after it sells or delists a copy without reloading.
 */
package com.zaldebex.ui.bean;

/**
 * One owned copy (asset) of a product; prices in fen, sale 1 = on sale.
 */
public class CollectionBean {
    /**
     * The copy's own id. PurchasedOtherActivity passes it to ExchangeDialogFragment.
     */
    private Integer id;
    /**
     * productId goes with assetId to CertificateActivity, which uses both to fetch the
     * certificate.
     */
    private Integer productId;
    private Integer assetIndex;
    private Integer productCount;
    private String assetId;
    /**
     * changeSellBtnStatus shows 出售 for 0 and 下架 for 1 and sets no label for other values. Because
     * the value is boxed, a null throws when it is compared.
     */
    private Integer sale;
    private Integer saleFlag;
    private Integer salePrice;
    private Integer productPrice;
    private Integer productType;
    private String productName;
    private String coverImage;
    private String productUrl;
    private String productHash;
    private String transactionHash;
    private String owner;
    private String author;
    private String publishTime;
    private String transTime;

    public Integer getId() {
        return id;
    }

    public Integer getProductId() {
        return productId;
    }

    public Integer getAssetIndex() {
        return assetIndex;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public String getAssetId() {
        return assetId;
    }

    public Integer getSale() {
        return sale;
    }

    public void setSale(Integer sale) {
        this.sale = sale;
    }

    public Integer getSaleFlag() {
        return saleFlag;
    }

    public Integer getSalePrice() {
        return salePrice;
    }

    public Integer getProductPrice() {
        return productPrice;
    }

    public Integer getProductType() {
        return productType;
    }

    public String getProductName() {
        return productName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getProductHash() {
        return productHash;
    }

    public String getTransactionHash() {
        return transactionHash;
    }

    public String getOwner() {
        return owner;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getTransTime() {
        return transTime;
    }
}
