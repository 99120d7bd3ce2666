/*
 * Shows a full-screen translucent dialog whose single button adapts to whether a companion app,
 * named by a string resource, is installed. The install check runs in onResume, so the button
 * label and click action are refreshed each time the dialog returns to the foreground. A click
 * dismisses the dialog, then either launches the app or logs a tracking event and opens its
 * download page.
 */
package com.cyrarex.kakalib.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import unnamed.DeviceInfo7;
import unnamed.HuoYanLog;
import unnamed.ResourceIdHelper;
import unnamed.UserTrackFactory;

public class KakaLibHuoyanADDialogFragment extends KaDialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No frame and a translucent fullscreen theme let the layout's own background cover the
		// whole screen.
		setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The mask view is then given a null click listener, which still marks it clickable, so
		// taps on it are consumed instead of passing to what lies behind.
		View irv = inflater.inflate(ResourceIdHelper.getLayoutIdByName(getActivity(),"kakalib_huoyan_ad_layout", R.layout.kakalib_huoyan_ad_layout), container,false);

		// mask background
		irv.findViewById(ResourceIdHelper.getIdByName(getActivity(),"relativeLayoutHuoyanADBg",R.id.relativeLayoutHuoyanADBg)).setOnClickListener(null);

		return irv;
	}

	@Override
	public void onResume() {

		Button huoyanDownloadButton = (Button) getView().findViewById(ResourceIdHelper.getIdByName(getActivity(),"buttonDownloadHuoyan",R.id.buttonDownloadHuoyan));
		
		// Captured as final so the listener uses the state read at this resume; if the app is
		// installed or removed while the dialog stays visible, the action follows the old result
		// until the next onResume.
		final boolean isHuoyanInstalled = DeviceInfo7.isAppInstalled(getActivity(), getActivity().getString(ResourceIdHelper.getStringIdByName(getActivity(),"kakalib_kaka_package_name",R.string.kakalib_kaka_package_name)));
		
		if(isHuoyanInstalled) {
			huoyanDownloadButton.setText(ResourceIdHelper.getStringIdByName(getActivity(),"kakalib_huoyan_ad_open",R.string.kakalib_huoyan_ad_open));
		} else {
			huoyanDownloadButton.setText(ResourceIdHelper.getStringIdByName(getActivity(),"kakalib_huoyan_ad_download",R.string.kakalib_huoyan_ad_download));
		}
		
		huoyanDownloadButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HuoYanLog.Logd("TAG", "huoyanDownloadButton  clicked,isHuoyanInstalled"+isHuoyanInstalled);
				// Dismissing first removes the dialog before control moves to another app or page.
				dismiss();
				if(isHuoyanInstalled) {
					// open Huoyan
					DeviceInfo7.openApp(getActivity(), getActivity().getString(ResourceIdHelper.getStringIdByName(getActivity(),"kakalib_kaka_package_name",R.string.kakalib_kaka_package_name)));
				} else {
					// open Huoyan download page
					UserTrackFactory.getUserTrackWrapper().onButtonClick("huoyansdk_main","huoyansdk_main_down");
					DeviceInfo7.openHuoyanDownloadPage(getActivity());
				}
			}
		});	
		
		super.onResume();

	}
}
