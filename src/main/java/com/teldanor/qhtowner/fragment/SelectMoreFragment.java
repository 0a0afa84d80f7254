/*
 * A filter screen for car type, volume and weight. It loads car types into a grid of check boxes,
 * tracks which ones are ticked, and on a button press packs the choices into a SelectMoreMode sent
 * as JSON through the handler. onViewCreated runs before onResume, so the lists and adapter exist
 * by the time getOwnerType fills carTypes and refreshes the grid. Each ViewHolder writes its check
 * state back to its CarTypeMode and to carTypesSelect, which onClick reads. The volume and weight
 * boxes stand for fixed ranges that become a start/end span, where -1 means no bound.
 */
package com.teldanor.qhtowner.fragment;

import android.os.Bundle;
import android.os.Message;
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
import com.teldanor.applibs.utils.Sysout;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseFragment;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.mode.CarTypeMode;
import com.teldanor.qhtowner.mode.SelectMoreMode;
import com.teldanor.qhtowner.network.GetCarTypeMsgRequest;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 货源筛选界面
 */
public class SelectMoreFragment extends BaseFragment {
    @BindView(R.id.gridView)
    GridView gridView;

    @BindView(R.id.checkWeight1)
    CheckBox checkWeight1;

    @BindView(R.id.checkWeight2)
    CheckBox checkWeight2;

    @BindView(R.id.checkWeight3)
    CheckBox checkWeight3;

    @BindView(R.id.checkWeight4)
    CheckBox checkWeight4;

    @BindView(R.id.checkWeight5)
    CheckBox checkWeight5;

    @BindView(R.id.checkWeight6)
    CheckBox checkWeight6;

    @BindView(R.id.checkWeight7)
    CheckBox checkWeight7;

    @BindView(R.id.checkVol1)
    CheckBox checkVol1;

    @BindView(R.id.checkVol2)
    CheckBox checkVol2;

    @BindView(R.id.checkVol3)
    CheckBox checkVol3;

    @BindView(R.id.checkVol4)
    CheckBox checkVol4;

    @BindView(R.id.checkVol5)
    CheckBox checkVol5;

    @BindView(R.id.btnLogin)
    Button btnLogin;

    public static SelectMoreFragment newInstance() {
        SelectMoreFragment fragment = new SelectMoreFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_more, null);
        // Binding here fills every @BindView field before onViewCreated uses gridView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inflater = LayoutInflater.from(getActivity());
        // The lists are created fresh with each new view, and carTypes starts empty, which is what
        // lets onResume start the car type request.
        carTypes = new ArrayList<>();
        carTypesSelect = new ArrayList<>();
        adapter = new MyAdapter();
        gridView.setAdapter(adapter);
    }

    private LayoutInflater inflater;
    private MyAdapter adapter;
    private List<CarTypeMode> carTypes;
    private List<CarTypeMode> carTypesSelect;
    @OnClick(R.id.btnLogin)
    public void onClick() {
        if (handler != null) {
            SelectMoreMode m = new SelectMoreMode();
            // 全部车型都选中时不按车型过滤
            if (!(carTypesSelect != null && carTypesSelect.size() == carTypes.size())) {
                // This branch is reached when only some types are ticked, or none, which gives an
                // empty list. With no types loaded, both sizes are 0 and the else branch sends
                // null.
                m.list = carTypesSelect;
            } else {
                m.list = null;
            }
            CheckBox[] checkVols = new CheckBox[]{checkVol1, checkVol2, checkVol3, checkVol4, checkVol5};
            // Each box covers 30 units, box i spanning i*30 to i*30+30. The first ticked box sets
            // the start while startVolum is still -1, and each later ticked box moves the end, so
            // any gaps between ticked boxes are covered too. Ticking checkVol2 and checkVol4 gives
            // 30 to 120.
            for (int i = 0; i < checkVols.length; i++) {
                if (checkVols[i].isChecked()) {
                    if (m.startVolum == -1) {
                        m.startVolum = i * 30;
                    }
                    m.endVolum = i * 30 + 30;
                }
            }
            // Only checkVol5 can push the end past 120 (to 150), so ticking it leaves the upper
            // bound open.
            if (m.endVolum > 120) m.endVolum = -1; // 不截值

            // Ticking both checkVol1 and checkVol5 then removes the lower bound as well, so the
            // full span means no volume filter at all.
            if (m.endVolum == -1 && m.startVolum == 0) m.startVolum = -1; // 首尾是不是在附合下不截值

            CheckBox[] checkWeights = new CheckBox[]{checkWeight1, checkWeight2, checkWeight3
                    , checkWeight4, checkWeight5, checkWeight6, checkWeight7};
            // Weight uses the same scheme with 5-unit steps over seven boxes, box i spanning i*5
            // to i*5+5. So checkWeight2 with checkWeight3 gives 5 to 15, and only checkWeight7
            // (end 35) opens the upper bound.
            for (int i = 0; i < checkWeights.length; i++) {
                if (checkWeights[i].isChecked()) {
                    if (m.startWeight == -1) {
                        m.startWeight = i * 5;
                    }
                    m.endWeight = i * 5 + 5;
                }
            }
            if (m.endWeight > 30) m.endWeight = -1; // 不截值
            if (m.endWeight == -1 && m.startWeight == 0) m.startWeight = -1; // 首尾是不是在附合下不截值

            String json = new Gson().toJson(m);
            Sysout.d("---SelectMoreFragment-onClick-json---", json);
            Message message = new Message();
            // Code 4 carries the filter JSON. Code 3 is sent when loading car types fails or is
            // canceled, so the receiver tells the two apart by this value.
            message.what = 4;
            message.obj = json;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Types are requested only while the list is empty, so coming back to the screen after a
        // successful load does not append duplicates through addAll.
        if (carTypes == null || carTypes.size() == 0) {
            getOwnerType();
        }
    }

    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count reads carTypes directly, so notifyDataSetChanged must follow any change to
            // that list, as onResponse does.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Item views are recycled. A new view gets a bound ViewHolder stored as its tag, and a
            // reused view gets its holder back from that tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_select_cartype_grid, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CarTypeMode m = carTypes.get(position);
            holder.setData(m);
            return convertView;
        }

        public class ViewHolder implements CompoundButton.OnCheckedChangeListener {

            @BindView(R.id.textCarType)
            CheckBox textCarType;
            /**
             * The item this view currently shows, reassigned each time the view is reused for
             * another position.
             */
            private CarTypeMode m;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
                textCarType.setOnCheckedChangeListener(this);

            }

            public void setData(CarTypeMode m) {
                // m is set before setChecked because setChecked can fire onCheckedChanged, which
                // must update the new item and not the one the view showed before.
                this.m = m;
                textCarType.setText(m.optionShowValue);
                textCarType.setChecked(m.isCheked);

            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Keeps the model flag in step with the box, so setData restores the right state
                // when the view is recycled.
                m.isCheked = isChecked;
                if (isChecked) {
                    // The contains check prevents duplicates when a recycled, unchecked view is
                    // set to an item that is already selected, because that setChecked(true)
                    // reports the change again.
                    if (!carTypesSelect.contains(m)) carTypesSelect.add(m);
                } else {
                    // remove does nothing if m was never in the list, as when a recycled checked
                    // view is reset for an unselected item.
                    carTypesSelect.remove(m);
                }
            }
        }
    }

    /**
     * 获取车类型的
     */
    public void getOwnerType() {
        GetCarTypeMsgRequest request = new GetCarTypeMsgRequest(getActivity(), 3);
        // The loading dialog shown here is dismissed in onFailure and in onResponse.
        openLoadDialog(request);
        request.postRequest(new BaseClient.RequestBack() {
            @Override
            public void onFailure(String errMsg, IOException e) {
                dismissDialog();
                if (handler != null) {
                    // Message 3 tells the receiver that car types could not be loaded.
                    handler.sendEmptyMessage(3);
                }
                ShowToast.alertShortOfWhite(getActivity(), errMsg);

            }

            @Override
            public void onCanceled(String msg) {
                if (handler != null) {
                    handler.sendEmptyMessage(3);
                }

            }

            @Override
            public void onResponse(BaseRet baseRet) {
                dismissDialog();
                if (baseRet.isOk()) {
                    String json = baseRet.bizRes;
                    if (!TextUtils.isEmpty(json)) {
                        // A TypeToken keeps the generic element type, so Gson builds CarTypeMode
                        // objects for the list.
                        Type type = new TypeToken<ArrayList<CarTypeMode>>() {
                        }.getType();
                        ArrayList<CarTypeMode> list = new Gson().fromJson(json, type);
                        // Results are appended rather than replacing the list, which is why
                        // onResume calls this only while the list is empty.
                        carTypes.addAll(list);
                        adapter.notifyDataSetChanged();
                        // Called after the adapter refresh so the grid is measured with its new
                        // items.
                        OtherUtils.setListViewHeightBasedOnChildren(gridView);
                    } else {
                        // An empty payload is handled like an error. It reuses onFailure with
                        // ret_msg and a null exception, which sends message 3 and shows the toast.
                        onFailure(baseRet.ret_msg, null);
                    }

                } else {
                    onFailure(baseRet.ret_msg, null);
                }
            }
        });
    }
}
