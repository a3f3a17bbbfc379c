/*
 * Shows one product's name and cover picture and lets the user order it through Api.freeOrder or
 * close the sheet. The order button sends the product id with type 1, and the reply comes back
 * through setData, which shows the returned text as a message and closes the dialog. The product
 * lives only in a field set by the constructor, so a dialog the system builds through the empty
 * constructor closes itself in onCreate.
 */
package com.zaldebex.ui.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.zaldebex.R;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.bean.ProductBean;

public class FreeProductDialogFragment extends DialogFragment implements IDataResult {

    private View view;
    private Context context;
    private Button button;
    private ImageView imageView;
    private TextView titleView;
    private TextView close;
    /**
     * Set only by the constructor and never put in the arguments, so it is lost when the system
     * rebuilds the dialog.
     */
    private ProductBean productBean;

    /**
     * Used by the system to make the dialog again after a rotation or a process restore. Such a
     * dialog has no product and closes in onCreate: the Home screen, made again too, offers the
     * product anew.
     */
    public FreeProductDialogFragment() {
    }

    public FreeProductDialogFragment(Context context, View.OnClickListener clickListener, ProductBean productBean) {
        this.context = context;
        this.productBean = productBean;
    }

    @Override
    public void onStart() {
        //设置宽度
        super.onStart();
        // Widens the window to the screen width and centres it; the changed attributes take effect
        // once written back with setAttributes.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(attributes);
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (productBean == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(context).inflate(R.layout.free_product_pop, null);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        button = view.findViewById(R.id.submit);
        imageView = view.findViewById(R.id.image);
        titleView = view.findViewById(R.id.title);
        close = view.findViewById(R.id.close);

        // Needs productBean set; the constructor is the only place that sets it.
        titleView.setText(productBean.getName());
        Glide.with(context).load("https://cdn.example" + productBean.getCoverImage()).into(imageView);
        button.setOnClickListener((v) -> {
            // Type 1 marks the reply that setData acts on.
            Api.freeOrder(this, 1, productBean.getId());
        });

        close.setOnClickListener((v) -> {
           this.dismiss();
        });



        return view;
    }


    @Override
    public void setData(Object data, Integer type) {
        if (type == 1) {
            // data is shown as the message text; the cast throws if the reply is not a String.
            Toast.makeText(context, (String) data, Toast.LENGTH_LONG).show();
            this.dismiss();
        }
    }




}
