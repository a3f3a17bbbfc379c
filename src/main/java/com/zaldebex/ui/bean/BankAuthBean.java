package com.zaldebex.ui.bean;

/**
 * Bank card real-name authentication info.
 */
public class BankAuthBean {
}
