/*
 * Shows the memory-card info screen: onCreate sets its layout, points the inherited back button at
 * a listener given this activity, and sets the title.
 */
package com.aliyun.alink.page.ipc.view;

import android.os.Bundle;
import android.view.View;

import unnamed.AppResources;
import unnamed.SdCardInfoClickListener;

public class SettingSDCardInfoActivity extends CommonActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(AppResources.Layout.ipc_setting_sdcardinfo);
		super.onCreate(savedInstanceState);
		actionBarReturn.setOnClickListener(backClickListener);
		titleView.setText("内存卡信息");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Initialized at construction, so it is non-null by the time onCreate attaches it.
	 */
	private View.OnClickListener backClickListener = new SdCardInfoClickListener(this);

}
