/*
 * Hosts the barcode and QR scanning screen. onCreate rejects very old Android versions, keeps the
 * screen on, sets the layout and posts a delayed message. The handler then builds a
 * CaptureCodeFragment and its ScanController, wires a preview flow for QR and barcodes plus an
 * album QR flow, and adds the fragment tagged "scanFragment". onStop drops pending messages, and
 * onRestart re-posts one when that fragment is absent.
 */
package com.cyrarex.kakalib;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.Toast;

import unnamed.AlbumQrDecodeFlow;
import unnamed.DecodeFlow;
import unnamed.DecodeFlowFactory;
import unnamed.HuoYanLog;
import unnamed.ProcessorFactory;
import unnamed.ResourceIdHelper;
import unnamed.ScanController;

public class CaptureBarcodeActivity extends BaseFragmentActivity {

	private static final int WHAT_SHOW_OPEN_CAMERA = 1;
	private static final int WHAT_SHOW_START_SCAN_PAGE = 2;
	private static final String TAG = "CaptureBarcodeActivity";

	@SuppressLint("HandlerLeak")
   private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_SHOW_START_SCAN_PAGE) {
				CaptureCodeFragment fragment = new CaptureCodeFragment();
				ScanController controller = new ScanController(fragment, CaptureBarcodeActivity.this);
				
				// The same flow object is registered as the result processer and also set as the
				// current preview decode flow.
				DecodeFlow flow = DecodeFlowFactory.buildDecodeQRAndBarCodeFlow(controller, ProcessorFactory.builderTaobaoProductProcesser(controller, CaptureBarcodeActivity.this));
				controller.registerDecodeResultProcesser(flow);
				controller.setCurrentPreviewDecodeFlow(flow);

				AlbumQrDecodeFlow albumFlow = DecodeFlowFactory.buildQRCodeFromAlbumDecodeFlow(controller, ProcessorFactory.builderQrFromAlbumRawProcesser(controller, CaptureBarcodeActivity.this));
				// The album flow decodes QR codes from pictures and is kept apart from the preview
				// flow.
				controller.setmAlbumDecodeFlow(albumFlow);

				fragment.setScanController(controller);
				// The "scanFragment" tag is what onRestart looks up to decide whether the page has
				// to be built again.
				getSupportFragmentManager().beginTransaction()
						.add(ResourceIdHelper.getIdByName(CaptureBarcodeActivity.this, "container", R.id.container), fragment, "scanFragment").commit();
			}
		}
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		HuoYanLog.Logd("time", "@_@火眼MainActivity create " + System.currentTimeMillis());
		super.onCreate(savedInstanceState);
		
		// 2.1及以下版本检测，无法使用
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
			Toast.makeText(getApplicationContext(), "对不起！您的手机系统版本过低，扫描功能不可用！", Toast.LENGTH_LONG).show();
			// finish plus return skips the layout, the screen-on flag and the delayed message
			// entirely.
			finish();
			return;
		}
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(ResourceIdHelper.getLayoutIdByName(this, "kakalib_activity_capture", R.layout.kakalib_activity_capture));
		
		// 延迟加载扫描页
		HuoYanLog.Logd("time", "@_@火眼MainActivity start showDialog " + System.currentTimeMillis());
		// The 100 ms delay lets onCreate return before the fragment and decode flows are built.
		mHandler.sendEmptyMessageDelayed(WHAT_SHOW_START_SCAN_PAGE, 100);
		HuoYanLog.Logd("time", "@_@火眼MainActivity create end " + System.currentTimeMillis());
		
	}
	
	@Override
	protected void onRestart() {
	    super.onRestart();
	    
	    HuoYanLog.Logi(TAG, "@_@ Activity onReStart");
	    
	    Fragment fragment = getSupportFragmentManager().findFragmentByTag("scanFragment");
	    // The fragment is missing when onStop removed the message before it fired, for example
	    // when the activity stopped within the first 100 ms.
	    if (fragment == null) {
	        mHandler.sendEmptyMessageDelayed(WHAT_SHOW_START_SCAN_PAGE, 100);
	    }
	}
	
	
	@Override
	protected void onStart() {
	    super.onStart();
	    
	    HuoYanLog.Logi(TAG, "@_@ Activity onStart");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		HuoYanLog.Logi(TAG, "@_@ Activity Resume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		HuoYanLog.Logi(TAG, "@_@Activity onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Dropping pending messages keeps the handler from adding a fragment to a stopped
		// activity.
		mHandler.removeMessages(WHAT_SHOW_OPEN_CAMERA);
		mHandler.removeMessages(WHAT_SHOW_START_SCAN_PAGE);
		HuoYanLog.Logi(TAG, "@_@onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		HuoYanLog.Logi(TAG, "@_@onDestroy");
	}

	// 不保存状态
	@Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items, so the menu has no entries.
		return true;
	}
	

}
