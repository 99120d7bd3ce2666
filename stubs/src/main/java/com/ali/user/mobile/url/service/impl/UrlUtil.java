// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.url.service.impl;

import android.app.Activity;
import android.content.Intent;

import com.ali.user.mobile.model.CommonDataCallback;
import com.ali.user.mobile.model.UrlParam;
import com.ali.user.mobile.webview.WebViewActivity;

import java.util.HashMap;

/** Opens the account centre's page (a plain stand-in: the page opens and the caller goes on at once). */
public class UrlUtil {
    public static void OpenUCC(Activity activity, UrlParam param, CommonDataCallback callback) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("UrlKey", param.url);
        activity.startActivityForResult(intent, param.requestCode);
        if (callback != null) {
            callback.onSuccess(new HashMap<String, String>());
        }
    }
}
