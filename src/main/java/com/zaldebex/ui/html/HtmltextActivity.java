/*
 * Shows web content in one WebView, chosen by intent extras: a news article by id, the rules page,
 * a URL given as "qrcode", or a payment page built from the "sand" extra. onCreate checks each
 * extra on its own, so an intent carrying several of them starts several loads on the same
 * WebView, in that order. News and rules loading go through Api, which receives the WebView
 * itself.
 */
package com.zaldebex.ui.html;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.zaldebex.R;
import com.zaldebex.databinding.ActivityHtmltextBinding;
import com.zaldebex.net.Api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HtmltextActivity extends AppCompatActivity {
    ActivityHtmltextBinding binding;
    boolean isLoaded = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_htmltext);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding = ActivityHtmltextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // JavaScript is switched on before any load starts, so every page opened below can run
        // scripts.
        binding.html.getSettings().setJavaScriptEnabled(true);
        Intent intent = getIntent();
        // A missing "newsId" gives -1, which fails the > -1 test, so only ids of 0 and above load
        // an article.
        Integer newsId = intent.getIntExtra("newsId", -1);
        if (intent!= null && newsId > -1){
            Api.getNewsDetail(binding.html, newsId);
        }
        boolean showRules = intent.getBooleanExtra("rule", false);
        if (intent!= null && showRules){
            Api.rules(binding.html);
        }
        if (intent.getStringExtra("qrcode") != null && !isLoaded){
            binding.html.loadUrl(intent.getStringExtra("qrcode"));
        }
        if (intent.getStringExtra("sand") != null) {
            String payData = intent.getStringExtra("sand");
            String type = intent.getStringExtra("type");
            try {
                // Type "0" means payData is a JSON object; Gson reads it into a map, and its
                // "data" and "sign" values are URL-encoded into a form body POSTed to a fixed
                // quick-pay endpoint.
                if("0".equals(type)){
                    Map<String,String> map = new Gson().fromJson(payData,Map.class);
                    String postData = "data=" + URLEncoder.encode(map.get("data"), "UTF-8") + "&sign=" + URLEncoder.encode(map.get("sign"), "UTF-8");
                    binding.html.postUrl("https://cashier.sandpay.com.cn/fastPay/quickPay/index", postData.getBytes(StandardCharsets.UTF_8));
                }
                // Type "1" means payData is a complete HTML document, rendered directly as UTF-8
                // with no base URL; any other type loads nothing.
                if("1".equals(type)){
                    binding.html.getSettings().setDefaultTextEncodingName("UTF-8");
                    binding.html.loadDataWithBaseURL(null, payData, "text/html; charset=UTF-8", "UTF-8", null);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if(menuItem.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
