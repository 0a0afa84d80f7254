/*
 * Screen that completes an order: it shows the order's ID and time, takes a code typed by the user
 * and, when the order's getNeedReceipt() is 1, an uploaded ID-card photo, and then posts them. The
 * order arrives as Gson JSON in the launching Intent and onCreate parses it into mode. The typed
 * code and the photo's server path are kept in codeStr and idCardNetPath1. A change to either one
 * runs changBtn again, which decides whether the submit button is enabled. A successful submit
 * brings MainActivity back to the top with a refresh flag.
 */
package com.teldanor.qhtowner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.applibs.utils.TimeUtile;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.ImgSelectConfig;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.mode.OrderNewMode;
import com.teldanor.qhtowner.network.OrderCompleteRequest;
import com.teldanor.qhtowner.utils.GlideUtils;
import com.teldanor.qhtowner.utils.UploadMultiFile;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 签单码
 */
public class SignForCodeActivity extends BaseActivity implements GalleryFinal.OnHanlderResultCallback {
    @BindView(R.id.textOrderId)
    TextView textOrderId;
    @BindView(R.id.textOrderTime)
    TextView textOrderTime;
    private OrderNewMode mode;
    private String to;
    private String codeStr;
    private String idCardNetPath1;

    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }


    /**
     * Uses the class name of the launching context as the to extra.
     */
    public static void open(Context context, OrderNewMode mode) {
        open(context, mode, context.getClass().getName());
    }

    /**
     * The order travels as JSON, so onCreate rebuilds it with the same Gson mapping of
     * OrderNewMode.
     */
    public static void open(Context context, OrderNewMode mode, String to) {
        Intent intent = new Intent(context, SignForCodeActivity.class);
        intent.putExtra("to", to);
        intent.putExtra("json", new Gson().toJson(mode));
        context.startActivity(intent);
    }

    @BindView(R.id.editCode)
    EditText editCode;
    @BindView(R.id.imgIdCard1)
    ImageView imgIdCard1;
    @BindView(R.id.btnLogin)
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_forcode);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        to = intent.getStringExtra("to");
        String json = intent.getStringExtra("json");
        if (!TextUtils.isEmpty(json)) {
            mode = new Gson().fromJson(json, OrderNewMode.class);
        }
        // A missing or unparsable order closes the screen before any view is filled, since later
        // steps dereference mode.
        if (mode == null) {
            onBackPressed();
            return;
        }
        textOrderId.setText(mode.getOrderId());
        // When the order carries no time, the time view keeps its text from the layout.
        if (mode.getOrderTime() != null) {
            textOrderTime.setText(TimeUtile.getTimeToAll(mode.getOrderTime()));
        }
        // The button starts disabled because no code has been typed yet; only changBtn enables it
        // again.
        btnLogin.setEnabled(false);
        btnLogin.setTextColor(getResources().getColor(R.color.title_text));
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caches the current text for the submit request; clearing the field makes codeStr
                // empty, and changBtn then disables the button.
                codeStr = editCode.getText().toString();
                changBtn();
            }
        });
    }

    /**
     * The button needs a non-empty code, and when getNeedReceipt() is 1 it also needs an uploaded
     * photo path. For example, a need of 1 with code "123" and no upload leaves it disabled, while
     * a need of 0 with code "123" enables it whether or not there is a photo.
     */
    private void changBtn() {
        if (!TextUtils.isEmpty(codeStr) &&
                ((mode.getNeedReceipt() == 1 && !TextUtils.isEmpty(idCardNetPath1)) || mode.getNeedReceipt() != 1)) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @OnClick({R.id.imgIdCard1, R.id.btnLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // The numeric order id is sent as a string; idCardNetPath1 stays null unless an
                // upload has succeeded.
                OrderCompleteRequest request = new OrderCompleteRequest(this, mode.getId() + "", codeStr, idCardNetPath1);
                openLoadDialog(request);
                request.postRequest(new BaseClient.RequestBack() {
                    @Override
                    public void onFailure(String errMsg, IOException e) {
                        dismissDialog();
                        ShowToast.alertShortOfWhite(SignForCodeActivity.this, errMsg);
                    }

                    @Override
                    public void onCanceled(String msg) {

                    }

                    @Override
                    public void onResponse(BaseRet baseRet) {
                        dismissDialog();
                        if (baseRet.isOk()) {
                            Intent intent = new Intent();
                            intent.setClassName(SignForCodeActivity.this, MainActivity.class.getName());
                            // CLEAR_TOP with SINGLE_TOP reuses a MainActivity instance already in
                            // the task and finishes the screens above it, and isRefresh reaches
                            // that instance through onNewIntent.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("isRefresh", true);
                            startActivity(intent);
                        } else {
                            // A rejected response goes through the failure path with a null
                            // exception, so the server's message is shown as a toast.
                            onFailure(baseRet.ret_msg, null);
                        }
                    }
                });
                break;
            case R.id.imgIdCard1:
                // Opens a gallery for one picture with getSquareConfig at 1712 and 1080, passing
                // this view's id as the request code; the picked photo comes back in
                // onHanlderSuccess.
                FunctionConfig sizeConfig = ImgSelectConfig.getSquareConfig(this, false, 1712, 1080);
                GalleryFinal.openGallerySingle(R.id.imgIdCard1, sizeConfig, this);
                break;
        }
    }

    @Override
    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        // Only the first picked photo is used; a null or empty result does nothing.
        if (resultList != null && resultList.size() > 0) {
            PhotoInfo photoInfo = resultList.get(0);
            String photoPath = photoInfo.getPhotoPath();
            File file = new File(photoPath);
            // When a photo was uploaded before, this clears Glide's request on the view and its
            // memory cache before the new file is shown.
            if (!TextUtils.isEmpty(idCardNetPath1)) {
                Glide.clear(imgIdCard1);
                GlideUtils.clearMemory(this);
            }
            GlideUtils.displayOfFile(this, imgIdCard1, file);
            // The preview appears before the upload finishes; idCardNetPath1 keeps its previous
            // value until the upload succeeds.
            upDateImg(file);
        }
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {

    }

    public void upDateImg(File file) {
        UploadMultiFile uploadMultiFile = new UploadMultiFile(this, file);
        openLoadDialog(uploadMultiFile);
        uploadMultiFile.postRequest(new BaseClient.RequestBack() {
            @Override
            public void onFailure(String errMsg, IOException e) {
                dismissDialog();
                ShowToast.alertShortOfWhite(SignForCodeActivity.this, errMsg);
                // Clears the preview, including when a server rejection is routed here from
                // onResponse.
                imgIdCard1.setImageBitmap(null);
            }

            @Override
            public void onCanceled(String msg) {

            }

            @Override
            public void onResponse(BaseRet baseRet) {
                dismissDialog();
                // The response is cast to UploadMode to read group and path; this local mode hides
                // the order field of the same name.
                UploadMultiFile.UploadMode mode = (UploadMultiFile.UploadMode) baseRet;
                if (mode.isOk()) {
                    // Builds a path such as group:g1;path:a/b.jpg from group g1 and path a/b.jpg,
                    // then runs changBtn so the button can be enabled.
                    idCardNetPath1 = "group:" + mode.group + ";path:" + mode.path;
                    ShowToast.alertShortOfWhite(SignForCodeActivity.this, baseRet.ret_msg);
                    changBtn();
                } else {
                    onFailure(baseRet.ret_msg, null);
                }
            }
        });
    }
}
