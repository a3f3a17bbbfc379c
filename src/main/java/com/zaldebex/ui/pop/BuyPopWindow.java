/*
 * Shows a full-screen purchase popup for a product: the user sets a quantity, picks one of three
 * payment options and then enters a six-digit password. A complete password creates an order under
 * tag 0. setData then either reports a finished wallet purchase, or, for the other options, turns
 * the returned string into a payment request under tag 2, whose reply opens HtmltextActivity with
 * the payment data. count is shared by the minus and plus buttons, the text watcher and the submit
 * check, and payPlatform by the radio buttons, the order call and setData.
 */
package com.zaldebex.ui.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.extend.PasswordInputView;
import com.zaldebex.ui.extend.RadiusCardView;
import com.zaldebex.ui.html.HtmltextActivity;

import java.util.Map;

public class BuyPopWindow extends PopupWindow implements IDataResult {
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
    /**
     * Current quantity, kept in step with the editor; 0 means the editor is empty.
     */
    private Integer count;
    private Integer productId;
    private String token;

    /**
     * The three payment radios are kept mutually exclusive by their own listeners rather than by a
     * group.
     */
    private RadioButton freeMoney;

    private RadioButton fast;
    private RadioButton other;

    // 0 = wallet payment; any other value goes through an external payment order
    private Integer payPlatform = 0;


    public BuyPopWindow(Activity activity, Context context, View.OnClickListener onClickListener, Integer productId, Integer price, String token) {

        this.context = context;
        this.activity = activity;
        this.productId = productId;
        this.token = token;
        view = LayoutInflater.from(context).inflate(R.layout.buy_pop, null);
        TextView sub = view.findViewById(R.id.sub);
        TextView add = view.findViewById(R.id.add);
        EditText editor = view.findViewById(R.id.editor);
        button = view.findViewById(R.id.submit);
        layout = view.findViewById(R.id.input_layout);
        passwordInputView = view.findViewById(R.id.password_view);
        passwordLayout = view.findViewById(R.id.password_layout);
        inputLayout = view.findViewById(R.id.pop_layout);
        totalPrice = view.findViewById(R.id.total_price);
        totalPrice1 = view.findViewById(R.id.total_price_2);
        loading = view.findViewById(R.id.loading);
        freeMoneyHint = view.findViewById(R.id.free_money_hint);
        freeMoney = view.findViewById(R.id.select_radio_freeMoney);
        fast = view.findViewById(R.id.select_radio_fast);
        other = view.findViewById(R.id.select_radio_other);

        // The listeners are not attached yet, so payPlatform stays at its starting value 0, which
        // matches this choice.
        freeMoney.setChecked(true);


        // The layout's initial editor text must parse as an integer, or construction throws
        // NumberFormatException.
        count = Integer.valueOf(editor.getText().toString());
        totalPrice.setText(getTotalPrice(price, count));
        totalPrice1.setText(getTotalPrice(price, count));

        // Each radio, when checked, unchecks the other two and sets payPlatform to 0, 1 or 2; the
        // unchecked callbacks this causes are ignored because isChecked is false.
        freeMoney.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                fast.setChecked(false);
                other.setChecked(false);
                payPlatform = 0;
            }
        });
        fast.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                freeMoney.setChecked(false);
                other.setChecked(false);
                payPlatform = 1;
            }
        });
        other.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                freeMoney.setChecked(false);
                fast.setChecked(false);
                payPlatform = 2;
            }
        });

        sub.setOnClickListener((v) -> {
            // An empty editor counts as 1 here, so the minus button leaves it at 1.
            count = editor.length() > 0 ? Integer.valueOf(editor.getText().toString()) : 1;
            // The quantity never goes below 1: with 3 it becomes 2 and the totals update, with 1
            // it stays 1.
            if (count > 1) {
                count--;
                totalPrice.setText(getTotalPrice(price, count));
                totalPrice1.setText(getTotalPrice(price, count));
            }
            // Writing the value back fires the text watcher, which recomputes the totals again.
            editor.setText(String.valueOf(count));
        });
        add.setOnClickListener((v) -> {
            // An empty editor counts as 0 here, so the plus button makes it 1.
            count = editor.length() > 0 ? Integer.valueOf(editor.getText().toString()) : 0;
            // The plus button stops at 1000, but the watcher sets no limit, so a larger typed
            // value is kept unchanged.
            if (count < 1000) {
                count++;
                totalPrice.setText(getTotalPrice(price, count));
                totalPrice1.setText(getTotalPrice(price, count));
            }
            editor.setText(String.valueOf(count));
        });

        editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty editor sets count to 0, so submit asks for a quantity, and leaves the
                // totals unchanged.
                if (charSequence.length() > 0) {
                    BuyPopWindow.this.count = Integer.valueOf(charSequence.toString());
                    totalPrice.setText(getTotalPrice(price, BuyPopWindow.this.count));
                    totalPrice1.setText(getTotalPrice(price, BuyPopWindow.this.count));
                } else {
                    BuyPopWindow.this.count = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        button.setOnClickListener((v) -> {
            // count is 0 only when the editor is empty, so any typed quantity moves on to the
            // password step.
            if (count > 0) {
                showPassword();
            } else {
                Toast.makeText(this.context, "请填写数量", Toast.LENGTH_SHORT).show();
            }
        });

        passwordInputView.setOnPasswordChangedListener(new PasswordInputView.OnPasswordChangedListener() {
            @Override
            public void onPasswordComplete() {
                String password = passwordInputView.getPassword().toString();
                // Only a full six-character password starts the order; shorter input does nothing.
                if (password.length() == 6) {
                    Common.hideInput(activity, editor);
                    loading.setVisibility(View.VISIBLE);
                    // The last argument folds payPlatform into 0 for the wallet and 1 for both
                    // other options; the loading card stays visible while the request runs.
                    Api.createWalletOrder(BuyPopWindow.this, 0, context, token, productId, count, password, loading, payPlatform == 0 ? 0 : 1);
                }
            }
        });

        setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Touches release-tested against the top of the quantity card: lifting a finger
                // above it dismisses the popup, and returning true consumes every touch on the
                // backdrop.
                int height = view.findViewById(R.id.pop_layout).getTop();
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
        // Translucent black backdrop behind the cards.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.buy_pop_anim);

        // Fills the hint text under the wallet option.
        Api.walletPriceToken(token, freeMoneyHint);

    }

    private TextView freeMoneyHint;

    /**
     * Swaps the quantity card for the password card and focuses the password input.
     */
    public void showPassword() {
        passwordLayout.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.INVISIBLE);
        passwordInputView.requestFocus();
    }

    public void hideInput() {
        passwordLayout.setVisibility(View.INVISIBLE);
        inputLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Multiplies the unit price by the quantity before formatting; for example, a price of 150 and
     * a count of 3 gives convertPrice(450).
     */
    public String getTotalPrice(Integer price, Integer count) {
        // Multiplies the unit price by the quantity before formatting. For example, a price of 150
        // and a count of 3 gives convertPrice(450).
        return "¥" + Common.convertPrice(count * price);
    }

    private RadiusCardView loading;

    @Override
    public void setData(Object data, Integer type) {
        // With the wallet option, a tag 0 reply means the purchase is complete.
        if (type == 0 && payPlatform == 0) {
            Toast.makeText(context, "购买成功,可在我的藏品中查看", Toast.LENGTH_LONG).show();
            dismiss();
        }
        if (type == 0 && payPlatform != 0) {
            loading.setVisibility(View.VISIBLE);
            // For the other options, the tag 0 reply must be a String; payPlatform - 1 maps option
            // 1 to 0 and option 2 to 1, and the reply to this request comes back as tag 2.
            Api.createOrderSandToken(this, this.token, loading, 0, 2, 0, payPlatform - 1, null, 1, (String) data);
            Toast.makeText(context, "正在拉起支付，请稍候", Toast.LENGTH_LONG).show();

        }
        if (type == 2 && payPlatform != 0) {
            // The dialog is built on the activity, so it stays on screen after this popup is
            // dismissed.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("支付成功后,可在我的藏品中查看");
            builder.setPositiveButton("我知道了", (dialog, which) -> {

            });
            AlertDialog dialog = builder.create();
            dialog.show();

            Intent intent = new Intent(activity, HtmltextActivity.class);
            // The tag 2 reply must be a Map whose "data" and "type" entries are Strings; they are
            // handed to HtmltextActivity as the "sand" and "type" extras.
            Map payment = (Map) data;
            intent.putExtra("sand", (String) payment.get("data"));
            intent.putExtra("type", (String) payment.get("type"));
            activity.startActivity(intent);
            dismiss();
        }
    }
}
