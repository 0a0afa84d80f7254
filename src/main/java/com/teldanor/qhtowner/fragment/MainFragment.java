/*
 * Shows a pull-to-refresh list of cargo entries with filter controls on top and a header with a
 * vehicle status, route and offer counts. initVIew wires the list to an adapter over a shared
 * list, sets up the refresh layout, registers a broadcast receiver and caches car type options in
 * a local SQLite table; initVIewData then loads the list. Filter changes arrive through
 * sendMessage or the date dialog, update the start cities, end cities, load time or extra filters,
 * and each rebuilds the request in getListData, which later refresh and load-more calls act on.
 * onResume redraws the header and fetches offer counts for a logged-in user, and taps open the
 * login screen until the user is logged in.
 */
package com.teldanor.qhtowner.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.applibs.utils.TimeUtile;
import com.teldanor.applibs.widget.DateTimeDialog;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseLazyFragment;
import com.teldanor.qhtowner.BaseListRet;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.RequestListBack;
import com.teldanor.qhtowner.activity.LoginActivity;
import com.teldanor.qhtowner.activity.MainActivity;
import com.teldanor.qhtowner.activity.MyOfferActivity;
import com.teldanor.qhtowner.adapter.MainAdapter;
import com.teldanor.qhtowner.data.CityMode;
import com.teldanor.qhtowner.data.SQLiteUtil;
import com.teldanor.qhtowner.mode.BidCountMode;
import com.teldanor.qhtowner.mode.CarStatsMode;
import com.teldanor.qhtowner.mode.CarTypeMode;
import com.teldanor.qhtowner.mode.CargoMode;
import com.teldanor.qhtowner.mode.PathMode;
import com.teldanor.qhtowner.mode.SelectMoreMode;
import com.teldanor.qhtowner.network.GetCarTypeMsgRequest;
import com.teldanor.qhtowner.network.MainBidCountRequest;
import com.teldanor.qhtowner.network.MainGoodsListRequest;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fragment is its own refresh delegate and the date dialog's select and cancel listener, so
 * those callbacks land in the methods below.
 */
public class MainFragment extends BaseLazyFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, DateTimeDialog.OnSelectDateTimeListener, DateTimeDialog.OnCancleDateTimeListener {
    /**
     * Fetched lazily from AppQHT.getAppQHT by each method that checks login, since any of them may
     * run first.
     */
    private AppQHT appQHT;
    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    /**
     * Built anew by every getListData call; refresh and load-more act on this latest instance, so
     * they expect getListData to have run first.
     */
    private MainGoodsListRequest request;
    /**
     * The same list instance is handed to MainAdapter, so responses change it in place and then
     * notify the adapter; assigning a new list here would detach it from the adapter.
     */
    private List<CargoMode> cargoModeList;
    private MainAdapter mainAdapter;
    //top
    private List<CityMode> startCityMode;
    /**
     * startCityMode and this list hold the start and end city chains parsed in sendMessage; null
     * or empty means no filter on that end.
     */
    private List<CityMode> endtCityMode;
    /**
     * Load time in milliseconds from the date dialog or sendMessage; 0 means no time filter, which
     * getListData sends as an empty string.
     */
    private long LoadTime;
    /**
     * Extra filters parsed in sendMessage; while null, getListData sends -1 for each volume and
     * weight bound and a null type list.
     */
    private SelectMoreMode selectMoreMode;
    @BindView(R.id.textTop1)
    TextView textTop1;

    @BindView(R.id.textTop2)
    TextView textTop2;

    @BindView(R.id.textTop3)
    TextView textTop3;

    @BindView(R.id.textTop4)
    TextView textTop4;

    @BindView(R.id.layoutTop)
    RelativeLayout layoutTop;//开始停止
    @BindView(R.id.imgBtn)
    ImageView imgBtn;

    @BindView(R.id.textState1)
    TextView textState1;

    @BindView(R.id.textStartAdd)
    TextView textStartAdd;//开始地址

    @BindView(R.id.textEndAdd)
    TextView textEndAdd;
    @BindView(R.id.layoutAddress)
    LinearLayout layoutAddress;

    @BindView(R.id.textSpacerTime)
    TextView textSpacerTime;



    @BindView(R.id.imgTop1)
    ImageView imgTop1;
    @BindView(R.id.textNum1)
    TextView textNum1;
    @BindView(R.id.layout1)
    RelativeLayout layout1;

    @BindView(R.id.imgTop2)
    ImageView imgTop2;
    @BindView(R.id.textNum2)
    TextView textNum2;
    @BindView(R.id.layout2)
    RelativeLayout layout2;

    @BindView(R.id.imgTop3)
    ImageView imgTop3;
    @BindView(R.id.textNum3)
    TextView textNum3;
    @BindView(R.id.layout3)
    RelativeLayout layout3;

    /**
     * Rotation for imgBtn, loaded on first use while the status is 1 and set back to null when the
     * status is anything else.
     */
    private Animation animation;
    /**
     * Created on the first textTop3 tap and reused afterwards, so setDateTime(new Date()) runs
     * only at that first creation.
     */
    private DateTimeDialog dialog;

    @BindView(R.id.layoutToolbar)
    CollapsingToolbarLayout layoutToolbar;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife.bind then fills every @BindView field and wires
        // onClick for the annotated ids, so the fields are usable only after this returns.
        View view = inflater.inflate(R.layout.fragment_main, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initVIew(View view) {
        cargoModeList = new ArrayList<>();
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainAdapter = new MainAdapter(getActivity(), cargoModeList);
        listView.setAdapter(mainAdapter);
        initRefreshLayout();
        // Registered on the host activity here; onDestroyView unregisters it only when the
        // inherited isInit flag is set.
        IntentFilter filter = new IntentFilter ("com.teldanor.shipper.AppQHT.LoginSucc");
        getActivity().registerReceiver(mReceiver, filter);
        getCommonOptionsData();//获取车类型

    }

    @Override
    public void initVIewData() {
        // Loads the list with the current filter fields; with none set it sends empty address and
        // time options and -1 bounds.
        getListData();

    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        // The true flag is the view holder's load-more switch, so scrolling to the list end can
        // reach onBGARefreshLayoutBeginLoadingMore.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until the inherited isInit flag is set; for a logged-in user it refreshes the
        // offer counts before viewVisible redraws the header.
        if(isInit){
            if (appQHT == null) {
                appQHT = AppQHT.getAppQHT();
            }
            if (appQHT.isLogin()) {
                getBidCount();//获取报价数量
                CarStatsMode.getMode(getActivity());
            }
            viewVisible();
        }

    }


    @Override
    public void viewVisible() {
        if (appQHT == null) {
            appQHT = AppQHT.getAppQHT();
        }
        if (appQHT.isLogin()) {
        CarStatsMode carStatsMode = CarStatsMode.getMode(getActivity());
            // A status of exactly 1 shows the stop icon, a moving button and the end label; any
            // other value, or missing stats, shows the start icon with no animation.
            if (carStatsMode != null && carStatsMode.emptyVehicle != null && carStatsMode.emptyVehicle.emptyVehicleStatus == 1) {
                if (animation == null) {
                    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.always_rotate);
                    // With CycleInterpolator(1) the animation's progress follows one sine cycle,
                    // going forward, back past the start and back again instead of advancing
                    // steadily.
                    animation.setInterpolator(new CycleInterpolator(1));
                }
                imgBtn.setImageResource(R.mipmap.img_main_top_stop);
                imgBtn.startAnimation(animation);
                textState1.setText(R.string.jieshu);
            } else {
                // Dropping the animation means the next status of 1 loads a fresh one.
                animation = null;
                imgBtn.setImageResource(R.mipmap.img_main_top_start);
                imgBtn.clearAnimation();
                textState1.setText(R.string.kaishi);
            }
            if (carStatsMode != null && carStatsMode.emptyVehicle != null && carStatsMode.liner != null) {
                CarStatsMode.EmptyVehicle emptyVehicle = carStatsMode.emptyVehicle;
                PathMode liner = carStatsMode.liner;
                // addressToArray turns the route's codes and names into a list of CityMode arrays;
                // each label uses the last entry of the array at the chosen index.
                List<CityMode[]> listModes = CityMode.addressToArray(liner.addrAreaCode, liner.addrAreaName);
                if (listModes != null && listModes.size() > 0) {
                    // Out-of-range indexes are corrected on the stats object itself: with three
                    // arrays, a startIdx of 4 becomes 0 and an endIdx of 5 becomes 2, the last
                    // one.
                    if (listModes.size() <= carStatsMode.startIdx) carStatsMode.startIdx = 0;
                    CityMode startI = listModes.get(carStatsMode.startIdx)[listModes.get(carStatsMode.startIdx).length - 1];
                    textStartAdd.setText(startI.area_name);
                    if (listModes.size() <= carStatsMode.endIdx) carStatsMode.endIdx = listModes.size() - 1;
                    CityMode endI = listModes.get(carStatsMode.endIdx)[listModes.get(carStatsMode.endIdx).length - 1];
                    textEndAdd.setText(endI.area_name);
                }
                // A startTime of 0 leaves out the time: a leftSpacePer of 40 gives "40% " followed
                // by the departure label, otherwise the formatted start time sits between them.
                if (emptyVehicle.startTime == 0) {
                    textSpacerTime.setText(emptyVehicle.leftSpacePer + "% " + getResources().getString(R.string.fache));
                } else {
                    textSpacerTime.setText(emptyVehicle.leftSpacePer + "% " + TimeUtile.getTimeToAll(emptyVehicle.startTime) + " " + getResources().getString(R.string.fache));
                }
            }

        }
    }


    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.teldanor.shipper.AppQHT.LoginSucc".equals(action)) {
            }
        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        request.postRefresh();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout there is nothing more to load; true means the
        // next page was posted and the load dialog stays up until the response arrives.
        if (request.hasNext()) {
            request.postNext();
            openLoadDialog();
            return true;
        }
        return false;
    }

    @Override
    public void sendMessage(Message msg) {
        // The upper 16 bits of msg.what choose the filter and any lower bits are ignored here; for
        // example a what whose upper half is 3 is read as a load time in msg.obj. Each case stores
        // the new filter and reloads the list.
        switch (msg.what >>> 16) {
            case 1://启运地
                String startS = (String) msg.obj;
                // msg.obj is a JSON array of CityMode; the short name of its last entry becomes
                // the textTop1 label, and a null or empty result restores the default start label.
                startCityMode = new Gson().fromJson(startS, new TypeToken<List<CityMode>>() {
                }.getType());
                if (startCityMode == null || startCityMode.size() == 0) {
                    textTop1.setText(R.string.main_startaddr);
                } else {
                    CityMode startI = startCityMode.get(startCityMode.size() - 1);
                    textTop1.setText(startI.area_name_short);
                }
                getListData();
                break;
            case 2://目的地
                String endS = (String) msg.obj;
                // Parsed the same way as the start cities, but feeding the end label in textTop2.
                endtCityMode = new Gson().fromJson(endS, new TypeToken<List<CityMode>>() {
                }.getType());
                if (endtCityMode == null || endtCityMode.size() == 0) {
                    textTop2.setText(R.string.main_endaddr);
                } else {
                    CityMode endI = endtCityMode.get(endtCityMode.size() - 1);
                    textTop2.setText(endI.area_name_short);
                }
                getListData();
                break;
            case 3://时间
                // msg.obj must be a boxed Long here, since it is cast straight to long.
                LoadTime = (long) msg.obj;
                getListData();
                break;
            case 4://更多条件
                String more = (String) msg.obj;
                selectMoreMode = new Gson().fromJson(more, SelectMoreMode.class);
                getListData();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.textTop1, R.id.textTop2, R.id.textTop3, R.id.textTop4, R.id.layoutTop, R.id.layout1, R.id.layout2, R.id.layout3})
    public void onClick(View view) {
        if (appQHT == null) {
            appQHT = AppQHT.getAppQHT();
        }
        // Every tap needs a logged-in user; otherwise the login screen opens and the tapped action
        // does not run.
        if (appQHT.isLogin()) {
            // 高16位为页面序号，低位为操作码，交由宿主的 handler 处理
            if (view.getId() == R.id.textTop1) {
                // These taps only post empty messages with fixed codes to the inherited handler;
                // this fragment does no further work for them here.
                handler.sendEmptyMessage(MainActivity.Handler_OpenSelectType);
            } else if (view.getId() == R.id.textTop2) {
                handler.sendEmptyMessage(65538);
            } else if (view.getId() == R.id.textTop3) {
                // Opening the dialog does not touch the list; selectDateTime or cancleDateTime
                // reloads it.
                if (null == dialog) {
                    dialog = new DateTimeDialog(getActivity());
                    dialog.setDateTime(new Date());
                    dialog.setOnSelectDateTimeListener(this);
                    dialog.setOnCancleDateTimeListener(this);
                }
                dialog.show();
            } else if (view.getId() == R.id.textTop4) {
                handler.sendEmptyMessage(196610);
            } else if (view.getId() == R.id.layoutTop) {
                //启停
                handler.sendEmptyMessage(131078);
            } else if (view.getId() == R.id.layout1) {
                // Each offer tile opens MyOfferActivity with a status value of 0, 1 or 3 and
                // records the same value under bidStatus through AppQHT.editor, committed right
                // away.
                MyOfferActivity.open(getActivity(), 0);
                AppQHT.editor.putInt("bidStatus", 0);
                AppQHT.editor.commit();
            } else if (view.getId() == R.id.layout2) {
                MyOfferActivity.open(getActivity(), 1);
                AppQHT.editor.putInt("bidStatus", 1);
                AppQHT.editor.commit();
            } else if (view.getId() == R.id.layout3) {
                MyOfferActivity.open(getActivity(), 3);
                AppQHT.editor.putInt("bidStatus", 3);
                AppQHT.editor.commit();
            }
        } else {
            LoginActivity.open(getActivity());
        }
    }


    @Override
    public void selectDateTime(Date date, String seDateTime) {
        LoadTime = date.getTime();
        getListData();
    }

    @Override
    public void cancleDateTime() {
        // Cancelling clears the time filter instead of keeping the old one, then reloads the list.
        LoadTime = 0;
        getListData();
    }

    /**
     * 获取报价数量
     */
    private void getBidCount() {
        MainBidCountRequest request = new MainBidCountRequest(getActivity());
        request.postRequest(new BaseClient.RequestBack() {
            @Override
            public void onFailure(String errMsg, IOException e) {

            }

            @Override
            public void onCanceled(String msg) {

            }

            @Override
            public void onResponse(BaseRet baseRet) {
                // Failures and cancels leave the badges as they were; only an ok response with a
                // non-empty body updates all three.
                if (baseRet.isOk()) {
                    String json = baseRet.bizRes;
                    if (!TextUtils.isEmpty(json)) {
                        BidCountMode mode = new Gson().fromJson(json, BidCountMode.class);
                        // Counts of 100 or more show as "99+": 42 shows as "42", 100 as "99+".
                        textNum1.setText(mode.waitingCount < 100 ? ("" + mode.waitingCount) : "99+");
                        textNum2.setText(mode.bidingCount < 100 ? ("" + mode.bidingCount) : "99+");
                        textNum3.setText(mode.historyCount < 100 ? ("" + mode.historyCount) : "99+");
                    }
                }
            }
        });
    }

    /**
     * 获取列表
     */
    private void getListData() {
        String startOpt = "";
        if (startCityMode != null && startCityMode.size() != 0) {
            int le;
            // A last entry with area_code "selectEnd" is left out of the option: [A, B, selectEnd]
            // sends A and B, while [selectEnd] alone gives le 0 and an empty option.
            if ("selectEnd".equals(startCityMode.get(startCityMode.size() - 1).area_code)) {
                le = startCityMode.size() - 1;
            } else {
                le = startCityMode.size();
            }
            if (le == 0) {
                startOpt = "";
            } else {
                CityMode[] mode = new CityMode[le];
                for (int j = 0; j < le; j++) {
                    mode[j] = startCityMode.get(j);
                }
                // Only the first string that addressToString returns for the chosen entries is
                // sent.
                startOpt = CityMode.addressToString(mode)[0];
                Log.e("mainlog","starttt"+startOpt);
            }
        }

        String endOpt = "";
        if (endtCityMode != null && endtCityMode.size() != 0) {
            int le;
            if ("selectEnd".equals(endtCityMode.get(endtCityMode.size() - 1).area_code)) {
                le = endtCityMode.size() - 1;
            } else {
                le = endtCityMode.size();
            }
            if (le == 0) {
                endOpt = "";
            } else {
                CityMode[] mode = new CityMode[le];
                for (int j = 0; j < le; j++) {
                    mode[j] = endtCityMode.get(j);
                }
                endOpt = CityMode.addressToString(mode)[0];
            }
        }

        String timeOpt = "";
        if (LoadTime != 0) {
            timeOpt = TimeUtile.getTimeToAll2(LoadTime);
        }

        int cargoStartVolum = -1;
        int cargoEndVolum = -1;
        int cargoStartWeight = -1;
        int cargoEndWeight = -1;
        List<CarTypeMode> list = null;

        if (selectMoreMode != null) {
            cargoStartVolum = selectMoreMode.startVolum;
            cargoEndVolum = selectMoreMode.endVolum;
            cargoStartWeight = selectMoreMode.startWeight;
            cargoEndWeight = selectMoreMode.endWeight;
            list = selectMoreMode.list;
        }


        // A new request replaces the field on every call, so later refresh and load-more calls
        // work on one built with these filters.
        request = new MainGoodsListRequest(getActivity(), startOpt, endOpt, timeOpt,
                cargoStartVolum, cargoEndVolum, cargoStartWeight, cargoEndWeight, list);
        openLoadDialog();
        request.postRequest(new RequestListBack() {
            @Override
            public void onFailure(String errMsg, IOException e) {
                dismissDialog();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                ShowToast.alertShortOfWhite(getActivity(), errMsg);
            }

            @Override
            public void onCanceled(String msg) {

            }

            @Override
            public void onResponse(BaseRet baseRet, BaseListRet baseListRet) {
                dismissDialog();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if (baseRet.isOk()) {
                    MainGoodsListRequest.GoodsListRet ret = (MainGoodsListRequest.GoodsListRet) baseListRet;
                    // Page 1 or lower replaces the list while later pages append: a first page of
                    // 10 rows followed by a second of 10 leaves 20 entries.
                    if (ret.page <= 1) cargoModeList.clear();
                    if (ret.rows != null) cargoModeList.addAll(ret.rows);
                    mainAdapter.notifyDataSetChanged();
                } else {
                    // A non-ok result goes through the same path as a network failure, closing the
                    // dialog, ending both refresh states and showing ret_msg.
                    onFailure(baseRet.ret_msg, null);

                }
            }
        });
    }

    /**
     * Fetches the car type options and replaces the local SQLite copy with them.
     */
    private void getCommonOptionsData() {
        final GetCarTypeMsgRequest request = new GetCarTypeMsgRequest(getActivity());
        openLoadDialog(request);
        request.postRequest(new BaseClient.RequestBack() {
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
                    String json = baseRet.bizRes;
                    if (!TextUtils.isEmpty(json)) {
                        ArrayList<CarTypeMode> mListCarType = new Gson().fromJson(json, new TypeToken<ArrayList<CarTypeMode>>() {
                        }.getType());

                        //存储车辆类型
                        SQLiteUtil mSQLiteHelper = new SQLiteUtil(getActivity());
                        // Existing rows are deleted before the new options are added, so the table
                        // holds only the latest response; an empty list leaves it empty.
                        mSQLiteHelper.detele();
                        for (int i = 0; i < mListCarType.size(); i++) {
                            mSQLiteHelper.add(mListCarType.get(i).id, mListCarType.get(i).optionValue, mListCarType.get(i).optionShowValue);
                        }

                    } else {
                        // An ok result with an empty body is handled like a failure: the dialog
                        // closes and ret_msg is shown.
                        onFailure(baseRet.ret_msg, null);
                    }
                } else {
                    // A non-ok result only shows ret_msg; the dialog was already closed above.
                    ShowToast.alertShortOfWhite(getActivity(), baseRet.ret_msg);
                }
            }
        });
    }

}
