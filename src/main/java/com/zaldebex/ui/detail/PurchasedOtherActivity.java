/*
 * Detail screen for one owned copy. onCreate requests the exchange fee setting as type 2 and the
 * copy's detail, but only when it gets a usable login and collection id. It also fills the player
 * container with a plain ImageView and hides the transfer and download controls. The detail reply
 * arrives through BaseCollection.setData, which fills the views and sets the sell label, and the
 * fee reply arrives through IDataResult.setData. The click handlers read collection, loginBean and
 * exchangeSetting, which stay null until those steps succeed.
 */
package com.zaldebex.ui.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaldebex.common.Common;
import com.zaldebex.databinding.ActivityPurchasedOtherBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.bean.CollectionBean;
import com.zaldebex.ui.bean.LoginBean;
import com.zaldebex.ui.bean.NftAssetsTransactionSettingBean;
import com.zaldebex.ui.cert.CertificateActivity;
import com.zaldebex.ui.pop.ExchangeDialogFragment;

/**
 * Another owned copy picked from the same-name list of PurchasedActivity: its cover, details and
 * hashes, its certificate, and selling or delisting it. It shows the cover image instead of a
 * second Unity player, and has no transfer (TransactionDialogFragment works only on
 * PurchasedActivity).
 */
public class PurchasedOtherActivity extends AppCompatActivity implements BaseCollection, IDataResult {

    private ActivityPurchasedOtherBinding binding;
    /**
     * Parsed only when the extras are usable. setData reads its user and the sell dialog reads its
     * token.
     */
    private LoginBean loginBean;
    /**
     * Null until the detail reply arrives, and every handler but back dereferences it.
     */
    private CollectionBean collection;
    /**
     * Null until the type 2 reply arrives. It is passed as is to the sell dialog.
     */
    private NftAssetsTransactionSettingBean exchangeSetting;
    private ImageView cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPurchasedOtherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        String login = intent.getStringExtra("loginBean");
        // -1 marks a missing extra, so the check below accepts ids 0 and up.
        int collectionId = intent.getIntExtra("collectionId", -1);
        // When the login is missing or "null", or the id is missing, neither request is sent, and
        // the screen keeps its inflated content.
        if (login != null && !login.equals("null") && collectionId > -1) {
            loginBean = new Gson().fromJson(login, LoginBean.class);
            // Unlike the detail request, the fee request carries no token.
            Api.exchangeFee(this, 2);
            Api.collectionDetail(loginBean.getToken(), collectionId, this);
        }
        // The image view fills the container at full size and gets the cover once the detail
        // arrives.
        cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        binding.unityContainer.addView(cover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Hiding these leaves this screen with no transfer and no image download.
        binding.transaction.setVisibility(View.GONE);
        binding.downloadImage.setVisibility(View.GONE);
        binding.downloadImg.setVisibility(View.GONE);

        binding.back.setOnClickListener(v -> finish());
        // Like PurchasedActivity, these read collection, which is set once the detail reply arrives.
        binding.copyHash.setOnClickListener(v -> {
            writeClipboard(collection.getProductHash());
            Toast.makeText(this, "藏品哈希复制成功", Toast.LENGTH_SHORT).show();
        });
        binding.copyHashTrans.setOnClickListener(v -> {
            writeClipboard(collection.getTransactionHash());
            Toast.makeText(this, "交易哈希复制成功", Toast.LENGTH_SHORT).show();
        });
        binding.certificate.setOnClickListener(v -> {
            Intent in = new Intent(this, CertificateActivity.class);
            in.putExtra("assetId", collection.getAssetId());
            in.putExtra("productId", collection.getProductId());
            // The raw login string is forwarded so that CertificateActivity can restore
            // MainActivity's login when none is held.
            in.putExtra("loginBean", login);
            startActivity(in);
        });
        // A new dialog is built on each click from the current sale flag, so it reflects any
        // change made through changeSellBtnStatus. The token and copy id come from loginBean and
        // collection.
        binding.exchange.setOnClickListener(v -> new ExchangeDialogFragment(this, null, exchangeSetting, collection.getProductName(),
                collection.getCoverImage(), collection.getId(), loginBean.getToken(), collection.getSale())
                .show(getSupportFragmentManager(), "exchangeDialogFragment"));
    }

    /**
     * Same labels as PurchasedActivity: 0 (not for sale) offers 出售, 1 (for sale) offers 下架.
     */
    public void changeSellBtnStatus(Integer type) {
        // The bean is updated first, so the next dialog gets the new state. A null type is stored,
        // then throws when unboxed at == 0. Values other than 0 or 1 leave the label unchanged.
        collection.setSale(type);
        if (type == 0) {
            binding.exchangeText.setText("出售");
        }
        if (type == 1) {
            binding.exchangeText.setText("下架");
        }
    }

    @Override
    public void setData(CollectionBean collection) {
        this.collection = collection;
        String coverImage = collection.getCoverImage();
        if (coverImage != null && !coverImage.contains("http://") && !coverImage.contains("https://")) {
            coverImage = "https://res.media.example" + coverImage;
        }
        Glide.with(this).load(coverImage).into(cover);
        binding.title.setText(collection.getProductName());
        // The description line is whatever Common.createProductNum returns for the whole bean.
        binding.desc.setText(Common.createProductNum(collection));
        // loginBean is set here because the detail request is sent only after it is parsed. Its
        // user may still be missing, in which case the name keeps its inflated text.
        if (loginBean.getUser() != null) {
            binding.username.setText(loginBean.getUser().getName());
        }
        binding.chainHash.setText(collection.getProductHash());
        binding.chainHashTrans.setText(collection.getTransactionHash());
        // The author's name goes into the view named avatar.
        binding.avatar.setText(collection.getAuthor());
        binding.date.setText(collection.getPublishTime());
        // Sets the bean's sale flag and the button label from the value just received.
        changeSellBtnStatus(collection.getSale());
    }

    @Override
    public void setData(Object data, Integer type) {
        // Only the fee request is sent with type 2, and any other type is ignored.
        if (type == 2) {
            exchangeSetting = (NftAssetsTransactionSettingBean) data;
        }
    }

    private void writeClipboard(String content) {
        // Replaces the current primary clip with the given text as plain text.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("nft", content));
    }
}
