// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.register;

import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;

import com.ali.user.mobile.webview.WebViewActivity;

/** A link in a page's text that opens its address in the SDK's web page. */
public class TaoUrlSpan extends URLSpan {
    public TaoUrlSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
        intent.putExtra("UrlKey", getURL());
        widget.getContext().startActivity(intent);
    }
}
