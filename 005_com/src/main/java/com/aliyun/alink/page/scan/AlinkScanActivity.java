/*
 * Shows a QR scanner fragment and sends the first decoded code back to the calling Activity.
 * onCreate sets global scan flags, builds one ScanController, and gives it two decode flows: one
 * for the camera preview and one for images picked from the album. Both flows end in handlers that
 * call returnResult, which places the text in a JSON object under "url". returnResult then sets
 * RESULT_OK and finishes. fragment.setScanController runs only after both flows are registered.
 */
package com.aliyun.alink.page.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.R;
import com.aliyun.alink.page.web.internal.AlinkWebActivity;
import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kakalib.CaptureCodeFragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.AlbumQrDecodeFlow;
import unnamed.DecodeFlow;
import unnamed.DecodeFlowFactory;
import unnamed.HuoYanLog;
import unnamed.ImageFrame;
import unnamed.QrFromAlbumRawProcesser;
import unnamed.RawProcesser;
import unnamed.ScanConfig;
import unnamed.ScanController;

/**
 * 扫描
 */
public class AlinkScanActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_main);
        // These static ScanConfig flags are set before the controller and flows are built.
        ScanConfig.enabled = true;
        HuoYanLog.setLogSwitcher(false);  // 关闭debug log

        ScanConfig.playSound = false;
        ScanConfig.showGuide = false;

        //2.获得扫码组件fragment
        CaptureCodeFragment fragment = (CaptureCodeFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentScan);


        //3.初始化反控类
        ScanController controller = new ScanController(fragment, this);

        //4.构建业务解码流
        //构造解码流的时候，需要传入handler对结果的进行处理
        DecodeFlow currentPreviewFlow = DecodeFlowFactory.buildDecodeQROnlyFlow(controller, new ScanResultHandler(controller, this));
        //5.注册解码流
        controller.registerDecodeResultProcesser(currentPreviewFlow);

        //6.设置为预览的时候使用的解码流
        controller.setCurrentPreviewDecodeFlow(currentPreviewFlow);

        //7.设置相册使用的解码流
        AlbumQrDecodeFlow albumFlow = DecodeFlowFactory.buildQRCodeFromAlbumDecodeFlow(controller, new AlbumResultHandler(controller,this));
        controller.setmAlbumDecodeFlow(albumFlow);

        //8.初始化的最后一步
        fragment.setScanController(controller);
    }

    /**
     * For example, strCode "abc" becomes the extra qrcode = {"url":"abc"}. The Intent is only
     * handed back through setResult; it does not start AlinkWebActivity.
     */
    private void returnResult(DecodeResult decodeResult) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("url", decodeResult.strCode);

        Intent intent = new Intent(this, AlinkWebActivity.class);
        intent.putExtra("qrcode", JSON.toJSONString(map));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    //10.取消按钮
    public void cancel(View view) {
        // Finishes without calling setResult, so the caller receives Activity.RESULT_CANCELED.
        finish();
    }

    //9.通过继承BaseScanResultHandler来接受扫描结果
    public class ScanResultHandler extends RawProcesser {

        public ScanResultHandler(ScanController controller, FragmentActivity context) {
            super(controller, context);
        }

        @Override
        public <T> boolean handleDecodeResult(T result, ImageFrame decodeContext) {
            // The cast assumes the QR-only flow delivers a DecodeResult. A different type would
            // throw ClassCastException here.
            DecodeResult decodeResult = (DecodeResult) result;

            returnResult(decodeResult);
            return true;
        }
    }

    //9.相册扫码结果处理
    public class AlbumResultHandler extends QrFromAlbumRawProcesser {
        public AlbumResultHandler(ScanController controller, FragmentActivity context) {
            super(controller, context);
        }

        @Override
        public <T> boolean handleDecodeResult(T result, ImageFrame decodeContext){
            // Album decodes take the same route as camera decodes, so callers cannot tell the two
            // sources apart.
            DecodeResult decodeResult = (DecodeResult) result;

            returnResult(decodeResult);
            return true;
        }

    }


}
