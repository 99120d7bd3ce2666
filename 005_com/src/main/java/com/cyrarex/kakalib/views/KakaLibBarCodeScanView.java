/*
 * Inflates a scan-frame layout into itself and slides its bar image vertically across the frame in
 * an endless loop. The animation is built on the first layout pass because only then does the view
 * have a measured height to use as the travel distance. onLayout calls startScanAnimation on every
 * pass, but the animation is created and started only once. endScanAnimation stops the motion by
 * clearing the bar's animation.
 */
package com.cyrarex.kakalib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.HuoYanLog;
import unnamed.ResourceIdHelper;

public class KakaLibBarCodeScanView extends FrameLayout {
	private static final  String TAG = "KakaLibBarCodeScanView";
	
	public KakaLibBarCodeScanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		HuoYanLog.Logi(TAG, "KakaLibBarCodeScanView init");
		View view = LayoutInflater
				.from(context)
				.inflate(ResourceIdHelper.getLayoutIdByName(context, "kakalib_barscanview",R.layout.kakalib_barscanview),this);
		// The layout is attached to this view itself, so the bar is looked up in the returned
		// root; its id is resolved by name, with the compiled id as fallback.
		mScanBar = (ImageView)view.findViewById(ResourceIdHelper.getIdByName(context, "bar_scan_net",R.id.bar_scan_net));
	}
	
	private ImageView mScanBar;
	
	private Animation scanAnimationBegin;
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		HuoYanLog.Logi(TAG, "onLayout");
		super.onLayout(changed, left, top, right, bottom);
		startScanAnimation();
	}
	public void startScanAnimation(){
		HuoYanLog.Logi(TAG, "startScanAnimation");
		// The guard creates the animation only once: after it exists, later calls, including those
		// from onLayout, neither rebuild nor restart it, so a bar cleared by endScanAnimation is
		// not resumed here. The bar travels from one full height above to one full height below;
		// with a height of 300 it moves from -300 to +300 px every 1500 ms.
		if(scanAnimationBegin== null){
			scanAnimationBegin = new TranslateAnimation(
					0,
					0,
					-this.getMeasuredHeight(),
					this.getMeasuredHeight());
			scanAnimationBegin.setDuration(1500);
			scanAnimationBegin.setFillAfter(true);
			scanAnimationBegin.setRepeatCount(Animation.INFINITE);
			scanAnimationBegin.setInterpolator(new AccelerateDecelerateInterpolator());
			mScanBar.startAnimation(scanAnimationBegin);
		}
		
	}
	public void endScanAnimation(){
		HuoYanLog.Logi(TAG, "endScanAnimation");
		if (mScanBar!=null){
			mScanBar.clearAnimation();
		}
	}
}
