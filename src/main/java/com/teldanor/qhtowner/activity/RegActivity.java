/*
 * Registration form: phone, SMS code, password and optional invite code. One TextWatcher re-reads
 * the three required fields on every edit and enables the buttons. Sending a code posts
 * TelCodeRequest; on success the send time is saved in Config and a 60-second countdown runs
 * through codeTime(), which re-posts itself every second and is resumed by onResume when the
 * screen returns within the minute. Registering checks the phone and password formats, posts
 * RegRequest behind a cancellable loading dialog and leaves the screen on success.
 */
package com.teldanor.qhtowner.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.teldanor.applibs.utils.KeyBoardUtils;
import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.network.RegRequest;
import com.teldanor.qhtowner.network.TelCodeRequest;
import com.teldanor.qhtowner.utils.Config;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.IOException;
import java.util.Date;

/**
 * 注册
 */
public class RegActivity extends BaseActivity implements View.OnClickListener {
    private EditText editTel;
    private EditText editCode;
    private Button btnSendCode;
    private EditText editPwd;
    private EditText editInvite;
    private Button btnReg;

    /**
     * Null until the first edit; isMobileNO and isPassword treat null as invalid, so an early
     * click only shows the error toast.
     */
    private String tel;

    private String code;

    private String pwd;

    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        editTel = (EditText) findViewById(R.id.editTel);
        editCode = (EditText) findViewById(R.id.editCode);
        btnSendCode = (Button) findViewById(R.id.btnSendCode);
        editPwd = (EditText) findViewById(R.id.editPwd);
        editInvite = (EditText) findViewById(R.id.editInvite);
        btnReg = (Button) findViewById(R.id.btnReg);
        btnSendCode.setOnClickListener(this);
        btnReg.setOnClickListener(this);
        // Both buttons start disabled and are enabled only by the watcher.
        btnSendCode.setEnabled(false);
        btnReg.setEnabled(false);
        btnSendCode.setTextColor(getResources().getColor(R.color.title_text));
        btnReg.setTextColor(getResources().getColor(R.color.title_text));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tel = editTel.getText().toString();
                code = editCode.getText().toString();
                pwd = editPwd.getText().toString();
                // codeTime below 0 means no countdown is running, so editing the phone during a
                // countdown cannot re-enable sending.
                btnSendCode.setEnabled(tel.length() >= 11 && codeTime < 0);
                changeBtn();
            }
        };
        editTel.addTextChangedListener(watcher);
        editCode.addTextChangedListener(watcher);
        editPwd.addTextChangedListener(watcher);
    }

    private void changeBtn() {
        // Only lengths are checked here (phone 11, code 4, password 6); formats are checked on
        // click.
        if (tel == null || tel.length() < 11 || code == null || code.length() < 4 || pwd == null || pwd.length() < 6) {
            btnReg.setEnabled(false);
        } else {
            btnReg.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSendCode:
                //发送验证码
                if (!OtherUtils.isMobileNO(tel)) {
                    // Focus moves to the phone field so the user can correct it right away.
                    editTel.requestFocus();
                    ShowToast.alertShortOfWhite(this, getResources().getString(R.string.remind_tel_err));
                    return;
                }
                TelCodeRequest telCodeRequest = new TelCodeRequest(this, tel, 1);
                // Passing the request lets a back-key cancel of the dialog stop it.
                openLoadDialog(telCodeRequest);
                telCodeRequest.postRequest(new BaseClient.RequestBack() {
                    @Override
                    public void onFailure(String errMsg, IOException e) {
                        ShowToast.alertShortOfWhite(RegActivity.this, errMsg);
                        dismissDialog();
                    }

                    @Override
                    public void onCanceled(String msg) {

                    }

                    @Override
                    public void onResponse(BaseRet baseRet) {
                        dismissDialog();
                        if (baseRet.isOk()) {
                            // The send time is stored so onResume can continue the countdown after
                            // the screen is left and reopened.
                            Config.setSendCodeTime();
                            codeTime = 60;
                            // With 60 the button shows "60s" down to "0s", one second apart, then
                            // the next tick restores the label and leaves codeTime at -2.
                            codeTime();
                        }
                        // The server's message is shown whether or not the request succeeded.
                        ShowToast.alertShortOfWhite(RegActivity.this, baseRet.ret_msg);
                    }
                });
                break;
            case R.id.btnReg:
                //注册
                if (!OtherUtils.isMobileNO(tel)) {
                    editTel.requestFocus();
                    ShowToast.alertShortOfWhite(this, getResources().getString(R.string.remind_tel_err));
                    return;
                } else if (!OtherUtils.isPassword(pwd)) {
                    editPwd.requestFocus();
                    ShowToast.alertShortOfWhite(this, getResources().getString(R.string.remind_pwd_err));
                    return;
                }
                // The keyboard is closed before the loading dialog appears.
                KeyBoardUtils.closeKey(this);
                // The invite code is trimmed; the phone, code and password are sent as typed.
                RegRequest request = new RegRequest(this, tel, code, pwd, editInvite.getText().toString().trim());
                openLoadDialog(request);
                request.postRequest(new BaseClient.RequestBack() {
                    @Override
                    public void onFailure(String errMsg, IOException e) {
                        dismissDialog();
                        ShowToast.alertShortOfWhite(RegActivity.this, errMsg);
                    }

                    @Override
                    public void onCanceled(String msg) {

                    }

                    @Override
                    public void onResponse(BaseRet baseRet) {
                        dismissDialog();
                        if (baseRet.isOk()) {
                            // On success the screen closes the same way as pressing back.
                            onBackPressed();
                        }
                        ShowToast.alertShortOfWhite(RegActivity.this, baseRet.ret_msg);
                    }
                });
                break;
        }
    }

    /**
     * Seconds left in the countdown; any negative value means no countdown.
     */
    private int codeTime = -1;

    /**
     * Set in onDestroy so ticks still queued after destruction do nothing.
     */
    private boolean stop = false;

    public void codeTime() {
        if (!stop) {
            if (codeTime < 0) {
                // Below zero the countdown is over: the default label returns and sending is
                // allowed again.
                btnSendCode.setText(getResources().getText(R.string.text_sendcode));
                btnSendCode.setEnabled(true);
            } else {
                btnSendCode.setText(codeTime + "s");
                btnSendCode.setEnabled(false);
                // Each tick schedules the next, one second apart, until the count drops below
                // zero.
                btnSendCode.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        codeTime();
                    }
                }, 1000);
            }
            // Decremented after display, so the label shows the value before the tick.
            codeTime--;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        long sendTime = Config.getSendCodeTime();
        // A stored time of 0 or less means no code has been sent.
        if (sendTime > 0) {
            long time = (new Date()).getTime() - sendTime;
            // 倒计时未在进行时才重新开始,避免两个计时同时递减
            if (time < 1000 * 60 && codeTime < 0) {
                // Resumes from what remains of the minute: a code sent 15,000 ms ago gives (60000
                // - 15000) / 1000 = 45 seconds.
                codeTime = (int) ((1000 * 60 - time) / 1000);
                codeTime();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Flagged after super.onDestroy; a tick already queued runs, sees the flag and returns.
        stop = true;
    }
}
