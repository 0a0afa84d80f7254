/*
 * Shows a vehicle certification form and submits it. When the view is created, the fragment
 * fetches the user's certification records from the server; if any exist, the last one is
 * displayed with its audit state and the edit rows stop opening editors, otherwise the empty form
 * is shown. Field edits come back from editor activities through onActivityResult into private
 * fields. The two photos are picked with GalleryFinal, shown locally, then uploaded, and the
 * server path of each upload is stored. changBtn enables submit only when name, both photo paths,
 * type and length are present. Submit sends a QualificateRequest and then re-fetches the records
 * so the new audit state is displayed.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseFragment;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.ImgSelectConfig;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.activity.SelectCarTypeActivity;
import com.teldanor.qhtowner.activity.SetSelfMsgActivity;
import com.teldanor.qhtowner.data.SQLiteUtil;
import com.teldanor.qhtowner.mode.CarCertifcatMode;
import com.teldanor.qhtowner.mode.CarTypeMode;
import com.teldanor.qhtowner.mode.CommonOptionsMode;
import com.teldanor.qhtowner.network.GetUserShipperRequest;
import com.teldanor.qhtowner.network.QualificateRequest;
import com.teldanor.qhtowner.utils.GlideUtils;
import com.teldanor.qhtowner.utils.UploadMultiFile;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own GalleryFinal callback. The id of the tapped image view is passed as the request
 * code, so onHanlderSuccess can tell which photo slot the result belongs to.
 */
public class CarCertifcatFragment extends BaseFragment implements GalleryFinal.OnHanlderResultCallback {


    /**
     * The view fields are assigned by ButterKnife.bind in onCreateView and must not be read before
     * that call.
     */
    @BindView(R.id.textCarType)
    TextView textCarType;
    @BindView(R.id.layoutCarType)
    LinearLayout layoutCarType;
    @BindView(R.id.textCarName)
    TextView textCarName;
    @BindView(R.id.layoutCarName)
    LinearLayout layoutCarName;
    @BindView(R.id.textCarNumb)
    TextView textCarNumb;
    @BindView(R.id.layoutCarNumb)
    LinearLayout layoutCarNumb;
    @BindView(R.id.textCarWeight)
    TextView textCarWeight;
    @BindView(R.id.layoutCarWeight)
    LinearLayout layoutCarWeight;
    @BindView(R.id.textCarVolumen)
    TextView textCarVolumen;
    @BindView(R.id.layoutCarVolumen)
    LinearLayout layoutCarVolumen;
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
     * Form values entered by the user. Weight and volume are kept as the raw entered text and are
     * only parsed when the form is submitted.
     */
    private String carName;
    private CarTypeMode vehicleType;
    private CarTypeMode vehicleLength;
    private String carNumb;
    private String carWeight;
    private String carVolumen;
    private String imgNetPath1;
    private String imgNetPath2;
    @BindView(R.id.tv_driver_license_num)
    TextView tv_driver_license_num;
    /**
     * Passed to the editor as the initial text for the driver licence row.
     */
    private String carDriverNum;

    /**
     * Replaced wholesale by each successful record fetch.
     */
    private List<CarCertifcatMode> carCertifcatModes=new ArrayList<>();
    /**
     * The record being displayed. Non-null means an existing certification is shown and the edit
     * rows do nothing; null means the empty, editable form. Most branches in onClick and
     * initViewData depend on this field.
     */
    private CarCertifcatMode carCertifcatMode;
    /**
     * Set in onHanlderSuccess and read in the upload callbacks to decide which slot the result
     * belongs to.
     */
    private int upDataType;
    /**
     * Unit suffixes loaded in onViewCreated: 吨 from R.string.ton and m3 from R.string.m3. They are
     * appended to the weight and volume text.
     */
    private String 吨;
    private String m3;

    public static CarCertifcatFragment newInstance() {
        CarCertifcatFragment fragment = new CarCertifcatFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_certifcat, null);
        // Must run before onViewCreated, because every view field is null until this binding
        // happens.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Submit starts disabled; only changBtn turns it on once the required values are set.
        btnLogin.setEnabled(false);
        btnLogin.setTextColor(getResources().getColor(R.color.title_text));
        吨 = getResources().getString(R.string.ton);
        m3 = getResources().getString(R.string.m3);

        // getDataInfo is asynchronous. The initViewData call right after it draws the current
        // state at once (the empty form if no record is held yet), and the response handler
        // redraws the view when data arrives.
        getDataInfo();
        initViewData();
    }


    /**
     * Posts GetUserShipperRequest under a loading dialog. On failure or cancel it backs out of the
     * activity and shows the message. On an ok response with a non-empty bizRes, it parses the
     * record list and displays the last entry.
     */
    public void getDataInfo()
    {
        final GetUserShipperRequest userInfoRequest=new GetUserShipperRequest(getActivity());
        openLoadDialog(userInfoRequest);
        userInfoRequest.postRequest(new BaseClient.RequestBack() {
            @Override
            public void onFailure(String errMsg, IOException e) {
                dismissDialog();
                // The callback can arrive after the fragment has left its activity, so both the
                // back press and the toast are skipped when getActivity() is null.
                if(getActivity()!=null) {
                    getActivity().onBackPressed();
                    ShowToast.alertShortOfWhite(getActivity(), errMsg);
                }
            }

            @Override
            public void onCanceled(String msg) {
                if(getActivity()!=null) {
                    getActivity().onBackPressed();
                    ShowToast.alertShortOfWhite(getActivity(), msg);
                }
            }

            @Override
            public void onResponse(BaseRet baseRet) {
                dismissDialog();
                if(baseRet.isOk()){
                    if(!TextUtils.isEmpty(baseRet.bizRes)){

                        // The TypeToken supplies the generic list type that Gson needs to build
                        // CarCertifcatMode elements, for example from a JSON array of record
                        // objects.
                        carCertifcatModes= new Gson().fromJson(baseRet.bizRes,  new TypeToken<ArrayList<CarCertifcatMode>>(){}.getType());
                        // the last entry of the list is the one shown
                        for (CarCertifcatMode certifcatMode:carCertifcatModes ) {
                            // If the list is empty, the loop assigns nothing and carCertifcatMode
                            // keeps whatever value it held before, such as the placeholder that a
                            // successful submit creates.
                            carCertifcatMode=certifcatMode;
                        }
                        if(carCertifcatMode!=null){

                            CarCertifcatMode.setMode(getActivity(),carCertifcatMode);
                            initViewData();
                        }

                    }
                }else{
                    // A non-ok response only shows ret_msg and leaves the current form unchanged.
                    ShowToast.alertShortOfWhite(getActivity(), baseRet.ret_msg);
                }

            }
        });
    }

    /**
     * Draws carCertifcatMode when it is set, otherwise clears the text rows and shows layout1
     * instead of the status panel layout2.
     */
    public void initViewData() {
        if (carCertifcatMode!= null) {
            textCarName.setText(carCertifcatMode.vehicleOwnName);
            textCarNumb.setText(carCertifcatMode.vehicleNum);
            tv_driver_license_num.setText(carCertifcatMode.driverLicenseNum);
            // The display text for the vehicle type comes from the local options table, matched by
            // id. If nothing matches, modeType stays empty, so a length of 960 shows as "/9.6米".
            SQLiteUtil sqLiteUtil=new SQLiteUtil(getActivity());
            List<CommonOptionsMode> optionsModes=sqLiteUtil.query();
            String modeType="";
            if(optionsModes!=null && optionsModes.size()>0){
                for (int i=0;i<optionsModes.size();i++){
                    // No break, so if several options share an id, the last one wins.
                    if(carCertifcatMode.vehicleType==optionsModes.get(i).getId()){
                        modeType=optionsModes.get(i).getOptionShowValue();
                    }
                }
            }
            textCarType.setText(modeType+"/"+(carCertifcatMode.vehicleLength/100f)+"米");
            // Volume and capacity are stored in thousandths, so 12500 shows as 12.5 plus the unit.
            // A value of zero or below leaves the row's previous text in place.
            if(carCertifcatMode.vehicleVolume>0) textCarVolumen.setText(carCertifcatMode.vehicleVolume/1000f + m3);
            if(carCertifcatMode.vehicleCapacity>0)textCarWeight.setText(carCertifcatMode.vehicleCapacity/1000f + 吨);
            // driverLicenseAudit chooses the status panel: 0 uses the certif_wait strings, 1 uses
            // certif_succ, and -1 uses certif_failed. Any other value hides nothing and changes no
            // status text.
            switch (carCertifcatMode.driverLicenseAudit){
                case 0:
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                    textState1.setText(getResources().getText(R.string.certif_wait_t1));
                    // Set back to visible here because the -1 branch hides textState2.
                    textState2.setVisibility(View.VISIBLE);
                    textState2.setText( getResources().getText(R.string.certif_wait_t2));
                    imgState.setImageResource(R.mipmap.certifcat_state1);
                    break;
                case 1:
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                    textState1.setText(getResources().getText(R.string.certif_succ_t3));
                    textState2.setText(getResources().getText(R.string.certif_succ_t2));
                    imgState.setImageResource(R.mipmap.certifcat_state3);
                    break;
                case -1:
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                    String failedText =getResources().getString(R.string.certif_failed_t3);
                    String failedText2 =getResources().getString(R.string.certif_failed_t2);
                    String failedColor =getResources().getString(R.string.certif_failed_t4);
                    // Html.fromHtml turns the markup into a Spanned, so the second text appears in
                    // the color named by the certif_failed_t4 string.
                    Spanned result= Html.fromHtml(failedText+"<font color='"+failedColor+"'>"+failedText2+"</font>");
                    textState1.setText(result);
                    textState2.setVisibility(View.GONE);
                    imgState.setImageResource(R.mipmap.certifcat_state4);
                    break;
            }
        }else {
            // The empty form is shown when no record is held, for example on first load or after a
            // failed record is dismissed.
            textCarName.setText("");
            textCarNumb.setText("");
            tv_driver_license_num.setText("");
            textCarType.setText("");
            textCarVolumen.setText("");
            textCarWeight.setText("");
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
        }
    }

    /**
     * Only name, both uploaded photo paths, type and length are checked here; number, weight,
     * volume and licence number do not affect whether submit is enabled.
     */
    private void changBtn(){
        if(TextUtils.isEmpty(carName) || TextUtils.isEmpty(imgNetPath1)
                || TextUtils.isEmpty(imgNetPath2) || vehicleType == null || vehicleLength == null){
            btnLogin.setEnabled(false);
        }else {
            btnLogin.setEnabled(true);
        }
    }

    /**
     * A single handler for every clickable view, dispatching on view id.
     */
    @OnClick({R.id.layoutCarType, R.id.layoutCarName, R.id.layoutCarNumb, R.id.layoutCarWeight,
            R.id.layoutCarVolumen, R.id.ll_driver_license_num
            , R.id.imgIdCard1, R.id.imgIdCard2, R.id.btnLogin, R.id.textState1, R.id.textState2})
    public void onClick(View view) {
        FunctionConfig sizeConfig ;
        switch (view.getId()) {
            case R.id.textState1:
                // Only a failed record (-1) can be dismissed. Clearing it redraws the empty form
                // so the user can fill it in again and resubmit.
                if(carCertifcatMode!=null && carCertifcatMode.driverLicenseAudit==-1){
                    carCertifcatMode=null;
                    initViewData();
                }
                break;
            case R.id.btnLogin:
                // Weight and volume are converted to thousandths with rounding, for example "12.5"
                // becomes 12500. A missing or unparsable value, or one that parses to zero, leaves
                // 0, and the check below then skips sending the request.
                double carWeightd=0;
                double carVolumend=0;

                try {
                    carWeightd=Math.round(Double.parseDouble(carWeight)*1000);
                    carVolumend=Math.round(Double.parseDouble(carVolumen)*1000);
                }catch (Exception e){}

                // drop the trailing unit character of the length text
                String lengthText=vehicleLength.optionShowValue.substring(0,vehicleLength.optionShowValue.length()-1);
                // For example, a length value of 9.6米 gives 9.6 and then 960. This is the same
                // hundredths unit that initViewData divides by 100.
                Double len= Double.parseDouble(lengthText);
                long  vehicleLen=Math.round(len*100);

                if(carVolumend != 0 && carWeightd != 0) {
                    // The licence number is read from the text view, not from the carDriverNum
                    // field.
                    final QualificateRequest qualificateRequest = new QualificateRequest(getActivity(),
                            vehicleType, vehicleLen, carNumb, tv_driver_license_num.getText().toString(),
                            carName, imgNetPath1, imgNetPath2,
                            (int) carWeightd, (int) carVolumend);
                    openLoadDialog(qualificateRequest);
                    qualificateRequest.postRequest(new BaseClient.RequestBack() {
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
                            // On success, a placeholder record with audit state 0 is set so the
                            // form locks at once. The re-fetch then replaces it with the server's
                            // record, or keeps it if the returned list is empty.
                            dismissDialog();
                            if (baseRet.isOk()) {
                                carCertifcatMode=new CarCertifcatMode();
                                carCertifcatMode.userNickName=carName;
                                carCertifcatMode.driverLicenseAudit=0;
                                getDataInfo();

                            }else{
                                // A non-ok result goes through the same path as a transport
                                // failure: the dialog is dismissed and ret_msg is shown.
                                onFailure(baseRet.ret_msg,null);
                            }
                        }
                    });
                }
                break;
            case R.id.imgIdCard1:
                // Both photo slots use the same 1712×1080 config. The view id is passed as the
                // request code so the result can be routed to the right slot.
                sizeConfig = ImgSelectConfig.getSquareConfig(getActivity(), false, 1712, 1080);
                GalleryFinal.openGallerySingle(R.id.imgIdCard1, sizeConfig, this);
                break;
            case R.id.layoutCarType:
                // Each editor opens only while no record is displayed. The current value is passed
                // as the initial text, and the result comes back to onActivityResult with a result
                // code that identifies the field.
                if(carCertifcatMode==null) SelectCarTypeActivity.open(getActivity(),vehicleType,vehicleLength);
                break;
            case R.id.layoutCarName:
                if(carCertifcatMode==null) SetSelfMsgActivity.open(getActivity(), SetSelfMsgActivity.SET_R_CarName, carName,0);
                break;
            case R.id.layoutCarNumb:
                if(carCertifcatMode==null) SetSelfMsgActivity.open(getActivity(), SetSelfMsgActivity.SET_R_CarNumb, carNumb,0);
                break;
            case R.id.ll_driver_license_num:
                if(carCertifcatMode==null) SetSelfMsgActivity.open(getActivity(), SetSelfMsgActivity.SET_R_CarDriverNum, carDriverNum,0);
                break;
            case R.id.layoutCarWeight:
                if(carCertifcatMode==null) SetSelfMsgActivity.open(getActivity(), SetSelfMsgActivity.SET_R_CarWeight, carWeight,0);
                break;
            case R.id.layoutCarVolumen:
                if(carCertifcatMode==null) SetSelfMsgActivity.open(getActivity(), SetSelfMsgActivity.SET_R_CarVolumen, carVolumen,0);
                break;
            case R.id.imgIdCard2:
                sizeConfig = ImgSelectConfig.getSquareConfig(getActivity(), false, 1712, 1080);
                GalleryFinal.openGallerySingle(R.id.imgIdCard2, sizeConfig, this);
                break;
        }
    }

    /**
     * Dispatches on resultCode, not requestCode. The editors use it to identify the field, and the
     * "text" extra carries the edited value. A null Intent is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data != null) {
            String msg = data.getStringExtra("text");
            switch (resultCode) {
                case SetSelfMsgActivity.SET_R_CarTypeLen:
                    String typeJson = data.getStringExtra("vehicleType");
                    // Type and length both arrive as CarTypeMode JSON, and either can be null.
                    // Present parts are joined as "type/length", and a missing type leaves only
                    // "/length".
                    vehicleType = new Gson().fromJson(typeJson,CarTypeMode.class);

                    typeJson = data.getStringExtra("vehicleLength");
                    vehicleLength = new Gson().fromJson(typeJson,CarTypeMode.class);

                    String txt="";
                    if(vehicleType!=null) txt=vehicleType.optionShowValue;
                    if(vehicleLength!=null) txt+="/"+vehicleLength.optionShowValue;
                    textCarType.setText(txt);
                    changBtn();
                    break;
                case SetSelfMsgActivity.SET_R_CarName:
                    carName = msg;
                    textCarName.setText(carName);
                    changBtn();
                    break;
                case SetSelfMsgActivity.SET_R_CarNumb:
                    // Plate and licence numbers are upper-cased before they are stored and
                    // displayed.
                    carNumb = msg.toUpperCase();
                    textCarNumb.setText(carNumb);
                    changBtn();
                    break;
                case SetSelfMsgActivity.SET_R_CarDriverNum:
                    carDriverNum = msg.toUpperCase();
                    tv_driver_license_num.setText(carDriverNum);
                    changBtn();
                    break;
                case SetSelfMsgActivity.SET_R_CarWeight:
                    carWeight = msg;
                    // The unit suffix is shown in the view only; the field keeps the raw text that
                    // submit parses.
                    textCarWeight.setText(msg+吨);
                    changBtn();
                    break;
                case SetSelfMsgActivity.SET_R_CarVolumen:
                    carVolumen = msg;
                    textCarVolumen.setText(msg + m3);
                    changBtn();
                    break;
            }
        }
    }

    /**
     * Uses only the first picked photo. It is shown from the local file right away and then
     * uploaded; an empty or null result list is ignored.
     */
    @Override
    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

        if (resultList != null && resultList.size() > 0) {
            PhotoInfo photoInfo = resultList.get(0);
            String photoPath = photoInfo.getPhotoPath();
            File file = new File(photoPath);
            upDataType = reqeustCode;
            if (reqeustCode == R.id.imgIdCard1) {
                // When the slot already has an uploaded image, its Glide request and the memory
                // cache are cleared before the replacement file is loaded.
                if (!TextUtils.isEmpty(imgNetPath1)) {
                    Glide.clear(imgIdCard1);
                    GlideUtils.clearMemory(getActivity());
                }
                GlideUtils.displayOfFile(getActivity(), imgIdCard1, file);
            } else {
                if (!TextUtils.isEmpty(imgNetPath2)) {
                    Glide.clear(imgIdCard2);
                    GlideUtils.clearMemory(getActivity());
                }
                GlideUtils.displayOfFile(getActivity(), imgIdCard2, file);
            }

            upDateImg(file);

        }
    }

    /**
     * A failed or cancelled pick changes nothing; the slot keeps its current image and path.
     */
    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {

    }

    /**
     * Uploads the file under a loading dialog. The stored path for the slot is updated only after
     * an ok response.
     */
    public void upDateImg(File file){
        UploadMultiFile uploadMultiFile=new UploadMultiFile(getActivity(),file);
        openLoadDialog(uploadMultiFile);
        uploadMultiFile.postRequest(new BaseClient.RequestBack() {
            @Override
            public void onFailure(String errMsg, IOException e) {
                dismissDialog();
                ShowToast.alertShortOfWhite(getActivity(),errMsg);
                // The placeholder drawable is restored so the slot does not show a photo that was
                // not uploaded. Any earlier stored path for that slot is left as it was.
                if (upDataType == R.id.imgIdCard1) {
                    imgIdCard1.setImageResource(R.drawable.img_car_photo1);
                } else {
                    imgIdCard2.setImageResource(R.drawable.img_car_photo2);
                }
            }

            @Override
            public void onCanceled(String msg) {

            }

            @Override
            public void onResponse(BaseRet baseRet) {
                dismissDialog();
                // The callback relies on UploadMultiFile returning an UploadMode, which carries
                // the group and path fields.
                UploadMultiFile.UploadMode mode=(UploadMultiFile.UploadMode)baseRet;
                if(mode.isOk())
                {
                    // For example, group g1 and path a/b.jpg give "group:g1;path:a/b.jpg".
                    String netPath="group:"+mode.group+";path:"+mode.path;
                    if (upDataType == R.id.imgIdCard1) {
                        imgNetPath1=netPath;
                    } else {
                        imgNetPath2=netPath;
                    }
                    ShowToast.alertShortOfWhite(getActivity(), baseRet.ret_msg);
                    // Storing this path may complete the requirements that changBtn checks, which
                    // would enable submit.
                    changBtn();
                }else{

                    // A non-ok response is handled like a failure, which also resets the slot to
                    // its placeholder.
                    onFailure(baseRet.ret_msg,null);
                }
            }
        });
    }

}
