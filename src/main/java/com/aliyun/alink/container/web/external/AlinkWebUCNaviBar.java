package com.aliyun.alink.container.web.external;

import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebView;

/**
 * The bar under a web page on the UC web core; it works like AlinkWebNaviBar.
 */
public class AlinkWebUCNaviBar extends AlinkWebNaviBar {
    public AlinkWebUCNaviBar(Context context, WVUCWebView webView) {
        super(context, webView);
    }
}
