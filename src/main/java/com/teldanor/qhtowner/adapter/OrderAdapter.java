/*
 * Feeds a ListView with order rows. getView takes the ViewHolder from a recycled row's tag or
 * inflates a new row, then setData fills it from the OrderNewMode at that position. The holder
 * derives display strings and caches them on the model. It picks status text, colour and buttons
 * from the order status, and passes taps to the single OnAdapterClickListener as a numeric type
 * together with the bound order. The list is held by reference, so changes made to it show once
 * notifyDataSetChanged is called.
 */
package com.teldanor.qhtowner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.applibs.utils.TimeUtile;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.data.CityMode;
import com.teldanor.qhtowner.mode.OrderNewMode;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private Context context;
    private List<OrderNewMode> modeList;
    private LayoutInflater inflater;
    private OnAdapterClickListener onAdapterClickListener;

    public OrderAdapter(Context context, List<OrderNewMode> modeList) {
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
        // Item ids are simply positions, so they do not stay stable when the list changes.
        return position;
    }

    public void setOnAdapterClickListener(OnAdapterClickListener adapterClickListener) {
        this.onAdapterClickListener = adapterClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is stored as the row's tag, so a recycled convertView skips both inflation
        // and the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_myorder_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderNewMode orderMode = modeList.get(position);
        viewHolder.setData(orderMode);
        return convertView;
    }

    /**
     * type is 1 for btn1, 2 for btn2 and 3 for a tap elsewhere on the row; order is the order
     * bound to that row when it is tapped.
     */
    public interface OnAdapterClickListener {
        void onClick(int type, OrderNewMode order);
    }

    /**
     * Non-static so it can read the adapter's context and its current listener. One instance lives
     * per inflated row and is rebound to a new order on each getView.
     */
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
        @BindView(R.id.btn1)
        Button btn1;
        @BindView(R.id.btn2)
        Button btn2;
        private OrderNewMode orderMode;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);

            // textName gets a listener whose case does nothing, so a tap on the name reports no
            // click rather than counting as a row tap of type 3.
            textName.setOnClickListener(this);
            btn1.setOnClickListener(this);
            btn2.setOnClickListener(this);
        }

        public void setData(OrderNewMode orderMode) {
            this.orderMode = orderMode;
            // The formatted create time is cached on the model, so the conversion runs only on the
            // first bind of each order.
            if (TextUtils.isEmpty(orderMode.createTimeStr)) {
                orderMode.createTimeStr = TimeUtile.getTimeToAll(orderMode.getCreateTime());
            }
            textTime.setText(orderMode.createTimeStr);
            textName.setText(orderMode.getUserNickName());
            // Only the first goods detail and the first contact are shown. An empty goods or
            // contacts list makes get(0) throw IndexOutOfBoundsException.
            textType.setText(orderMode.getGoodsDetails().get(0).getGoodsName());



            // The start region text is resolved from the address code only once and stored on the
            // first contact; city[0] is the string that gets used.
            if (TextUtils.isEmpty(orderMode.getContacts().get(0).startAddrCodeStr)) {
                CityMode[] momentAddCityModes;
                momentAddCityModes = CityMode.addressToMode(orderMode.getContacts().get(0).getStartAddrCode());
                String[] city = CityMode.addressToString(momentAddCityModes);
                orderMode.getContacts().get(0).startAddrCodeStr = city[0];
            }

            textAddrName.setText(orderMode.getContacts().get(0).getStartContactName()
                    + " " + orderMode.getContacts().get(0).getStartContactPhone());

            textAddr.setText(orderMode.getContacts().get(0).startAddrCodeStr
                    + orderMode.getContacts().get(0).getStartAddrDetail());

            // orderPrice is in hundredths, so 12345 becomes 123.45 before OtherUtils.df formats it
            // after the fixed label.
            textMoney.setText("成交价：￥" + OtherUtils.df.format(orderMode.getOrderPrice() / 100.0));

            // Any other status shows the row as freshly inflated, so a recycled row keeps nothing of
            // the previous order.
            switch (orderMode.getOrderStatus()) {
                case -1:
                    textState1.setText(R.string.order_titletab5);
                    textState1.setTextColor(context.getResources().getColor(R.color.add_day_red));
                    btn1.setVisibility(View.GONE);
                    btn2.setText(R.string.order_btn5);
                    textMoney.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    textState1.setText(R.string.order_titletab3);
                    textState1.setTextColor(context.getResources().getColor(R.color.btn_usable));
                    btn1.setVisibility(View.VISIBLE);
                    btn1.setText(R.string.order_cancel);
                    btn2.setText(R.string.qiandan);
                    textMoney.setVisibility(View.VISIBLE);
                    break;

                case 4:
                    textState1.setText(R.string.order_titletab4);
                    textState1.setTextColor(context.getResources().getColor(R.color.order_green));
                    btn1.setVisibility(View.GONE);
                    btn2.setText(R.string.order_btn1);
                    textMoney.setVisibility(View.VISIBLE);
                    break;
                default:
                    textState1.setText("");
                    btn1.setVisibility(View.VISIBLE);
                    btn2.setText(R.string.order_btn1);
                    textMoney.setVisibility(View.VISIBLE);
                    break;
            }

        }

        @Override
        public void onClick(View v) {
            // orderMode is the field set by the latest setData, so a recycled row reports the
            // order it shows now.
            switch (v.getId()) {
                case R.id.textName:
                    break;
                case R.id.btn1:
                    if (onAdapterClickListener != null)
                        onAdapterClickListener.onClick(1, orderMode);
                    break;
                case R.id.btn2:
                    if (onAdapterClickListener != null)
                        onAdapterClickListener.onClick(2, orderMode);
                    break;
                default:
                    if (onAdapterClickListener != null)
                        onAdapterClickListener.onClick(3, orderMode);
                    break;
            }
        }
    }
}
