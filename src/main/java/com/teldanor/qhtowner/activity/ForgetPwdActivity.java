/*
 * Lets a user reset their password by phone: they enter the number, request a code, then submit
 * the code with a new password. Three text watchers keep tel, code and pwd in step with the inputs
 * and call changeBtn, which enables the submit button only when all the lengths are met. A
 * successful code request stores the send time in Config and starts a one-second countdown through
 * codeTime(), which keeps the send button disabled. onResume uses the stored time to resume a
 * countdown when the screen comes back, and onDestroy sets stop so a pending tick does nothing.
 */
package com.teldanor.qhtowner.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldanor.applibs.utils.KeyBoardUtils;
import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.network.ForgetPwRequest;
import com.teldanor.qhtowner.network.TelCodeRequest;
import com.teldanor.qhtowner.utils.Config;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.IOException;
import java.util.Date;

public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.editTel)
    EditText editTel;
    @BindView(R.id.editCode)
    EditText editCode;
    @BindView(R.id.btnSendCode)
    Button btnSendCode;
    @BindView(R.id.editPwd)
    EditText editPwd;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.textShowPwd)
    TextView textShowPwd;
    @BindView(R.id.textRegShow)
    TextView textRegShow;

    /**
     * tel, code and pwd mirror the input fields and are only set by the text watchers, so they
     * stay null until the user types.
     */
    private String tel;

    private String code;

    private String pwd;

    private boolean isShowPwd = false;


    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        // Both buttons start disabled until the watchers find enough input.
        btnSendCode.setEnabled(false);
        btnLogin.setEnabled(false);
        btnSendCode.setTextColor(getResources().getColor(R.color.title_text));
        btnLogin.setTextColor(getResources().getColor(R.color.title_text));
        editTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tel = editTel.getText().toString();
                if (tel != null && tel.length() >= 11) {
                    // Sending is allowed only when no countdown is running (codeTime below zero),
                    // so typing during the countdown cannot re-enable the button.
                    btnSendCode.setEnabled(codeTime < 0);
                    changeBtn();
                } else {
                    // A number shorter than 11 characters disables submit directly, without going
                    // through changeBtn.
                    btnSendCode.setEnabled(false);
                    btnLogin.setEnabled(false);
                }
            }
        });
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = editCode.getText().toString();
                changeBtn();
            }
        });
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pwd = editPwd.getText().toString();
                changeBtn();
            }
        });
    }

    /**
     * Submit needs at least 11 characters of phone, 4 of code and 6 of password. For example, a
     * 4-character code with a 5-character password still leaves it disabled.
     */
    private void changeBtn() {
        if (tel == null || tel.length() < 11 || code == null || code.length() < 4 || pwd == null || pwd.length() < 6) {
            btnLogin.setEnabled(false);
        } else {
            btnLogin.setEnabled(true);
        }
    }

    @OnClick({R.id.textShowPwd, R.id.btnLogin, R.id.textRegShow, R.id.btnSendCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSendCode:
                //发送验证码
                if (!OtherUtils.isMobileNO(tel)) {
                    editTel.requestFocus();
                    ShowToast.alertShortOfWhite(this, getResources().getString(R.string.remind_tel_err));
                    return;
                }
                // The loading dialog opened for this request is closed in both onFailure and
                // onResponse; onCanceled leaves it alone.
                TelCodeRequest telCodeRequest = new TelCodeRequest(this, tel, 3);
                openLoadDialog(telCodeRequest);
                telCodeRequest.postRequest(new BaseClient.RequestBack() {
                    @Override
                    public void onFailure(String errMsg, IOException e) {
                        ShowToast.alertShortOfWhite(ForgetPwdActivity.this, errMsg);
                        dismissDialog();
                    }

                    @Override
                    public void onCanceled(String msg) {

                    }

                    @Override
                    public void onResponse(BaseRet baseRet) {
                        dismissDialog();
                        if (baseRet.isOk()) {
                            // The send time is saved before the countdown starts so onResume can
                            // work out how much of the 60 seconds is left when the screen is
                            // returned to.
                            Config.setSendCodeTime();
                            codeTime = 60;
                            codeTime();
                        }
                        // The server's message is shown whether or not the request succeeded.
                        ShowToast.alertShortOfWhite(ForgetPwdActivity.this, baseRet.ret_msg);
                    }
                });

                break;
            case R.id.textShowPwd:
                // Flips between plain text and password input; each branch also swaps the toggle's
                // label and color to match the new state.
                isShowPwd = !isShowPwd;
                if (isShowPwd) {
                    editPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    textShowPwd.setText(R.string.text_gonepwd);
                    textShowPwd.setTextColor(getResources().getColor(R.color.btn_usable));
                } else {
                    editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    textShowPwd.setText(R.string.text_showpwd);
                    textShowPwd.setTextColor(getResources().getColor(R.color.btn_disable));
                }
                // Changing the input type can move the cursor, so it is put back at the end of any
                // existing text.
                String s = editPwd.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    editPwd.setSelection(s.length());
                }
                break;
            case R.id.btnLogin:
                //重置密码
                if (!OtherUtils.isMobileNO(tel)) {
                    editTel.requestFocus();
                    ShowToast.alertShortOfWhite(this, getResources().getString(R.string.remind_tel_err));
                    return;
                } else if (!OtherUtils.isPassword(pwd)) {
                    editPwd.requestFocus();
                    ShowToast.alertShortOfWhite(this, getResources().getString(R.string.remind_pwd_err));
                    return;
                }
                // Reaching here means both format checks passed. The code is sent as typed, with
                // only changeBtn's 4-character minimum behind it.
                KeyBoardUtils.closeKey(this);
                ForgetPwRequest request = new ForgetPwRequest(this, tel, code, pwd);
                openLoadDialog(request);
                request.postRequest(new BaseClient.RequestBack() {
                    @Override
                    public void onFailure(String errMsg, IOException e) {
                        dismissDialog();
                        ShowToast.alertShortOfWhite(ForgetPwdActivity.this, errMsg);
                    }

                    @Override
                    public void onCanceled(String msg) {

                    }

                    @Override
                    public void onResponse(BaseRet baseRet) {
                        dismissDialog();
                        if (baseRet.isOk()) {
                            // On success the screen closes through the normal back handling,
                            // returning to whatever opened it.
                            onBackPressed();
                        }
                        ShowToast.alertShortOfWhite(ForgetPwdActivity.this, baseRet.ret_msg);
                    }
                });
                break;
        }
    }

    /**
     * codeTime holds the seconds left in the countdown. -1 means none is running, and any negative
     * value lets the send button be enabled.
     */
    private int codeTime = -1;

    /**
     * Set in onDestroy so a tick already posted to the button ends the chain instead of updating a
     * destroyed screen.
     */
    private boolean stop = false;

    /**
     * Each call shows the current value and, if it is not negative, schedules itself one second
     * later, then decrements. Starting at 60, the button shows 60s, 59s, down to 0s. The next tick
     * sees -1, restores the send label, enables the button and leaves codeTime at -2.
     */
    public void codeTime() {
        if (!stop) {
            if (codeTime < 0) {
                btnSendCode.setText(getResources().getText(R.string.text_sendcode));
                btnSendCode.setEnabled(true);
            } else {
                btnSendCode.setText(codeTime + "s");
                btnSendCode.setEnabled(false);
                btnSendCode.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        codeTime();
                    }
                }, 1000);
            }
            codeTime--;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored time of 0 or less is treated as no code ever sent.
        long sendTime = Config.getSendCodeTime();
        if (sendTime > 0) {
            long time = (new Date()).getTime() - sendTime;
            // Resumes only if under 60,000 ms have passed and no countdown is already running,
            // which keeps a second chain of ticks from starting. For example, 15,400 ms elapsed
            // gives (60000 - 15400) / 1000 = 44 seconds, with the fraction dropped by integer
            // division.
            if (time < 1000 * 60 && codeTime < 0) {
                codeTime = (int) ((1000 * 60 - time) / 1000);
                codeTime();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop = true;
    }
}
