/*
 * Settings screen that shows the installed version, opens the user agreement, checks for updates
 * and offers logout. The version check calls Api.versionAndroid with request type 0, and setData
 * compares the server's version code with the installed one, either offering a dialog with a QR
 * image and download link or reporting that the app is current. Logout clears the login held by
 * MainActivity and the saved "loginJson" preference, then finishes with result code 1.
 */
package com.zaldebex.ui.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zaldebex.MainActivity;
import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.databinding.ActivitySettingBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.bean.AppVersion;
import com.zaldebex.ui.html.HtmltextActivity;

public class SettingActivity extends AppCompatActivity implements IDataResult {
    private ActivitySettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("设置");
        // The up arrow is handled in onOptionsItemSelected, which finishes the screen.
        actionBar.setDisplayHomeAsUpEnabled(true);

        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.versionText.setText(Common.getVerName(this));

        binding.userAgreement.setOnClickListener(v -> {
            Intent intent = new Intent(this, HtmltextActivity.class);
            // Opens HtmltextActivity with the boolean extra "rule" set to true.
            intent.putExtra("rule", true);
            startActivity(intent);
        });

        binding.version.setOnClickListener(v -> {
            Api.versionAndroid(this, 0, 0);
        });

        // The logout area appears only when MainActivity holds a login; INVISIBLE keeps its space
        // in the layout.
        if(MainActivity.getLoginBean() != null) {
            binding.btnLayout.setVisibility(View.VISIBLE);
        }else {
            binding.btnLayout.setVisibility(View.INVISIBLE);
        }

        binding.btn.setOnClickListener(v -> {
            AlertDialog.Builder builder =new AlertDialog.Builder(this);
            builder.setTitle("确定要退出吗");
            builder.setMessage("退出当前账号");
            builder.setPositiveButton("确定", (dialog, which) -> {
                // The in-memory login is cleared first, then the persisted JSON, so neither copy
                // survives the logout.
                MainActivity.setLoginBean(null);

                SharedPreferences mPreferences = getSharedPreferences("LoginInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = mPreferences.edit();
                editor.remove("loginJson");
                // commit writes synchronously, so the saved login is gone before the screen
                // finishes.
                editor.commit();

                // Result code 1 tells the starting activity that the user logged out.
                setResult(1);
                finish();
            });
            builder.setNegativeButton("取消", (dialog, which) -> {

            });
            builder.create().show();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setData(Object result, Integer requestType) {
        // The result is cast before the request type is checked.
        AppVersion appVersion = (AppVersion)result;
        if(requestType == 0) {
            // The server sends the code as a string; e.g. "12" against an installed 11 opens the
            // update dialog, while 11 or lower shows the up-to-date toast.
            Integer versionCode = Integer.valueOf(appVersion.getVersioncode());
            Integer currentVersionCode =  Common.getVersionCode(getApplication());
            if(versionCode > currentVersionCode) {
                AlertDialog.Builder builder =new AlertDialog.Builder(this);
                builder.setTitle("发现新版本");
                builder.setMessage(appVersion.getMessage());
                // The dialog uses the upload_window layout, whose image view receives the QR
                // picture.
                View layout = LayoutInflater.from(this).inflate(R.layout.upload_window, null, false);
                RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(appVersion.getQrcodeurl())
                        .placeholder(R.drawable.image);

                ImageView image = layout.findViewById(R.id.image);
                requestBuilder.into(image);

                builder.setView(layout);
                builder.setPositiveButton("确定", (dialog, which) -> {
                    // Confirming opens the APK URL in whichever app handles ACTION_VIEW for it,
                    // such as a browser.
                    Uri uri = Uri.parse(appVersion.getApkurl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                });
                builder.setNegativeButton("取消", (dialog, which) -> {

                });
                builder.create().show();
            }else {
                Toast.makeText(this, "当前是最新版本", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
