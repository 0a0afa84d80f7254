/*
 * Lets the user build or edit a route as an ordered list of city rows: a start row, any stops, an
 * add-stop row and an end row. onCreate decodes an optional PathMode from the "json" extra and
 * builds the rows. Adapter taps either open the city picker, whose selectCity callback fills or
 * inserts a row, or remove a row. The button gathers the chosen cities, sends an add or a modify
 * request, and on success brings back the activity named in the "to" extra with isRefresh set.
 */
package com.teldanor.qhtowner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.adapter.PathDetailsAdapter;
import com.teldanor.qhtowner.data.CityMode;
import com.teldanor.qhtowner.mode.PathDetailsMode;
import com.teldanor.qhtowner.mode.PathMode;
import com.teldanor.qhtowner.network.AddPathRequest;
import com.teldanor.qhtowner.network.ModifyDeletePathRequest;
import com.teldanor.qhtowner.widget.CitySelectView;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PathDetailsActivity extends BaseActivity implements PathDetailsAdapter.OnAdapterClickListener, CitySelectView.OnCitySelectListener {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.layoutCheckbox)
    LinearLayout layoutCheckbox;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    private PathDetailsAdapter adapter;

    /**
     * Rows shown by the adapter in display order. As built here the add-stop row is second to last
     * and the end row last; selectCity and hasAddr rely on that layout.
     */
    private List<PathDetailsMode> list;
    /**
     * Holds the three fixed rows so onCreate can place them around the stops.
     */
    private List<PathDetailsMode> nullModelist;
    private PathMode pathMode;

    /**
     * Row the city picker was opened for; set by onClick type 0 and read by selectCity.
     */
    private PathDetailsMode tmpData;

    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;

    private CitySelectView citySelectView;

    /**
     * Class name of the activity that opened this screen, set by open. The button does nothing
     * when it is empty, and after a successful request the screen returns to it.
     */
    private String to;

    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_path_details);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The JSON extra is present only when open was given a PathMode; without it pathMode stays
        // null and the screen is in add mode.
        String json = intent.getStringExtra("json");
        to = intent.getStringExtra("to");
        if (!TextUtils.isEmpty(json)) {
            pathMode = new Gson().fromJson(json, PathMode.class);
        }


        list = new ArrayList<>();
        nullModelist = new ArrayList<>();
        PathDetailsMode pathDetailsMode;

        // Fixed rows: start point (1), add-stop row (4), end point (2)
        pathDetailsMode = new PathDetailsMode();
        pathDetailsMode.listType = 1;
        nullModelist.add(pathDetailsMode);

        pathDetailsMode = new PathDetailsMode();
        pathDetailsMode.listType = 4;
        nullModelist.add(pathDetailsMode);

        pathDetailsMode = new PathDetailsMode();
        pathDetailsMode.listType = 2;
        nullModelist.add(pathDetailsMode);

        // Add mode: only the three empty fixed rows, and the title and button use the add-route
        // string.
        if (pathMode == null) {
            list.addAll(nullModelist);
            textTitle.setText(R.string.tianjaixianlu);
            btnLogin.setText(R.string.tianjaixianlu);
        } else {
            // Edit mode: the stored codes and names are split into one CityMode[] per stop. The
            // first entry fills the start row, the last fills the end row and the rest become stop
            // rows between them.
            List<CityMode[]> addressToArray = CityMode.addressToArray(pathMode.addrAreaCode, pathMode.addrAreaName);
            pathMode.addressToArray = addressToArray;
            nullModelist.get(0).setName(addressToArray.get(0));
            nullModelist.get(2).setName(addressToArray.get(addressToArray.size() - 1));
            list.add(nullModelist.get(0));
            // With four entries, i runs 1 and 2, giving start, two stops, add-stop, end.
            for (int i = 1; i < addressToArray.size() - 1; i++) {
                pathDetailsMode = new PathDetailsMode();
                pathDetailsMode.setName(addressToArray.get(i));
                list.add(pathDetailsMode);
            }
            list.add(nullModelist.get(1));
            list.add(nullModelist.get(2));
            checkbox.setChecked(pathMode.isDefault == 1);
        }
        adapter = new PathDetailsAdapter(this, list);
        adapter.setOnAdapterClickListener(this);
        listView.setAdapter(adapter);
        // Sizes listView to fit all its rows; the same call follows every change in row count.
        OtherUtils.setListViewHeightBasedOnChildren(listView);
    }

    /**
     * The checkbox row toggles the checkbox; the button adds a route when none was passed in,
     * otherwise modifies it.
     */
    @OnClick({R.id.layoutCheckbox, R.id.btnLogin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutCheckbox:
                checkbox.setChecked(!checkbox.isChecked());
                break;
            case R.id.btnLogin:
                if (!TextUtils.isEmpty(to)) {
                    if (pathMode == null) {
                        addPath();
                    } else {
                        updataData();
                    }
                }
                break;
        }
    }

    public static void open(Context context) {
        open(context, null);
    }

    /**
     * "to" records the caller's class so the success path can return to it; the path, when given,
     * travels as JSON and switches the screen to edit mode.
     */
    public static void open(Context context, PathMode pathMode) {
        Intent intent = new Intent(context, PathDetailsActivity.class);
        intent.putExtra("to", context.getClass().getName());
        if (pathMode != null) {
            intent.putExtra("json", new Gson().toJson(pathMode));
        }
        context.startActivity(intent);
    }

    @Override
    public void onClick(int type, PathDetailsMode data) {
        switch (type) {
            case 0:
                tmpData = data;
                if (citySelectView == null) {
                    citySelectView = new CitySelectView(this);
                    citySelectView.setOnCitySelectListener(this);
                }
                citySelectView.showPopupWindow(layoutTitle);
                break;
            case 1:
                list.remove(data);
                OtherUtils.setListViewHeightBasedOnChildren(listView);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void selectCity(final CityMode province, final CityMode city, final CityMode region) {
        final CityMode[] addressToArray = CityMode.addressToArray(province, city, region);
        // Start (1), end (2) and type 0 rows are edited in place. Any other type, such as the
        // add-stop row (4), leaves that row untouched and inserts a new row instead.
        int listType = tmpData.listType;
        PathDetailsMode pathDetailsMode = new PathDetailsMode();
        if (listType == 1 || listType == 2 || listType == 0) {
            pathDetailsMode = tmpData;
        } else {
            // Inserting at size - 2 lands just before the add-stop row; for [start, add, end] the
            // index is 1, giving [start, new, add, end].
            list.add(list.size() - 2, pathDetailsMode);
            OtherUtils.setListViewHeightBasedOnChildren(listView);
        }
        // Whichever row was chosen above receives the picked province, city and region.
        pathDetailsMode.setName(addressToArray);
        adapter.notifyDataSetChanged();
    }

    public void updataData() {
        List<CityMode[]> modeLists = new ArrayList<>();
        CityMode[] addressToArray;
        PathDetailsMode pathDetailsMode;
        // Only rows with chosen cities are collected, so the add-stop row and unpicked rows are
        // skipped.
        for (int i = 0; i < list.size(); i++) {
            pathDetailsMode = list.get(i);
            addressToArray = pathDetailsMode.cityModes;
            if (addressToArray == null || addressToArray.length == 0) {
                continue;
            }
            modeLists.add(addressToArray);
        }
        if (modeLists.size() == 0) {
            onBackPressed();
            return;
        }

        // pathStr[0] is the joined area-code string that is compared with addrAreaCode below;
        // pathStr[1] is sent alongside it.
        String[] pathStr = CityMode.addressToString(modeLists);

        // If the joined area codes and the default checkbox equal the stored ones, nothing is sent.
        if (pathStr[0].equals(pathMode.addrAreaCode) && (checkbox.isChecked() ? 1 : 0) == pathMode.isDefault) {
            onBackPressed();
            return;
        }

        // The modify request carries the stored path id, both joined strings and 1 or 0 for the
        // checkbox.
        ModifyDeletePathRequest request = new ModifyDeletePathRequest(PathDetailsActivity.this, pathMode.id, pathStr[0], pathStr[1], checkbox.isChecked() ? 1 : 0);
        openLoadDialog(request);
        request.postRequest(new BaseClient.RequestBack() {
            @Override
            public void onFailure(String msg, IOException e) {
                dismissDialog();
                ShowToast.alertShortOfWhite(PathDetailsActivity.this, msg);
            }

            @Override
            public void onCanceled(String msg) {

            }

            @Override
            public void onResponse(BaseRet baseRet) {
                dismissDialog();
                if (baseRet.isOk()) {
                    Intent intent = new Intent();
                    // CLEAR_TOP with SINGLE_TOP brings back the existing caller instance, dropping
                    // activities above it, and hands it isRefresh.
                    intent.setClassName(PathDetailsActivity.this, to);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isRefresh", true);
                    startActivity(intent);
                } else {
                    ShowToast.alertShortOfWhite(PathDetailsActivity.this, baseRet.ret_msg);
                }
            }
        });
    }

    public void addPath() {
        // The start row is checked before the end row, so at most one message is shown per tap.
        if (hasAddr(1)) {
            ShowToast.alertShortOfWhite(this, getResources().getString(R.string.qxzqd));
        } else if (hasAddr(2)) {
            ShowToast.alertShortOfWhite(this, getResources().getString(R.string.qxzzd));
        } else {
            List<CityMode[]> modeLists = new ArrayList<>();
            CityMode[] addressToArray;
            PathDetailsMode pathDetailsMode;
            for (int i = 0; i < list.size(); i++) {
                pathDetailsMode = list.get(i);
                addressToArray = pathDetailsMode.cityModes;
                if (addressToArray == null || addressToArray.length == 0) {
                    continue;
                }
                modeLists.add(addressToArray);
            }
            if (modeLists.size() == 0) {
                onBackPressed();
                return;
            }
            String[] pathStr = CityMode.addressToString(modeLists);

            // Add mode sends no id, only the joined strings and 1 or 0 for the checkbox.
            AddPathRequest request = new AddPathRequest(PathDetailsActivity.this, pathStr[0], pathStr[1], checkbox.isChecked() ? 1 : 0);
            openLoadDialog(request);
            request.postRequest(new BaseClient.RequestBack() {
                @Override
                public void onFailure(String msg, IOException e) {
                    dismissDialog();
                    ShowToast.alertShortOfWhite(PathDetailsActivity.this, msg);
                }

                @Override
                public void onCanceled(String msg) {

                }

                @Override
                public void onResponse(BaseRet baseRet) {
                    dismissDialog();
                    if (baseRet.isOk()) {
                        if (TextUtils.isEmpty(to)) {
                            onBackPressed();
                        } else {
                            Intent intent = new Intent();
                            intent.setClassName(PathDetailsActivity.this, to);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("isRefresh", true);
                            startActivity(intent);
                        }
                    } else {
                        // A rejected response reuses the failure handler to show ret_msg, with no
                        // exception.
                        onFailure(baseRet.ret_msg, null);
                    }
                }
            });
        }
    }


    /**
     * Returns true when the start point (index 1) or otherwise the end point has no city selected.
     */
    public boolean hasAddr(int index) {
        CityMode[] addressToArray;
        PathDetailsMode pathDetailsMode;
        if (index == 1) {
            pathDetailsMode = list.get(0);
            addressToArray = pathDetailsMode.cityModes;
            return addressToArray == null || addressToArray.length == 0;
        } else {
            // Any index other than 1 checks the last row, which is the end row in the layout built
            // by onCreate.
            pathDetailsMode = list.get(list.size() - 1);
            addressToArray = pathDetailsMode.cityModes;
            if (addressToArray == null || addressToArray.length == 0) {
                return true;
            }
        }
        return false;
    }

}
