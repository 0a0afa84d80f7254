/*
 * Shows the logged-in user's avatar, nickname, sex, email and address from AppQHT's LoginMode, and
 * lets the user edit each row. Text fields and sex are edited in SetSelfMsgActivity, and the
 * result comes back through onActivityResult. The avatar is picked from the gallery and uploaded
 * with UploadMultiFile, and its returned group and path are saved as type 1. Every edit ends in
 * saveUserInfo, which sends a ModifyUserInfoRequest; only on success does it patch LoginMode,
 * store it back on AppQHT and redraw the screen.
 */
package com.teldanor.qhtowner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.teldanor.applibs.widget.RoundImageView;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.ImgSelectConfig;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.mode.LoginMode;
import com.teldanor.qhtowner.network.ModifyUserInfoRequest;
import com.teldanor.qhtowner.utils.GlideUtils;
import com.teldanor.qhtowner.utils.UploadMultiFile;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 个人信息:头像、昵称、性别、邮箱、地址
 */
public class SelfMsgActivity extends BaseActivity implements View.OnClickListener, GalleryFinal.OnHanlderResultCallback {
    private RoundImageView icon;
    private TextView textNickName;
    private TextView textSex;
    private TextView textEmail;
    private TextView textAddress;

    private AppQHT appQHT;

    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_msg);
        appQHT = AppQHT.getAppQHT();
        icon = (RoundImageView) findViewById(R.id.icon);
        textNickName = (TextView) findViewById(R.id.textNickName);
        textSex = (TextView) findViewById(R.id.textSex);
        textEmail = (TextView) findViewById(R.id.textEmail);
        textAddress = (TextView) findViewById(R.id.textAddress);
        // One listener serves all five rows, and onClick tells them apart by view id.
        int[] ids = {R.id.layoutIcon, R.id.layoutNickName, R.id.layoutSex, R.id.layoutEmail, R.id.layoutAddress};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume redraws the fields each time the screen comes back to the front,
        // for example after an edit screen closes.
        initData();
    }

    private void initData() {
        LoginMode loginMode = appQHT.getLoginMode();
        textNickName.setText(loginMode.userNickName);
        // Sex codes 1 and 2 map to the two string resources, and any other value shows empty text.
        textSex.setText(loginMode.userSex == 1 ? getString(R.string.self_sex1) : loginMode.userSex == 2 ? getString(R.string.self_sex2) : "");
        textEmail.setText(loginMode.userEmail);
        textAddress.setText(loginMode.userAddr);
        GlideUtils.displayOfUrl(this, icon, loginMode.getUserHeaderUrl(), R.color.btn_usable);
    }

    @Override
    public void onClick(View view) {
        LoginMode loginMode = appQHT.getLoginMode();
        switch (view.getId()) {
            case R.id.layoutIcon:
                // R.id.icon is used as the gallery request code, and the result comes back to
                // onHanlderSuccess on this activity.
                GalleryFinal.openGallerySingle(R.id.icon, ImgSelectConfig.getSquareConfig(this, true, 300, 300), this);
                break;
            case R.id.layoutNickName:
                // Each text row opens the editor with its current value and 0 for the sex
                // argument. The sex row instead passes null text and the current sex code.
                SetSelfMsgActivity.open(this, SetSelfMsgActivity.SET_NickName, loginMode.userNickName, 0);
                break;
            case R.id.layoutSex:
                SetSelfMsgActivity.open(this, SetSelfMsgActivity.SET_Sex, null, loginMode.userSex);
                break;
            case R.id.layoutEmail:
                SetSelfMsgActivity.open(this, SetSelfMsgActivity.SET_Emile, loginMode.userEmail, 0);
                break;
            case R.id.layoutAddress:
                SetSelfMsgActivity.open(this, SetSelfMsgActivity.SET_Address, loginMode.userAddr, 0);
                break;
        }
    }

    /**
     * SetSelfMsgActivity以resultCode标明修改的字段,未修改时data为null
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data, or with a code outside SET_NickName..SET_Address, are ignored.
        if (data != null && resultCode >= SetSelfMsgActivity.SET_NickName && resultCode <= SetSelfMsgActivity.SET_Address) {
            // SetSelfMsgActivity的类型1-4对应ModifyUserInfoRequest的类型2-5
            saveUserInfo(resultCode + 1, data.getStringExtra("text"), data.getIntExtra("sex", 0));
        }
    }

    /**
     * 保存一项个人信息,成功后更新本地登录数据
     *
     * @param type ModifyUserInfoRequest的类型:1头像 2昵称 3性别 4邮箱 5地址
     */
    private void saveUserInfo(final int type, final String text, final int sex) {
        // 请求只发送type对应的字段
        ModifyUserInfoRequest request = new ModifyUserInfoRequest(this, type, text, text, null, text, text, sex);
        // The loading dialog is tied to this request, and both onFailure and onResponse dismiss it
        // first.
        openLoadDialog(request);
        request.postRequest(new BaseClient.RequestBack() {
            @Override
            public void onFailure(String errMsg, IOException e) {
                dismissDialog();
                ShowToast.alertShortOfWhite(SelfMsgActivity.this, errMsg);
            }

            @Override
            public void onCanceled(String msg) {

            }

            @Override
            public void onResponse(BaseRet baseRet) {
                dismissDialog();
                // A reply the server marks as not ok goes to onFailure with its ret_msg, so it
                // shows the same toast as a network error.
                if (!baseRet.isOk()) {
                    onFailure(baseRet.ret_msg, null);
                    return;
                }
                LoginMode loginMode = appQHT.getLoginMode();
                // Only the field named by type is patched. text and sex are the values captured
                // when the request was made, not data from the reply.
                switch (type) {
                    case 1:
                        loginMode.setUserHeaderUrl(text);
                        break;
                    case 2:
                        loginMode.userNickName = text;
                        break;
                    case 3:
                        loginMode.userSex = sex;
                        break;
                    case 4:
                        loginMode.userEmail = text;
                        break;
                    case 5:
                        loginMode.userAddr = text;
                        break;
                }
                // The patched mode is handed back to AppQHT before initData redraws from it, so
                // the screen shows what was just stored.
                appQHT.setLoginMode(loginMode);
                initData();
                ShowToast.alertShortOfWhite(SelfMsgActivity.this, baseRet.ret_msg);
            }
        });
    }

    @Override
    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        // Only the first selected photo is used, and a null or empty list does nothing.
        if (resultList != null && resultList.size() > 0) {
            File file = new File(resultList.get(0).getPhotoPath());
            UploadMultiFile uploadMultiFile = new UploadMultiFile(this, file);
            // This dialog is dismissed in the upload callback before saveUserInfo opens its own
            // dialog for the second request.
            openLoadDialog(uploadMultiFile);
            uploadMultiFile.postRequest(new BaseClient.RequestBack() {
                @Override
                public void onFailure(String errMsg, IOException e) {
                    dismissDialog();
                    ShowToast.alertShortOfWhite(SelfMsgActivity.this, errMsg);
                }

                @Override
                public void onCanceled(String msg) {

                }

                @Override
                public void onResponse(BaseRet baseRet) {
                    dismissDialog();
                    // The cast assumes UploadMultiFile replies with its UploadMode subclass, which
                    // carries group and path.
                    UploadMultiFile.UploadMode mode = (UploadMultiFile.UploadMode) baseRet;
                    if (mode.isOk()) {
                        // The header value is built from the upload reply. For example, group g1
                        // and path a/b.jpg give "group:g1;path:a/b.jpg", and on success this also
                        // becomes the local header URL through setUserHeaderUrl.
                        saveUserInfo(1, "group:" + mode.group + ";path:" + mode.path, 0);
                    } else {
                        onFailure(baseRet.ret_msg, null);
                    }
                }
            });
        }
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {
    }
}
