/*
 * Lets the user pick an area level by level from a grid of checkboxes and sends the result to the
 * fragment's handler as JSON. cityModes is the list the grid shows, and selectCityMode is the path
 * of picks so far, holding at most three entries after each pick. Each pick either loads the
 * picked area's children through DataSqlUtils, with an extra "selectEnd" entry on top, or ends the
 * selection. The back view steps up a level or, when nothing is picked, sends the empty path.
 */
package com.teldanor.qhtowner.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldanor.applibs.utils.Sysout;
import com.teldanor.qhtowner.BaseFragment;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.data.CityMode;
import com.teldanor.qhtowner.data.DataSqlUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectCityFragment extends BaseFragment {

    @BindView(R.id.textBack)
    TextView textBack;
    @BindView(R.id.gridView)
    GridView gridView;

    private LayoutInflater inflater;
    private List<CityMode> cityModes;
    private List<CityMode> selectCityMode;
    private MyAdapter adapter;

    public static SelectCityFragment newInstance() {
        SelectCityFragment fragment = new SelectCityFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_city, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // inflater and both lists are first set here, so getView and onClick work only after the
        // view has been created.
        inflater = LayoutInflater.from(getContext());
        cityModes = new ArrayList<>();
        cityModes = getTallestCitys();
        adapter = new MyAdapter();
        gridView.setAdapter(adapter);
        selectCityMode = new ArrayList<>();
    }


    @OnClick(R.id.textBack)
    public void onClick() {
        // The branch depends on how many picks are in the path. With none, the empty path is sent.
        // With one, the grid returns to the top-level list. With more, only the first pick is kept
        // and picked again, so [A, B] becomes [A] and the grid shows A's children when A is not
        // level 3.
        switch (selectCityMode.size()) {
            case 0:
                selectCityEnd();
                break;
            case 1:
                selectCityMode.clear();
                List<CityMode> tallestCitys = getTallestCitys();
                cityModes.clear();
                cityModes.addAll(tallestCitys);
                adapter.notifyDataSetChanged();
                break;
            default:
                CityMode cityMode = selectCityMode.get(0);
                selectCityMode.clear();
                setSelectCity(cityMode);
                break;
        }
    }

    /**
     * 获取最高级城市
     */
    public List<CityMode> getTallestCitys() {
        String city_name_state = getResources().getString(R.string.city_name_state);
        DataSqlUtils util = new DataSqlUtils(getActivity());
        List<CityMode> citys = util.getCitys();
        // Index 0 is not a real area; its "selectEnd" code marks the choice that ends the
        // selection at this level.
        CityMode cityMode = new CityMode();
        cityMode.area_code = "selectEnd";
        cityMode.area_name = city_name_state;
        cityMode.area_name_short = city_name_state;
        citys.add(0, cityMode);
        return citys;
    }

    /**
     * 选择城市
     */
    public void setSelectCity(CityMode cityMode) {
        // An earlier "all of" pick ended that selection; a new pick starts from its parent level.
        CityMode last = selectCityMode.isEmpty() ? null : selectCityMode.get(selectCityMode.size() - 1);
        if (last != null && "selectEnd".equals(last.area_code)) {
            last.isCheck = false;
            selectCityMode.remove(last);
        }
        cityMode.isCheck = true;
        selectCityMode.add(cityMode);
        // On a fourth pick, the entries just before the newest are unchecked and dropped until
        // three remain. For example, [A, B, C] plus D becomes [A, B, D], so a later last-level
        // pick replaces the earlier one.
        if (selectCityMode.size() == 4) {
            while (selectCityMode.size() > 3) {
                CityMode cityMode2 = selectCityMode.get(selectCityMode.size() - 2);
                cityMode2.isCheck = false;
                selectCityMode.remove(cityMode2);
            }
            adapter.notifyDataSetChanged();
        }
        // A "selectEnd" entry or a level-3 area ends the selection with the current path. Any
        // other area becomes the parent whose children fill the grid.
        if ("selectEnd".equals(cityMode.area_code)) {
            selectCityEnd();
        } else if (cityMode.area_level == 3) {
            selectCityEnd();
        } else {
            // The new top entry's label is the city_name_all string followed by the parent's short
            // name.
            String city_name_state = getResources().getString(R.string.city_name_all) +cityMode.area_name_short;
            DataSqlUtils util = new DataSqlUtils(getActivity());
            List<CityMode> citys = util.getCitys(cityMode.area_code);
            cityModes.clear();
            cityModes.addAll(citys);

            CityMode cityModeT = new CityMode();
            cityModeT.area_code = "selectEnd";
            cityModeT.area_name = city_name_state;
            cityModeT.area_name_short = city_name_state;
            cityModes.add(0, cityModeT);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择城市结束
     */
    public void selectCityEnd() {
        // Nothing is sent while no handler is set. The message has what = 1 and carries the path,
        // in pick order, as a Gson JSON array.
        if (handler != null) {
            String json = new Gson().toJson(selectCityMode);
            Sysout.d("---SelectCityFragment-selectCityEnd-json---", json);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = json;
            handler.sendMessage(msg);
        }
    }

    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cityModes.size();
        }

        @Override
        public Object getItem(int position) {
            return cityModes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled cell reuses the holder stored in its tag, so each cell view is inflated
            // and bound only once.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_select_cartype_grid, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) convertView.getTag();

            CityMode cityMode = cityModes.get(position);
            viewHolder.setData(cityMode);
            return convertView;
        }

        public class ViewHolder implements CompoundButton.OnCheckedChangeListener {
            @BindView(R.id.textCarType)
            CheckBox textCarType;
            private CityMode mode;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
                textCarType.setOnCheckedChangeListener(this);
            }

            /**
             * mode is assigned before setChecked because setChecked can fire onCheckedChanged,
             * which must see the item this cell now shows.
             */
            public void setData(CityMode mode) {
                this.mode = mode;
                textCarType.setChecked(mode.isCheck);
                textCarType.setText(mode.area_name_short);
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking an item that is not yet in the path adds it. Unchecking an item that is
                // picked is undone, so picks change only through new picks or the back view.
                if (isChecked) {
                    if (!selectCityMode.contains(this.mode))
                        setSelectCity(this.mode);
                } else if (this.mode.isCheck)
                    textCarType.setChecked(true);
            }
        }
    }

}
