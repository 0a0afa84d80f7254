/*
 * Shows three reminder switches (new message, sound, vibrate) set from Config. Each toggle writes
 * the new value to Config and to the matching public flag on the AppQHT instance, so the stored
 * setting and the in-memory copy stay in step.
 */
package com.teldanor.qhtowner.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.utils.Config;

/**
 * 提醒设置:新消息、声音、振动
 */
public class RemindSetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_set);
        initSwitch(R.id.switchNewMsg, Config.isRemindNewMsg());
        initSwitch(R.id.switchSound, Config.isRemindSound());
        initSwitch(R.id.switchVibrate, Config.isRemindVibrate());
    }

    private void initSwitch(int id, boolean checked) {
        CompoundButton button = (CompoundButton) findViewById(id);
        // The state is set before the listener is attached, so loading the saved value does not
        // fire onCheckedChanged and write the same value straight back.
        button.setChecked(checked);
        button.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppQHT appQHT = AppQHT.getAppQHT();
        // Ids other than the three switches fall through and change nothing.
        switch (buttonView.getId()) {
            case R.id.switchNewMsg:
                Config.setRemindNewMsg(isChecked);
                appQHT.remindNewMsg = isChecked;
                break;
            case R.id.switchSound:
                Config.setRemindSound(isChecked);
                appQHT.remindSound = isChecked;
                break;
            case R.id.switchVibrate:
                Config.setRemindVibrate(isChecked);
                appQHT.remindVibrate = isChecked;
                break;
        }
    }
}
