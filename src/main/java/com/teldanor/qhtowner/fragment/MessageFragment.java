/*
 * Fills a three-row message screen: on every resume it reloads stored messages through
 * SQLiteMessageUtil and puts the first record's time and text plus the record count into the
 * second row, while the first and third rows get fixed count text. Clicking row 1 or row 3 opens
 * MessageListActivity with 1 or 3, and clicking row 2 opens MessageDetailActivity. A broadcast
 * receiver is registered in initVIew and unregistered in onDestroyView when isInit is set.
 */
package com.teldanor.qhtowner.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldanor.applibs.db.SQLiteMessageUtil;
import com.teldanor.applibs.mode.JgMessageMode;
import com.teldanor.qhtowner.BaseLazyFragment;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.activity.MessageDetailActivity;
import com.teldanor.qhtowner.activity.MessageListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows three fixed message rows; only the second row is filled from the local message store.
 */
public class MessageFragment extends BaseLazyFragment {
    @BindView(R.id.textMsg1)
    TextView textMsg1;
    @BindView(R.id.textMsgTime1)
    TextView textMsgTime1;
    @BindView(R.id.textMsgNum1)
    TextView textMsgNum1;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.textMsg2)
    TextView textMsg2;
    @BindView(R.id.textMsgTime2)
    TextView textMsgTime2;
    @BindView(R.id.textMsgNum2)
    TextView textMsgNum2;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.textMsg3)
    TextView textMsg3;
    @BindView(R.id.textMsgTime3)
    TextView textMsgTime3;
    @BindView(R.id.textMsgNum3)
    TextView textMsgNum3;
    @BindView(R.id.layout3)
    LinearLayout layout3;

    //初始化
    public static MessageFragment newInstance() {
        MessageFragment mf = new MessageFragment();
        return mf;
    }

    /**
     * Replaced, not merged, on each setMessageData call; the query result may be null, and every
     * read of this list checks for that.
     */
    private List<JgMessageMode> jGList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, null);
        // Binding here fills the @BindView fields before onResume writes to them through
        // setMessageData.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initVIew(View view) {
        // onDestroyView undoes this registration only when isInit is set, so the two calls have to
        // stay in step if either one moves.
        IntentFilter mFilter = new IntentFilter("com.teldanor.shipper.AppQHT.LoginSucc");
        getActivity().registerReceiver(mReceiver, mFilter);
    }

    @Override
    public void initVIewData() {
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.teldanor.shipper.AppQHT.LoginSucc".equals(action)) {//登录成功
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the second row reflects records stored while the fragment was
        // in the background.
        setMessageData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    @OnClick({R.id.layout1, R.id.layout2, R.id.layout3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout1://推荐消息
                // Passes 1 for the first row and 3 for the third, matching the row's position.
                MessageListActivity.open(getActivity(), 1);
                break;
            case R.id.layout3://系统消息
                MessageListActivity.open(getActivity(), 3);
                break;
            case R.id.layout2://消息
                Intent intent2 = new Intent(getActivity(), MessageDetailActivity.class);
                getActivity().startActivity(intent2);
                break;
        }
    }

    private void setMessageData() {

        // Clearing is skipped for an empty list; either way the list is replaced by the query
        // result below.
        if(jGList!=null&&jGList.size()>0){
            jGList.clear();
        }

        SQLiteMessageUtil sqLiteUtil = new SQLiteMessageUtil(getActivity());

        //查询数据
        jGList = sqLiteUtil.query();

        textMsgNum1.setText("9");
        textMsgNum3.setText("99+");
        if(jGList!=null&&jGList.size()>0){
            // Example: a query returning five records shows the time and content of whichever
            // record comes first, and the count 5; an empty or null result sets the count to 0 and
            // leaves this row's time and text as they were.
            textMsgTime2.setText(jGList.get(0).getCreateTime());
            textMsg2.setText(jGList.get(0).getMessageContent());
            textMsgNum2.setText(""+jGList.size());
        }else{
            textMsgNum2.setText("0");
        }
    }

}
