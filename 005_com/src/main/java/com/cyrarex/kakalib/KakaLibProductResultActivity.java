/*
 * Shows a scanned Taobao product that arrives in the intent under KEY_OF_PRODUCT. onCreate
 * finishes when the extra is absent. Otherwise it sets up the back button, creates the image
 * binder and adds a product fragment whose click opens a Taobao search for the product keyword.
 * onResume labels a button "open" or "download" by whether a package named in resources is
 * installed, and onDestroy releases the binder.
 */
package com.cyrarex.kakalib;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.taobao.imagebinder.ImagePoolBinder;
import android.view.View;
import android.widget.Button;

import com.cyrarex.kakalib.api.beans.TBBarcodeResult;
import com.cyrarex.kakalib.views.Product4TaobaoDialogFragment;

import unnamed.DeviceInfo7;
import unnamed.HuoYanLog;
import unnamed.NavResourceIds;
import unnamed.ResourceIdHelper;
import unnamed.TaobaoClientLauncher;
import unnamed.UserTrackFactory;

public class KakaLibProductResultActivity extends BaseFragmentActivity {
    
    protected static final String TAG = "KakaLibProductResultActivity";
	public static final String KEY_OF_PRODUCT = "KEY_OF_PRODUCT";

	private ImagePoolBinder mImageBinder;

	public ImagePoolBinder getmImageBinder() {
		return mImageBinder;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // Set before super.onCreate so BaseFragmentActivity reports the page creation under this
	    // name.
	    setPageName("huoyansdk_barcode_tb");
		super.onCreate(savedInstanceState);
		setContentView(ResourceIdHelper.getLayoutIdByName(this, "kakalib_product_result_activity", R.layout.kakalib_product_result_activity));
		TBBarcodeResult product = (TBBarcodeResult) getIntent()
				.getSerializableExtra(KEY_OF_PRODUCT);

		// With no product nothing else is set up and mImageBinder stays null, which onDestroy
		// checks before destroying it.
		if (product == null) {
			finish();
		} else {
			initHeaders();
			// The binder is created before the fragment because showProductMessageFragment passes
			// it to that fragment.
			mImageBinder = new ImagePoolBinder(getClass().getName(), getApplication(), 1, 0);
			showProductMessageFragment(product);

			checkHuoyanPRMsg();
		}
	}

	private void initHeaders() {
		// The left navigation button acts as the back button and shows the page title.
		Button button = (Button) findViewById(NavResourceIds.getLeftButtonId(this));
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		button.setText(ResourceIdHelper.getStringIdByName(this, "kakalib_activity_name_product"));

	}

	@Override
	protected void onResume() {
	    // This runs on each resume, so the label follows an install or uninstall made while the
	    // activity was in the background.
	    Button down = (Button)findViewById(ResourceIdHelper.getIdByName(this, "buttonDownloadHuoyan", R.id.buttonDownloadHuoyan));
		// The click listener captures this value, so a click acts on the install state seen at the
		// latest resume.
		final boolean installed = DeviceInfo7.isAppInstalled(this, getString(ResourceIdHelper.getStringIdByName(this, "kakalib_kaka_package_name", R.string.kakalib_kaka_package_name)));
		if(installed){
			down.setText(ResourceIdHelper.getStringIdByName(this, "kakalib_huoyan_ad_open", R.string.kakalib_huoyan_ad_open));
		} else {
			down.setText(ResourceIdHelper.getStringIdByName(this, "kakalib_huoyan_ad_download", R.string.kakalib_huoyan_ad_download));
		}
		down.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				HuoYanLog.Logd(TAG,"huoyan button clicked");
				if (installed){
					DeviceInfo7.openApp(KakaLibProductResultActivity.this, getString(ResourceIdHelper.getStringIdByName(KakaLibProductResultActivity.this, "kakalib_kaka_package_name", R.string.kakalib_kaka_package_name)));
				} else {
					//打点：点击下载
				    UserTrackFactory.getUserTrackWrapper().onButtonClick("huoyansdk_barcode_tb_down");
					// Only the download path records a tracking click; opening the installed app
					// is not tracked.
					DeviceInfo7.openHuoyanDownloadPage(KakaLibProductResultActivity.this);
				}
			}
		});
		super.onResume();
	}
	
	private void checkHuoyanPRMsg() {
	}

	@Override
	protected void onDestroy() {
		HuoYanLog.Logi(TAG, "------onDestroy");
		super.onDestroy();
		// The binder is null when onCreate finished early for a missing product.
		if (getmImageBinder() != null) {
			getmImageBinder().destroy();
		}
	}

	private void showProductMessageFragment(final TBBarcodeResult product) {
		if (product != null) {
			FragmentTransaction t = getSupportFragmentManager()
					.beginTransaction();
			Product4TaobaoDialogFragment fragment = Product4TaobaoDialogFragment
					.newInstance(product);
			fragment.setImageBinder(getmImageBinder());
			fragment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				    //打点：点击搜索
				    UserTrackFactory.getUserTrackWrapper().onButtonClick("huoyansdk_barcode_tb_search");
					// If no activity handles the search, the exception is printed and the click
					// has no further effect.
					try {
						TaobaoClientLauncher.goTaobaoClientSearchListActivity(
								KakaLibProductResultActivity.this,
								product.getKeyword());
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}

				}
			});
			// The fragment tag reuses the intent key KEY_OF_PRODUCT.
			t.add(ResourceIdHelper.getIdByName(this, "containerOfProductMsg", R.id.containerOfProductMsg), fragment,
					KEY_OF_PRODUCT);
			t.commit();
		}
	}
	
}
