/*
 * Lists the owner's bids under three status tabs, loading pages from BidListRequest into
 * MyOfferAdapter with pull-to-refresh and load-more. The intent's type picks the starting tab.
 * Checking a tab clears the list, starts a new request for that status and saves the status under
 * bidStatus for OfferDetailActivity. The request field holds the latest tab's request, which the
 * refresh and load-more callbacks reuse. Row taps open either the bid screen or the order detail
 * screen.
 */
package com.teldanor.qhtowner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanor.applibs.widget.TabRadioButton;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.BaseListRet;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.RequestListBack;
import com.teldanor.qhtowner.adapter.MyOfferAdapter;
import com.teldanor.qhtowner.mode.OrderNewMode;
import com.teldanor.qhtowner.network.BidListRequest;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyOfferActivity extends BaseActivity
        implements BGARefreshLayout.BGARefreshLayoutDelegate, MyOfferAdapter.OnAdapterClickListener,
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;

    @BindView(R.id.tab1)
    TabRadioButton tab1;
    @BindView(R.id.tab2)
    TabRadioButton tab2;
    @BindView(R.id.tab3)
    TabRadioButton tab3;

    private List<OrderNewMode> modeList;
    private MyOfferAdapter adapter;
    private int type;
    private BidListRequest request;

    public static void open(Context context, int type) {
        Intent intent = new Intent(context, MyOfferActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void open(Context context) {
        open(context, 0);
    }

    // 上一页
    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }

    // 创建
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_offer);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra reads as 1, which the mapping below turns into the second tab.
        type = intent.getIntExtra("type", 1);

        // Maps the raw type to a 1-based tab index: 0 becomes 1 and 1 becomes 2, while 2 and 3
        // pass unchanged, so open(context) shows the first tab.
        if (type==0) type=1;
        else if (type==1) type=2;
        // 启动上拉和下拉
        initRefreshLayout();
        // 声明数据
        modeList = new ArrayList<>();
        // These twenty empty rows are cleared by getData, which the onCheckedChanged call at the
        // end of onCreate reaches.
        for (int a = 0; a< 20; a++){
            modeList.add(new OrderNewMode());
        }
        adapter = new MyOfferAdapter(this, modeList);
        adapter.setOnAdapterClickListener(this);
        listView.setAdapter(adapter);

        // 标题
        TabRadioButton[] button = {tab1, tab2, tab3};
        // The tab is checked before the listeners are attached, so this does not fire
        // onCheckedChanged and trigger a second load on top of the one below.
        button[type - 1].setChecked(true);
        tab1.setOnCheckedChangeListener(this);
        tab2.setOnCheckedChangeListener(this);
        tab3.setOnCheckedChangeListener(this);

        // Loads and saves the checked tab's status, as a tap on that tab does.
        onCheckedChanged(button[type - 1], true);
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent with isRefresh true starts a refresh; beginRefreshing then calls back
        // into onBGARefreshLayoutBeginRefreshing, which reposts the current request.
        boolean isRefresh = intent.getBooleanExtra("isRefresh", false);
        if (isRefresh) {
            refreshLayout.beginRefreshing();
        }
    }

    // 下拉刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        request.postRefresh();
    }

    // 上拉加载
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns true only when a next page exists and was posted; false tells the layout no load
        // is under way.
        boolean isLoading = false;
        // 如果有下一页
        if (request.hasNext()) {
            request.postNext();
            openLoadDialog(request);
            isLoading = true;
        }
        return isLoading;
    }

    // 请求报价列表，状态3按10查询
    private void getData(int status) {
        // Tab three's status 3 is sent as 10, so getData(3) asks for bid status 10, while 0 and 1
        // go unchanged. Emptying the list first keeps the previous tab's rows from showing during
        // the load.
        int bidStatus = status==3?10:status;
        modeList.clear();
        adapter.notifyDataSetChanged();
        request = new BidListRequest(this,bidStatus);
        openLoadDialog(request);
        request.postRequest(new RequestListBack() {
            @Override
            public void onResponse(BaseRet ret, BaseListRet listRet) {
                // Every response stops the dialog and both indicators, whichever gesture or tab
                // change began the request.
                dismissDialog();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // A result that is not ok goes to onFailure with the server message, so it gets
                // the same cleanup and a toast.
                if (ret.isOk()){
                    BidListRequest.BidListRet listRet_ = (BidListRequest.BidListRet) listRet;
                    if (listRet_!=null){
                        // 是否刷新
                        if (listRet_.page<=1) modeList.clear();
                        // 取数据
                        List<OrderNewMode> modes = listRet_.rows;
                        // 判断是否有数据
                        if (modes!=null && modes.size()>0) modeList.addAll(modes);
                        // 刷新列表
                        adapter.notifyDataSetChanged();
                    }
                }else onFailure(ret.ret_msg,null);
            }

            @Override
            public void onFailure(String errCode, IOException e) {
                dismissDialog();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                ShowToast.alertShortOfWhite(MyOfferActivity.this,errCode);
            }

            @Override
            public void onCanceled(String msg) {
            }
        });
    }

    // 点击列表
    @Override
    public void onClick(int type, OrderNewMode orderMode) {
        // Action 2 opens the bid screen with the order id, this class's name and the minimum
        // price; 3 opens the detail screen with the whole order; other values do nothing.
        switch (type) {
            case 2:// 报价
                OrderReceivActivity.open(this, orderMode.getOrderId(), getClass().getName(), orderMode.getMinPrice());
                break;
            case 3:// 详情
                OfferDetailActivity.open(this, orderMode);
                break;
        }
    }

    // 点击标题
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked tab acts, so the unchecked tab's false event starts no second
        // load. Tabs one to three commit their status for OfferDetailActivity, which blocks a new
        // bid when it is 3; tab4 and tab5 load without saving.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.tab1:
                    getData(0);
                    AppQHT.editor.putInt("bidStatus", 0);
                    AppQHT.editor.commit();
                    break;
                case R.id.tab2:
                    getData(1);
                    AppQHT.editor.putInt("bidStatus", 1);
                    AppQHT.editor.commit();
                    break;
                case R.id.tab3:
                    getData(3);
                    AppQHT.editor.putInt("bidStatus", 3);
                    AppQHT.editor.commit();
                    break;
                case R.id.tab4:
                    getData(4);
                    break;
                case R.id.tab5:
                    getData(5);
                    break;
            }
        }
    }
}
