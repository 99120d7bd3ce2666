package com.aliyun.alink.page.ipc.view;

import android.os.Bundle;
import android.view.View;

import unnamed.AppResources;

/**
 * Static device version screen. Its only behaviour is the title and the back button.
 */
public class SettingVersionActivity extends CommonActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(AppResources.Layout.ipc_setting_deviceversion);
		super.onCreate(savedInstanceState);
		// Back navigation goes through onBackPressed so it behaves like the system back key.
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
	
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (AppResources.ViewIds.ipc_actionbar_return == v.getId()) {
				SettingVersionActivity.this.onBackPressed();
			}
		}
	};

}
