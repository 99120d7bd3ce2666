/*
 * Shows a full-screen start-up splash dialog and later plays an exit animation before it dismisses
 * itself. The layout depends on SdkConfig: the built-in splash when initialized is set, otherwise
 * a layout id held in appVersion, or no view at all. show is overridden so a dialog that is
 * already visible is not shown twice, and this fragment is removed within the same transaction
 * before being added again. startAnimAndDismisDialog ends the splash: it dismisses at once when
 * not initialized, and otherwise animates the views and dismisses when the icon animation
 * finishes.
 */
package com.cyrarex.kakalib.views;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import unnamed.HuoYanLog;
import unnamed.ResourceIdHelper;
import unnamed.SdkConfig;

public class KakaLibInitAnimDialogFragment extends KaDialogFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View layoutView;

		// When not initialized, appVersion is used as a layout resource id. Any positive value is
		// tried; an inflate failure is logged and falls through to returning null, which leaves
		// the dialog without content.
		if(SdkConfig.initialized) {
			layoutView = inflater.inflate(ResourceIdHelper.getLayoutIdByName(getActivity(), "kakalib_init_anim_dialog", R.layout.kakalib_init_anim_dialog), container, false);
		} else {

			if (SdkConfig.appVersion > 0) {
				try {
					layoutView = inflater.inflate(SdkConfig.appVersion, container, false);
					return (layoutView == null) ?null: layoutView;
				} catch (Exception e) {
					HuoYanLog.Loge("Init", e.getLocalizedMessage());
				}
			}
			
			layoutView = null;
		}

		return layoutView;
	}
	
	@Override
	public void onClick(View v) {}

	@Override
	public synchronized void show(FragmentManager manager, String tag) {
		// A null manager makes the call a no-op.
		if(manager != null ) {
			FragmentTransaction ft = manager.beginTransaction();
			show(ft, tag);
		}
	}

	@Override
	public synchronized int show(FragmentTransaction transaction, String tag) {
		int returnValue = -1;
		HuoYanLog.Logd("TAG", "####### KakaLibInitAnimDialogFragment show");
		// If the dialog is already visible, this returns -1 and leaves it unchanged. Otherwise
		// this fragment is removed in the same transaction, then the superclass adds it, commits
		// and returns the commit id.
		if(this.isVisible()) {
			HuoYanLog.Logd("TAG", "####### kakaLibProductMsgDialogFragment 已存在");
		} else {
			remove(transaction, this);
			returnValue = super.show(transaction, tag);
		}
		return returnValue;
	}
	
	/**
	 * Removal errors are logged and swallowed so the following show still runs.
	 */
	private void remove(FragmentTransaction transaction, Fragment fragment){
		if(transaction != null && fragment != null){
			try {
				HuoYanLog.Logd("TAG", "#####remove  prev initDialog");
				transaction.remove(fragment);
			} catch (Exception e) {
				HuoYanLog.Loge("TAG", "#####remove  prev initDialog erro"+ e.getLocalizedMessage());
			}
		}
	}

	public void startAnimAndDismisDialog() {
		// Without initialization there is no splash to animate, so the dialog only closes, and
		// only while it is added to an activity.
		if(!SdkConfig.initialized) {
			if (this != null && isAdded()) {
				this.dismiss();
			}

		} else {
			// Nothing happens if the view is gone or the fragment is detached, so a late call does
			// not dismiss the dialog in that case.
			if (getView() != null && this != null && !this.isDetached()) {
				// Clearing the background lets the screen behind show through while the up, down
				// and icon views animate.
				getView().findViewById(ResourceIdHelper.getIdByName(getActivity(), "rlAnimBg", R.id.rlAnimBg)).setBackgroundColor(Color.TRANSPARENT);

				View initDownView = getView().findViewById(ResourceIdHelper.getIdByName(getActivity(), "viewInitDown", R.id.viewInitDown));
				View initUpView = getView().findViewById(ResourceIdHelper.getIdByName(getActivity(), "imageViewInitUp", R.id.imageViewInitUp));
				Animation initUp = AnimationUtils.loadAnimation(getActivity(), ResourceIdHelper.getAnimByName(getActivity(), "kakalib_anim_init_up", R.anim.kakalib_anim_init_up));
				initUpView.startAnimation(initUp);

				Animation initDown = AnimationUtils.loadAnimation(getActivity(), ResourceIdHelper.getAnimByName(getActivity(), "kakalib_anim_init_down", R.anim.kakalib_anim_init_down));
				initDownView.startAnimation(initDown);

				Animation initScale = AnimationUtils.loadAnimation(getActivity(), ResourceIdHelper.getAnimByName(getActivity(), "kakalib_anim_init_icon", R.anim.kakalib_anim_init_icon));
				View iconV = getView().findViewById(ResourceIdHelper.getIdByName(getActivity(), "imageViewInitIcon", R.id.imageViewInitIcon));
				iconV.startAnimation(initScale);

				// The listener is attached after startAnimation. Only the icon animation triggers
				// the dismiss, so its duration alone decides when the dialog closes, whatever the
				// other two take.
				initScale.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						KakaLibInitAnimDialogFragment.this.dismiss();
					}
				});

			}
		}
	}

}
