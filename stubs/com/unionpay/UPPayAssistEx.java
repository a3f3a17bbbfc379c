/*
 * Stand-in for com.unionpay.UPPayAssistEx (UnionPay control, not served by any registry). The
 * payment service is not rebuilt: startPay never pays, starts nothing and reports no result.
 */
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    /** Returned by startPay: the payment could not be started. */
    private static final int PLUGIN_NOT_AVAILABLE = -1;

    /**
     * Always -1 here; UnionPay's control starts payment.
     */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_AVAILABLE;
    }
}
