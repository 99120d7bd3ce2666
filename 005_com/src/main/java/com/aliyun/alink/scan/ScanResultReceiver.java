/*
 * Handles a broadcast carrying a scanned code by reading the "qrcode" extra, parsing it as JSON
 * and taking its "url". ScanManager.tryHandleCode gets the URL first. If it declines, ARouter
 * navigates when ARouterUtil supports the URL, and otherwise ScanManager reports it as
 * unsupported.
 */
package com.aliyun.alink.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.utils.ALog;
import com.pnf.dex2jar0;

import unnamed.ClassRefAnchor;
import unnamed.ScanManager;
import unnamed.ToastHelper3;

public final class ScanResultReceiver extends BroadcastReceiver {
    public ScanResultReceiver() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Once ScanManager is destroyed, the broadcast is ignored, so a result arriving late does
        // nothing.
        if (!ScanManager.isDestroyed()) {
            String qrCode = intent.getStringExtra("qrcode");
            if (TextUtils.isEmpty(qrCode))
                ScanManager.onDestory();
            else
                try {
                    JSONObject jsonObject = JSON.parseObject(qrCode);
                    String url = jsonObject.getString("url");
                    // This early return skips onDestory, unlike every other path, so ScanManager
                    // stays active after an empty url.
                    if (TextUtils.isEmpty(url)) {
                        new ToastHelper3().toast(AlinkApplication.getInstance(), "请扫描正确二维码/条形码");
                        return;
                    }

                    if (!ScanManager.tryHandleCode(url)) {
                        if (ARouterUtil.supportUrl(url))
                            ARouter.navigate(ScanManager.getContext(), url);
                        else
                            ScanManager.notSupportqrcode(url);
                    }

                    ScanManager.onDestory();
                } catch (Exception exp) {
                    ALog.e(ScanManager.getTag(), "exception" + (exp));
                    ScanManager.onDestory();
                }


        }
    }
}
