/*
 * Signs a user in with phone number and password, then sends them to the screen named in the "to"
 * extra, or to MainActivity when none is given. Text watchers copy both inputs into tel and pwd
 * and call changeBtn, which enables the login button once the lengths are met. A successful
 * LoginRequest is parsed into a LoginMode; its session id and the credentials are saved in Config,
 * the app singleton is marked logged in, and the target screen is started. The register and
 * forgot-password links just open their screens.
 */
package com.teldanor.qhtowner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldanor.applibs.utils.KeyBoardUtils;
import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.mode.LoginMode;
import com.teldanor.qhtowner.network.LoginRequest;
import com.teldanor.qhtowner.utils.Config;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.IOException;

public class LoginActivity extends BaseActivity {

    private String tel;

    private String pwd;

    /**
     * Fully qualified class name of the screen to open after login; set from the intent in
     * onCreate.
     */
    private String to;

    @BindView(R.id.textReg)
    TextView textReg;
    @BindView(R.id.textForgetPwd)
    TextView textForgetPwd;
    @BindView(R.id.imgBackBtn)
    ImageView imgBackBtn;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;
    @BindView(R.id.editTel)
    EditText editTel;
    @BindView(R.id.editPwd)
    EditText editPwd;
    @BindView(R.id.textShowPwd)
    TextView textShowPwd;
    @BindView(R.id.btnLogin)
    Button btnLogin;

    private boolean isShowPwd = false;

    /**
     * Holds the most recent login request; each login click replaces it.
     */
    private LoginRequest request;


    /**
     * Records the caller's own class name as the destination, so whichever screen calls open is
     * the one started again after sign-in.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context , LoginActivity.class);
        intent.putExtra("to", context.getClass().getName());
        context.startActivity(intent);
    }


    /**
     * Gives BaseActivity the id of the back image view.
     */
    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        to = getIntent().getStringExtra("to");
        // An absent or empty extra, as when the screen is started without open(), falls back to
        // MainActivity.
        if (TextUtils.isEmpty(to)) {
            to = MainActivity.class.getName();
        }
        btnLogin.setEnabled(false);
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
     * Login needs at least 11 characters of phone and at least 6 of password (length greater than
     * 5). A 6-character password with a 10-character number stays disabled.
     */
    private void changeBtn() {
        if (tel == null || tel.length() < 11 || pwd == null || pwd.length() <= 5) {
            btnLogin.setEnabled(false);
        } else {
            btnLogin.setEnabled(true);
        }
    }


    @OnClick({R.id.textShowPwd, R.id.btnLogin, R.id.textReg, R.id.textForgetPwd})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.textReg:
                //注册
                intent = new Intent(this, RegActivity.class);
                startActivity(intent);
                break;
            case R.id.textForgetPwd:
                //忘记密码
                intent = new Intent(this, ForgetPwdActivity.class);
                startActivity(intent);
                break;
            // Same show/hide toggle as the reset-password screen: it swaps the input type, label
            // and color, then moves the cursor to the end of any text.
            case R.id.textShowPwd:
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
                String s = editPwd.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    editPwd.setSelection(s.length());
                }
                break;
            case R.id.btnLogin:
                //登录
                if (!OtherUtils.isMobileNO(tel)) {
                    editTel.requestFocus();
                    ShowToast.alertShortOfWhite(this, getResources().getString(R.string.remind_tel_err));
                    return;
                } else if (!OtherUtils.isPassword(pwd)) {
                    editPwd.requestFocus();
                    ShowToast.alertShortOfWhite(this, getResources().getString(R.string.remind_pwd_err));
                    return;
                }
                // Both format checks passed; the keyboard is closed before the loading dialog
                // opens.
                KeyBoardUtils.closeKey(this);
                request = new LoginRequest(this, tel, pwd);
                openLoadDialog(request);
                request.postRequest(new BaseClient.RequestBack() {
                    @Override
                    public void onFailure(String errMsg, IOException e) {
                        dismissDialog();
                        ShowToast.alertShortOfWhite(LoginActivity.this, errMsg);
                    }

                    @Override
                    public void onCanceled(String msg) {

                    }

                    @Override
                    public void onResponse(BaseRet baseRet) {
                        dismissDialog();
                        if (baseRet.isOk()) {
                            // bizRes is parsed with Gson into LoginMode only on success. The
                            // session id, phone and password are stored in Config, and the login
                            // state on the AppQHT singleton, before navigation.
                            LoginMode loginMode = new Gson().fromJson(baseRet.bizRes, LoginMode.class);
                            Config.setSessionId(loginMode.sessionId);
                            Config.setTel(tel);
                            Config.setPassword(pwd);
                            AppQHT appQHT = AppQHT.getAppQHT();
                            appQHT.setLoginMode(loginMode);
                            appQHT.setLogin(true);
                            // This screen is finished first so it is not left in the back stack
                            // behind the destination.
                            finish();
                            Intent intent = new Intent();
                            intent.setClassName(LoginActivity.this, to);
                            // With CLEAR_TOP and SINGLE_TOP, if the destination is already in the
                            // task, the screens above it are removed and that instance receives
                            // the intent instead of a new one being created.
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        // The server's message is toasted for both success and failure responses;
                        // network failures go through onFailure instead.
                        ShowToast.alertShortOfWhite(LoginActivity.this, baseRet.ret_msg);
                    }
                });
                break;
        }
    }
}
