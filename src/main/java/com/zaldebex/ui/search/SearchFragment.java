/*
 * Looks up a transaction by the hash typed into the editor and shows its receipt, with buttons
 * that copy the transaction hash, product hash or asset id. The search button checks the input
 * length, shows the spinner and calls Api.transactionReceipt with this fragment as both callbacks
 * and request type 0. setData fills the views and stores the bean that the copy buttons read, and
 * complete swaps the spinner back for the icon. An input filter on the editor drops any inserted
 * chunk that contains punctuation.
 */
package com.zaldebex.ui.search;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.databinding.FragmentSearchBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.IRequest;
import com.zaldebex.ui.bean.TransactionBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchFragment extends Fragment implements IDataResult, IRequest{
    /**
     * Holds the inflated views from onCreateView until onDestroyView clears it.
     */
    private FragmentSearchBinding binding;
    /**
     * Result of the most recent search, set in setData; the three copy listeners read their text
     * from it.
     */
    private TransactionBean transactionBean;

    private ConstraintLayout constraintLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSearchBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        LinearLayout loading = binding.loading;
        LinearLayout icon = binding.icon;

        constraintLayout = binding.layout;
        // Tapping the background hides the keyboard opened for the editor.
        constraintLayout.setOnClickListener(v -> Common.hideInput(getActivity(), binding.editor));

        binding.copyTransactionHash.setOnClickListener(v -> {
            writeClipboard(transactionBean.getTransactionHash());
            Toast.makeText(getContext(), "交易哈希复制成功", Toast.LENGTH_SHORT).show();
        });

        binding.copyProductHash.setOnClickListener(v -> {
            writeClipboard(transactionBean.getProductHash());
            Toast.makeText(getContext(), "藏品哈希复制成功", Toast.LENGTH_SHORT).show();
        });

        binding.copyProductId.setOnClickListener(v -> {
            writeClipboard(transactionBean.getAssetId());
            Toast.makeText(getContext(), "藏品ID复制成功", Toast.LENGTH_SHORT).show();
        });

        binding.searchBtn.setOnClickListener(v -> {
            String hash = binding.editor.getText().toString();

            // Short input is rejected before any request, e.g. a 9-character string shows the
            // toast and nothing is sent.
            if(hash.length() < 10) {
                Toast.makeText(getContext(), "请输入正确的哈希值", Toast.LENGTH_SHORT).show();
                return;
            }

            // Spinner on, icon and previous result hidden until setData or complete changes them.
            loading.setVisibility(View.VISIBLE);
            icon.setVisibility(View.INVISIBLE);

            binding.contentLayout.setVisibility(View.GONE);

            // Request type 0 is the only type setData handles.
            Api.transactionReceipt(this, this, 0, getContext(), hash);
        });

        // Rejects any input that contains special characters
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Android passes the chunk being inserted as source; if it holds any ASCII or
                // full-width punctuation from this class, returning an empty string discards the
                // whole chunk, while null keeps it as typed, so pasting "ab#cd" inserts nothing
                // rather than "abcd".
                Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        // setFilters replaces the editor's filter list, so any filters set in the layout no longer
        // apply.
        binding.editor.setFilters(new InputFilter[]{inputFilter});

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void setData(Object result, Integer requestType) {
        // Results with any other request type are ignored.
        if(requestType == 0) {
            Common.hideInput(getActivity(), binding.editor);
            binding.icon.setVisibility(View.INVISIBLE);
            binding.loading.setVisibility(View.INVISIBLE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            transactionBean = (TransactionBean) result;

            binding.transactionHash.setText(transactionBean.getTransactionHash());
            binding.transactionTime.setText(transactionBean.getEndTime());
            binding.blockNum.setText(transactionBean.getBlockNumber());
            if(transactionBean.getStatusOK()) {
                binding.status.setText("已确认");
            }else {
                binding.status.setText("未确认");
            }

            binding.assetId.setText(transactionBean.getAssetId());
            binding.to.setText(transactionBean.getTo());
            binding.from.setText(transactionBean.getFrom());

            // Product fields are cleared first and then set only when present, so a null does not
            // keep what the previous search left in those views.
            binding.productHash.setText("");
            binding.name.setText("");
            // Clearing the image view removes the previous picture and any pending load, so a
            // result without a product URL shows no stale image.
            Glide.with(this).clear(binding.image);
            if(transactionBean.getProductHash() != null) {
                binding.productHash.setText(transactionBean.getProductHash());
            }

            if(transactionBean.getProductName() != null) {
                binding.name.setText(transactionBean.getProductName());
            }

            if(transactionBean.getProductUrl() != null) {
                // The product URL is appended to a fixed host prefix, and the placeholder shows
                // until the load finishes.
                RequestBuilder<Drawable> requestBuilder = Glide.with(this).load("https://res.collectibles.example" + transactionBean.getProductUrl())
                        .placeholder(R.drawable.image);
                requestBuilder.into(binding.image);
            }
        }
    }

    @Override
    public void complete(Integer requestType) {
        // Runs for any request type, hiding the spinner and showing the icon again.
        binding.loading.setVisibility(View.INVISIBLE);
        binding.icon.setVisibility(View.VISIBLE);
    }

    private void writeClipboard(String text) {
        // Sets the text as a plain-text clip labelled "nft", replacing the current clipboard
        // content.
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("nft", text);
        clipboardManager.setPrimaryClip(clip);
    }
}
