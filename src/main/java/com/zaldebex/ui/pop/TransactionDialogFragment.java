/*
 * Shows a sheet for sending one asset to an address or phone number the user types, showing the
 * transfer fee and asking for a six-digit password before sending. The constructor keeps its
 * values in fields and in the fragment arguments and asks Api.transactionFee for the fee; onCreate
 * reads the values back and asks again when the system has built the dialog anew. Both requests
 * report to setData: type 1 updates the fee text, and type 0 confirms the transfer, closes the
 * dialog and finishes the host screen. The fee line is written by whichever runs later,
 * onCreateView or the type-1 reply.
 */
package com.zaldebex.ui.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.zaldebex.ui.extend.PasswordInputView;
import com.zaldebex.ui.extend.RadiusCardView;

/**
 * Acts as the IDataResult for its requests, which setData tells apart by type: 1 for the fee, 0
 * for the transfer.
 */
public class TransactionDialogFragment extends DialogFragment implements IDataResult {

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
     * Taken from the constructor or the arguments, then replaced by each fee reply.
     */
    private NftAssetsTransactionSettingBean transactionSetting;
    private Integer assetId;
    private ImageView imageView;
    private ImageView imageView2;
    private TextView price;
    private TextView titleView;
    private TextView titleView2;


    /**
     * Used by the system to make the dialog again with its screen, as after the process was ended
     * in the background: onCreate then takes the values from the arguments and the new activity as
     * the context, and fetches the fee again.
     */
    public TransactionDialogFragment() {
    }

    /**
     * The fee request is sent from here with the token and asset id, before the dialog is shown.
     */
    public TransactionDialogFragment(Context context,
                                     View.OnClickListener clickListener,
                                     NftAssetsTransactionSettingBean transactionSetting,
                                     String title, String imageUrl, Integer assetId, String token) {
        this.context = context;
        this.token = token;
        this.assetId = assetId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.transactionSetting = transactionSetting;
        // Kept in the arguments too, for the dialog the system makes again with its screen.
        Bundle arguments = new Bundle();
        // The bean goes in as Gson JSON text and onCreate parses it back into the same class; a
        // null setting is stored as the JSON null and comes back as null.
        arguments.putString("transactionSetting", new Gson().toJson(transactionSetting));
        arguments.putString("title", title);
        arguments.putString("imageUrl", imageUrl);
        arguments.putSerializable("assetId", assetId);
        arguments.putString("token", token);
        setArguments(arguments);
        // Its reply may come before onCreateView; setData then only stores the new setting, which
        // onCreateView shows.
        Api.transactionFee(this, 1, token, assetId);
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
        // A null context marks a dialog made through the empty constructor, which sent no fee
        // request, so the fee is asked for here.
        if (context == null) {
            context = getActivity();
            Bundle arguments = requireArguments();
            transactionSetting = new Gson().fromJson(arguments.getString("transactionSetting"), NftAssetsTransactionSettingBean.class);
            title = arguments.getString("title");
            imageUrl = arguments.getString("imageUrl");
            assetId = (Integer) arguments.getSerializable("assetId");
            token = arguments.getString("token");
            Api.transactionFee(this, 1, token, assetId);
        }
        // 修改主题
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the stored context and no parent instead of the given inflater and
        // container, so the layout root's size settings are not applied against a container.
        view = LayoutInflater.from(context).inflate(R.layout.transaction_pop, null);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Root and target are the same view, so the whole sheet scrolls when the keyboard opens.
        controlKeyboardLayout(view, view);

        EditText addr = view.findViewById(R.id.editor);

        price = view.findViewById(R.id.price);
        // A null setting leaves the fee line as inflated until a fee reply fills it.
        if (transactionSetting != null) {

            // A price of 0 is shown as free. Any other value is formatted by Common.convertPrice as
            // a currency amount.
            if (transactionSetting.getPrice() == 0) {
                price.setText("本次转赠上链费用: 免费");
            } else  {

                price.setText("本次转赠上链费用: ¥" + Common.convertPrice(this.transactionSetting.getPrice()));

            }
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
            // Only a length check: 11 characters open the password step, while 10 show the error
            // message.
            if (addr.getText().toString().length() > 10) {
                showPassword();
            } else {
                Toast.makeText(context, "请输入正确的地址/手机号", Toast.LENGTH_SHORT).show();
            }
        });
        // Runs on every change of the password and sends once exactly six characters are in; the
        // address goes as typed, with no trimming.
        passwordInputView.setOnPasswordChangedListener(() -> {
            String password = passwordInputView.getPassword().toString();
            if (password.length() == 6) {
                Common.hideInput(getActivity(), addr);
                loading.setVisibility(View.VISIBLE);
                String addrString = addr.getText().toString();
                // Type 0 routes the reply to setData; token and asset id are the stored fields.
                Api.transaction(this, 0, context, this.token, addrString, this.assetId, password, loading);
            }
        });

        return view;
    }

    /**
     * Swaps the input panel for the password panel and focuses the password field; INVISIBLE keeps
     * the input panel's space in the layout.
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
        // The host must be a PurchasedActivity; with any other context the cast below throws after
        // the dialog has closed.
        if (type == 0) {
            Toast.makeText(context, "转赠成功", Toast.LENGTH_LONG).show();
            this.dismiss();
            PurchasedActivity purchasedActivity = (PurchasedActivity) context;
            purchasedActivity.finish();
        }

        if (type == 1) {
            // data must be the setting bean; it is stored even when the fee text does not exist
            // yet, so a later onCreateView shows it.
            transactionSetting = (NftAssetsTransactionSettingBean) data;

            // The type-1 reply replaces the bean passed to the constructor. Before onCreateView
            // there is no fee text yet, and onCreateView shows this bean's fee.
            if (price == null) {
                return;
            }
            if (transactionSetting.getPrice() == 0) {
                price.setText("本次转赠上链费用: 免费");
            } else {
                price.setText("本次转赠上链费用: ¥" + Common.convertPrice(this.transactionSetting.getPrice()));

            }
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
