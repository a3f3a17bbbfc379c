/*
 * Lets a logged-in user set or change a six-digit operation password, confirmed by a six-digit
 * verification code sent for their stored mobile number. onCreate builds the screen, wires the
 * submit button, the get-code button with its cooldown, and a background tap that hides the
 * keyboard, then asks Api whether a password already exists under tag 0. Results come back through
 * setData: tag 0 with TRUE changes the heading, and tag 1 reports success and closes the screen.
 * The downtimer flag and countDownTimer are shared by the click handler, the timer callbacks and
 * onDestroy.
 */
package com.zaldebex.ui.paypassword;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.zaldebex.MainActivity;
import com.zaldebex.R;
import com.zaldebex.databinding.ActivityPayPasswordBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;

public class PayPasswordActivity extends AppCompatActivity implements IDataResult {
    private ActivityPayPasswordBinding binding;
    /**
     * Cooldown in seconds between code requests; multiplied by 1000L it gives the timer 180000 ms.
     */
    private Integer codeTime = 180;
    /**
     * True while a countdown runs, so repeated taps on the get-code button are ignored until
     * onFinish clears it.
     */
    private boolean downtimer = false;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("操作密码");
        actionBar.setDisplayHomeAsUpEnabled(true);
        binding = ActivityPayPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EditText code = binding.code;
        TextView getCode = binding.getCode;
        TextInputEditText password = binding.password;
        TextInputEditText passwordRep = binding.passwordRep;
        ConstraintLayout container = binding.container;

        // Both entry fields mask their characters.
        password.setTransformationMethod(new PasswordTransformationMethod());
        passwordRep.setTransformationMethod(new PasswordTransformationMethod());
        binding.submit.setOnClickListener((view) -> {
            String pass = password.getText().toString();
            String passRep = passwordRep.getText().toString();
            String codeText = code.getText().toString();
            // Both entries must be exactly six characters and equal, so "123456" with "123457"
            // fails; the password check runs before the code check, so only one message shows per
            // tap.
            if (pass.length() != 6 || passRep.length() != 6 || !pass.equals(passRep)) {
                Toast.makeText(this, "密码填写有误", Toast.LENGTH_SHORT).show();
                return;
            } else if (codeText.length() != 6) {
                Toast.makeText(this, "请输入6位验证码，", Toast.LENGTH_SHORT).show();
                return;
            }
            // Uses tag 1, the value setData treats as a successful save, and the mobile number
            // held by the login bean.
            Api.addPayPassword(this, 1, MainActivity.getLoginBean().getUser().getMobile(), pass, codeText);
        });

        getCode.setOnClickListener((view) -> {
            if (downtimer) {
                return;
            }
            downtimer = true;
            // The button turns grey while the countdown runs; onFinish restores white and the
            // original label.
            getCode.setTextColor(getResources().getColor(R.color.gray_white));
            countDownTimer = new CountDownTimer(codeTime * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division floors the remaining milliseconds, so 179500 ms is shown as
                    // 179.
                    String time = String.valueOf(((int) (millisUntilFinished / 1000)));
                    getCode.setText(time + "秒后获取");
                }

                @Override
                public void onFinish() {
                    downtimer = false;
                    getCode.setText("获取验证码");
                    getCode.setTextColor(getResources().getColor(R.color.white));
                }
            };
            // The countdown starts before the request is sent, so the cooldown applies whether or
            // not the request succeeds.
            countDownTimer.start();
            // setData has no branch for tag 2, so the reply to this request changes nothing on
            // screen.
            Api.getCode(this, 2, MainActivity.getLoginBean().getUser().getMobile());
        });

        // Tapping empty space closes the soft keyboard.
        container.setOnClickListener((view) -> {
            InputMethodManager manager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(container.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        });

        // Tag 0 asks whether a password already exists; the reply only changes the heading text.
        Api.hasPayPassword(this, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if the user never asked for a code; cancelling stops ticks from
        // updating a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setData(Object data, Integer type) {
        // Boolean.TRUE.equals treats null or any non-Boolean reply as "no password set".
        if (type == 0 && Boolean.TRUE.equals(data)) {
            binding.actionTitle.setText("您已设置操作密码，可在此修改");
        }
        if (type == 1) {
            Toast.makeText(this, "操作密码设置成功，", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
