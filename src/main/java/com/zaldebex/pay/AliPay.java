/*
 * Starts an Alipay payment on a background thread and shows the outcome as a toast on the main
 * thread. payV2 stores the calling activity, runs the blocking PayTask.payV2 on a new thread, and
 * posts the result map to mHandler tagged SDK_PAY_FLAG. handleMessage wraps that map in PayResult
 * and treats status "9000" as success. The SDK_AUTH_FLAG branch reads an auth result the same way,
 * but it also needs result code "200", and on success it finishes the activity.
 */
package com.zaldebex.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPay {

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * payV2 sets this and mHandler reads it later for toasts and finish, so every result is shown
     * against the activity from the most recent payV2 call.
     */
    private Activity activity;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(activity, "支付完成", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(activity, "授权成功:"+authResult, Toast.LENGTH_SHORT)
                                .show();
                        activity.finish();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(activity, "授权失败:"+authResult, Toast.LENGTH_SHORT)
                                .show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 在后台线程中调起支付宝支付，结果通过 mHandler 回到主线程
     */
    public void payV2(Activity activity, String orderInfo) {
        this.activity = activity;
        // PayTask.payV2 blocks until the user completes or leaves the payment, which is why it
        // runs on its own thread and not on the caller's.
        final Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // This message carries the raw result map back to the handler's thread, where the
            // SDK_PAY_FLAG case reads it.
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
