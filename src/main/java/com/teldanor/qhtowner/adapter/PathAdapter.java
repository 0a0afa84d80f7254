/*
 * Lists saved paths. Each row shows the start, the end and the waypoints in between, and a
 * checkbox marks the one default path. getView reuses or creates a ViewHolder, and setData builds
 * the address strings once per PathMode and caches them on the model. setModeDefault and
 * notifyDataSetChanged keep the modeDefault field pointing at the path whose isDefault is 1. Taps
 * and checkbox changes go to OnAdapterClickListener with the position, a click type and the path.
 */
package com.teldanor.qhtowner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.data.CityMode;
import com.teldanor.qhtowner.mode.PathMode;

import java.util.List;

public class PathAdapter extends BaseAdapter {
    private Context context;
    private List<PathMode> modeList;
    private LayoutInflater inflater;
    private OnAdapterClickListener onClickListener;
    /**
     * Holds the path currently flagged with isDefault == 1, or null until one is chosen or found.
     */
    private PathMode modeDefault;

    public PathAdapter(Context context, List<PathMode> modeList) {
        this.context = context;
        this.modeList = modeList;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return modeList.size();
    }

    @Override
    public Object getItem(int position) {
        return modeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnClickListener(OnAdapterClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Clears the old default's flag, marks the given path and moves it to index 0. The argument
     * must not be null. The method does not refresh the list, so the caller must call
     * notifyDataSetChanged. If the same object is passed again, it is removed and put back at the
     * front.
     */
    public void setModeDefault(PathMode modeDefault) {
        if (this.modeDefault != null) {
            this.modeDefault.isDefault = 0;
        }
        this.modeDefault = modeDefault;
        this.modeDefault.isDefault = 1;
        modeList.remove(modeDefault);
        modeList.add(0, modeDefault);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_path_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setData(position, modeList.get(position));
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Rescans the list so modeDefault follows it after outside edits. The first path flagged 1
        // wins, and if no path is flagged, the old value stays.
        for (PathMode path : modeList) {
            if (path.isDefault == 1) {
                modeDefault = path;
                break;
            }
        }
        super.notifyDataSetChanged();

    }

    public class ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        private int position;
        private PathMode mode;
        @BindView(R.id.textStartAdd)
        TextView textStartAdd;
        @BindView(R.id.textEndAdd)
        TextView textEndAdd;
        @BindView(R.id.textAddress)
        TextView textAddress;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.textEdit)
        TextView textEdit;
        @BindView(R.id.textDelete)
        TextView textDelete;
        @BindView(R.id.layoutSetting)
        LinearLayout layoutSetting;
        @BindView(R.id.viewLine)
        View viewLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            textEdit.setOnClickListener(this);
            textDelete.setOnClickListener(this);
            checkBox.setOnCheckedChangeListener(this);


        }

        /**
         * position and mode are assigned before setChecked because onCheckedChanged reads them and
         * must see this row's path.
         */
        public void setData(int position, PathMode mode) {
            this.position = position;
            this.mode = mode;
            // Setting the checked state fires onCheckedChanged, which reports click type 1 only
            // for a path that is not yet the default, so binding a default row reports nothing.
            checkBox.setChecked(mode.isDefault == 1);


            // The parsed address list and the strings derived from it are cached on the PathMode,
            // so later binds of the same path skip parsing.
            if (mode.addressToArray == null)
                mode.addressToArray = CityMode.addressToArray(mode.addrAreaCode, mode.addrAreaName);

            if (mode.addressToArray != null) {
                List<CityMode[]> array = mode.addressToArray;
                if (mode.startAddStr == null) {
                    // The first entry is the start and the last entry is the end; for each one,
                    // index 0 of the resulting string array is shown.
                    CityMode[] cityModes = array.get(0);
                    mode.startAddStr = CityMode.addressToString(cityModes);
                }
                textStartAdd.setText(mode.startAddStr[0]);

                if (mode.endAddStr == null) {
                    CityMode[] cityModes = array.get(array.size() - 1);
                    mode.endAddStr = CityMode.addressToString(cityModes);
                }
                textEndAdd.setText(mode.endAddStr[0]);
                CityMode endMode;
                if (mode.addStr == null) {
                    String add = "";
                    // Middle entries are waypoints. The last CityMode of each supplies its
                    // area_name, and these are joined with "/". With four entries, indices 1 and 2
                    // give something like "A/B". With two or fewer entries the loop does not run,
                    // so addStr is empty and textAddress is hidden.
                    for (int i = 1; i < array.size() - 1; i++) {
                        CityMode[] modes = array.get(i);
                        endMode = modes[modes.length - 1];
                        add += endMode.area_name + "/";
                    }
                    // drop the trailing separator
                    if (add != null && add.length() > 0) {
                        add = add.substring(0, add.length() - 1);
                    }
                    mode.addStr = add;
                }

                if (TextUtils.isEmpty(mode.addStr)) {
                    textAddress.setVisibility(View.GONE);
                } else {
                    textAddress.setVisibility(View.VISIBLE);
                    textAddress.setText(mode.addStr);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // With no listener set, every tap is ignored.
            if (onClickListener != null) {
                switch (v.getId()) {
                    case R.id.textEdit:
                        onClickListener.onClick(position, 2, mode);
                        break;
                    case R.id.textDelete:
                        onClickListener.onClick(position, 3, mode);
                        break;
                    default:
                        onClickListener.onClick(position, 4, mode);
                        break;
                }
            }
        }

        /**
         * Checking disables the box so a default cannot be unchecked by tapping; only checking a
         * path that is not yet the default reports type 1. Without a listener the box stays
         * enabled.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (onClickListener != null) {
                checkBox.setEnabled(!isChecked);
                if (isChecked && mode.isDefault != 1)
                    onClickListener.onClick(position, 1, mode);
            }
        }
    }

    public interface OnAdapterClickListener {
        /**
         * ClickType is 1 when a new default is chosen through the checkbox, 2 for edit, 3 for
         * delete and 4 for a tap elsewhere on the row.
         */
        void onClick(int position, int ClickType, PathMode mode);
    }
}
