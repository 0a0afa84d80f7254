/*
 * Splash screen that waits three seconds, then opens GuideActivity on the first launch or
 * MainActivity after that, and closes itself.
 */
package com.teldanor.qhtowner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.R;

public class WelcomeActivity extends BaseActivity {

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		setSwipeBackEnable(false);
		handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				init();
			}
		}, 3000);
	}

	private void init() {
		// isGuide reads 0 until the first launch writes 1, so the guide opens once; commit writes
		// the value before finish runs.
		int status = AppQHT.preferences.getInt("isGuide", 0);
		if (status == 1) {
			startActivity(new Intent(this, MainActivity.class));
		} else {
			startActivity(new Intent(this, GuideActivity.class));
			AppQHT.editor.putInt("isGuide", 1);
			AppQHT.editor.commit();
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes every key, including Back, so the wait cannot be skipped.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing pending callbacks stops init from starting activities once this screen is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
	}

}
