/*
 * Shows the device version screen: onCreate sets its layout, points the inherited back button at a
 * listener given this activity, and sets the title.
 */
package com.aliyun.alink.page.ipc.view;

import android.os.Bundle;
import android.view.View;

import unnamed.AppResources;
import unnamed.VersionClickListener;

public class SettingVersionActivity extends CommonActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and the inherited views are used only once that
		// call returns.
		setContentView(AppResources.Layout.ipc_setting_deviceversion);
		super.onCreate(savedInstanceState);
		actionBarReturn.setOnClickListener(backClickListener);
		titleView.setText("设备版本");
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
	
	private View.OnClickListener backClickListener = new VersionClickListener(this);

}
