/*
 * Shows and edits the logged-in user's nickname and avatar, keeping the shared login object and
 * its stored copy in step. Both edits go to the server and come back through setData with a type
 * code. Changing the avatar runs photo pick (request 1), then upload (type 1), then update (type
 * 3). Changing the nickname runs dialog submit, then update (type 2). Each update sends both name
 * and avatar, taking the unchanged one from the login object, and a finished type 2 or 3 rewrites
 * the login object to SharedPreferences.
 */
package com.zaldebex.ui.userinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zaldebex.MainActivity;
import com.zaldebex.R;
import com.zaldebex.databinding.ActivityUserInfoBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */
public class UserInfoActivity extends AppCompatActivity implements IDataResult {
    private ActivityUserInfoBinding binding;
    private List<Photo> mSelected = new ArrayList<>();
    /**
     * Held between upload and update so the type 3 callback shows and stores the same URL that was
     * sent.
     */
    private String newUrl;
    /**
     * Kept until the type 2 callback, which applies the new name locally only after the server
     * call returns.
     */
    private String newUserName;
    private EditText editText;
    /**
     * Kept so the type 2 callback can close the nickname dialog once the save returns.
     */
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle("用户信息");
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        binding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (MainActivity.getLoginBean().getUser() != null) {
            binding.usernameText.setText(MainActivity.getLoginBean().getUser().getName());
            String avatar = MainActivity.getLoginBean().getUser().getAvatar();
            if (avatar != null) {
                String url;
                // Values that already contain a scheme are used as they are. Any other value is
                // treated as a path and gets the resource host prefixed.
                if (avatar.contains("http://") || avatar.contains("https://")) {
                    url = avatar;
                } else {
                    url = "https://res.example" + avatar;
                }
                Glide.with(this).load(url).placeholder(R.mipmap.me).into(binding.avatar);
            }
        }

        binding.userAvatarLayout.setOnClickListener(v -> {
            // Request code 1 is the code onActivityResult checks for.
            EasyPhotos.createAlbum(UserInfoActivity.this, false, true, GlideEngine.getInstance())
                    .start(1);
        });

        binding.userNameLayout.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(UserInfoActivity.this);
            builder.setTitle("修改昵称");
            View view = View.inflate(this, R.layout.change_username_pop, null);

            editText = view.findViewById(R.id.editor);
            Button submit = view.findViewById(R.id.submit);
            submit.setOnClickListener(view1 -> {
                String name = editText.getText().toString();
                // Needs at least two characters: "ab" is saved, while "a" or an empty field only
                // shows a toast.
                if (name.length() > 1) {
                    newUserName = editText.getText().toString();
                    //调用接口保存
                    Api.update(UserInfoActivity.this, 2, this, MainActivity.getLoginBean().getUser().getAvatar(), newUserName);
                } else {
                    Toast.makeText(UserInfoActivity.this, "昵称不能少于2位", Toast.LENGTH_SHORT).show();
                }

            });

            builder.setView(view);
            dialog = builder.create();
            dialog.show();
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Only the first picked photo is uploaded, and its local path is sent with type 1.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            mSelected.clear();
            mSelected.addAll(resultPhotos);
            //调用接口上传图片
            Api.upload(UserInfoActivity.this, 1, this, mSelected.get(0).path);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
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
    public void setData(Object obj, Integer type) {
        if (type == 1) {
            if (obj != null) {
                // The upload result is a path, which becomes a full URL with the same prefix as
                // the relative-avatar branch in onCreate.
                newUrl = "https://res.example" + ((String)obj);
                //调用接口保存
                Api.update(UserInfoActivity.this, 3, this, newUrl, MainActivity.getLoginBean().getUser().getName());
            }
        }
        if (type == 2) {
            binding.usernameText.setText(newUserName);
            MainActivity.getLoginBean().getUser().setName(newUserName);
            dialog.dismiss();
        }
        if (type == 3) {
            Glide.with(UserInfoActivity.this).load(newUrl).into(binding.avatar);
            MainActivity.getLoginBean().getUser().setAvatar(newUrl);
        }
        if (type == 2 || type == 3) {
            // commit() writes synchronously, so the stored login JSON already holds the new name
            // or avatar when this method returns.
            SharedPreferences sharedPreferences = getSharedPreferences("LoginInfo", MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("loginJson", new Gson().toJson(MainActivity.getLoginBean()));
            edit.commit();
        }


    }
}
