/*
 * Lets a signed-in user change the account password. Each of the three inputs feeds a cached field
 * through its TextWatcher, and changeBtn enables the submit button only when all three reach six
 * characters. On click the old and new passwords must pass OtherUtils.isPassword and the
 * confirmation must equal the new one; only then is a ChangePwdRequest posted. A successful
 * response logs the user out and opens LoginActivity.
 */
package com.teldanor.qhtowner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.network.ChangePwdRequest;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.IOException;

/**
 * 修改密码
 */

public class ChangePwdActivity extends BaseActivity {


    /**
     * Set by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.editOldPwd)
    EditText editOldPwd;
    @BindView(R.id.editNewPwd)
    EditText editNewPwd;
    @BindView(R.id.editNewPwd2)
    EditText editNewPwd2;

    @BindView(R.id.btnLogin)
    Button btnLogin;

    /**
     * Cached input text; each stays null until its field is first edited.
     */
    private String oldePwd, newPwd, newPwd2;

    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // Binding must follow setContentView so that the views exist.
        ButterKnife.bind(this);

        btnLogin.setEnabled(false);
        btnLogin.setTextColor(getResources().getColor(R.color.title_text));

        editOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                oldePwd = editOldPwd.getText().toString();
                changeBtn();
            }
        });

        editNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                newPwd = editNewPwd.getText().toString();
                changeBtn();
            }
        });
        editNewPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                newPwd2 = editNewPwd2.getText().toString();
                changeBtn();
            }
        });
    }

    /**
     * length() > 5 means at least six characters. Example: old abc123, new xyz789 and confirmation
     * xyz78 leave the button disabled until the confirmation gets a sixth character.
     */
    private void changeBtn() {
        if (oldePwd != null && oldePwd.length() > 5
                && newPwd != null && newPwd.length() > 5
                && newPwd2 != null && newPwd2.length() > 5) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @OnClick(R.id.btnLogin)
    public void onClick() {
        // Each failed check shows a message and sends nothing, and the two isPassword checks also
        // move focus to the offending field.
        if (!OtherUtils.isPassword(oldePwd)) {
            editOldPwd.requestFocus();
            ShowToast.alertShortOfWhite(this, getResources().getString(R.string.remind_pwd_err));
            return;
        }
        if (!OtherUtils.isPassword(newPwd)) {
            editNewPwd.requestFocus();
            ShowToast.alertShortOfWhite(this, getResources().getString(R.string.remind_pwd_err));
            return;
        }
        // newPwd is non-null here because the button enables only after all three fields hold
        // text. The confirmation needs no isPassword check of its own, since it must equal newPwd.
        if (!newPwd.equals(newPwd2)) {
            ShowToast.alertShortOfWhite(this, getResources().getText(R.string.remind_pwd_diff).toString());
            return;
        }
        ChangePwdRequest changePwdRequest = new ChangePwdRequest(this, oldePwd, newPwd);
        // A loading dialog is opened with the request and dismissed in both the failure and the
        // response callbacks.
        openLoadDialog(changePwdRequest);
        changePwdRequest.postRequest(new BaseClient.RequestBack() {
            @Override
            public void onFailure(String errMsg, IOException e) {
                dismissDialog();
                ShowToast.alertShortOfWhite(ChangePwdActivity.this, errMsg);
            }

            @Override
            public void onCanceled(String msg) {

            }

            @Override
            public void onResponse(BaseRet baseRet) {
                dismissDialog();
                if (baseRet.isOk()) {
                    // After a successful change the session is marked logged out, so the user
                    // signs in again with the new password.
                    AppQHT.getAppQHT().setLogin(false);
                    startActivity(new Intent(ChangePwdActivity.this, LoginActivity.class));
                    finish();
                }
                // The server message is shown on success and on rejection alike.
                ShowToast.alertShortOfWhite(ChangePwdActivity.this, baseRet.ret_msg);
            }
        });

    }
}
