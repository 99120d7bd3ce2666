// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.account.bind;

import android.taobao.windvane.extra.uc.WVUCWebView;
import android.view.View;
import android.widget.RelativeLayout;

import com.ali.user.mobile.base.BaseActivity;
import com.ali.user.mobile.ui.widget.AUTitleBar;

/** The account service's web page for binding an account (its address under "UrlKey"). */
public class NewAccountBindActivity extends BaseActivity {
    protected AUTitleBar mAPTitleBar;
    protected RelativeLayout mAPRelativeLayout;
    protected WVUCWebView mWebView;

    protected void initBackButton() {
        mAPTitleBar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void init() {
        if (mWebView == null) {
            mWebView = new WVUCWebView(this);
            mAPRelativeLayout.addView(mWebView);
        }
        String url = getIntent().getStringExtra("UrlKey");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }
}
