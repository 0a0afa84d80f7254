/*
 * Shows a list of OrderNewMode orders as offer rows. Each row keeps a ViewHolder in its tag, and
 * setOrderData fills that holder's views from the order. The bid-state part of a row depends on
 * the "bidStatus" integer in the shared AppQHT.preferences rather than on the order, so every row
 * follows one stored state. Taps on a row or on its btn2 are passed, with a type code and that
 * row's order, to the OnAdapterClickListener set through setOnAdapterClickListener.
 */
package com.teldanor.qhtowner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.data.CityMode;
import com.teldanor.qhtowner.mode.MyOfferMode;
import com.teldanor.qhtowner.mode.OrderNewDetailsMode;
import com.teldanor.qhtowner.mode.OrderNewMode;

import java.util.List;

public class MyOfferAdapter extends BaseAdapter {
    private List<OrderNewMode> modeList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setOnAdapterClickListener is called; until then, taps are dropped in onClick.
     */
    private OnAdapterClickListener onAdapterClickListener;

    public MyOfferAdapter(Context context, List<OrderNewMode> modeList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.modeList = modeList;
    }

    @Override
    public int getCount() {
        return modeList.size();
    }

    @Override
    public Object getItem(int i) {
        return modeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A new row is inflated and given a holder only when no recycled view is passed in.
        // Otherwise the holder kept in the recycled view's tag is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.item_myoffer_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.setOrderData(modeList.get(position));
        return view;
    }

    public class ViewHolder implements View.OnClickListener {
        @BindView(R.id.textTime)
        TextView textTime;
        @BindView(R.id.textName)
        TextView textName;
        @BindView(R.id.textState1)
        TextView textState1;
        @BindView(R.id.textType)
        TextView textType;
        @BindView(R.id.textAddrName)
        TextView textAddrName;
        @BindView(R.id.textAddr)
        TextView textAddr;
        @BindView(R.id.textMoney)
        TextView textMoney;
        @BindView(R.id.tv_myoffer_list_minPrice)
        TextView textMinMoney;
        @BindView(R.id.btn1)
        Button btn1;
        @BindView(R.id.btn2)
        Button btn2;
        @BindView(R.id.ll_myoffer_minPirce)
        LinearLayout ll_minPrice;
        private OrderNewMode orderMode;
        OrderNewDetailsMode mode = new OrderNewDetailsMode();
        public MyOfferMode.DriverAppointInfo info;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            // The name gets its own listener, so a tap on it reaches the textName case in onClick.
            // That case does nothing, so the tap is not treated as a row tap.
            textName.setOnClickListener(this);
            // btn1 is hidden once when the row is built, and setOrderData does not change it.
            btn1.setVisibility(View.GONE);
            btn2.setOnClickListener(this);
        }

        public void setOrderData(OrderNewMode orderMode) {
            this.orderMode = orderMode;
            textName.setText(orderMode.getShipperName());
            // Reads element 0 of the goods details, and below that of the contacts and, in state
            // 3, of the bids, so each of those lists must be non-empty.
            textType.setText(orderMode.getGoodsDetails().get(0).getGoodsName());
            // The contact line shows only when a phone exists, and is cleared otherwise so a
            // recycled row keeps no text from an earlier order.
            if (!TextUtils.isEmpty(orderMode.getContacts().get(0).getEndContactPhone())) {
                textAddrName.setText(orderMode.getContacts().get(0).getEndContactName() + " " + OtherUtils.phoneNuberHide(orderMode.getContacts().get(0).getEndContactPhone()));
            } else {
                textAddrName.setText("");
            }
            // The region text is worked out once per contact. When endAddrCodeStr is empty, the
            // end address code is turned into CityMode entries and then into strings, and the
            // first string is cached on the contact so later binds skip the conversion.
            if(TextUtils.isEmpty(orderMode.getContacts().get(0).endAddrCodeStr)){
                CityMode[] cityModes= CityMode.addressToMode(orderMode.getContacts().get(0).getEndAddrCode());
                String [] strings=CityMode.addressToString(cityModes);
                orderMode.getContacts().get(0).endAddrCodeStr=strings[0];
            }
            // Region and detail are joined with no separator: a region "A" and a detail "B 12"
            // show as "AB 12".
            textAddr.setText(orderMode.getContacts().get(0).endAddrCodeStr+orderMode.getContacts().get(0).getEndAddrDetail());
            // getMinPrice() is in fen: 12345 shows as 123.45.
            textMinMoney.setText("当前最低价："+ OtherUtils.df.format(orderMode.getMinPrice()/100.0));
            // The state is read with a default of -1. If it is unset, or is any value other than
            // 0, 1 or 3, none of these branches runs and the state views keep what they showed
            // before.
            if (AppQHT.preferences.getInt("bidStatus", -1) == 0) {
                // State 0 hides the price but keeps its layout space, and it shows btn2.
                textMoney.setVisibility(View.INVISIBLE);
                textState1.setText(R.string.weibaojia);
                textState1.setTextColor(context.getResources().getColor(R.color.btn_usable));
                btn2.setVisibility(View.VISIBLE);
                btn2.setText(R.string.qiangdanjiehuo);
            } else if (AppQHT.preferences.getInt("bidStatus", -1) == 1) {
                textState1.setText(R.string.baojiazhong);
                textState1.setTextColor(context.getResources().getColor(R.color.btn_usable));
                btn2.setVisibility(View.VISIBLE);
                btn2.setText(R.string.qiangdanjiehuo);
                ll_minPrice.setVisibility(View.VISIBLE);
            } else if (AppQHT.preferences.getInt("bidStatus", -1) == 3) {
                // State 3 removes the minimum-price block and hides btn2. The label follows the
                // first bid's own status, 1 or -1, and any other status leaves the label
                // unchanged.
                ll_minPrice.setVisibility(View.GONE);
                if(orderMode.getBids().get(0).getBidStatus()==1){
                    textState1.setText(R.string.baojiachenggong);
                    textState1.setTextColor(context.getResources().getColor(R.color.btn_usable));
                }
                else if(orderMode.getBids().get(0).getBidStatus()==-1){
                    textState1.setText(R.string.baojiashibai);
                    textState1.setTextColor(context.getResources().getColor(R.color.btn_disable));
                }
                btn2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Type 2 stands for btn2, and type 3 for any other tap that reaches this method, which
            // is the row itself. Both pass the order last given to setOrderData.
            switch (v.getId()) {
                case R.id.textName:
                    break;
                case R.id.btn2:
                    if (onAdapterClickListener != null) {
                        onAdapterClickListener.onClick(2, orderMode);
                    }
                    break;
                default:
                    if (onAdapterClickListener != null) {
                        onAdapterClickListener.onClick(3, orderMode);
                    }
            }
        }
    }

    /**
     * Receives the type code from ViewHolder.onClick (2 for btn2, 3 for the row) together with
     * that row's order.
     */
    public interface OnAdapterClickListener {
        void onClick(int type, OrderNewMode orderMode);
    }
}
