/*
 * Shows the stops of one path as rows whose icons, text colour and text come from each item's
 * listType. getView reuses or inflates the row and its ViewHolder, and setData styles the row.
 * Taps are passed to OnAdapterClickListener as type 0 for a row tap, or type 1 for a tap on the
 * dot icon of a listType 0 item.
 */
package com.teldanor.qhtowner.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.mode.PathDetailsMode;

import java.util.List;

public class PathDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<PathDetailsMode> modeList;
    private LayoutInflater inflater;
    private OnAdapterClickListener onAdapterClickListener;
    /**
     * Fetched once from the context, so setData can look up colours on each bind without going
     * through the context again.
     */
    private Resources resources;

    public PathDetailsAdapter(Context context, List<PathDetailsMode> modeList) {
        this.context = context;
        this.modeList = modeList;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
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

    public void setOnAdapterClickListener(OnAdapterClickListener adapterClickListener) {
        this.onAdapterClickListener = adapterClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_path_details, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setData(modeList.get(position));
        return convertView;
    }

    public interface OnAdapterClickListener {
        /**
         * type is 0 for a row tap and 1 for a tap on the dot of a listType 0 row; data is the item
         * bound to that row.
         */
        void onClick(int type, PathDetailsMode data);
    }

    public class ViewHolder implements View.OnClickListener {
        @BindView(R.id.imgState)
        ImageView imgState;
        @BindView(R.id.textAddr)
        TextView textAddr;
        @BindView(R.id.imgDot)
        ImageView imgDot;
        private PathDetailsMode data;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            // The dot has its own listener, so a tap on it never also counts as a row tap. On rows
            // whose listType is not 0, that tap does nothing.
            imgDot.setOnClickListener(this);
        }

        /**
         * listType 0, 1, 2 and 3 show the item name; 4 shows a fixed prompt. Other values change
         * nothing.
         */
        public void setData(PathDetailsMode data) {
            // data is kept so onClick can report the item this row shows now.
            this.data = data;
            switch (data.listType) {
                case 0:
                    imgState.setImageResource(R.mipmap.img_path_g);
                    imgDot.setImageResource(R.mipmap.img_path_delect);
                    textAddr.setTextColor(resources.getColor(R.color.btn_usable));
                    textAddr.setText(data.name);
                    break;
                case 1:
                    imgState.setImageResource(R.mipmap.img_path_s);
                    imgDot.setImageResource(R.mipmap.img_arr_);
                    textAddr.setTextColor(resources.getColor(R.color.text_color333));
                    textAddr.setText(data.name);
                    break;
                case 2:
                    imgState.setImageResource(R.mipmap.img_path_z);
                    imgDot.setImageResource(R.mipmap.img_arr_);
                    textAddr.setTextColor(resources.getColor(R.color.text_color333));
                    textAddr.setText(data.name);
                    break;
                case 3:
                    imgState.setImageResource(R.mipmap.img_path_g);
                    // Resource id 0 clears the dot image, so this row shows no dot icon.
                    imgDot.setImageResource(0);
                    textAddr.setTextColor(resources.getColor(R.color.btn_disable));
                    textAddr.setText(data.name);
                    break;
                case 4:
                    imgState.setImageResource(R.mipmap.img_path_add);
                    imgDot.setImageResource(0);
                    textAddr.setTextColor(resources.getColor(R.color.btn_usable));
                    // This case ignores data.name and shows a fixed string resource instead.
                    textAddr.setText(R.string.tjygtjdz);
                    break;
            }

        }

        @Override
        public void onClick(View v) {
            // The listener is called with no null check, so setOnAdapterClickListener must be
            // called before any row can be tapped.
            switch (v.getId()) {
                case R.id.imgDot:
                    //删除点击
                    if (data.listType == 0) {
                        onAdapterClickListener.onClick(1, data);
                    }
                    break;
                default:
                    //列表条目点击
                    onAdapterClickListener.onClick(0, data);
                    break;
            }
        }
    }
}
