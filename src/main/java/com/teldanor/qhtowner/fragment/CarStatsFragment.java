/*
 * Shows and edits a driver's empty-vehicle listing: a path of stops with a chosen start and end
 * stop, a remaining-space percentage, a loading time, and a start/stop button. getData fetches a
 * CarStatsMode from the server on resume, on becoming visible, on a refresh message or on a login
 * broadcast, and initVIewData then spreads that record over the views, the index fields and the
 * cached mode. onClick changes the percentage and time locally; from layoutStart it runs a chain
 * of checks before flipping emptyVehicleStatus and calling sendData. sendData posts the listing
 * and flips the status back if the post fails. changeBtn keeps the button, its animation and the
 * editors' enabled state in step with emptyVehicleStatus.
 */
package com.teldanor.qhtowner.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.applibs.utils.TimeUtile;
import com.teldanor.applibs.widget.DateTimeDialog;
import com.teldanor.applibs.widget.SectorProgressBar;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseLazyFragment;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.activity.CertificatActivity;
import com.teldanor.qhtowner.activity.LoginActivity;
import com.teldanor.qhtowner.activity.MainActivity;
import com.teldanor.qhtowner.activity.PathManageActivity;
import com.teldanor.qhtowner.data.CityMode;
import com.teldanor.qhtowner.mode.CarCertifcatMode;
import com.teldanor.qhtowner.mode.CarStatsMode;
import com.teldanor.qhtowner.mode.PathMode;
import com.teldanor.qhtowner.network.CarStatsRequest;
import com.teldanor.qhtowner.network.EmptyVehicleRequest;
import com.teldanor.qhtowner.widget.MyPathDotSetView;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * 接单状态
 */
public class CarStatsFragment extends BaseLazyFragment implements MyPathDotSetView.OnSelectListener, DateTimeDialog
        .OnSelectDateTimeListener {

    @BindView(R.id.imgAdd_)
    ImageView imgAdd_;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.progressBar)
    SectorProgressBar progressBar;
    @BindView(R.id.textNum)
    TextView textNum;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.imgBtn)
    ImageView imgBtn;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.layoutStart)
    RelativeLayout layoutStart;
    @BindView(R.id.textAddr)
    TextView textAddr;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.pathDotSetView)
    MyPathDotSetView pathDotSetView;

    /**
     * The animation is loaded lazily in changeBtn and dropped when the status returns to 0, so
     * each new start builds a fresh one.
     */
    private Animation animation;

    //    0=关闭，1=代表开启
    private int emptyVehicleStatus;
    //    空车开始时间
    private long startTime;

    /**
     * These are indexes into the line's stop list for the chosen start and end. initVIewData and
     * onSelect set them, and sendData uses them to cut the line.
     */
    private int startIdx;
    private int endIdx;

    /**
     * Holds the last record from getData. It stays null until the first successful response with a
     * body, which is what onClick's layoutStart branch checks.
     */
    private CarStatsMode carStatsMode;
    /**
     * Only set once a record with a line has been shown, so onSelect skips the address update
     * until then.
     */
    private List<CityMode[]> cityModeLine;

    /**
     * Assigned in onCreateView, so onClick and getData depend on the view having been created.
     */
    private AppQHT appQHT;

    public static CarStatsFragment newInstance() {
        CarStatsFragment fragment = new CarStatsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container does not apply layout params
        // from the XML root.
        View view = inflater.inflate(R.layout.fragment_car_stats, null);
        // Fills the @BindView fields and click handlers through CarStatsFragment$$ViewBinder.
        ButterKnife.bind(this, view);
        appQHT = AppQHT.getAppQHT();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The record is reloaded on every resume, so returning from the login, path or
        // certification screens refreshes it.
        getData();
    }

    @Override
    public void initVIew(View view) {
        pathDotSetView.setOnSelectListener(this);

        IntentFilter intentFilter = new IntentFilter();
        // Listening for the login-success action means a user sent to LoginActivity by onClick
        // gets data without reopening the screen.
        intentFilter.addAction("com.teldanor.shipper.AppQHT.LoginSucc");

        // The receiver is registered on the activity, so onDestroyView must unregister it from
        // that same activity.
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void initVIewData() {
        // With no record yet, only changeBtn runs, and it draws the button for the current
        // emptyVehicleStatus.
        if (carStatsMode != null) {
            pathDotSetView.setDotNameList(carStatsMode.getCityModeList());
            // setDotNameList选中0、1
            startIdx = 0;
            endIdx = 1;
            if (carStatsMode.liner == null) {
                //        未选择线路
                textAddr.setText("");
                ShowToast.alertShortOfWhite(getActivity(), getResources().getString(R.string
                        .remind_xuanzhedangqianluxian));
            } else {
                if (carStatsMode.emptyVehicle == null) {
                    // A line with no empty-vehicle record shows the line's first stop and returns
                    // early: the mode is not cached and changeBtn is not called, so the button
                    // keeps its earlier state.
                    cityModeLine = CityMode.addressToArray(carStatsMode.liner.addrAreaCode, carStatsMode.liner.addrAreaName);
                    onSelect(startIdx, endIdx);
                    return;
                }
                PathMode line = carStatsMode.liner;
                CarStatsMode.EmptyVehicle emptyVehicle = carStatsMode.emptyVehicle;
                // This local list shadows the field and is published to this.cityModeLine only
                // after the views are filled, so onSelect starts using it from then on.
                List<CityMode[]> cityModeLine = CityMode.addressToArray(line.addrAreaCode, line.addrAreaName);
                List<CityMode[]> cityModes = CityMode.addressToArray(emptyVehicle.addrAreaCode, emptyVehicle
                        .addrAreaName);
                // The record's stops are matched against the line's stops. The first two entries
                // of the result become the start and end indexes and are copied onto the mode so
                // they are cached with it.
                int indexOfContrast[] = CityMode.getIndexOfContrast(cityModeLine, cityModes);
                startIdx = indexOfContrast[0];
                endIdx = indexOfContrast[1];
                carStatsMode.startIdx = startIdx;
                carStatsMode.endIdx = endIdx;
                pathDotSetView.setStartDot(startIdx);
                pathDotSetView.setEndDot(endIdx);

                //        装车时间
                if (emptyVehicle.startTime != 0) {
                    textTime.setText(TimeUtile.getTimeToAll(emptyVehicle.startTime));
                }
                // startTime is copied even when it is 0, in which case textTime keeps whatever it
                // showed before.
                startTime = emptyVehicle.startTime;

                //        空车情况
                progressBar.setPercen(emptyVehicle.leftSpacePer);
                // The label takes its number from the bar rather than from leftSpacePer, so the
                // label and the bar share one source.
                textNum.setText(progressBar.getPercen() + "");

                // Shows the address of the start stop, taking element 0 of addressToString's
                // result as the displayed text.
                CityMode[] cityModes1 = cityModeLine.get(startIdx);
                String text[] = CityMode.addressToString(cityModes1);
                textAddr.setText(text[0]);

                this.cityModeLine = cityModeLine;

                //        0=关闭，1=代表开启
                this.emptyVehicleStatus = emptyVehicle.emptyVehicleStatus;
            }
            // Stores the record through CarStatsMode.setMode, including the startIdx and endIdx
            // written above when a record exists.
            CarStatsMode.setMode(getActivity(), carStatsMode);
        }
        changeBtn();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only when isInit holds, because Context.unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        if (isInit) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts can arrive before initialisation, and isInit keeps getData from reaching
            // initVIewData and the views before then.
            if (!isInit)
                return;
            String action = intent.getAction();
            if ("com.teldanor.shipper.AppQHT.LoginSucc".equals(action)) {
                getData();
            }
        }
    };

    @Override
    public void sendMessage(Message msg) {
        switch (msg.what) {
            // Only MainActivity.Handler_Refresh is handled, and every other message code is
            // ignored.
            case MainActivity.Handler_Refresh:
                if (!isInit)
                    return;
                getData();
                break;
        }
    }

    @Override
    public void viewVisible() {
        if (!isInit)
            return;
        getData();
    }

    @OnClick({R.id.imgAdd_, R.id.imgAdd, R.id.layoutStart, R.id.textTime})
    public void onClick(View view) {
        // Every click first needs a login. Without one, the login screen opens and the click is
        // dropped.
        if (!appQHT.isLogin()) {
            LoginActivity.open(getActivity());
            return;
        }
        switch (view.getId()) {
            case R.id.imgAdd_:
                // The percentage moves in steps of 10, for example 30 becomes 20 on imgAdd_ or 40
                // on imgAdd, and the label always follows the bar's value.
                progressBar.setPercen(progressBar.getPercen() - 10);
                textNum.setText(progressBar.getPercen() + "");
                break;
            case R.id.imgAdd:
                progressBar.setPercen(progressBar.getPercen() + 10);
                textNum.setText(progressBar.getPercen() + "");
                break;
            case R.id.textTime:
                // The dialog is built once and reused on later taps, so only the first open seeds
                // it with new Date().
                if (dialog == null) {
                    dialog = new DateTimeDialog(getActivity());
                    dialog.setDateTime(new Date());
                    dialog.setOnSelectDateTimeListener(this);
                }
                dialog.show();
                break;
            case R.id.layoutStart: {
                // Nothing is done before the first record arrives, since sendData reads its line.
                // Without a line the path screen opens instead.
                if (carStatsMode == null)
                    return;
                if (carStatsMode.liner == null) {
                    PathManageActivity.open(getActivity(), 2);
                    ShowToast.alertShortOfWhite(getActivity(), getResources().getString(R.string
                            .remind_xuanzhedangqianluxian));
                    return;
                }

                if (CarCertifcatMode.getMode(getActivity()) == null) {
                    ShowToast.alertShortOfWhite(getActivity(), getResources().getString(R.string
                            .remind_qingxiancheliangrenzheng));
                    return;
                }
                // A remaining space of 0 blocks starting.
                if (progressBar.getPercen() == 0) {
                    ShowToast.alertShortOfWhite(getActivity(), getResources().getString(R.string
                            .remind_shengyukongjianbuzu));
                    return;
                }
                // While the label still equals this literal, no time has been picked, so the
                // picker opens along with the reminder.
                if (textTime.getText().toString().equals("时间")) {
                    onClick(textTime);
                    ShowToast.alertShortOfWhite(getActivity(), getResources().getString(R.string
                            .remind_xuanzheshijian));
                    return;
                }
                // XOR with 1 flips the status between 0 and 1 ahead of changeBtn and sendData,
                // which both read the new value.
                emptyVehicleStatus = emptyVehicleStatus ^ 1;
                AppQHT appQHT = AppQHT.getAppQHT();
                // Posting needs idAndCarAuditStutas to equal 1, and any other value sends the user
                // to CertificatActivity.
                if (appQHT.getLoginMode().idAndCarAuditStutas != 1) {
                    ShowToast.alertShortOfWhite(getActivity(), getResources().getString(R.string.approve));
                    startActivity(new Intent(getActivity(), CertificatActivity.class));
                    return;
                }
                changeBtn();
                sendData();
                break;
            }
        }
    }

    /**
     * Draws the button from emptyVehicleStatus: the value 1 animates the button and locks the
     * editors, and any other value clears the animation and unlocks them.
     */
    private void changeBtn() {
        if (emptyVehicleStatus == 1) {//1开启 0关闭
            if (animation == null) {
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.always_rotate);
                // CycleInterpolator(1) makes the rotation follow one sine cycle, swinging out and
                // back once per run.
                animation.setInterpolator(new CycleInterpolator(1));
            }
            imgBtn.startAnimation(animation);
            imgBtn.setImageResource(R.mipmap.img_order_end);
            textView.setText(R.string.tingzhijiedan);

            imgAdd_.setEnabled(false);
            imgAdd.setEnabled(false);
            textTime.setEnabled(false);
            // Locking the editors keeps the percentage, time and stops fixed while the listing is
            // open.
            pathDotSetView.setEnabled(false);
        } else {
            animation = null;
            imgBtn.clearAnimation();
            imgBtn.setImageResource(R.mipmap.img_order_start);
            textView.setText(R.string.kaishijiedan);

            imgAdd_.setEnabled(true);
            imgAdd.setEnabled(true);
            textTime.setEnabled(true);
            pathDotSetView.setEnabled(true);
        }
    }

    private DateTimeDialog dialog;

    @Override
    public void selectDateTime(Date date, String timeString) {
        // startTime keeps the picked moment in milliseconds and the label shows it formatted, but
        // sendData later parses the label text, not this field.
        startTime = date.getTime();
        textTime.setText(TimeUtile.getTimeToAll(startTime));
    }

    @Override
    public void onSelect(int startIdx, int endIdx) {
        this.startIdx = startIdx;
        this.endIdx = endIdx;
        // For example, selecting stops 1 and 3 shows the address of cityModeLine.get(1) and also
        // stores 1 and 3 on the cached mode.
        if (cityModeLine != null) {
            CityMode[] cityModes1 = cityModeLine.get(startIdx);
            String text[] = CityMode.addressToString(cityModes1);
            textAddr.setText(text[0]);

            carStatsMode.startIdx = startIdx;
            carStatsMode.endIdx = endIdx;
        }
    }

    private void getData() {
        if (appQHT.isLogin()) {
            CarStatsRequest carStatsRequest = new CarStatsRequest(getActivity());
            carStatsRequest.postRequest(new BaseClient.RequestBack() {

                @Override
                public void onFailure(String errMsg, IOException e) {
                    ShowToast.alertShortOfWhite(getActivity(), errMsg);
                }

                @Override
                public void onCanceled(String msg) {

                }

                @Override
                public void onResponse(BaseRet baseRet) {
                    // An ok result with an empty bizRes leaves the previous record and views
                    // untouched, while a non-ok result goes through the same toast as a network
                    // failure.
                    if (baseRet.isOk()) {
                        if (!TextUtils.isEmpty(baseRet.bizRes)) {
                            // Each response replaces carStatsMode with a freshly parsed object, so
                            // any edits made only on the old object are dropped.
                            carStatsMode = new Gson().fromJson(baseRet.bizRes, CarStatsMode.class);
                            initVIewData();
                        }
                    } else {
                        onFailure(baseRet.ret_msg, null);
                    }
                }

            });
        }
    }

    private void sendData() {
        // The posted time is parsed back from the label text rather than taken from startTime.
        String timeS = TimeUtile.getTimeString(textTime.getText().toString());
        long linerId = carStatsMode.liner.id;
        int linerType;
        // Adjacent stops give linerType 1 and wider spans give 2, for example start 0 and end 1
        // gives 1, while start 0 and end 3 gives 2.
        if (endIdx - startIdx == 1) {
            linerType = 1;
        } else {
            linerType = 2;
        }
        int shareType = 0;
        int leftSpacePer = progressBar.getPercen();

        CarCertifcatMode certifcatMode = CarCertifcatMode.getMode(getActivity());
        int vehicleType = certifcatMode.vehicleType;
        int vehicleLength = certifcatMode.vehicleLength;

        long id = 0;
//       没有空车记录时按开启状态新建
        if (carStatsMode != null && carStatsMode.emptyVehicle != null) {
            id = carStatsMode.emptyVehicle.id;
        } else {
            emptyVehicleStatus = 1;
        }

        // 只上报起点到终点这一段
        String[] addr = CityMode.addressToString(CityMode.addressToArray(carStatsMode.liner.addrAreaCode,
                carStatsMode.liner.addrAreaName).subList(startIdx, endIdx + 1));
        // subList(startIdx, endIdx + 1) includes both ends, so start 1 and end 3 sends stops 1, 2
        // and 3, joined into the two strings passed as addr[0] and addr[1].
        EmptyVehicleRequest request = new EmptyVehicleRequest(getActivity(),
                id,
                linerId,
                timeS,
                linerType,
                shareType,
                addr[0],
                addr[1],
                leftSpacePer,
                vehicleType,
                vehicleLength,
                emptyVehicleStatus
        );

        request.postRequest(new BaseClient.RequestBack() {

            @Override
            public void onFailure(String errMsg, IOException e) {
                // A failed post flips the status back and redraws the button, undoing the flip
                // made in onClick.
                emptyVehicleStatus = emptyVehicleStatus ^ 1;
                changeBtn();

                ShowToast.alertShortOfWhite(getActivity(), errMsg);
                // Even on failure the record is updated and cached, with an EmptyVehicle created
                // if it had none, so the cached mode carries the rolled-back status, the current
                // percentage and startTime.
                if (carStatsMode.emptyVehicle == null) {
                    carStatsMode.emptyVehicle = new CarStatsMode.EmptyVehicle();
                }

                carStatsMode.emptyVehicle.startTime = startTime;
                carStatsMode.emptyVehicle.emptyVehicleStatus = emptyVehicleStatus;
                carStatsMode.emptyVehicle.leftSpacePer = progressBar.getPercen();
                CarStatsMode.setMode(getActivity(), carStatsMode);
            }

            @Override
            public void onCanceled(String msg) {

            }

            @Override
            public void onResponse(BaseRet baseRet) {
                // On success the same three fields are stored with the new status, while a non-ok
                // result is routed through onFailure and so rolled back.
                if (baseRet.isOk()) {
                    if (carStatsMode.emptyVehicle == null) {
                        carStatsMode.emptyVehicle = new CarStatsMode.EmptyVehicle();
                    }
                    carStatsMode.emptyVehicle.startTime = startTime;
                    carStatsMode.emptyVehicle.emptyVehicleStatus = emptyVehicleStatus;
                    carStatsMode.emptyVehicle.leftSpacePer = progressBar.getPercen();
                    CarStatsMode.setMode(getActivity(), carStatsMode);
                } else {
                    onFailure(baseRet.ret_msg, null);
                }
            }

        });
    }

}
