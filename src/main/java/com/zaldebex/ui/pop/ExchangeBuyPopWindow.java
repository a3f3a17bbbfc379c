/*
 * Shows a full-screen popup for buying one collection at a fixed price. It opens directly on the
 * password card. A complete six-digit password sends an exchange request under tag 0, and setData
 * reports success and dismisses the popup on that tag. Lifting a finger above the password card
 * also dismisses it.
 */
package com.zaldebex.ui.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.extend.PasswordInputView;
import com.zaldebex.ui.extend.RadiusCardView;

public class ExchangeBuyPopWindow extends PopupWindow implements IDataResult {
    private Context context;
    private Activity activity;
    private Button button;
    private TextView totalPrice1;
    private RadiusCardView inputLayout;
    private RadiusCardView passwordLayout;
    private TextView totalPrice;
    private View view;
    private PasswordInputView passwordInputView;
    private LinearLayout layout;
    private Integer count;
    private Integer collectionId;
    private String token;

    public ExchangeBuyPopWindow(Activity activity, Context context, View.OnClickListener onClickListener, Integer collectionId, Integer price, String token) {

        this.context = context;
        this.activity = activity;
        this.collectionId = collectionId;
        this.token = token;
        view = LayoutInflater.from(context).inflate(R.layout.exchange_buy_pop, null);
        button = view.findViewById(R.id.submit);
        passwordInputView = view.findViewById(R.id.password_view);
        passwordLayout = view.findViewById(R.id.password_layout);
        totalPrice = view.findViewById(R.id.total_price);
        loading = view.findViewById(R.id.loading);

        // The price is widened to Long before formatting, and it is shown as one item with no
        // quantity.
        totalPrice.setText("¥" + Common.convertPrice(Long.valueOf(price)));

        // There is no quantity step, so the password card is shown at once.
        showPassword();

        passwordInputView.setOnPasswordChangedListener(new PasswordInputView.OnPasswordChangedListener() {
            @Override
            public void onPasswordComplete() {
                String password = passwordInputView.getPassword().toString();
                // Only a full six-character password sends the request; the keyboard is hidden and
                // the loading card shown while it runs.
                if (password.length() == 6) {
                    Common.hideInput(activity, passwordInputView);
                    loading.setVisibility(View.VISIBLE);

                    // The price from the constructor is sent unchanged, together with the
                    // collection id and token.
                    Api.transactionExchange(ExchangeBuyPopWindow.this, 0, context, token, collectionId, price, password, loading);
                }
            }
        });

        setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Here the dismiss threshold is the top of the password card, the only card this
                // popup shows.
                int height = view.findViewById(R.id.password_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        setContentView(view);

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.buy_pop_anim);

    }

    public void showPassword() {
        passwordLayout.setVisibility(View.VISIBLE);
        passwordInputView.requestFocus();
    }

    public void hideInput() {
        passwordLayout.setVisibility(View.INVISIBLE);
    }

    public String getTotalPrice(Integer price, Integer count) {
        return "¥" + Common.convertPrice(count * price);
    }

    private RadiusCardView loading;

    @Override
    public void setData(Object data, Integer type) {
        // Any tag 0 reply counts as a completed purchase.
        if (type == 0) {
            Toast.makeText(context, "购买成功,可在我的藏品中查看", Toast.LENGTH_LONG).show();
            dismiss();
        }
    }
}
