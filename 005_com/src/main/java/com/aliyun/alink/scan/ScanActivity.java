/*
 * Hosts a camera scan screen that decodes QR and bar codes from the live preview or from an album
 * image and hands back the first result. onCreate sets global decode switches and builds a
 * ScanController around the scan fragment. It then attaches a camera decode flow and an album
 * decode flow, and gives the controller to the fragment. Both flows end in handler classes that
 * pass the DecodeResult to handleResult, which broadcasts it inside the app, sets it as the
 * activity result and closes the screen. Page appear and disappear events go to the analytics
 * tracker in onResume and onPause.
 */
package com.aliyun.alink.scan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kakalib.CaptureCodeFragment;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;

import unnamed.HuoYanLog;
import unnamed.AppResources;
import unnamed.DecodeFlow;
import unnamed.AppConfig;
import unnamed.ImageFrame;
import unnamed.QrFromAlbumRawProcesser;
import unnamed.RawProcesser;
import unnamed.ScanController;
import unnamed.DecodeFlowFactory;

public class ScanActivity extends FragmentActivity {
    private static final String TAG = ScanActivity.class.getSimpleName();

    /**
     * Taken from the "forResult" extra and false when the intent or the extra is absent;
     * handleResult replies the same way whatever its value.
     */
    private boolean mForResult = false;

    private CaptureCodeFragment captureCodeFragment;   //扫码fragment

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_scan);
        if (getIntent() != null) {
            mForResult = getIntent().getBooleanExtra("forResult", false);
        }


        AppConfig.debugEnabled = true;
        HuoYanLog.setLogSwitcher(false);
        AppConfig.offlineMode = false;
        AppConfig.cloudEnabled = false;

        captureCodeFragment = (CaptureCodeFragment) getSupportFragmentManager().findFragmentById(AppResources.id.fragmentScan);
        ScanController flow = new ScanController(captureCodeFragment, this);
        CameraDecodeHandler preCallback = new CameraDecodeHandler(flow, this);
        // camFlow is both registered as the result processor and made the current preview flow,
        // while the album flow is kept as a separate flow on the same controller.
        DecodeFlow camFlow = DecodeFlowFactory.buildDecodeQRAndBarCodeFlow(flow, preCallback);


        flow.registerDecodeResultProcesser(camFlow);
        flow.setCurrentPreviewDecodeFlow(camFlow);
        // 注册从相册解析二维码业务流程
        flow.setmAlbumDecodeFlow(DecodeFlowFactory.buildQRCodeFromAlbumDecodeFlow(flow,
            new AlbumDecodeHandler(flow, this)));
        // Done last, after both flows are attached to the controller the fragment will use.
        captureCodeFragment.setScanController(flow);

    }


    @Override
    protected void onResume() {
        super.onResume();
        UTAnalytics.getInstance().getDefaultTracker().pageAppear(this, "page-scan");
    }

    @Override
    protected void onPause() {
        super.onPause();

        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);

    }

    /**
     * Builds {"url": code} with fastjson and sends it as the "qrcode" extra of a broadcast limited
     * to this package. The same intent is then reused as the RESULT_OK data before the activity
     * finishes.
     */
    private void handleResult(DecodeResult decodeResult) {
        Map map = new HashMap();
        map.put("url", decodeResult.strCode);
        Intent data = new Intent("android.intent.action.scan_MY_BROADCAST");
        data.setPackage(getPackageName());
        data.putExtra("qrcode", JSON.toJSONString(map));
        sendBroadcast(data);
        setResult(RESULT_OK, data);
        finish();
    }

    public class CameraDecodeHandler extends RawProcesser {
        public CameraDecodeHandler(ScanController controller, FragmentActivity activiy) {
            super(controller, activiy);
        }

        /**
         * Returns true once the result is passed on; by then the activity has already called
         * finish.
         */
        @Override
        public <T> boolean handleDecodeResult(T result, ImageFrame frame) {
            handleResult((DecodeResult) result);
            return true;
        }
    }

    public class AlbumDecodeHandler extends QrFromAlbumRawProcesser {
        public AlbumDecodeHandler(ScanController controller, FragmentActivity activiy) {
            super(controller, activiy);
        }

        @Override
        public <T> boolean handleDecodeResult(T result, ImageFrame frame) {
            handleResult((DecodeResult) result);
            return true;
        }

    }

    /**
     * Takes a View so its signature fits the click-handler form.
     */
    public void cancel(View view) {
        finish();
    }

    public void qrAlbum(View view) {
        captureCodeFragment.decodeQRFromAlbum();
    }

}
