/*
 * Runs a two-step flow for replacing the account's bound phone number. In step one the user enters
 * the current password, requests the first code and types it in. Pressing the main button then
 * animates the new-number section's top padding back to zero and moves to step two. There the new
 * number is entered, a second code is requested and the change is submitted with all four values.
 * TextWatchers cache each input in a field and re-evaluate which buttons are enabled, while two
 * independent 60-second countdowns, restored from stored send times in onResume, keep the code
 * buttons disabled between requests; a successful change logs the user out and opens
 * LoginActivity.
 */
package com.teldanor.qhtowner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.ValueAnimator;
import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.mode.LoginMode;
import com.teldanor.qhtowner.network.ChangePhoneRequest;
import com.teldanor.qhtowner.network.TelCodeRequest;
import com.teldanor.qhtowner.network.ValidatePasswdRequest;
import com.teldanor.qhtowner.utils.Config;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.IOException;
import java.util.Date;

/**
 * 修改绑定手机
 */

public class ChangePhoneActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;
    @BindView(R.id.textOldTel)
    TextView textOldTel;
    @BindView(R.id.editCode)
    EditText editCode;
    @BindView(R.id.btnSendCode)
    Button btnSendCode;
    @BindView(R.id.editNewTel)
    EditText editNewTel;
    @BindView(R.id.editCode2)
    EditText editCode2;
    @BindView(R.id.btnSendCode2)
    Button btnSendCode2;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.editPwd)
    EditText editPwd;
    @BindView(R.id.layoutNew)
    LinearLayout layoutNew;


    private AppQHT appQHT;
    /**
     * Seconds left on the first code button's countdown; any negative value means no countdown is
     * running, which the watcher and onResume test with codeTime < 0.
     */
    private int codeTime = -1;

    /**
     * Changes only from 1 to 2, in onClick; changeBtn and the main button's action both branch on
     * it.
     */
    private int state = 1;// 1  第一步   2第二步

    /**
     * Latest text of each input as cached by its TextWatcher; each stays null until its field is
     * first edited, which the null checks in changeBtn allow for.
     */
    private String newTel;
    private String oldCode;
    private String newCode;
    private String oldPwd;
    /**
     * Countdown for the second code button, with the same negative-means-idle rule as codeTime.
     */
    private int codeTime2 = -1;
    /**
     * Set in onDestroy so that pending countdown callbacks stop rescheduling.
     */
    private boolean stop = false;

    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        // Must follow setContentView, because the views are looked up in the inflated layout, and
        // must come before any use of the bound fields below.
        ButterKnife.bind(this);
        appQHT = AppQHT.getAppQHT();
        LoginMode loginMode = appQHT.getLoginMode();
        textOldTel.setText(OtherUtils.phoneNuberHide(loginMode.userPhone));
        // All three buttons start disabled; the watchers enable them once the input reaches the
        // length thresholds.
        btnLogin.setEnabled(false);
        btnLogin.setTextColor(getResources().getColor(R.color.title_text));

        btnSendCode.setEnabled(false);
        btnSendCode.setTextColor(getResources().getColor(R.color.title_text));

        btnSendCode2.setEnabled(false);
        btnSendCode2.setTextColor(getResources().getColor(R.color.title_text));

        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six characters enable sending the first code once no countdown runs; the
                // password is only sent, not checked locally.
                oldPwd = editPwd.getText().toString();
                if (oldPwd != null && oldPwd.length() >= 6) {
                    btnSendCode.setEnabled(codeTime < 0);
                } else {
                    btnSendCode.setEnabled(false);
                }
            }
        });

        editNewTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                newTel = editNewTel.getText().toString();
                // Eleven characters enable sending the second code once no countdown runs; the
                // format check happens on click through isMobileNO.
                if (newTel != null && newTel.length() >= 11) {
                    btnSendCode2.setEnabled(codeTime2 < 0);
                } else {
                    btnSendCode2.setEnabled(false);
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
                oldCode = editCode.getText().toString();

                // Only the main button depends on the codes, so only changeBtn runs here.
                changeBtn();
            }
        });
        editCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                newCode = editCode2.getText().toString();
                changeBtn();
            }
        });

        // Starts with the new-number section shifted up by y201 and the main button showing
        // gtel_btn_next.
        changeLayout(false);
        btnLogin.setText(getResources().getString(R.string.gtel_btn_next));
    }

    /**
     * Animates layoutNew's top padding over 300 ms between zero and minus the y201 dimension, and
     * negative top padding draws its children shifted up. isO true runs from -y201 back to 0, and
     * false runs from 0 to -y201. Example: with y201 at 200 px, an animated value of 50 gives a
     * top padding of -50.
     */
    private void changeLayout(boolean isO) {
        ValueAnimator animator;

        float dimension = getResources().getDimension(R.dimen.y201);

        if (isO) {
            animator = ValueAnimator.ofInt((int) (dimension), 0);
        } else {
            animator = ValueAnimator.ofInt(0, (int) (dimension));
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int move = (int) animation.getAnimatedValue();
                layoutNew.setPadding(0, -move, 0, 0);
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * In state 1 a password of at least six characters and a first code of at least four are
     * enough. Otherwise the new number also needs at least eleven characters and the second code
     * at least four. Example: in state 2 with password abcdef, code 1234, a ten-digit number and
     * code 5678, the number fails its length test and the button stays disabled.
     */
    public void changeBtn() {
        if (state == 1 && oldPwd != null && oldPwd.length() >= 6
                && oldCode != null && oldCode.length() >= 4) {
            btnLogin.setEnabled(true);
        } else if (oldPwd != null && oldPwd.length() >= 6
                && newTel != null && newTel.length() >= 11
                && oldCode != null && oldCode.length() >= 4
                && newCode != null && newCode.length() >= 4) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }


    /**
     * Single handler for the three buttons, dispatched on view id; each network branch opens a
     * loading dialog with its request and dismisses it in both the failure and the response
     * callbacks.
     */
    @OnClick({R.id.btnSendCode, R.id.btnSendCode2, R.id.btnLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSendCode: // 获取第一步验证码
                ValidatePasswdRequest request = new ValidatePasswdRequest(this, oldPwd);
                openLoadDialog(request);
                request.postRequest(new BaseClient.RequestBack() {
                    @Override
                    public void onFailure(String errMsg, IOException e) {
                        dismissDialog();
                        ShowToast.alertShortOfWhite(ChangePhoneActivity.this, errMsg);
                    }

                    @Override
                    public void onCanceled(String msg) {

                    }

                    @Override
                    public void onResponse(BaseRet baseRet) {
                        dismissDialog();
                        if (baseRet.isOk()) {
                            // Records the send time so onResume can restore the countdown when the
                            // screen returns; setting 60 and calling codeTime runs the first tick
                            // at once.
                            Config.setSendCodeTime();
                            codeTime = 60;
                            codeTime();
                        }
                        // The server message is shown whether or not the request succeeded.
                        ShowToast.alertShortOfWhite(ChangePhoneActivity.this, baseRet.ret_msg);
                    }
                });


                break;
            case R.id.btnSendCode2:// 获取下一步验证码
                // A number that fails isMobileNO shows remind_tel_err and sends nothing.
                if (!OtherUtils.isMobileNO(newTel)) {
                    ShowToast.alertShortOfWhite(this, getResources().getString(R.string.remind_tel_err));
                    return;
                }
                TelCodeRequest telCodeRequest = new TelCodeRequest(this, newTel, 5);
                openLoadDialog(telCodeRequest);
                telCodeRequest.postRequest(new BaseClient.RequestBack() {
                    @Override
                    public void onFailure(String errMsg, IOException e) {
                        dismissDialog();
                        ShowToast.alertShortOfWhite(ChangePhoneActivity.this, errMsg);
                    }

                    @Override
                    public void onCanceled(String msg) {

                    }

                    @Override
                    public void onResponse(BaseRet baseRet) {
                        dismissDialog();
                        if (baseRet.isOk()) {
                            // Mirrors the first branch, using the second send time and the second
                            // countdown.
                            Config.setSendCodeTime2();
                            codeTime2 = 60;
                            codeTime2();
                        }
                        ShowToast.alertShortOfWhite(ChangePhoneActivity.this, baseRet.ret_msg);
                    }
                });
                break;
            case R.id.btnLogin:
                // 下一步
                if (state == 1) {
                    // Step one only switches the screen: no request is sent, and the button stays
                    // disabled until changeBtn sees all four inputs valid.
                    btnLogin.setText(getResources().getString(R.string.gtel_btn));
                    state = 2;
                    changeLayout(true);
                    btnLogin.setEnabled(false);
                } else {
                    // Checked again here because the number may have been edited after its code
                    // was requested.
                    if (!OtherUtils.isMobileNO(newTel)) {
                        ShowToast.alertShortOfWhite(this, getResources().getString(R.string.remind_tel_err));
                        return;
                    }
                    // 完成
                    ChangePhoneRequest changePhoneRequest = new ChangePhoneRequest(this, oldPwd, newTel, oldCode, newCode);
                    // The request carries the password, the new number and both codes.
                    openLoadDialog(changePhoneRequest);
                    changePhoneRequest.postRequest(new BaseClient.RequestBack() {
                        @Override
                        public void onFailure(String errMsg, IOException e) {
                            dismissDialog();
                            ShowToast.alertShortOfWhite(ChangePhoneActivity.this, errMsg);
                        }

                        @Override
                        public void onCanceled(String msg) {

                        }

                        @Override
                        public void onResponse(BaseRet baseRet) {
                            dismissDialog();
                            if (baseRet.isOk()) {
                                // On success the session is marked logged out and finish removes
                                // this screen, so the user must sign in again.
                                AppQHT.getAppQHT().setLogin(false);
                                startActivity(new Intent(ChangePhoneActivity.this, LoginActivity.class));
                                finish();
                            }
                            ShowToast.alertShortOfWhite(ChangePhoneActivity.this, baseRet.ret_msg);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Shows one tick of the first countdown and posts the next tick one second later on the
     * button, until the value goes negative. Example: starting at 60 it shows 60s down to 0s over
     * 61 ticks, and the decrement after 0s leaves -1. The next tick then restores text_sendcode,
     * enables the button and leaves -2.
     */
    public void codeTime() {
        // Returns before touching any views once the activity is destroyed, which also ends the
        // posted chain.
        if (stop)
            return;
        if (codeTime < 0) {
            btnSendCode.setText(getResources().getText(R.string.text_sendcode));
            // Enabling here does not look at the password; only the password watcher applies the
            // six-character rule.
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

    /**
     * The same countdown for the second code button, driven by codeTime2.
     */
    public void codeTime2() {
        if (stop)
            return;
        if (codeTime2 < 0) {
            btnSendCode2.setText(getResources().getText(R.string.text_sendcode));
            btnSendCode2.setEnabled(true);
        } else {
            btnSendCode2.setText(codeTime2 + "s");
            btnSendCode2.setEnabled(false);
            btnSendCode2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    codeTime2();
                }
            }, 1000);
        }
        codeTime2--;
    }

    /**
     * Restores any countdown started less than 60 s ago and no longer ticking. Example: sent
     * 15 300 ms ago gives (60000 - 15300) / 1000 = 44, so the button shows 44s.
     */
    @Override
    protected void onResume() {
        super.onResume();
        long sendCodeTime = Config.getSendCodeTime();
        // A non-positive stored time means no send was recorded, so nothing is restored.
        if (sendCodeTime > 0) {
            long codeL = new Date().getTime() - (sendCodeTime);
            // The codeTime < 0 test stops a countdown that is still ticking from getting a second
            // callback chain.
            if (codeL < 60000 && codeTime < 0) {
                codeTime = (int) ((60000 - codeL) / 1000);
                codeTime();
            }
        }
        long sendCodeTime2 = Config.getSendCodeTime2();
        if (sendCodeTime2 > 0) {
            long codeL = new Date().getTime() - (sendCodeTime2);
            if (codeL < 60000 && codeTime2 < 0) {
                codeTime2 = (int) ((60000 - codeL) / 1000);
                codeTime2();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Callbacks already posted still run once, but they return at the stop check.
        stop = true;
    }
}
