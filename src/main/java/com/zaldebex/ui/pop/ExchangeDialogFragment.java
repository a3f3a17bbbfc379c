/*
 * Shows a sheet for putting one asset on sale at a typed amount or taking it off sale, then sends
 * the change once a six-digit password is entered. The constructor keeps its values in fields and
 * in the fragment arguments, and onCreate reads them back when the system has built the dialog
 * through the empty constructor. onCreateView wires the amount field, the password panel and the
 * keyboard scrolling. A full password sends Api.collectionsControl, whose reply comes back through
 * setData with type 0; setData then closes the dialog and passes the new sale state to the host
 * screen.
 */
package com.zaldebex.ui.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.bean.NftAssetsTransactionSettingBean;
import com.zaldebex.ui.detail.PurchasedActivity;
import com.zaldebex.ui.detail.PurchasedOtherActivity;
import com.zaldebex.ui.extend.PasswordInputView;
import com.zaldebex.ui.extend.RadiusCardView;

/**
 * Acts as the IDataResult for both of its requests, which setData tells apart by type: 1 for the
 * fee request, 0 for the sale change.
 */
public class ExchangeDialogFragment extends DialogFragment implements IDataResult {

    private View view;
    private Context context;
    private Button button;
    private PasswordInputView passwordInputView;
    private RadiusCardView passwordLayout;
    private RadiusCardView inputLayout;
    private RadiusCardView loading;
    private LinearLayout layout;

    private String token;
    private String title;
    private String imageUrl;
    /**
     * Its price is shown as a percent fee; when it is null the fee line is left as inflated.
     */
    private NftAssetsTransactionSettingBean exchangeSetting;
    private Integer assetId;
    /**
     * Current state from the caller; 1 skips the amount step, and the request sends the opposite
     * state.
     */
    private Integer sale;
    private ImageView imageView;
    private ImageView imageView2;
    private TextView price;
    private TextView titleView;
    private TextView titleView2;


    /**
     * Used by the system to make the dialog again with its screen, as after the process was ended
     * in the background: onCreate then takes the values from the arguments and the new activity as
     * the context.
     */
    public ExchangeDialogFragment() {
    }

    public ExchangeDialogFragment(Context context,
                                  View.OnClickListener clickListener,
                                  NftAssetsTransactionSettingBean exchangeSetting,
                                  String title, String imageUrl, Integer assetId, String token, Integer sale) {
        this.context = context;
        this.token = token;
        this.assetId = assetId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.exchangeSetting = exchangeSetting;
        this.sale = sale;
        // Kept in the arguments too, for the dialog the system makes again with its screen.
        Bundle arguments = new Bundle();
        // The bean goes in as Gson JSON text and onCreate parses it back into the same class; a
        // null setting is stored as the JSON null and comes back as null.
        arguments.putString("transactionSetting", new Gson().toJson(exchangeSetting));
        arguments.putString("title", title);
        arguments.putString("imageUrl", imageUrl);
        arguments.putSerializable("assetId", assetId);
        arguments.putString("token", token);
        arguments.putSerializable("sale", sale);
        setArguments(arguments);

        // The reply reaches setData with type 1, whose branch does nothing, so the fee text comes
        // only from the setting passed in here.
        Api.exchangeFee(this, 1);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null context marks a dialog made through the empty constructor; one made through the
        // other constructor already has every field set.
        if (context == null) {
            context = getActivity();
            Bundle arguments = requireArguments();
            exchangeSetting = new Gson().fromJson(arguments.getString("transactionSetting"), NftAssetsTransactionSettingBean.class);
            title = arguments.getString("title");
            imageUrl = arguments.getString("imageUrl");
            assetId = (Integer) arguments.getSerializable("assetId");
            token = arguments.getString("token");
            sale = (Integer) arguments.getSerializable("sale");
        }
        // 修改主题
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the stored context and no parent instead of the given inflater and
        // container, so the layout root's size settings are not applied against a container.
        view = LayoutInflater.from(context).inflate(R.layout.exchange_pop, null);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Root and target are the same view, so the whole sheet scrolls when the keyboard opens.
        controlKeyboardLayout(view, view);

        EditText editText = view.findViewById(R.id.editor);
        editText.addTextChangedListener(new TextWatcher() {

            // set when more than two digits follow the decimal point
            boolean deleteLastChar = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the characters after the last point: "1.234" has 3, so the flag is
                    // set and afterTextChanged cuts it. The flag is only written while the text
                    // holds a point.
                    deleteLastChar = s.length() - 1 - s.toString().lastIndexOf(".") >= 3;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }

                if (deleteLastChar) {
                    // setText runs this watcher again on the shorter text, so cutting repeats
                    // until two digits follow the point: a pasted "1.2345" ends as "1.23". The
                    // cursor is then put back at the end.
                    editText.setText(s.toString().substring(0, s.toString().length() - 1));
                    editText.setSelection(editText.getText().length());
                }

                if (s.toString().startsWith(".")) {
                    // A leading point gets a zero in front: ".5" becomes "0.5".
                    editText.setText("0" + s);
                    editText.setSelection(editText.getText().length());
                }

            }


        });

        price = view.findViewById(R.id.price);
        if (exchangeSetting != null) {
                // The setting's price value is shown as the percent of the sale price taken as
                // fee.
                price.setText("交易成功后将收取售价的" + exchangeSetting.getPrice() + "%做为交易手续费，如果您持有赋能藏品，手续费率将以赋能藏品为准");
        }


        button = view.findViewById(R.id.submit);
        layout = view.findViewById(R.id.input_layout);
        passwordInputView = view.findViewById(R.id.password_view);
        passwordLayout = view.findViewById(R.id.password_layout);
        inputLayout = view.findViewById(R.id.pop_layout);
        titleView = view.findViewById(R.id.title);
        titleView2 = view.findViewById(R.id.title2);
        titleView.setText(this.title);
        titleView2.setText(this.title);


        imageView = view.findViewById(R.id.image2);
        imageView2 = view.findViewById(R.id.image);
        // Both image views load the same picture, the stored path appended to a fixed base
        // address.
        Glide.with(context).load("https://cdn.example" + this.imageUrl).into(imageView);
        Glide.with(context).load("https://cdn.example" + this.imageUrl).into(imageView2);

        loading = view.findViewById(R.id.loading);

        button.setOnClickListener((v) -> {

            // Any non-empty text passes; the watcher above only limits the decimals.
            if (editText.getText().toString().length() > 0) {
                showPassword();
            } else {
                Toast.makeText(context, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            }
        });
        // Runs on every change of the password; the request goes out only once exactly six
        // characters are in.
        passwordInputView.setOnPasswordChangedListener(() -> {
            String password = passwordInputView.getPassword().toString();
            if (password.length() == 6) {
                Common.hideInput(getActivity(), editText);
                loading.setVisibility(View.VISIBLE);
                String amountText = editText.getText().toString();

                // Empty text, as when sale is 1 and the amount step was skipped, is sent as "0".
                if ("".equals(amountText)) {
                    amountText = "0";
                }
                // The amount is converted to cents and rounded to the nearest one. For example
                // "18.88" becomes 1887.9998f, which gives 1888. Text that does not parse throws.
                Float amount = Float.valueOf(amountText);
                amount = amount * 100;
                Integer amountFen = Math.round(amount);
                // The request carries the opposite of the current state: 0 becomes 1 and 1 becomes
                // 0; any other value is sent as it is.
                Integer newSale = sale;
                if (sale == 0) {
                    newSale = 1;
                }
                if (sale == 1) {
                    newSale = 0;
                }

                // Type 0 routes the reply to setData.
                Api.collectionsControl(this, 0, context, this.token, newSale, this.assetId, String.valueOf(amountFen), password, loading);
            }
        });

        // With sale 1 the amount step is skipped and the dialog opens on the password panel, so
        // the amount goes as 0.
        if (sale == 1) {
            showPassword();
        }

        return view;
    }

    /**
     * Swaps the amount panel for the password panel and focuses the password field; INVISIBLE
     * keeps the amount panel's space in the layout.
     */
    public void showPassword() {
        passwordLayout.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.INVISIBLE);
        passwordInputView.requestFocus();
    }

    /**
     * Hides both panels while keeping their space in the layout.
     */
    public void hideInput() {
        passwordLayout.setVisibility(View.INVISIBLE);
        inputLayout.setVisibility(View.INVISIBLE);
    }


    @Override
    public void setData(Object data, Integer type) {
        if (type == 0) {
            // data is the new state as a decimal string; Integer.valueOf throws on anything else.
            Integer newSale = Integer.valueOf((String) data);
            if (newSale == 0) {
                Toast.makeText(context, "下架成功", Toast.LENGTH_LONG).show();
            }

            if (newSale == 1) {
                Toast.makeText(context, "上架成功", Toast.LENGTH_LONG).show();
            }

            // The dialog closes first; then a host that is one of the two purchased screens gets
            // the new state for its sell button, and any other host gets only the message.
            this.dismiss();
            if (context instanceof PurchasedActivity) {
                PurchasedActivity purchasedActivity = (PurchasedActivity) context;
                purchasedActivity.changeSellBtnStatus(newSale);
            }


            if (context instanceof PurchasedOtherActivity) {
                PurchasedOtherActivity purchasedOtherActivity = (PurchasedOtherActivity) context;
                purchasedOtherActivity.changeSellBtnStatus(newSale);
            }


        }

        // The fee reply arrives here and is not used.
        if (type == 1) {
        }
    }

    /**
     * Largest window y of the scrolled view seen while the keyboard was up; it is never lowered or
     * reset for this fragment, so the scroll is measured from the lowest position the view has
     * had.
     */
    private int firstLocation;

    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取root在窗体的可视区域
                root.getWindowVisibleDisplayFrame(rect);
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                //若不可视区域高度大于100，则键盘显示
                if (rootInvisibleHeight > 100) {
                    int[] location = new int[2];
                    //获取scrollToView在窗体的坐标
                    scrollToView.getLocationInWindow(location);
                    //计算root滚动高度，使scrollToView在可见区域的底部
                    if (firstLocation < location[1]) {
                        firstLocation = location[1];
                    }
                    // Example: view at y 400 and 900 tall with the visible area ending at 1000
                    // gives a scroll of 300, lifting the view's bottom to the top of the keyboard.
                    int scrollHeight = (firstLocation + scrollToView.getHeight()) - rect.bottom;
                    root.scrollTo(0, scrollHeight);
                } else {
                    //键盘隐藏
                    root.scrollTo(0, 0);
                }
            }
        });
    }

}
