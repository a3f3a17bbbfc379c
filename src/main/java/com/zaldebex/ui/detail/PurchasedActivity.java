/*
 * Shows a purchased collection item: a Unity player view renders its media, and the rest of the
 * screen shows its name, hashes, author and date. Buttons on the screen copy the hashes, open the
 * item's certificate, save its cover and open the sell or exchange dialogs. onCreate parses a
 * login passed in the intent as JSON. If a collection id is also present, it sends three requests
 * whose results come back through the two setData callbacks: the detail as a CollectionBean, and
 * the two fee settings tagged with type 1 and type 2. When no login was passed, the same requests
 * are sent from onActivityResult once the login screen returns one. Lifecycle, focus, memory and
 * input events are forwarded to the Unity player.
 */
package com.zaldebex.ui.detail;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.databinding.ActivityPurchasedBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.adapter.PurchasedOtherProductRecyclerViewAdapter;
import com.zaldebex.ui.bean.CollectionBean;
import com.zaldebex.ui.bean.LoginBean;
import com.zaldebex.ui.bean.NftAssetsTransactionSettingBean;
import com.zaldebex.ui.cert.CertificateActivity;
import com.zaldebex.ui.login.LoginActivity;
import com.zaldebex.ui.pop.ExchangeDialogFragment;
import com.zaldebex.ui.pop.TransactionDialogFragment;
import com.zaldebex.ui.unity.MyUnityPlayer;
import com.zaldebex.utils.DownLoadImage;
import com.tbruyelle.rxpermissions3.RxPermissions;

/**
 * Acts as the BaseCollection receiver for the detail response and as the IDataResult receiver for
 * the fee responses, which is why the Api calls in onCreate and onActivityResult are given this.
 */
public class PurchasedActivity extends AppCompatActivity implements BaseCollection, IDataResult {

    /**
     * Created in onCreate and added to the unity container; every lifecycle and input override
     * below forwards to it, so it must exist before any of them run.
     */
    protected MyUnityPlayer mUnityPlayer;
    private ImageView imageView;
    /**
     * Fee settings for the sell dialog, set by setData(Object, Integer) with type 1; null until
     * that response arrives.
     */
    private NftAssetsTransactionSettingBean transactionSetting;
    /**
     * Fee settings for the exchange dialog, set by setData(Object, Integer) with type 2; null
     * until that response arrives.
     */
    private NftAssetsTransactionSettingBean exchangeSetting;
    private Integer collectionId;
    /**
     * Detail of the shown item, null until setData(CollectionBean) runs. The button handlers
     * return early while it is null, but changeSellBtnStatus and layoutView use it without a
     * check.
     */
    private CollectionBean collection;
    /**
     * Rebuilt from collection's cover on every download tap, so it follows the latest detail.
     */
    private String coverImagePath;
    private ActivityPurchasedBinding binding;
    /**
     * Static, so it outlives this instance and is the value getLoginBean returns; it is replaced
     * whenever a login is parsed here.
     */
    private static LoginBean loginBean;
    private View mContentView;
    private View mControlsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPurchasedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();

        RecyclerView recyclerView = binding.list;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PurchasedOtherProductRecyclerViewAdapter adapter = new PurchasedOtherProductRecyclerViewAdapter();
        adapter.setDataClickListener(new DetailClickListener(this));
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        // The login arrives as a JSON string. It is parsed with Gson below, and the same raw
        // string is passed on to the certificate screen.
        String login = intent.getStringExtra("loginBean");
        // The extra may hold the text "null", which is what a null bean turns into when written
        // out as a string, so it is treated the same as a missing extra. Without a login, no data
        // is requested and collection stays null until a login comes back in onActivityResult.
        if (login != null && !login.equals("null")) {
            Gson gson = new Gson();
            loginBean = gson.fromJson(login, LoginBean.class);
            // Every id extra defaults to -1, so a missing collectionId skips all the requests
            // below and the page stays empty.
            collectionId = intent.getIntExtra("collectionId", -1);
            Integer collectionIndex = intent.getIntExtra("collectionIndex", -1);
            Integer productId = intent.getIntExtra("productId", -1);
            Integer showMore = intent.getIntExtra("showMore", -1);
            if (collectionId > -1) {
                // The tags 1 and 2 come back as the type argument of setData(Object, Integer),
                // which stores the result in transactionSetting or exchangeSetting.
                Api.transactionFee(this, 1, loginBean.getToken(), collectionId);
                Api.exchangeFee(this, 2);
                Api.collectionDetail(loginBean.getToken(), collectionId, this);
                // With showMore set, the list of other items is loaded into the adapter using
                // productId and collectionIndex; without it, the card is hidden but keeps its
                // space.
                if (showMore > -1) {
                    Api.getCollectionsProduct(this, adapter, loginBean.getToken(), productId, collectionIndex);
                } else {
                    binding.productListCard.setVisibility(View.INVISIBLE);
                }
            }

        }

        imageView = binding.back;
        mUnityPlayer = new MyUnityPlayer(this);
        binding.unityContainer.addView(mUnityPlayer);

        // Gives the player focus so that key events are delivered to it.
        mUnityPlayer.requestFocus();
        imageView.setOnClickListener(v -> finish());
        // The hash, certificate, download, transaction and exchange buttons all read collection,
        // which is set only by setData(CollectionBean) after the detail request returns; until
        // then a tap does nothing.
        binding.copyHash.setOnClickListener(v -> {
            if (collection == null) return;
            writeClipboard(collection.getProductHash());
            Toast.makeText(this, "藏品哈希复制成功", Toast.LENGTH_SHORT).show();
        });

        binding.copyHashTrans.setOnClickListener(v -> {
            if (collection == null) return;
            writeClipboard(collection.getTransactionHash());
            Toast.makeText(this, "交易哈希复制成功", Toast.LENGTH_SHORT).show();
        });

        binding.certificate.setOnClickListener(v -> {
            if (collection == null) return;
            final Intent in = new Intent(this, CertificateActivity.class);
            in.putExtra("assetId", collection.getAssetId());
            in.putExtra("productId", collection.getProductId());
            in.putExtra("loginBean", login);
            startActivity(in);
        });

        binding.downloadImg.setOnClickListener(v -> {
            if (collection == null) return;
            coverImagePath = collection.getCoverImage();
            if (coverImagePath != null && !coverImagePath.contains("http://") && !coverImagePath.contains("https://")) {
                coverImagePath = "https://res.media.example" + coverImagePath;
            }
            RxPermissions rxPermissions = new RxPermissions(this);
            // From API 23 on, the storage permission is asked for at run time and saving waits for
            // the answer; older versions grant it at install, so saving starts at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                Toast.makeText(this, "正在保存", Toast.LENGTH_SHORT).show();
                                downLoadImage(coverImagePath);
                            } else {
                                Toast.makeText(this, "未授权权限，暂不能保存", Toast.LENGTH_SHORT).show();
                            }
                        });
            } else {
                Toast.makeText(this, "正在保存", Toast.LENGTH_SHORT).show();
                downLoadImage(coverImagePath);
            }
        });

        // Unlike downloadImg, this saves a composed card built by createShareBitmap, with the
        // item's number text and its cover.
        binding.downloadImage.setOnClickListener(v -> {
            if (collection == null) return;
            coverImagePath = collection.getCoverImage();
            if (coverImagePath != null && !coverImagePath.contains("http://") && !coverImagePath.contains("https://")) {
                coverImagePath = "https://res.media.example" + coverImagePath;
            }
            RxPermissions rxPermissions = new RxPermissions(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                Toast.makeText(this, "正在保存", Toast.LENGTH_SHORT).show();
                                createShareBitmap(this, coverImagePath);
                            } else {
                                Toast.makeText(this, "未授权权限，暂不能保存", Toast.LENGTH_SHORT).show();
                            }
                        });
            } else {
                Toast.makeText(this, "正在保存", Toast.LENGTH_SHORT).show();
                createShareBitmap(this, coverImagePath);
            }
        });

        // Without a login, the login screen opens with request code 2, which onActivityResult
        // matches. With a login, the sell dialog opens with the current transactionSetting, which
        // is still null if the fee response has not arrived.
        binding.transaction.setOnClickListener(v -> {
            if (loginBean == null) {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivityForResult(loginIntent, 2);
            } else if (collection != null)
                new TransactionDialogFragment(this, null, transactionSetting, collection.getProductName(), collection.getCoverImage(), collection.getId(), loginBean.getToken()).show(getSupportFragmentManager(), "transactionDialogFragment");
        });

        binding.exchange.setOnClickListener(v -> {
            if (loginBean == null) {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivityForResult(loginIntent, 2);
            } else if (collection != null) {
                // Passes the current sale state from collection along with the exchange settings,
                // name, cover, id and token.
                new ExchangeDialogFragment(this, null, exchangeSetting, collection.getProductName(), collection.getCoverImage(), collection.getId(), loginBean.getToken(), collection.getSale()).show(getSupportFragmentManager(), "exchangeDialogFragment");
            }
        });
    }

    /**
     * Records a new sale state on collection and updates the button label. The values 0 and 1 each
     * have their own label; any other value changes the state but leaves the label as it was.
     * collection must already be set.
     */
    public void changeSellBtnStatus(Integer type) {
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
        // Both URLs get the same relative-path prefixing as the download handlers.
        String productUrl = collection.getProductUrl();
        String coverImage = collection.getCoverImage();
        if (productUrl != null && !productUrl.contains("http://") && !productUrl.contains("https://")) {
            productUrl = "https://res.media.example" + productUrl;
        }
        if (coverImage != null && !coverImage.contains("http://") && !coverImage.contains("https://")) {
            coverImage = "https://res.media.example" + coverImage;
        }
        // productType chooses the Unity message sent to the InitObj object. Type 0 sends the
        // product URL as an image and 1 sends it as a glb model. Type 2 sends the cover as an
        // image and then the product URL as audio, and 3 sends it as video. Any other type sends
        // nothing.
        if (collection.getProductType() == 0) {
            MyUnityPlayer.UnitySendMessage("InitObj", "GetImageMessage", productUrl);
        } else if (collection.getProductType() == 1) {
            MyUnityPlayer.UnitySendMessage("InitObj", "GetGlbMessage", productUrl);
        } else if (collection.getProductType() == 2) {
            MyUnityPlayer.UnitySendMessage("InitObj", "GetImageMessage", coverImage);
            MyUnityPlayer.UnitySendMessage("InitObj", "GetMp3", productUrl);
        } else if (collection.getProductType() == 3) {
            MyUnityPlayer.UnitySendMessage("InitObj", "GetVideo", productUrl);
        }
        binding.title.setText(collection.getProductName());
        binding.desc.setText(Common.createProductNum(collection));
        // loginBean is dereferenced here without a check; this path is only reached after a login
        // was parsed in onCreate or onActivityResult.
        if(loginBean.getUser() !=null){
            binding.username.setText(loginBean.getUser().getName());
        }

        binding.chainHash.setText(collection.getProductHash());
        binding.chainHashTrans.setText(collection.getTransactionHash());
        binding.avatar.setText(collection.getAuthor());
        binding.date.setText(collection.getPublishTime());
        // Same label rule as changeSellBtnStatus: only 0 and 1 set a label.
        if (collection.getSale() == 0) {
            binding.exchangeText.setText("出售");
        }
        if (collection.getSale() == 1) {
            binding.exchangeText.setText("下架");
        }
    }

    @Override
    protected void onDestroy() {
        System.out.println("onDestroy");
        mUnityPlayer.quit();
        Process.killProcess(Process.myPid());
        System.exit(0);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mUnityPlayer.stop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is passed to the player; lighter trim levels are not
        // forwarded.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to the player. Other events take the normal dispatch
        // path, which ends in onKeyDown and onKeyUp below and reaches the player there.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The activity's own onKeyUp is not called, so the result depends only on what the player
        // returns.
        return mUnityPlayer.injectEvent(event);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);

    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);

    }

    /**
     * Makes the status bar transparent and hides the navigation bar, letting the layout extend
     * under it. Because it is static, it works on any window it is given.
     */
    public static void transparentStatusBar(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the login request started by the transaction and exchange buttons. Any result
        // that carries a loginBean extra is accepted, whatever resultCode is.
        if (requestCode == 2) {
            if (data != null && data.getStringExtra("loginBean") != null) {
                Gson gson = new Gson();
                loginBean = gson.fromJson(data.getStringExtra("loginBean"), LoginBean.class);
                // Opened without a login, nothing was requested in onCreate, so it is done now.
                collectionId = getIntent().getIntExtra("collectionId", -1);
                if (collectionId > -1) {
                    Api.transactionFee(this, 1, loginBean.getToken(), collectionId);
                    Api.exchangeFee(this, 2);
                    Api.collectionDetail(loginBean.getToken(), collectionId, this);
                }
            }
        }
    }


    private void writeClipboard(String content) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The label nft is only the clip's description; the clip's content is the hash text.
        cm.setPrimaryClip(ClipData.newPlainText("nft", content));
    }

    //下载图片
    private void downLoadImage(String picPath) {
        // Glide loads the bitmap asynchronously and saving happens in the callback, so the toast
        // shown before this call appears first.
        Glide.with(this).asBitmap().load(picPath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                DownLoadImage.saveImage(PurchasedActivity.this, bitmap);
            }
        });
    }

    public void createShareBitmap(Activity activity, String imagePath) {
        // Inflated with no parent, so it is never attached to a window and must be measured and
        // laid out by hand before it can be drawn.
        View view = LayoutInflater.from(activity).inflate(R.layout.create_avatar, null);
        WindowManager wManager = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wManager.getDefaultDisplay();
        display.getMetrics(dm);
        int width = 1280;
        int height = 1280;
        layoutView(view, width, height, imagePath);
    }

    private void layoutView(View v, final int width, final int height, String imagePath) {
        TextView titleView = v.findViewById(R.id.title);
        titleView.setText(Common.createProductNum(collection));
        ImageView coverView = v.findViewById(R.id.avatar);
        // The width is exactly 1280 and the height at most 1280, so the card takes its content's
        // height up to that limit.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        v.measure(widthSpec, heightSpec);
        // Layout happens before the image loads so the view already has a size when it is drawn.
        // The title text comes from collection, which must be set.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        // Once the cover arrives, it is put into the view and the whole card is drawn and saved
        // from the callback.
        Glide.with(this).asBitmap().load(imagePath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                coverView.setImageBitmap(bitmap);
                viewSaveToImage(v);
            }
        });
    }

    /**
     * Turns on the drawing cache with a white background, saves the bitmap that loadBitmapFromView
     * draws, and then frees the cache.
     */
    private void viewSaveToImage(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        DownLoadImage.saveImage(PurchasedActivity.this, loadBitmapFromView(view));
        view.destroyDrawingCache();

    }

    //截图
    public Bitmap loadBitmapFromView(View v) {
        // The size comes from the last layout. A view that was never laid out has zero size, and
        // Bitmap.createBitmap throws for a zero width or height.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    @Override
    public void setData(Object data, Integer type) {
        // type matches the tag passed to Api: 1 for transaction fees and 2 for exchange fees;
        // other values are ignored. Both casts assume the data is an
        // NftAssetsTransactionSettingBean.
        if (type == 1) {
            transactionSetting = (NftAssetsTransactionSettingBean) data;
        }
        if (type == 2) {
            exchangeSetting = (NftAssetsTransactionSettingBean) data;
        }
    }

    public void showTotal(Integer count) {
        // The count is placed in parentheses inside the heading of the same-name list.
        binding.totalCount.setText("同名藏品列表(" + count + "份)");
    }

    public void hideView() {
        // GONE removes the card from the layout, unlike the INVISIBLE set in onCreate, which keeps
        // its space.
        binding.productListCard.setVisibility(View.GONE);
    }

    /**
     * Returns the last login parsed by any instance, or null if none has been parsed yet.
     */
    public static LoginBean getLoginBean() {
        return loginBean;
    }
}
