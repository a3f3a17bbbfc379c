/*
 * CardView that sets a 12dp corner radius when the inflating attributes carry no corner radius of
 * their own.
 */
package com.zaldebex.ui.extend;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.cardview.widget.CardView;

/**
 * 圆角卡片：CardView whose corner radius is 12dp unless the layout sets app:cardCornerRadius.
 */
public class RadiusCardView extends CardView {

    private static final float DEFAULT_RADIUS_DP = 12;

    public RadiusCardView(Context context) {
        this(context, null);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.cardview.R.attr.cardViewStyle);
    }

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 is cardCornerRadius, the only attribute requested; the array is recycled whether
        // or not the default is applied.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{androidx.cardview.R.attr.cardCornerRadius});
        if (!a.hasValue(0)) {
            // At a density of 3 the default becomes 36px.
            setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS_DP,
                    getResources().getDisplayMetrics()));
        }
        a.recycle();
    }
}
