package com.zaldebex.ui.bean;

/**
 * The login reply; the token is stored already prefixed with "app ".
 */
public class LoginBean {
    /**
     * Passed to requests as is, because the prefix is already included.
     */
    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserBean getUser() {
        return user;
    }
}
