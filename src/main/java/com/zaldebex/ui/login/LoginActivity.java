/*
 * Login screen with two modes, account password and SMS code, switched in place by showing one
 * input layout and hiding the other. currentLoginType decides which fields the login button checks
 * and which arguments go to Api.login, which also receives the loading view and this activity as
 * its result callback. The get-code link starts a 180-second countdown that blocks repeat requests
 * until it ends, and onDestroy cancels it. Registering and logging in both need the user-agreement
 * box ticked, and the agreement text opens in HtmltextActivity.
 */
package com.zaldebex.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.zaldebex.R;
import com.zaldebex.databinding.ActivityLoginBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.html.HtmltextActivity;
import com.zaldebex.ui.register.RegisterActivity;
import com.zaldebex.ui.register.RegisterWebViewActivity;

public class LoginActivity extends AppCompatActivity implements IDataResult {
    private ActivityLoginBinding binding;
    /**
     * 0 is password login and 1 is SMS-code login; only the changeLogin click flips it.
     */
    private Integer currentLoginType = 0;
    /**
     * Countdown length in seconds for the SMS button; it is multiplied by 1000 because
     * CountDownTimer works in milliseconds.
     */
    private Integer codeTime = 180;
    /**
     * True while a countdown runs; getCode clicks return at once while it is set.
     */
    private  boolean downtimer = false;
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("用户登录");
        actionBar.setDisplayHomeAsUpEnabled(true);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        final EditText username = binding.username;
        final EditText code = binding.code;
        final TextView getCode = binding.getCode;
        final TextInputEditText password = binding.password;
        final Button loginBtn = binding.login;
        final TextView changeLogin = binding.changeLogin;
        final TextView forgetPassword = binding.forgetPassword;
        final TextView registerBtn = binding.register;
        final TextView userAgreement = binding.userAgreement;
        final CheckBox agreeBox = binding.agreeBox;
        final ConstraintLayout layout = binding.container;


        //下面两行是给文本加上下划线
        userAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userAgreement.getPaint().setAntiAlias(true);

        password.setTransformationMethod(new PasswordTransformationMethod());//设置密码为隐藏状态


        // The "rule" flag makes HtmltextActivity load the rules page through Api.rules.
        userAgreement.setOnClickListener(view->{
            Intent intent = new Intent(this, HtmltextActivity.class);
            intent.putExtra("rule", true);
            startActivity(intent);
        });
        changeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going to SMS mode shows the code layout and hides the password layout with
                // INVISIBLE, which keeps its space so the rest of the form does not shift; the
                // else branch reverses every change.
                if(currentLoginType == 0){
                    currentLoginType = 1;
                    binding.actionTitle.setText("使用短信验证码登录");
                    changeLogin.setText("账号密码登录");
                    binding.codeLayout.setVisibility(View.VISIBLE);
                    binding.passwordLayout.setVisibility(View.INVISIBLE);
                }else if(currentLoginType == 1){
                    currentLoginType = 0;
                    changeLogin.setText("短信验证码登录");
                    binding.actionTitle.setText("使用账号密码登录");
                    binding.codeLayout.setVisibility(View.INVISIBLE);
                    binding.passwordLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registration is refused until the agreement box is ticked; type 0 is passed to
                // RegisterWebViewActivity.
                if(!agreeBox.isChecked()) {
                    Toast.makeText(getApplicationContext(), "您需要先同意《用户协议》", Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(LoginActivity.this, RegisterWebViewActivity.class);
                    intent.putExtra("type", 0);
                    LoginActivity.this.startActivity(intent);
                }
            }
        });

        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forgot-password opens RegisterActivity with type 1 and, unlike register, does
                // not check the agreement box.
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("type", 1);
                LoginActivity.this.startActivity(intent);
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = username.getText().toString();
                // Checks run in order: an 11-character mobile, then the length rule for the
                // current mode, then the agreement box, and the first failure shows a toast and
                // stops. The password rule applies only in mode 0 and the code rule only in mode
                // 1, so for example mode 1 with a 5-digit code fails the third check whatever the
                // password field holds.
                if(mobile.length() != 11){
                    Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                String pwd = password.getText().toString();
                if(pwd.length() < 8 && currentLoginType == 0){
                    Toast.makeText(getApplicationContext(), "密码长度不能低于8位数", Toast.LENGTH_SHORT).show();
                    return;
                }
                String smsCode = code.getText().toString();
                if(smsCode.length() != 6 && currentLoginType == 1){
                    Toast.makeText(getApplicationContext(), "请输入6位短信验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!agreeBox.isChecked()){
                    Toast.makeText(getApplicationContext(), "您需要先同意《用户协议》", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The loading view is shown before the request and handed to Api.login; the
                // credential not used by the current mode is sent as an empty string.
                if(currentLoginType == 0){
                    binding.loading.setVisibility(View.VISIBLE);
                    Api.login(mobile, pwd, "", 0, binding.loading, LoginActivity.this);
                }
                if(currentLoginType == 1){
                    binding.loading.setVisibility(View.VISIBLE);
                    Api.login(mobile, "", smsCode, 1, binding.loading, LoginActivity.this);
                }
            }
        });

        getCode.setOnClickListener(view->{
            if(downtimer)return;
            if(username.getText().length() != 11){
                Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // The flag is set before the timer and the network call, so a second tap during the
            // request cannot start another countdown.
            downtimer = true;
            getCode.setTextColor(getResources().getColor(R.color.gray_white));
            // 180 × 1000 = 180000 ms, ticking every 1000 ms; onTick shows whole seconds left, so
            // 179500 ms left becomes "179秒后获取".
            countDownTimer = new CountDownTimer(codeTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.valueOf((int)(millisUntilFinished / 1000));
                    getCode.setText(time + "秒后获取");

                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the flag is cleared and the label and colour are
                    // restored, so another code can be requested.
                    downtimer = false;
                    getCode.setText("获取验证码");
                    getCode.setTextColor(getResources().getColor(R.color.white));
                }
            };
            countDownTimer.start();
            // The countdown has already started before this request goes out, whatever the
            // request's outcome.
            Api.getCode(this, 0, username.getText().toString());
        });// 点击获取短信验证码

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Tapping the background container hides the soft keyboard.
                imm.hideSoftInputFromWindow(layout.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if(countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * The action-bar Up arrow closes the screen; other items go to the default handler.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if(menuItem.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void setData(Object data, Integer type) {
        switch (type){

        }

    }
}
