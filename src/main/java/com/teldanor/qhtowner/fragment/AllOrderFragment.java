/*
 * Shows a paged, pull-to-refresh list of orders, filtered by a status chosen with five tabs. When
 * the user is logged in, choosing a tab calls getData, which replaces the shared OrderListRequest
 * with one for that status, clears modeList and posts the request. requestListBack then fills
 * modeList and redraws the adapter, and the refresh layout loads further pages through the same
 * request. A broadcast receiver reloads the list after login or on RefreshOrder, and while the
 * user is logged out viewNoData replaces the list and order actions open LoginActivity.
 */
package com.teldanor.qhtowner.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanor.applibs.utils.Sysout;
import com.teldanor.applibs.widget.TabRadioButton;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseLazyFragment;
import com.teldanor.qhtowner.BaseListRet;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.RequestListBack;
import com.teldanor.qhtowner.activity.CancelOrderActivity;
import com.teldanor.qhtowner.activity.LoginActivity;
import com.teldanor.qhtowner.activity.MainActivity;
import com.teldanor.qhtowner.activity.OrderDetailActivity;
import com.teldanor.qhtowner.activity.SignBillMessageActivity;
import com.teldanor.qhtowner.activity.SignForCodeActivity;
import com.teldanor.qhtowner.adapter.OrderAdapter;
import com.teldanor.qhtowner.mode.OrderNewMode;
import com.teldanor.qhtowner.network.OrderListRequest;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AllOrderFragment extends BaseLazyFragment implements CompoundButton.OnCheckedChangeListener, BGARefreshLayout.BGARefreshLayoutDelegate, OrderAdapter.OnAdapterClickListener {
    /**
     * Action string of a broadcast that makes mReceiver clear the list and start a refresh of the
     * current request.
     */
    public static final String RefreshOrder = "com.teldanor.shipper.AllOrderFragment.RefreshOrder";

    public static AllOrderFragment newInstance() {
        AllOrderFragment fragment = new AllOrderFragment();
        return fragment;
    }

    private AppQHT appQHT;
    /**
     * Null until getData runs while logged in. The refresh and load-more callbacks use it without
     * a null check, so they rely on that having happened.
     */
    private OrderListRequest request;
    @BindView(R.id.tab1)
    TabRadioButton tab1;
    @BindView(R.id.tab2)
    TabRadioButton tab2;
    @BindView(R.id.tab3)
    TabRadioButton tab3;
    @BindView(R.id.tab4)
    TabRadioButton tab4;
    @BindView(R.id.tab5)
    TabRadioButton tab5;
    @BindView(R.id.viewNoData)
    LinearLayout viewNoData;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    private OrderAdapter adapter;
    /**
     * Shared with the adapter and only cleared or refilled in place, never reassigned after
     * initVIew, so notifyDataSetChanged always redraws this same list.
     */
    private List<OrderNewMode> modeList;
    /**
     * Status of the selected tab (the first tab's -2 at start), reused when a login broadcast
     * reloads the list.
     */
    private int orderStatus = -2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_order, null);
        // Fills the @BindView fields from the inflated view; any method touching tab1 through
        // refreshLayout needs this to have run.
        ButterKnife.bind(this, view);
        appQHT = AppQHT.getAppQHT();

        return view;
    }

    @Override
    public void initVIew(View view) {
        tab1.setOnCheckedChangeListener(this);
        tab2.setOnCheckedChangeListener(this);
        tab3.setOnCheckedChangeListener(this);
        tab4.setOnCheckedChangeListener(this);
        tab5.setOnCheckedChangeListener(this);

        initRefreshLayout();
        modeList = new ArrayList<>();
        adapter = new OrderAdapter(getActivity(), modeList);
        adapter.setOnAdapterClickListener(this);
        listView.setAdapter(adapter);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.teldanor.shipper.AppQHT.LoginSucc");
        filter.addAction(RefreshOrder);
        getActivity().registerReceiver(mReceiver, filter);
    }


    @Override
    public void initVIewData() {
        if (appQHT.isLogin()) {
            getData(-2, true);
            refreshLayout.setVisibility(View.VISIBLE);
            viewNoData.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            viewNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility follows the current login state on each resume; nothing is loaded here.
        if (isInit) {
            if (appQHT.isLogin()) {
                refreshLayout.setVisibility(View.VISIBLE);
                viewNoData.setVisibility(View.GONE);
            } else {
                refreshLayout.setVisibility(View.GONE);
                viewNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only when isInit is set, since unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        if (isInit) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        // Routes pull-to-refresh and load-more gestures to this fragment's two delegate methods;
        // the true argument turns on the holder's load-more footer.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }


    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Login success reloads the last recorded status without a dialog. RefreshOrder acts
            // only once a request exists: it empties the list and starts the refresh animation,
            // and its delegate callback then posts the refresh.
            if (isInit) {
                String action = intent.getAction();
                if ("com.teldanor.shipper.AppQHT.LoginSucc".equals(action)) {
                    getData(orderStatus, false);
                } else if (RefreshOrder.equals(action)) {
                    if (request != null) {
                        modeList.clear();
                        adapter.notifyDataSetChanged();
                        refreshLayout.beginRefreshing();
                    }
                }
            }
        }
    };

    @Override
    public void sendMessage(Message msg) {
        // Only MainActivity.Handler_Refresh is handled, starting the same refresh path as a pull
        // gesture; other codes are ignored.
        if (isInit) {
            switch (msg.what) {
                case MainActivity.Handler_Refresh:
                    refreshLayout.beginRefreshing();
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener fires for both the newly checked tab and the unchecked one, and isChecked
        // keeps only the new tab. Tabs map to statuses tab1 -2, tab2 0, tab3 1, tab4 4 and tab5
        // -1. When logged out, getData only records the status, LoginActivity opens, and the login
        // broadcast later reloads using that status.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.tab1:
                    getData(-2, true);
                    if (!appQHT.isLogin())
                        LoginActivity.open(getActivity());
                    break;
                case R.id.tab2:
                    getData(0, true);
                    if (!appQHT.isLogin())
                        LoginActivity.open(getActivity());
                    break;
                case R.id.tab3:
                    getData(1, true);
                    if (!appQHT.isLogin())
                        LoginActivity.open(getActivity());
                    break;
                case R.id.tab4:
                    getData(4, true);
                    if (!appQHT.isLogin())
                        LoginActivity.open(getActivity());
                    break;
                case R.id.tab5:
                    getData(-1, true);
                    if (!appQHT.isLogin())
                        LoginActivity.open(getActivity());
                    break;
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // When logged out there is no request to post, so the animation is ended at once.
        if (appQHT.isLogin()) {
            request.postRefresh();
        } else {
            refreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true keeps the load-more footer showing until requestListBack ends it.
        // Returning false, when logged out or hasNext is false, tells the layout there is nothing
        // more to load.
        if (appQHT.isLogin() && request.hasNext()) {
            request.postNext();
            openLoadDialog(request);
            return true;
        }
        return false;
    }


    public void getData(int orderStatus, boolean isOpenDialog) {
        // The status is recorded even when logged out, so a later login broadcast reloads this
        // status.
        this.orderStatus = orderStatus;
        if (appQHT.isLogin()) {
            // A fresh request starts from its first page with the new status; the old request is
            // stopped, so a late reply for the previous status cannot fill the list.
            if (request != null)
                request.stop();
            request = new OrderListRequest(getActivity(), orderStatus);
            // Emptied at once so rows of the previous status are not shown while the new request
            // loads.
            modeList.clear();
            adapter.notifyDataSetChanged();
            if (isOpenDialog) {
                openLoadDialog(request);
            }
            request.postRequest(requestListBack);
        }
    }


    /**
     * Shared by every request made in getData. Each reply ends both the refresh and the load-more
     * indicators, so neither stays on, whichever one started.
     */
    RequestListBack requestListBack = new RequestListBack() {

        @Override
        public void onFailure(String errMsg, IOException e) {
            dismissDialog();
            refreshLayout.endLoadingMore();
            refreshLayout.endRefreshing();
            ShowToast.alertShortOfWhite(getActivity(), errMsg);
        }

        @Override
        public void onResponse(BaseRet baseRet, BaseListRet baseListRet) {
            dismissDialog();
            refreshLayout.endLoadingMore();
            refreshLayout.endRefreshing();
            if (baseRet.isOk()) {
                Sysout.v("==json==", baseRet.bizRes);
                OrderListRequest.OrderlistRet orderlistRet = (OrderListRequest.OrderlistRet) baseListRet;
                // Page 1 replaces the list and later pages append. For example, a refresh that
                // returns page 1 with 10 rows leaves 10 rows, and a following page 2 with 10 rows
                // makes 20.
                if (orderlistRet.page == 1)
                    modeList.clear();
                if (orderlistRet.rows != null)
                    modeList.addAll(orderlistRet.rows);
                adapter.notifyDataSetChanged();
            } else {
                // A reply that is not ok is reported as a failure with its ret_msg; null is passed
                // because no I/O error occurred.
                onFailure(baseRet.ret_msg, null);
            }
        }

        @Override
        public void onCanceled(String msg) {

        }
    };

    @Override
    public void onClick(int type, OrderNewMode orderMode) {
        // type 1 opens cancellation and type 3 opens details. type 2 chooses by order status: -1
        // opens cancellation, 1 opens sign-for-code and 4 opens the sign-bill message, while other
        // statuses do nothing. When logged out, every type opens LoginActivity instead.
        if (appQHT.isLogin()) {
            switch (type) {
                case 1://取消订单，出现按钮
                    CancelOrderActivity.open(getActivity(), orderMode);
                    break;
                case 2://正在取货/已签单
                    switch (orderMode.getOrderStatus()){//-1已取消；1已接单；3已扫码；4已完成（已到卸货地址，正在上传签单）
                        case -1:
                            CancelOrderActivity.open(getActivity(), orderMode);
                            break;
                        case 1:
                            SignForCodeActivity.open(getActivity(), orderMode);
                            break;
                        case 4:
                            SignBillMessageActivity.open(getActivity(), orderMode);
                            break;
                    }

                    break;
                case 3://详情
                    OrderDetailActivity.open(getActivity(), orderMode);
                    break;
            }
        } else
            LoginActivity.open(getActivity());
    }
}
