/*
 * Shows one category of messages in a pull-to-refresh list, taking the title from the type in the
 * start intent. The list is filled locally with 20 default MessageMode items, and the refresh
 * callbacks load nothing.
 */
package com.teldanor.qhtowner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.adapter.MessageListAdapter;
import com.teldanor.qhtowner.mode.MessageMode;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    private int type;
    private List<MessageMode> list;
    private MessageListAdapter adapter;

    /**
     * type must be 1, 2 or 3; any other value makes the activity close as soon as it starts.
     */
    public static void open(Context context, int type) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Overrides BaseActivity's hook with the id of the back image.
     */
    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);

        int[] ids = new int[]{R.string.msg_recommsg, R.string.msg_ordermsg, R.string.msg_systemmsg};
        type = getIntent().getIntExtra("type", 0);
        // Example: type 2 selects ids[1], msg_ordermsg. Type 0, the default when the extra is
        // missing, leaves before the refresh layout or list is set up.
        if (type <= 0 || type > ids.length) {
            onBackPressed();
            return;
        }
        textTitle.setText(getResources().getText(ids[type - 1]));
        initRefreshLayout();
        list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add(new MessageMode());
        }
        adapter = new MessageListAdapter(this, list);
        listView.setAdapter(adapter);
    }

    /**
     * 初始化下拉刷新和上拉加载更多
     */
    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    /**
     * Returning false tells the layout that no more items are being loaded.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }
}
