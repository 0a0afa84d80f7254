/*
 * Shows a screen with a back button and a text view holding the app's version name. onCreate sets
 * the layout before ButterKnife.bind, because binding looks the views up in that layout. init runs
 * after binding because it uses the bound fields.
 */
package com.teldanor.qhtowner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.R;

/**
 * 关于企货通
 */

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imgBackBtn)
    ImageView imgBackBtn;  //返回按钮
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化及绑定视图方法
     */
    public void init() {
        imgBackBtn.setOnClickListener(this);

        // The shown text is a fixed prefix followed by whatever OtherUtils.getAppVerName returns.
        String s = "企货通 V" + OtherUtils.getAppVerName(this);
        tvAboutVersion.setText(s);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBackBtn:
                finish();
                break;
        }
    }
}
