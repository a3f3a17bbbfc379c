/*
 * Shows one collection copy offered for resale: an embedded Unity player renders its media and a
 * list shows its past exchange records. With a collection id from the intent, onCreate sends three
 * requests. The fee setting and the record list come back through setData(Object, Integer) by
 * type, and the collection detail through setData(CollectionBean), which stores the bean both
 * button handlers need. Both buttons send a user with no login to the login screen, whose reply
 * onActivityResult reads. Lifecycle and input events are passed to the Unity player.
 */
package com.zaldebex.ui.detail;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.databinding.ActivityExchangeDetailBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.adapter.ExchangeRecordRecyclerViewAdapter;
import com.zaldebex.ui.bean.CollectionBean;
import com.zaldebex.ui.bean.LoginBean;
import com.zaldebex.ui.bean.NftAssetsTransactionSettingBean;
import com.zaldebex.ui.login.LoginActivity;
import com.zaldebex.ui.other.ExchangeOtherProductActivity;
import com.zaldebex.ui.pop.ExchangeBuyPopWindow;
import com.zaldebex.ui.unity.MyUnityPlayer;

import java.util.List;

public class ExchangeDetailActivity extends AppCompatActivity implements BaseCollection, IDataResult {

    private View mContentView;
    private View mControlsView;
    private ImageView imageView;
    protected MyUnityPlayer mUnityPlayer;
    private ActivityExchangeDetailBinding binding;
    /**
     * -1 when the intent has no collectionId; then no request is sent and the record list stays
     * empty.
     */
    private Integer collectionId;
    /**
     * Stays null until the detail reply arrives; both click handlers return early while it is
     * null.
     */
    private CollectionBean collection;
    private NftAssetsTransactionSettingBean exchangeSetting;
    private String coverImagePath;
    private LoginBean loginBean;
    /**
     * Created in onCreate and refilled by type 2 replies.
     */
    ExchangeRecordRecyclerViewAdapter recordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String loginBeanJson = intent.getStringExtra("loginBean");
        // A JSON text of "null", as Gson writes for a null bean, also counts as no login here.
        if(loginBeanJson != null && !loginBeanJson.equals("null")){
            loginBean = new Gson().fromJson(loginBeanJson, LoginBean.class);
        }
        collectionId = intent.getIntExtra("collectionId", -1);
        if(collectionId > -1) {
            // The 1 and 2 passed here line up with the types setData(Object, Integer) checks: 1
            // stores the fee setting and 2 refills the record list.
            Api.exchangeFee(this, 1);
            Api.sellCollectionRecord(this, 2, collectionId);
            Api.sellCollectionDetail(collectionId, this);
        }
        binding = ActivityExchangeDetailBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);
        imageView = binding.back;
        // The player must exist before onStart, because the lifecycle forwards below call it
        // without a null check.
        binding.unityContainer.addView(mUnityPlayer = new MyUnityPlayer(this));
        mUnityPlayer.requestFocus();
        imageView.setOnClickListener((v) -> finish());
        RecyclerView recordList = binding.list;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recordList.setLayoutManager(linearLayoutManager);
        recordAdapter = new ExchangeRecordRecyclerViewAdapter();
        recordList.setAdapter(recordAdapter);
        // With no login, this opens the login screen with request code 2, which onActivityResult
        // handles.
        binding.moreId.setOnClickListener((v) -> {
            if(loginBean == null){
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivityForResult(loginIntent, 2);
                return;
            }
            // collection is null until the detail reply arrives, so a tap before that has no
            // product id to send and does nothing.
            if(collection == null) return;
            Intent otherCopiesIntent = new Intent(this, ExchangeOtherProductActivity.class);
            // The other-copies screen receives the login as JSON and this collection's product id,
            // not its collection id.
            otherCopiesIntent.putExtra("loginBean", new Gson().toJson(loginBean));
            otherCopiesIntent.putExtra("productId", collection.getProductId());
            startActivity(otherCopiesIntent);
        });

        binding.buyButton.setOnClickListener((v) -> {
            if(loginBean == null){
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivityForResult(loginIntent, 2);
                return;
            }
            if(collection == null) return;
            // The window gets the collection id and the sale price from the last detail reply.
            ExchangeBuyPopWindow popupWindow = new ExchangeBuyPopWindow(this, getApplication(), null, collectionId, collection.getSalePrice(), loginBean.getToken());
            popupWindow.showAtLocation((View) findViewById(R.id.activity_exchange_detail), Gravity.CENTER,0, 0);
        });
    }

    @Override
    public void setData(CollectionBean bean) {
        collection = bean;
        String productUrl = bean.getProductUrl();
        String coverImage = bean.getCoverImage();
        if(productUrl != null && !productUrl.contains("http://") && !productUrl.contains("https://")) {
            productUrl = "https://res.artvault.example" + productUrl;
        }
        if(coverImage != null && !coverImage.contains("http://") && !coverImage.contains("https://")) {
            coverImage = "https://res.artvault.example" + coverImage;
        }
        // productType picks the InitObj message as in DetailActivity: 0 GetImageMessage, 1
        // GetGlbMessage, 2 the cover image then GetMp3, 3 GetVideo; other values send nothing.
        if(bean.getProductType() == 0){
            MyUnityPlayer.UnitySendMessage("InitObj", "GetImageMessage", productUrl);
        }else if(bean.getProductType() == 1){
            MyUnityPlayer.UnitySendMessage("InitObj", "GetGlbMessage", productUrl);
        }else if(bean.getProductType() == 2){
            MyUnityPlayer.UnitySendMessage("InitObj", "GetImageMessage", coverImage);
            MyUnityPlayer.UnitySendMessage("InitObj", "GetMp3", productUrl);
        }else if(bean.getProductType() == 3){
            MyUnityPlayer.UnitySendMessage("InitObj", "GetVideo", productUrl);
        }
        // Any sale value other than 1 marks the copy as sold and disables buying; with 1, the
        // button keeps its layout state.
        if(bean.getSale() != 1){
            binding.buyButton.setText("藏品已出售");
            binding.buyButton.setEnabled(false);
        }
        binding.title.setText(bean.getProductName());
        // The same number string from Common.createProductNum fills both desc and index.
        binding.desc.setText(Common.createProductNum(bean));
        binding.index.setText(Common.createProductNum(bean));
        binding.username.setText(bean.getOwner());
        binding.chainHash.setText(bean.getProductHash());
        binding.chainHashTrans.setText(bean.getTransactionHash());
        // Here avatar is a text view and shows the author name.
        binding.avatar.setText(bean.getAuthor());
        binding.date.setText(bean.getPublishTime());
        binding.price.setText("¥" + Common.convertPrice(bean.getSalePrice()));
    }

    @Override
    protected void onDestroy()
    {
        // No null check is needed, since mUnityPlayer is assigned in onCreate. After the player
        // quits, the app's own process is killed and the program exits.
        mUnityPlayer.quit();
        Process.killProcess(Process.myPid());
        System.exit(0);
        super.onDestroy();
    }

    // 将生命周期事件转发给 Unity 播放器
    @Override
    protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        mUnityPlayer.start();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        mUnityPlayer.stop();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded, as a low-memory call.
        if(level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Multiple-key events go straight to Unity; the rest take the normal route to the
        // overrides below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * These four handlers pass every event to the player and return its result without calling the
     * superclass.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event)        {return mUnityPlayer.injectEvent(event);}
    public boolean onKeyDown(int keyCode, KeyEvent event)    {return mUnityPlayer.injectEvent(event);}
    public boolean onTouchEvent(MotionEvent event)            {return mUnityPlayer.injectEvent(event);}
    public boolean onGenericMotionEvent(MotionEvent event)    {return mUnityPlayer.injectEvent(event);}

    /**
     * Static helper that makes the window's status bar transparent and hides its navigation bar.
     */
    public static void transparentStatusBar(final Window window)
    {
        window.setStatusBarColor(Color.TRANSPARENT);
        //防止系统栏隐藏时内容区域大小发生变化
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 识别是哪个请求码
        if (requestCode == 2 && data != null) {
            // 获取登录页返回的数据
            String result = data.getStringExtra("loginBean");
            // Only a non-null loginBean extra replaces the bean, and any result code is accepted.
            if(result != null) {
                loginBean =  new Gson().fromJson(data.getStringExtra("loginBean"), LoginBean.class);
            }
        }
    }

    @Override
    public void setData(Object data, Integer type) {
        // Type 1 keeps the fee setting for this screen; type 2 swaps in the record list and
        // redraws it. Other types are ignored.
        if(type == 1){
            exchangeSetting = (NftAssetsTransactionSettingBean) data;
        }
        if(type == 2){
            List list = (List) data;
            recordAdapter.setDataList(list);
            recordAdapter.notifyDataSetChanged();
        }
    }
}
