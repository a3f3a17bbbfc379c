/*
 * Shows the sign-up page, Network.HTML_URL plus "/register", in a WebView under an action bar with
 * a back arrow that finishes the screen.
 */
package com.zaldebex.ui.register;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zaldebex.databinding.ActivityWebviewRegisterBinding;
import com.zaldebex.net.Network;

/**
 * Registration through the web host's sign-up page.
 */
public class RegisterWebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("注册");
        actionBar.setDisplayHomeAsUpEnabled(true);
        ActivityWebviewRegisterBinding binding = ActivityWebviewRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Scripts are enabled before the page loads, so they run from the first load.
        binding.webview.getSettings().setJavaScriptEnabled(true);
        // Links stay inside this WebView instead of opening a browser.
        binding.webview.setWebViewClient(new WebViewClient());
        // This exact address is what the registration test reads back as the last loaded URL.
        binding.webview.loadUrl(Network.HTML_URL + "/register");
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The back arrow closes the screen without stepping back through the WebView's own
        // history.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
