/*
 * Shows a screen where the user picks one vehicle type and one vehicle length from two checkbox
 * grids, then hands both picks back to the screen that opened it. open records the caller's class
 * name and any current picks as JSON, and onCreate restores them, attaches an adapter to each grid
 * and fetches the option list. The response is split by optionType between the two grids, and
 * entries whose id matches a restored pick start checked. Each grid's adapter keeps one box
 * checked and reports it through setModeData, which enables the confirm button once both picks are
 * set.
 */
package com.teldanor.qhtowner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.mode.CarTypeMode;
import com.teldanor.qhtowner.network.GetCarTypeMsgRequest;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择车型
 */
public class SelectCarTypeActivity extends BaseActivity {
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.gridView2)
    GridView gridView2;
    /**
     * adapter feeds gridView and adapter2 feeds gridView2, and setModeData tells them apart by
     * comparing against adapter.
     */
    private MyAdapter adapter, adapter2;
    private List<CarTypeMode> carTypes, carTypes2;
    private LayoutInflater inflater;
    /**
     * Class name of the screen that called open. onClick starts that screen again, or just goes
     * back when the name is absent.
     */
    private String to;
    /**
     * Current type and length picks: first the values passed to open, then the item the user last
     * checked in each grid.
     */
    private CarTypeMode defaultMode, defaultMode2;

    private String[] carNumS;
    private int[] carNumI;



    public static void open(Context context, CarTypeMode vehicleType, CarTypeMode vehicleLength) {
        Intent intent = new Intent(context, SelectCarTypeActivity.class);
        // onClick later launches this caller class, so the chosen values reach whichever screen
        // opened this one.
        intent.putExtra("to", context.getClass().getName());
        if (vehicleType != null)
            intent.putExtra("vehicleType", new Gson().toJson(vehicleType));
        if (vehicleLength != null)
            intent.putExtra("vehicleLength", new Gson().toJson(vehicleLength));
        context.startActivity(intent);
    }

    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cartype);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        to = intent.getStringExtra("to");

        String json = intent.getStringExtra("vehicleType");
        if (!TextUtils.isEmpty(json))
            defaultMode = new Gson().fromJson(json, CarTypeMode.class);
        json = intent.getStringExtra("vehicleLength");
        if (!TextUtils.isEmpty(json))
            defaultMode2 = new Gson().fromJson(json, CarTypeMode.class);

        inflater = LayoutInflater.from(this);
        carTypes = new ArrayList<>();
        adapter = new MyAdapter(carTypes);
        gridView.setAdapter(adapter);


        carTypes2 = new ArrayList<>();
        adapter2 = new MyAdapter(carTypes2);
        gridView2.setAdapter(adapter2);

        // The button starts disabled even when both picks were passed in. It changes only through
        // changeBtn.
        btnLogin.setEnabled(false);
        btnLogin.setTextColor(getResources().getColor(R.color.title_text));
        getData();
    }


    @OnClick(R.id.btnLogin)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                if (TextUtils.isEmpty(to))
                    onBackPressed();
                else {
                    Intent intent = new Intent();
                    intent.setClassName(this, to);
                    intent.putExtra("hasCarType", true);
                    intent.putExtra("vehicleType", new Gson().toJson(defaultMode));
                    intent.putExtra("vehicleLength", new Gson().toJson(defaultMode2));
                    // CLEAR_TOP with SINGLE_TOP returns to the existing caller, closing this
                    // screen above it, and hands the extras over as a new intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 获取车辆类型
     */
    private void getData() {
        GetCarTypeMsgRequest requrest = new GetCarTypeMsgRequest(this);
        openLoadDialog(requrest);
        requrest.postRequest(new BaseClient.RequestBack() {
            @Override
            public void onFailure(String errMsg, IOException e) {
                dismissDialog();
                ShowToast.alertShortOfWhite(SelectCarTypeActivity.this, errMsg);
            }

            @Override
            public void onCanceled(String msg) {

            }

            @Override
            public void onResponse(BaseRet baseRet) {
                dismissDialog();
                if (baseRet.isOk()) {
                    String json = baseRet.bizRes;
                    // An OK reply with an empty body is treated as a failure and goes to onFailure
                    // with ret_msg and no exception.
                    if (!TextUtils.isEmpty(json)) {
                        ArrayList<CarTypeMode> types = new Gson().fromJson(json,
                                new TypeToken<ArrayList<CarTypeMode>>() {
                                }.getType());
                        // Options with optionType 1 go to the type grid and all others to the
                        // length grid. For example, optionType values 1, 2, 1 put two items in
                        // carTypes and one in carTypes2.
                        for (CarTypeMode mode : types) {
                            if (mode.optionType == 1)
                                carTypes.add(mode);
                            else
                                carTypes2.add(mode);
                        }

                        // Items are matched by id because the restored pick is a separate object
                        // parsed from JSON. Setting isCheked makes setData check that box when the
                        // grid draws it.
                        if (defaultMode != null)
                            for (CarTypeMode mode : carTypes) {
                                if (mode.id == defaultMode.id)
                                    mode.isCheked = true;
                            }

                        if (defaultMode2 != null)
                            for (CarTypeMode mode : carTypes2) {
                                if (mode.id == defaultMode2.id)
                                    mode.isCheked = true;
                            }

                        adapter.notifyDataSetChanged();
                        adapter2.notifyDataSetChanged();

                        OtherUtils.setListViewHeightBasedOnChildren(gridView);
                        OtherUtils.setListViewHeightBasedOnChildren(gridView2);
                    } else
                        onFailure(baseRet.ret_msg, null);

                } else {
                    ShowToast.alertShortOfWhite(SelectCarTypeActivity.this, baseRet.ret_msg);
                }
            }
        });
    }


    /**
     * A null adapter is ignored, and any adapter other than adapter updates the length pick. The
     * item object itself is stored, then the button state is rechecked.
     */
    public void setModeData(MyAdapter _adapter, CarTypeMode carTypeMode) {
        if (_adapter != null) {
            if (_adapter.equals(adapter))
                defaultMode = carTypeMode;
            else
                defaultMode2 = carTypeMode;

            changeBtn();
        }
    }


    private void changeBtn() {
        if (defaultMode != null && defaultMode2 != null)
            btnLogin.setEnabled(true);
        else
            btnLogin.setEnabled(false);
    }

    /**
     * 车辆类型
     */
    public class MyAdapter extends BaseAdapter {
        private List<CarTypeMode> carTypes;
        /**
         * The box checked last in this grid. It is kept disabled so it cannot be unchecked by
         * tapping, and it is re-enabled once another box takes its place.
         */
        private CheckBox oldCheckBox;

        public MyAdapter(List<CarTypeMode> carTypes) {
            this.carTypes = carTypes;
        }

        @Override
        public int getCount() {
            return carTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return carTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row and its ViewHolder from the tag, or inflates a new row. The holder
         * is then pointed at the item for this position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_select_cartype_grid, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            CarTypeMode mode = carTypes.get(position);
            viewHolder.setData(mode);

            return convertView;
        }

        public class ViewHolder implements CompoundButton.OnCheckedChangeListener {
            @BindView(R.id.textCarType)
            CheckBox textCarType;
            private CarTypeMode carTypeMode;

            public ViewHolder(View itemView) {
                ButterKnife.bind(this, itemView);
                textCarType.setOnCheckedChangeListener(this);
            }

            public void setData(CarTypeMode mode) {
                carTypeMode = mode;
                textCarType.setText(mode.optionShowValue);
                // This runs after carTypeMode is set, because changing the check state here fires
                // onCheckedChanged, which writes isCheked back to the held item and may report it.
                textCarType.setChecked(mode.isCheked);
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                carTypeMode.isCheked = isChecked;
                if (isChecked) {
                    if (oldCheckBox != null) {
                        // Unchecking the old box fires its own listener, which clears isCheked on
                        // its item as well.
                        oldCheckBox.setChecked(false);
                        oldCheckBox.setEnabled(true);
                    }
                    oldCheckBox = textCarType;
                    oldCheckBox.setEnabled(false);

                    // Only a check, never an uncheck, reaches the activity, so the stored pick
                    // stays set until another box is checked.
                    setModeData(MyAdapter.this, carTypeMode);
                }
            }
        }
    }
}
