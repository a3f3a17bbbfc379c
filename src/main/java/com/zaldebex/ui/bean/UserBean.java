/*
 * Profile carried inside LoginBean, and PurchasedOtherActivity shows its name. name and avatar
 * have setters and can change after the reply arrives. createTime, mobile, txAddress and
 * inviterCode are only read.
 */
package com.zaldebex.ui.bean;

public class UserBean {
    private String name;
    private String avatar;
    private String createTime;
    private String mobile;
    private String txAddress;
    private String inviterCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTxAddress() {
        return txAddress;
    }

    public String getInviterCode() {
        return inviterCode;
    }
}
