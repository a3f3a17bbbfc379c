/*
 * Stand-in for com.github.ybq.android.spinkit.SpinKitView (SpinKit loading animations, not served by
 * any registry): a plain indeterminate ProgressBar, usable from XML, own code.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        super(context);
    }

    /**
     * The SpinKit style and color attributes are ignored here.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
