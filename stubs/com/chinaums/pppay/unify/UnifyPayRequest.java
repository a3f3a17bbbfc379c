/*
 * Stand-in for com.chinaums.pppay.unify.UnifyPayRequest (Chinaums unified pay SDK, not served by any
 * registry): the request fields the app fills in. The payment service is not rebuilt.
 */
package com.chinaums.pppay.unify;

public class UnifyPayRequest {

    /** "01" WeChat, "02" Alipay. */
    public String payChannel;
    /** Order data from the server (JSON text). */
    public String payData;
}
