package com.aliyun.alink.container.web.external;

import android.content.Context;
import android.taobao.windvane.view.AbstractNaviBar;
import android.taobao.windvane.webview.IWVWebView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The bar under a web page (system web core): a back button that steps back in the page's
 * history.
 */
public class AlinkWebNaviBar extends AbstractNaviBar {
    protected final IWVWebView webView;

    public AlinkWebNaviBar(Context context, IWVWebView webView) {
        super(context);
        this.webView = webView;
        TextView back = new TextView(context);
        back.setText("\u2190");
        back.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        back.setPadding(pad, pad / 2, pad, pad / 2);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AlinkWebNaviBar.this.webView != null) {
                    AlinkWebNaviBar.this.webView.back();
                }
            }
        });
        addView(back, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
