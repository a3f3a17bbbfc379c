/*
 * Shows one product for sale, with an embedded Unity player rendering its media and the text
 * views, HTML detail and buy button filled from the product reply. onCreate sends the detail
 * request and, for a logged-in user, a first-buy check. Their replies arrive through
 * setData(ProductBean) and setData(Object, Integer), which share the buy button and the firstBuy
 * field. The buy button opens the login screen when no user is known, and onActivityResult reads
 * that screen's result. Lifecycle and input events are passed on to the Unity player.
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
import android.webkit.WebSettings;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.databinding.ActivityDetailBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.bean.LoginBean;
import com.zaldebex.ui.bean.ProductBean;
import com.zaldebex.ui.login.LoginActivity;
import com.zaldebex.ui.pop.BuyPopWindow;
import com.zaldebex.ui.unity.MyUnityPlayer;

import java.util.Map;

public class DetailActivity extends AppCompatActivity implements BaseDetail, IDataResult {

    private ImageView imageView;
    protected MyUnityPlayer mUnityPlayer;
    private ActivityDetailBinding binding;
    /**
     * -1 when the launching intent carries no productId, in which case no detail request is made.
     */
    private Integer productId;
    private LoginBean loginBean;
    /**
     * Message from the first-buy reply; while it is null, setData(ProductBean) may replace the
     * button text with the sale time.
     */
    private String firstBuy;
    /**
     * Set when the detail reply arrives; the buy button takes its price from here.
     */
    private ProductBean product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        productId = intent.getIntExtra("productId", -1);
        if(productId > -1) {
            Api.productDetail(productId, this);
        }
        String loginBeanJson = intent.getStringExtra("loginBean");
        // Gson writes a null bean as the text "null", as DetailClickListener would for a missing
        // login, so that string counts as logged out.
        if(loginBeanJson != null && !loginBeanJson.equals("null")){
            loginBean = new Gson().fromJson(loginBeanJson, LoginBean.class);
            // The first-buy check needs the token, so it is sent only for a logged-in user; its
            // reply comes back as type 1 in setData(Object, Integer).
            Api.hasFirstBuy(this, 1, loginBean.getToken(), productId);
        }
        binding = ActivityDetailBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);
        // A transparent WebView background lets the layout behind the product HTML show through.
        binding.productInfoText.setBackgroundColor(Color.TRANSPARENT);
        binding.productInfoText.getBackground().setAlpha(0);
        // The player created here is kept in mUnityPlayer, which the lifecycle and input handlers
        // below forward to.
        binding.unityContainer.addView(mUnityPlayer = new MyUnityPlayer(this));
        mUnityPlayer.requestFocus();
        imageView = binding.back;
        imageView.setOnClickListener((v) -> finish());
        binding.buyButton.setOnClickListener((v) -> {
            // Request code 2 is the one onActivityResult checks to pick up the returned login
            // bean.
            if(loginBean == null){
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivityForResult(loginIntent, 2);
                return;
            }
            // product is the bean stored by setData(ProductBean), so the window uses the price
            // from the last detail reply.
            BuyPopWindow popupWindow = new BuyPopWindow(this,getApplication(),null,productId, product.getPrice(), loginBean.getToken());
            popupWindow.showAtLocation((View) findViewById(R.id.activity_detail), Gravity.CENTER,0, 0);
        });
    }

    @Override
    public void setData(ProductBean bean) {
        product = bean;
        String productUrl = bean.getProductUrl();
        String coverImage = bean.getCoverImage();
        if(productUrl != null && !productUrl.contains("http://") && !productUrl.contains("https://")) {
            productUrl = "https://res.artvault.example" + productUrl;
        }
        if(coverImage != null && !coverImage.contains("http://") && !coverImage.contains("https://")) {
            coverImage = "https://res.artvault.example" + coverImage;
        }
        // The type picks the InitObj message: 0 and 1 send the product URL as GetImageMessage and
        // GetGlbMessage, 2 sends the cover image and then the product URL as GetMp3, and 3 sends
        // GetVideo; any other type sends nothing.
        if(bean.getType() == 0){
            MyUnityPlayer.UnitySendMessage("InitObj", "GetImageMessage", productUrl);
        }else if(bean.getType() == 1){
            MyUnityPlayer.UnitySendMessage("InitObj", "GetGlbMessage", productUrl);
        }else if(bean.getType() == 2){
            MyUnityPlayer.UnitySendMessage("InitObj", "GetImageMessage", coverImage);
            MyUnityPlayer.UnitySendMessage("InitObj", "GetMp3", productUrl);
        }else if(bean.getType() == 3){
            MyUnityPlayer.UnitySendMessage("InitObj", "GetVideo", productUrl);
        }
        // Sold out once sales reach the stock: for example, count 100 and sellCount 100 disables
        // the button. This check runs before the sale-time check.
        if(bean.getSellCount() >= bean.getCount()){
            binding.buyButton.setText("藏品已售磬");
            binding.buyButton.setEnabled(false);
        } else {
            // Sale not yet open: the sale time is shown and the button disabled only if no
            // first-buy message has arrived, so an earlier first-buy reply keeps its text and
            // state.
            if(Common.date2TimeStamp(bean.getSellTime(), "yyyy-MM-dd HH:mm:ss") > Common.timeStamp()){
                if(firstBuy == null){
                    binding.buyButton.setText(bean.getSellTime() + "\n开售");
                    binding.buyButton.setEnabled(false);
                }
                binding.buyButton.setTextColor(getResources().getColor(R.color.white));
            }
        }
        binding.title.setText(bean.getName());
        binding.desc.setText(bean.getLabel());
        binding.count.setText(bean.getCount().toString() + "份");
        binding.info.setText(bean.getAuthor());
        // The avatar path is always prefixed with the resource host, without the http check used
        // for the product URLs.
        Glide.with(this).load("https://res.artvault.example" + bean.getAuthorAvatar()).placeholder(R.drawable.image).into(binding.avatar);
        WebSettings settings = binding.productInfoText.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // With a null base URL, the detail string is rendered as UTF-8 HTML.
        binding.productInfoText.loadDataWithBaseURL(null, bean.getDetail(), "text/html; charset=UTF-8", "UTF-8", null);
        binding.issue.setText(bean.getIssue());
        binding.price.setText("¥ " + Common.convertPrice(bean.getPrice()));
    }

    @Override
    protected void onDestroy()
    {
        // Quits the Unity player first, then kills the app's own process and exits.
        if (mUnityPlayer != null) {
            mUnityPlayer.quit();
        }
        Process.killProcess(Process.myPid());
        System.exit(0);
        super.onDestroy();
    }

    // 将生命周期事件转发给 Unity 播放器
    @Override
    protected void onPause()
    {
        super.onPause();
        if(mUnityPlayer != null) {
            mUnityPlayer.pause();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if(mUnityPlayer != null){
            mUnityPlayer.resume();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        if(mUnityPlayer != null) {
            mUnityPlayer.start();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if(mUnityPlayer != null) {
            mUnityPlayer.stop();
        }
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        if(mUnityPlayer != null) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded, as a low-memory call.
        if(level == TRIM_MEMORY_RUNNING_CRITICAL && mUnityPlayer != null) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if(mUnityPlayer != null) {
            mUnityPlayer.configurationChanged(newConfig);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if(mUnityPlayer != null) {
            mUnityPlayer.windowFocusChanged(hasFocus);
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Multiple-key events go straight to Unity; other key events take the normal path, which
        // reaches the onKeyDown and onKeyUp overrides below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Key up, key down, touch and generic motion events all go to the player, whose return value
     * decides whether the event counts as handled; the superclass handlers are not called.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event)        {return mUnityPlayer.injectEvent(event);}
    public boolean onKeyDown(int keyCode, KeyEvent event)    {return mUnityPlayer.injectEvent(event);}
    public boolean onTouchEvent(MotionEvent event)            {return mUnityPlayer.injectEvent(event);}
    public boolean onGenericMotionEvent(MotionEvent event)    {return mUnityPlayer.injectEvent(event);}

    /**
     * Static helper that clears the given window's status bar colour and hides its navigation bar.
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
            // Only a non-null loginBean extra replaces the current bean, and any result code is
            // accepted.
            if(result != null) {
                loginBean =  new Gson().fromJson(data.getStringExtra("loginBean"), LoginBean.class);
            }
        }
    }

    @Override
    public void setData(Object object, Integer type) {
        // Type 1 is the first-buy reply: msg becomes the button text and is kept in firstBuy, and
        // only an enable value of exactly "true" enables the button. A null reply changes nothing.
        if(type == 1){
            if(object != null) {
                Map<String, String> map = (Map<String, String>) object;
                String enable = map.get("enable");
                firstBuy = map.get("msg");
                binding.buyButton.setText(firstBuy);
                if("true".equals(enable)){
                    binding.buyButton.setEnabled(true);
                }else{
                    binding.buyButton.setEnabled(false);
                }
            }
        }
    }
}
