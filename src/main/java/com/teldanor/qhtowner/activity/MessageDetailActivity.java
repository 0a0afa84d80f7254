/*
 * Shows the stored push messages in a list. The database is queried once in onCreate, so messages
 * saved later appear only after the screen is opened again.
 */
package com.teldanor.qhtowner.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.teldanor.applibs.db.SQLiteMessageUtil;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.adapter.MessageDetailAdapter;

/**
 * 推送消息列表
 */
public class MessageDetailActivity extends BaseActivity {

    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ListView listView = (ListView) findViewById(R.id.listView);
        // 没有消息时query返回null,适配器按0条处理
        listView.setAdapter(new MessageDetailAdapter(this, new SQLiteMessageUtil(this).query()));
    }
}
