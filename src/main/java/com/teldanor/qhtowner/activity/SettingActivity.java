/*
 * Drives the settings screen: it shows the app version and the masked phone number, and routes
 * taps on its rows to password change, phone change, reminder settings, a service call, the about
 * page or a logout confirmation. onCreate binds the views through ButterKnife, which wires
 * onClick, and fetches the shared AppQHT object that every login check and the logout read or
 * write. onResume refreshes the login-dependent views each time the screen comes back, so they
 * reflect a login or logout made on another screen.
 */
package com.teldanor.qhtowner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.ObjectAnimator;
import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.applibs.widget.PublicDialog;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.mode.LoginMode;
import com.teldanor.qhtowner.test.NotificationActivity;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity {
	@BindView(R.id.textTitle)
	TextView textTitle;
	@BindView(R.id.layoutChangePwd)
	LinearLayout layoutChangePwd;
	@BindView(R.id.textTel)
	TextView textTel;
	@BindView(R.id.layoutChangeTel)
	LinearLayout layoutChangeTel;
	@BindView(R.id.layoutRemind)
	LinearLayout layoutRemind;
	@BindView(R.id.layoutServiceTel)
	LinearLayout layoutServiceTel;
	@BindView(R.id.layoutAbout)
	LinearLayout layoutAbout;
	@BindView(R.id.textVer)
	TextView textVer;
	@BindView(R.id.layoutVer)
	LinearLayout layoutVer;
	@BindView(R.id.btnLogout)
	Button btnLogout;
	
	/**
	 * Shared application state, set in onCreate. That runs before onResume and before any click,
	 * so both can use this field.
	 */
	private AppQHT appQHT;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ButterKnife.bind(this);
		
		// The version name gets a V prefix; a version name of 2.1 shows as V2.1.
		textVer.setText("V" + OtherUtils.getAppVerName(this));
		
		appQHT = AppQHT.getAppQHT();
		
		// 标题事件
		textTitle.setOnClickListener(new View.OnClickListener() {
			// This tap counter belongs to this listener alone and keeps rising past 10, so only
			// the tenth tap triggers the effect and later taps do nothing.
			int idx = 0;
			
			@Override
			public void onClick(View v) {
				idx++;
				if (idx == 10) {
					// Spins the title from 4320 degrees (12 turns) back to 0 over 10000 ms on an
					// anticipate-overshoot curve. The delayed start below uses the same 10 s, so
					// the next screen opens as the spin ends.
					ObjectAnimator animator = ObjectAnimator.ofFloat(textTitle, "rotation", 360 * 12, 0);
					animator.setInterpolator(new AnticipateOvershootInterpolator());
					animator.setDuration(10 * 1000).start();
					// for test
					textTitle.postDelayed(new Runnable() {
						@Override
						public void run() {
							startActivity(new Intent(SettingActivity.this, NotificationActivity.class));
						}
					}, 10 * 1000);
				}
			}
		});
	}
	
	@Override
	protected int finishBtn() {
		return R.id.imgBackBtn;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 判断是否登录
		if (appQHT.isLogin()) {
			LoginMode mode = appQHT.getLoginMode();
			// The stored phone number is shown through OtherUtils.phoneNuberHide, not in full.
			textTel.setText(OtherUtils.phoneNuberHide(mode.userPhone));
			btnLogout.setEnabled(true);
		} else {
			btnLogout.setTextColor(getResources().getColor(R.color.title_text));
			btnLogout.setEnabled(false);
		}
	}
	
	@OnClick({R.id.layoutChangePwd, R.id.layoutChangeTel, R.id.layoutRemind, R.id.layoutServiceTel, R.id.layoutAbout, R.id.layoutVer, R.id.btnLogout})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layoutChangePwd: // 修改密码
			// Account changes need a login, so without one the login screen opens instead.
			if (appQHT.isLogin())
				startActivity(new Intent(this, ChangePwdActivity.class));
			else
				LoginActivity.open(this);
			break;
		case R.id.layoutChangeTel: // 更换手机号
			if (appQHT.isLogin())
				startActivity(new Intent(this, ChangePhoneActivity.class));
			else
				LoginActivity.open(this);
			break;
		case R.id.layoutRemind: // 提示设置
			startActivity(new Intent(this, RemindSetActivity.class));
			break;
		case R.id.layoutServiceTel:
			// Dials the number held in the service_phone string resource through
			// OtherUtils.CallTel.
			OtherUtils.CallTel(this, getResources().getString(R.string.service_phone));
			break;
		case R.id.layoutAbout:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.layoutVer:
			break;
		case R.id.btnLogout: // 注销
			PublicDialog dialog = new PublicDialog(this);
			dialog.setContent(getResources().getText(R.string.dialog_content).toString())
					.setTitle("")
					.setCancelBtnText(getResources().getText(R.string.dialog_cancel).toString()).setTextSize(18)
					.setConfirmBtnText(getResources().getText(R.string.dialog_confirm).toString())
					.setOnPublicDialogClick(new PublicDialog.OnPublicDialogClick() {
						@Override
						public void onCancelClick() {
						}
						
						@Override
						public void onConfirmClick() {
							appQHT.setLogin(false);
							appQHT.clearConfig();
							MainActivity.openTop(SettingActivity.this);
						}
					});
			dialog.show();
			break;
		}
	}
}
