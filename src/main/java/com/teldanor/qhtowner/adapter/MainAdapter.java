/*
 * RecyclerView adapter that shows one cargo listing per row from the list passed in and changes
 * that list in place. Each row is filled from a CargoMode, and clicks open other screens. Address
 * and time strings are worked out on the first bind and written back into the CargoMode, so later
 * binds reuse them. The drag and swipe callbacks reorder or remove entries in the same list and
 * tell the view what changed.
 */
package com.teldanor.qhtowner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.applibs.utils.TimeUtile;
import com.teldanor.applibs.widget.RoundImageView;
import com.teldanor.applibs.widget.recyclerdrag.OnItemCallbackListener;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.activity.CargoDetailsActivity;
import com.teldanor.qhtowner.activity.LoginActivity;
import com.teldanor.qhtowner.activity.OrderReceivActivity;
import com.teldanor.qhtowner.data.CityMode;
import com.teldanor.qhtowner.mode.CargoMode;
import com.teldanor.qhtowner.utils.GlideUtils;

import java.util.Collections;
import java.util.List;

/**
 * 主界面list adapter
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> implements OnItemCallbackListener{


    private Context context;
    private List<CargoMode> modeList;
    private LayoutInflater inflater;
    private String yuan;
    private String main_starttime;
    private String main_endtime;

    public MainAdapter(Context context, List<CargoMode> modeList) {
        this.context = context;
        this.modeList = modeList;
        inflater = LayoutInflater.from(context);
        // The resource strings are read once here rather than on every bind.
        yuan=context.getResources().getString(R.string.yuan);
        main_starttime=context.getResources().getString(R.string.main_starttime);
        main_endtime=context.getResources().getString(R.string.main_endtime);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_main, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(modeList.get(position));
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so the list passed to the constructor must not be
        // null.
        return modeList.size();
    }

    /**
     * mode is replaced on each bind, so a click always acts on the data the row shows at that
     * moment.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CargoMode mode;
        private RoundImageView icon;
        private android.widget.TextView textName;
        private android.widget.ImageView imgState;
        private android.widget.TextView textLoadAddr;
        private TextView textUnloadAddr;
        private android.widget.TextView textCargoType;
        private android.widget.ImageView imgBtn;

        private TextView textStartTime;
        private TextView textEndTime;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (RoundImageView) itemView.findViewById(R.id.icon);
            textName = (TextView) itemView.findViewById(R.id.textName);
            imgState = (ImageView) itemView.findViewById(R.id.imgState);
            textLoadAddr = (TextView) itemView.findViewById(R.id.textLoadAddr);
            textUnloadAddr = (TextView) itemView.findViewById(R.id.textUnloadAddr);
            textCargoType = (TextView) itemView.findViewById(R.id.textCargoType);
            imgBtn = (ImageView) itemView.findViewById(R.id.imgBtn);

            textStartTime = (TextView) itemView.findViewById(R.id.textStartTime);
            textEndTime = (TextView) itemView.findViewById(R.id.textEndTime);

            // The holder handles clicks on both the button and the whole row, and onClick tells
            // them apart by view id.
            imgBtn.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        public void setData(CargoMode mode) {
            this.mode = mode;
            // The address code is turned into text once and cached on the model; element 0 of the
            // returned array is the text that is shown.
            if (mode.startAddrStr == null) {
                mode.startAddrStr = CityMode.addressToString(CityMode.addressToMode(mode.startAddrCode))[0];
            }
            textLoadAddr.setText(mode.startAddrStr);
            if (mode.endAddrStr == null) {
                mode.endAddrStr = CityMode.addressToString(CityMode.addressToMode(mode.endAddrCode))[0];
            }
            textUnloadAddr.setText(mode.endAddrStr);
            textName.setText(mode.ownerNickName);
            GlideUtils.displayOfUrl(context, icon, mode.ownerHeaderUrl);
            imgState.setImageResource(mode.personalCertify ? R.mipmap.img_mian_state : R.mipmap.img_mian_state_);
            // expectPrice is divided by 100 before df formats it; for example, 12345 becomes
            // 123.45, followed by the yuan string.
            textCargoType.setText(mode.goodsName + "/￥" + OtherUtils.df.format(mode.expectPrice / 100.0) + yuan);
            // The times are formatted once and cached in the same way as the addresses.
            if (mode.goodsLoadTimeStr == null) {
                mode.goodsLoadTimeStr = TimeUtile.getTimeToShort(mode.goodsLoadTime);
            }
            textStartTime.setText(main_starttime + " " + mode.goodsLoadTimeStr);
            if (mode.expectArriveTimeStr == null) {
                mode.expectArriveTimeStr = TimeUtile.getTimeToShort(mode.expectArriveTime);
            }
            textEndTime.setText(main_endtime + " " + mode.expectArriveTimeStr);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imgBtn:
                    // The button opens OrderReceivActivity with the order id for a logged-in user
                    // and opens the login screen for anyone else.
                    if (AppQHT.getAppQHT().isLogin()) {
                        OrderReceivActivity.open(context, mode.orderId);
                    } else {
                        LoginActivity.open(context);
                    }
                    break;
                // Any other click comes from the row itself and opens the details screen with the
                // whole model.
                default:
                    CargoDetailsActivity.open(context, mode);
                    break;
            }
        }
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Collections.swap exchanges just the two entries; for example, moving from 1 to 2 swaps
        // them, and the adapter then reports the move.
        Collections.swap(modeList, fromPosition, toPosition);
        //刷新
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwipe(int position) {
        // Removes the entry from the list passed in, so the caller's list shrinks as well.
        modeList.remove(position);
        //刷新
        notifyItemRemoved(position);
    }
}
