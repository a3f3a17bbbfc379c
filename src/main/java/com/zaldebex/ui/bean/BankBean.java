/*
 * Holds one withdrawal account, and all fields but id and createTime have setters, so an account
 * can be built or edited locally. id and createTime have no setters and stay null unless filled
 * reflectively.
 */
package com.zaldebex.ui.bean;

/**
 * A withdrawal account; bankType 0 = Alipay, 2 = bank card.
 */
public class BankBean {
    private Integer id;
    /**
     * bankType is boxed, so it is null when absent, and comparing it with == to an int then throws
     * NullPointerException.
     */
    private Integer bankType;
    private String bankName;
    private String name;
    private String account;
    private String address;
    private String createTime;

    public Integer getId() {
        return id;
    }

    public Integer getBankType() {
        return bankType;
    }

    public void setBankType(Integer bankType) {
        this.bankType = bankType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreateTime() {
        return createTime;
    }
}
