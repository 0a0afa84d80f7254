/*
 * Collects a name, an ID number and two photos, uploads each photo, and submits all four values in
 * a VerifiedRequest. The name and number are read from the app's stored login data, and they can
 * be edited through SetSelfMsgActivity only while the state is -2. initViewOfState switches
 * between an entry layout (layout1) and a status layout (layout2) based on an integer state. The
 * submit button is enabled only by changBtn, and only once name, number and both uploaded photo
 * paths are non-empty. upDataType is shared between onHanlderSuccess and the upload callbacks to
 * tell which photo a response belongs to.
 */
package com.teldanor.qhtowner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseFragment;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.ImgSelectConfig;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.activity.SelfMsgActivity;
import com.teldanor.qhtowner.activity.SetSelfMsgActivity;
import com.teldanor.qhtowner.mode.LoginMode;
import com.teldanor.qhtowner.network.VerifiedRequest;
import com.teldanor.qhtowner.utils.GlideUtils;
import com.teldanor.qhtowner.utils.UploadMultiFile;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 身份证认证模块
 */
public class IDcradCertifcatFragment extends BaseFragment implements GalleryFinal.OnHanlderResultCallback {

    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.layoutName)
    LinearLayout layoutName;
    @BindView(R.id.textIDCard)
    TextView textIDCard;
    @BindView(R.id.layoutIDCard)
    LinearLayout layoutIDCard;
    @BindView(R.id.imgIdCard1)
    ImageView imgIdCard1;
    @BindView(R.id.imgIdCard2)
    ImageView imgIdCard2;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.imgState)
    ImageView imgState;
    @BindView(R.id.textState1)
    TextView textState1;
    @BindView(R.id.textState2)
    TextView textState2;
    @BindView(R.id.layout2)
    LinearLayout layout2;

    /**
     * Holds the last value passed to initViewOfState. onClick allows editing the name and number
     * only when this is -2.
     */
    private int state;

    private String name;
    private String idCard;

    /**
     * Set only after an upload succeeds, in the form "group:<group>;path:<path>". For example,
     * group g1 and path a/b.jpg give "group:g1;path:a/b.jpg".
     */
    private String idCardNetPath1;
    private String idCardNetPath2;

    /**
     * Holds the request code of the latest photo pick, which is the image view's ID. The upload
     * callbacks read it when a response arrives, so a newer pick overwrites it.
     */
    private int upDataType;

    private AppQHT appQHT;

    /**
     * No arguments are set, because the state is read from AppQHT once the view is created.
     */
    public static IDcradCertifcatFragment newInstance() {
        IDcradCertifcatFragment fragment = new IDcradCertifcatFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_idcrad_certifcat, null);
        // bind must run before onViewCreated, which uses the bound fields straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // appQHT must be assigned before initViewOfState, which reads the login data from it.
        appQHT = AppQHT.getAppQHT();
        LoginMode loginMode = appQHT.getLoginMode();
        initViewOfState(loginMode.getUserStatus());
        // The button starts disabled in every state, and only changBtn can enable it.
        btnLogin.setEnabled(false);
        btnLogin.setTextColor(getResources().getColor(R.color.title_text));
    }

    /**
     * Each call reloads the name and number from the login data, replacing any values edited since
     * the last load. A null name is turned into "" before it is shown.
     */
    public void initViewOfState(int state) {
        this.state = state;
        LoginMode loginMode = appQHT.getLoginMode();
        name = loginMode.userIdcardName;
        idCard = loginMode.userIdcardNum;
        if (name == null)
            name = "";
        textName.setText(name);
        textIDCard.setText(idCard);
        if (idCard == null)
            idCard = "";
        // A state other than -2, -1, 0 or 1 leaves both layouts as they are.
        switch (state) {
            case -2:
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                break;
            case -1:
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);

                String certif_failed_t1 = getResources().getString(R.string.certif_failed_t1);
                String certif_failed_t2 = getResources().getString(R.string.certif_failed_t2);
                String affirm_blue = getResources().getString(R.string.certif_failed_t4);
                // The third string becomes the font color attribute, so the second string is drawn
                // in that color after the first.
                Spanned failedText = Html.fromHtml(certif_failed_t1 + "<font color=" + "'"
                        + affirm_blue + "'" + ">" + certif_failed_t2 + "</font>");
                textState1.setText(failedText);
                textState2.setVisibility(View.GONE);
                imgState.setImageResource(R.mipmap.certifcat_state4);
                break;
            case 0:
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                // Case 0 shows textState2 again after case -1 hid it. Case 1 does not set its
                // visibility, so it keeps whatever visibility it last had.
                textState2.setVisibility(View.VISIBLE);
                textState1.setText(getResources().getText(R.string.certif_wait_t1));
                textState2.setText(getResources().getText(R.string.certif_wait_t2));
                imgState.setImageResource(R.mipmap.certifcat_state1);
                break;
            case 1:
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                textState1.setText(getResources().getText(R.string.certif_succ_t1));
                textState2.setText(getResources().getText(R.string.certif_succ_t2));
                imgState.setImageResource(R.mipmap.certifcat_state2);
                break;
        }
    }

    /**
     * The values are checked in order, and the first empty one disables the button and returns.
     * For example, with both photos uploaded but idCard set to "", the button is disabled at the
     * second check.
     */
    private void changBtn() {
        if (TextUtils.isEmpty(name)) {
            btnLogin.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            btnLogin.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(idCardNetPath1)) {
            btnLogin.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(idCardNetPath2)) {
            btnLogin.setEnabled(false);
            return;
        }
        btnLogin.setEnabled(true);
    }

    @OnClick({R.id.btnLogin, R.id.imgIdCard1, R.id.imgIdCard2, R.id.layoutName, R.id.layoutIDCard, R.id.textState1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // Sends the current field values. The button is enabled only when all four are
                // non-empty.
                VerifiedRequest verifiedRequest = new VerifiedRequest(getActivity(), name, idCard, idCardNetPath1, idCardNetPath2);
                // The loading dialog is opened before posting. It is dismissed by onFailure and
                // onResponse, but not by onCanceled.
                openLoadDialog(verifiedRequest);
                verifiedRequest.postRequest(new BaseClient.RequestBack() {
                    @Override
                    public void onFailure(String errMsg, IOException e) {
                        dismissDialog();
                        ShowToast.alertShortOfWhite(getActivity(), errMsg);
                    }

                    @Override
                    public void onCanceled(String msg) {

                    }

                    @Override
                    public void onResponse(BaseRet baseRet) {
                        dismissDialog();
                        if (baseRet.isOk()) {
                            // Writes the submitted values and status 0 into the login data and
                            // stores it back, so later calls to getUserStatus return 0. The state
                            // 0 layout is then shown.
                            LoginMode loginMode = appQHT.getLoginMode();
                            loginMode.userIdcardName = name;
                            loginMode.userIdcardNum = idCard;
                            loginMode.userIdcardFrontUrl = idCardNetPath1;
                            loginMode.userIdcardBackUrl = idCardNetPath2;
                            loginMode.userStatus = 0;

                            appQHT.setLoginMode(loginMode);
                            initViewOfState(0);
                        } else {
                            // Reuses onFailure to dismiss the dialog and show the server message.
                            // When the message equals one specific text, SelfMsgActivity is also
                            // started.
                            onFailure(baseRet.ret_msg, null);
                            if (baseRet.ret_msg.equals("请先完善个人信息")) {
                                startActivity(new Intent(getActivity(), SelfMsgActivity.class));
                            }
                        }
                    }
                });
                break;
            case R.id.textState1:
                // Reads the status from the login data rather than the state field. It returns to
                // the entry layout (-2) only when that status is -1.
                if (appQHT.getLoginMode().getUserStatus() == -1)
                    initViewOfState(-2);
                break;
            case R.id.imgIdCard1:
                // The view ID is used as the picker's request code, and onHanlderSuccess uses it
                // to choose which image and path to update.
                FunctionConfig functionConfig1 = ImgSelectConfig.getSquareConfig(getActivity(), false, 1712, 1080);
                GalleryFinal.openGallerySingle(R.id.imgIdCard1, functionConfig1, this);
                break;
            case R.id.imgIdCard2:
                FunctionConfig functionConfig2 = ImgSelectConfig.getSquareConfig(getActivity(), false, 1712, 1080);
                GalleryFinal.openGallerySingle(R.id.imgIdCard2, functionConfig2, this);
                break;
            case R.id.layoutName:
                // Edits are allowed only in state -2. The new value comes back through
                // onActivityResult with a resultCode equal to the matching SET_R_ constant.
                if (state == -2)
                    SetSelfMsgActivity.open(getActivity(), SetSelfMsgActivity.SET_R_Name, name, 0);
                break;
            case R.id.layoutIDCard:
                if (state == -2)
                    SetSelfMsgActivity.open(getActivity(), SetSelfMsgActivity.SET_R_IDCard, idCard, 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on resultCode and ignores requestCode. The "text" extra replaces the name or
        // the number, and changBtn then re-checks the button whenever data is present.
        if (data != null) {
            String text = data.getStringExtra("text");
            switch (resultCode) {
                case SetSelfMsgActivity.SET_R_Name:
                    name = text;
                    textName.setText(text);
                    break;
                case SetSelfMsgActivity.SET_R_IDCard:
                    idCard = text;
                    textIDCard.setText(text);
                    break;
            }
            changBtn();
        }
    }

    @Override
    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        // Only the first photo is used, and a null or empty list does nothing.
        if (resultList != null && resultList.size() > 0) {
            PhotoInfo photoInfo = resultList.get(0);
            String photoPath = photoInfo.getPhotoPath();
            upDataType = reqeustCode;
            File file = new File(photoPath);
            switch (reqeustCode) {
                case R.id.imgIdCard1:
                    // If this slot already has an uploaded path, Glide's view request and memory
                    // cache are cleared before the new file is shown.
                    if (!TextUtils.isEmpty(idCardNetPath1)) {
                        Glide.clear(imgIdCard1);
                        GlideUtils.clearMemory(getActivity());
                    }
                    // The picked file is shown at once, but the path field changes only after its
                    // upload succeeds. Until then the previous path, if any, stays in place.
                    GlideUtils.displayOfFile(getActivity(), imgIdCard1, file);
                    upDateImg(file);
                    break;
                case R.id.imgIdCard2:
                    if (!TextUtils.isEmpty(idCardNetPath2)) {
                        Glide.clear(imgIdCard2);
                        GlideUtils.clearMemory(getActivity());
                    }
                    GlideUtils.displayOfFile(getActivity(), imgIdCard2, file);
                    upDateImg(file);
                    break;
            }
        }
    }

    /**
     * Picker failures are ignored.
     */
    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {
    }


    /**
     * Uploads one file. Which slot it belongs to is decided from upDataType when the response
     * arrives, not when the upload starts.
     */
    public void upDateImg(File file) {
        final UploadMultiFile uploadMultiFile = new UploadMultiFile(getActivity(), file);
        openLoadDialog(uploadMultiFile);
        uploadMultiFile.postRequest(new BaseClient.RequestBack() {
            @Override
            public void onFailure(String errMsg, IOException e) {
                dismissDialog();
                ShowToast.alertShortOfWhite(getActivity(), errMsg);
                // On failure the slot's image goes back to its placeholder. The stored path is not
                // cleared, so an earlier upload still counts in changBtn.
                switch (upDataType) {
                    case R.id.imgIdCard1:
                        imgIdCard1.setImageResource(R.drawable.img_idcard_photto1);
                        break;
                    case R.id.imgIdCard2:
                        imgIdCard2.setImageResource(R.drawable.img_idcard_photto2);
                        break;
                }
            }

            @Override
            public void onCanceled(String msg) {

            }

            @Override
            public void onResponse(BaseRet baseRet) {
                dismissDialog();
                // The cast assumes the response from UploadMultiFile is its UploadMode.
                UploadMultiFile.UploadMode uploadMode = (UploadMultiFile.UploadMode) baseRet;
                if (uploadMode.isOk()) {
                    switch (upDataType) {
                        case R.id.imgIdCard1:
                            idCardNetPath1 = "group:" + uploadMode.group + ";path:" + uploadMode.path;
                            break;
                        case R.id.imgIdCard2:
                            idCardNetPath2 = "group:" + uploadMode.group + ";path:" + uploadMode.path;
                            break;
                    }
                    ShowToast.alertShortOfWhite(getActivity(), baseRet.ret_msg);
                    changBtn();
                } else {
                    // A response that is not ok goes through onFailure, so the placeholder image
                    // is restored in that case too.
                    onFailure(baseRet.ret_msg, null);
                }
            }
        });
    }
}
