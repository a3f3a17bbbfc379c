/*
 * Draws a six-cell box over an EditText and paints one dot per character instead of the text. The
 * constructor limits input to six numeric password characters. onMeasure makes the cells square
 * when the height is free, and onDraw renders borders and dots from the current text.
 * onTextChanged calls the listener once the text reaches six characters.
 */
package com.zaldebex.ui.extend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 支付密码输入框：six cells, one dot per digit typed. Only digits are accepted, at most six;
 * the listener is told when the sixth one is entered.
 */
public class PasswordInputView extends AppCompatEditText {

    private static final int LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnPasswordChangedListener onPasswordChangedListener;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.LTGRAY);
        // The dot colour is read once, from the text colour at construction; a later text colour
        // change leaves the dots unchanged.
        dotPaint.setColor(getCurrentTextColor());
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener onPasswordChangedListener) {
        this.onPasswordChangedListener = onPasswordChangedListener;
    }

    public String getPassword() {
        return getText().toString();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // lengthAfter > 0 limits the call to changes that inserted characters. With the
        // six-character cap, typing the sixth digit and setting six digits at once both fire it,
        // and deletions never do.
        if (onPasswordChangedListener != null && lengthAfter > 0 && text.length() == LENGTH) {
            onPasswordChangedListener.onPasswordComplete();
        }
    }

    /**
     * Unless the layout fixes the height, the cells are square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Integer division: a 600px width with 20px side padding gives (600 - 40) / 6 = 93px
            // cells, so the height becomes 93px plus the vertical padding.
            int cell = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / LENGTH;
            setMeasuredDimension(getMeasuredWidth(), cell + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The box is inset by half the stroke width so the border is not clipped at the view's
        // edges. super.onDraw is never called, so the typed digits themselves are never drawn.
        float half = borderPaint.getStrokeWidth() / 2;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        float cell = rect.width() / LENGTH;
        // At a density of 2 the stroke is 2px, giving 8px corner radii and a 1px inset.
        float radius = borderPaint.getStrokeWidth() * 4;
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(rect.left + cell * i, rect.top, rect.left + cell * i, rect.bottom, borderPaint);
        }
        // A 96px cell in a taller box gives dots of radius 12px, each centred half a cell past its
        // cell's left edge.
        float dot = Math.min(cell, rect.height()) / 8;
        for (int i = 0; i < getPassword().length(); i++) {
            canvas.drawCircle(rect.left + cell * (i + 0.5f), rect.centerY(), dot, dotPaint);
        }
    }

    public interface OnPasswordChangedListener {
        void onPasswordComplete();
    }
}
