package com.zaldebex.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zaldebex.ui.bean.CollectionBean;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Common {

    /**
     * Fen to yuan with two decimals, e.g. 150 gives "1.50"; callers add "¥" or "元". Null gives "0.00".
     */
    public static String convertPrice(Number fen) {
        // Null counts as 0 fen; a fractional Number is truncated toward zero, so 2.9 gives 2.
        long value = fen == null ? 0 : fen.longValue();
        // Scale 2 moves the point two digits left: 150 gives 1.50, 5 gives 0.05, -5 gives -0.05;
        // toPlainString never uses exponent notation.
        return BigDecimal.valueOf(value, 2).toPlainString();
    }

    /**
     * Serial number of a collection item, e.g. "#12/1000", or "#12" when the product count is unknown.
     */
    public static String createProductNum(CollectionBean bean) {
        String num = "#" + bean.getAssetIndex();
        // Only the product count is checked for null.
        return bean.getProductCount() == null ? num : num + "/" + bean.getProductCount();
    }

    /**
     * Milliseconds of a date in the given pattern; 0 when it is missing or does not parse.
     */
    public static long date2TimeStamp(String date, String pattern) {
        if (date == null) {
            return 0;
        }
        try {
            // A new formatter on every call, since SimpleDateFormat is not thread-safe; it parses
            // in the default time zone and locale. An invalid pattern throws
            // IllegalArgumentException, which is not caught.
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long timeStamp() {
        return System.currentTimeMillis();
    }

    public static String getVerName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static Integer getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 when the package info is unavailable, as getVerName gives an empty string.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Hides the soft keyboard shown for the view's window.
     */
    public static void hideInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
