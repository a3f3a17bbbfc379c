/*
 * One screen serves two flows, chosen by the int extra "type". Type 0 is registration and shows
 * the mini-program code field; type 1 is password reset and hides it. Any other value leaves the
 * submit button without a listener. Both flows validate the input in a fixed order and then call
 * Api with this as the IDataResult and a request code, which Api passes back to setData.
 * Requesting a verification code is throttled by the downtimer flag and a CountDownTimer, which
 * onDestroy cancels.
 */
package com.zaldebex.ui.register;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.zaldebex.R;
import com.zaldebex.databinding.ActivityRegisterBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.html.HtmltextActivity;

public class RegisterActivity extends AppCompatActivity implements IDataResult {

    private ActivityRegisterBinding binding;
    /**
     * Cooldown in seconds. 180 gives a 180000 ms countdown.
     */
    private Integer codeTime = 180;  //获取验证码的时间间隔
    /**
     * True while the cooldown runs. It blocks repeat requests until onFinish clears it.
     */
    private boolean downtimer = false;
    /**
     * Kept as a field so that onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent =this.getIntent();
        // Defaults to -1 when the extra is absent, which matches neither setup branch below.
        int type = intent.getIntExtra("type", -1);//获取到其他activity传过来的值

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        EditText username = binding.username;
        EditText code = binding.code;
        EditText miniprogramCode = binding.miniprogramCode;
        TextView getCode = binding.getCode;
        TextInputEditText password = binding.password;
        TextInputEditText password_repeat = binding.passwordRep;
        ConstraintLayout constraintLayout = binding.constraintLayout;

        //下划线
        binding.userAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        binding.userAgreement.getPaint().setAntiAlias(true);

        //密文显示 明文显示
        password.setTransformationMethod(new PasswordTransformationMethod());
        password_repeat.setTransformationMethod(new PasswordTransformationMethod());

        binding.userAgreement.setOnClickListener(view -> {
            Intent toHtml = new Intent(this, HtmltextActivity.class);
            // Opens HtmltextActivity with the boolean extra "rule" set to true.
            toHtml.putExtra("rule",true);
            startActivity(toHtml);
        });

        if(intent != null && type ==0 ){
            actionBar.setTitle("注册");//设置标题

            binding.actionTitle.setText("新用户注册");
            binding.submit.setText("立即注册");
            binding.password.setHint("请输入密码");
            binding.passwordRep.setHint("请再次输入密码");
            binding.miniprogramCode.setVisibility(View.VISIBLE);//选择是否可见

            binding.submit.setOnClickListener(view -> {
                // Checks run in order, and the first failure shows its toast and returns, so one
                // tap shows at most one message. Only the length is checked, not the characters.
                if (username.getText().toString().length() != 11){
                    Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each field must be at least 8 characters on its own. For example, two matching
                // 7-character entries still fail here.
                if (password.getText().toString().length() < 8 || password_repeat.getText().toString().length() < 8){
                    Toast.makeText(getApplicationContext(), "密码长度不能低于8位数", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!password.getText().toString().equals(password_repeat.getText().toString())){
                    Toast.makeText(getApplicationContext(), "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (code.getText().toString().length()!=6 ){
                    Toast.makeText(this, "请输入6位验证码，", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!binding.agreeBox.isChecked() ){
                    Toast.makeText(getApplicationContext(), "您需要先同意《用户协议》", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Fewer than 2 characters, including an empty field, counts as no code. The user
                // must confirm before registering with whatever was typed. The negative button
                // only closes the dialog so the code can be entered.
                if (miniprogramCode.getText().toString().length() < 2 ){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("输入通信码");
                    builder.setMessage("1.如果你之前在小程序注册过，请务必输入通信码，通信码可在小程序中获取" +
                            "\n2.如果你是新用户，则无需输入通信码");
                    builder.setPositiveButton("继续注册",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // RegisterActivity.this is needed because inside the anonymous
                            // listener plain this refers to the listener, not the activity.
                            Api.register(RegisterActivity.this,0,username.getText().toString(),password.getText().toString(),
                                    code.getText().toString(),miniprogramCode.getText().toString());
                            return;
                        }
                    });
                    builder.setNegativeButton("返回输入通信码",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                }else{
                    // Request code 0 is the one setData treats as a successful registration.
                    Api.register(this,0,username.getText().toString(),password.getText().toString(),
                            code.getText().toString(),miniprogramCode.getText().toString());
                }

            });
        }
        // The mini-program code field is hidden in this flow and is never read by the reset
        // handler.
        if(intent !=null && type == 1){  //忘记密码
            actionBar.setTitle("忘记密码");

            binding.actionTitle.setText("重置密码");
            binding.submit.setText("立即重置");
            binding.password.setHint("请输入新密码");
            binding.passwordRep.setHint("请再次输入新密码");
            binding.miniprogramCode.setVisibility(View.GONE);//选择是否可见

            binding.submit.setOnClickListener(view -> {
                if (username.getText().toString().length() != 11){
                    Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (password.getText().toString().length() < 8 || password_repeat.getText().toString().length() < 8){
                    Toast.makeText(getApplicationContext(), "密码长度不能低于8位数", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!password.getText().toString().equals(password_repeat.getText().toString())){
                    Toast.makeText(getApplicationContext(), "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (code.getText().toString().length()!=6 ){
                    Toast.makeText(this, "请输入6位验证码，", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The reset flow also requires the agreement checkbox.
                if(!binding.agreeBox.isChecked() ){
                    Toast.makeText(getApplicationContext(), "您需要先同意《用户协议》", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Request code 1 maps to the password-change branch of setData.
                Api.forgetPassword(this,1,username.getText().toString(),password.getText().toString(),
                        code.getText().toString());

            });
        }
        getCode.setOnClickListener(view -> {
            if (downtimer)
                return;
            if (username.getText().toString().length() != 11){
                Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // The flag is set before the timer starts, so a fast second tap already returns at the
            // guard above.
            downtimer =true;
            getCode.setTextColor(getResources().getColor(R.color.gray_white));
            // codeTime*1000 gives 180000 ms with a tick every 1000 ms.
            countDownTimer = new CountDownTimer(codeTime* 1000,1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates. For example, 179600 ms left shows 179.
                    int second = (int) (millisUntilFinished / 1000);
                    String time = String.valueOf(second);
                    getCode.setText(time+"秒后获取");
                }

                @Override
                public void onFinish() {
                    // Clearing the flag and restoring the label and colour makes the button usable
                    // again.
                    downtimer =false;
                    getCode.setText("获取验证码");
                    getCode.setTextColor(getResources().getColor(R.color.white));
                }
            };
            countDownTimer.start();
            // The phone field gets the same 11-character check as on submit above; the cooldown
            // starts regardless of what the request returns.
            Api.getCode(this,2,username.getText().toString());
        });
        constraintLayout.setOnClickListener(view -> { //点击 背景 键盘隐藏
            // Tapping the background layout hides the soft keyboard.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(constraintLayout.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when no code was ever requested. Cancelling it stops later ticks from
        // updating views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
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
    public void setData(Object object, Integer code) {
        // Codes 0 and 1 each show a success toast and close the screen. The get-code request (2)
        // and any other code change nothing here.
        if (code == 0){
            Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (code == 1){
            Toast.makeText(getApplicationContext(), "修改密码成功", Toast.LENGTH_SHORT).show();
            finish();
        }

        if (code == 2){

        }
    }

}
