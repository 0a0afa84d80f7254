/*
 * Static help page; the back button id is wired by BaseActivity once the layout is set.
 */
package com.teldanor.qhtowner.activity;

import android.os.Bundle;

import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.R;

/**
 * 帮助中心
 */
public class HelpActivity extends BaseActivity {

    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
