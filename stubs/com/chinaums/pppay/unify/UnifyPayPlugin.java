/*
 * Stand-in for com.chinaums.pppay.unify.UnifyPayPlugin (Chinaums unified pay SDK, not served by any
 * registry). The payment service is not rebuilt: a request never pays, it only tells the user.
 */
package com.chinaums.pppay.unify;

import android.content.Context;
import android.widget.Toast;

public class UnifyPayPlugin {

    private final Context context;

    private UnifyPayPlugin(Context context) {
        this.context = context;
    }

    public static UnifyPayPlugin getInstance(Context context) {
        return new UnifyPayPlugin(context);
    }

    public void sendPayRequest(UnifyPayRequest request) {
        Toast.makeText(context, "支付服务不可用", Toast.LENGTH_SHORT).show();
    }
}
