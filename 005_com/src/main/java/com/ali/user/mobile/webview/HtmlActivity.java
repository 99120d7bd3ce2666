/*
 * Shows a web page in a full-screen web view, taking its address and optional title from the
 * launching intent's "url" and "title" extras. onCreate builds the title bar and web view, and
 * initWebView then installs the settings, the URL-loading client and the progress client. Each
 * navigation goes through processCustomLogic: http, https and file addresses stay in the view, and
 * other schemes are handed to the system, after which the activity closes. The back button steps
 * back through the page history before closing, and onDestroy tears the web view down.
 */
package com.ali.user.mobile.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.taobao.windvane.extra.uc.WVUCWebChromeClient;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import android.webkit.WebSettings;
import com.uc.webview.export.WebView;

public class HtmlActivity extends Activity {
    public static String URL = "url";
    public static String TITLE = "title" ;

    protected WVUCWebView webView;
    protected RelativeLayout mAPRelativeLayout;
    protected AUTitleBar mTitleBar;
    protected ProgressBar mProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.htmlwapactivity);
        mAPRelativeLayout = (RelativeLayout) this.findViewById(R.id.relativeLayout_webview);
        mTitleBar = (AUTitleBar) this.findViewById(R.id.title_bar);
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra(TITLE);
	        // An empty or missing title leaves the layout's default title text in place.
	        if (!TextUtils.isEmpty(title)) {
	        	mTitleBar.setTitleText(title);
	        }
        }
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setRightButtonListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	HtmlActivity.this.finish();
                
            }
        });
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        webView = new WVUCWebView(this);
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(l);
        // initWebView adds the view to mAPRelativeLayout, so the layout lookup above has to run
        // first.
        initWebView();
        String url = getIntent().getStringExtra(URL);
        webView.loadUrl(url);

        mTitleBar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // webview回退,再点击关闭
                if( webView != null && webView.canGoBack() ){
                    webView.goBack();
                }else{
                    HtmlActivity.this.finish();
                }
            }
        });
    }
    
    protected void setWebChromeClient() {
    	webView.setWebChromeClient(new WVUCWebChromeClient(){
    		@Override
    		public void onReceivedTitle(WebView view,String title) {
    			super.onReceivedTitle(view, title);
    		}
    		@Override
    		public void onProgressChanged(WebView view, int newProgress) {
                
    			// Values 0 to 99 show the bar at that value, for example 45 shows 45; 100 or
    			// anything outside that range hides it.
    			if (newProgress>=0 && newProgress<100) {
    				mProgressBar.setVisibility(View.VISIBLE);
    				mProgressBar.setProgress(newProgress);
    			} else {
    				mProgressBar.setVisibility(View.GONE);
    			}
    		}
    	});
    }

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    protected void initWebView(){

        mAPRelativeLayout.addView(webView);
        webView.setVerticalScrollBarEnabled(false); //不显示滚动条

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setSavePassword(false);
        webSettings.setDefaultTextEncodingName("utf-8"); //设置编码
        webSettings.setJavaScriptEnabled(true);//可用JS 

        registerShouldOverrideUrlLoading();
        setWebChromeClient();
        // Any exception from removing these named bridges is printed and ignored, so setup still
        // finishes.
        try {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void registerShouldOverrideUrlLoading(){
        webView.setWebViewClient(new WVUCWebViewClient(this){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
        	
            	// A true result means the navigation was handed off, so the web view does not load
            	// it. Otherwise the base client decides.
            	if(processCustomLogic(view,url))
            		return true;
            		
            	return super.shouldOverrideUrlLoading(view, url);
            	
            }

        });
    }

    protected boolean processCustomLogic(WebView view, final String url ){
        Uri uri = Uri.parse(url);
        if (uri == null || uri.getScheme().equals("http") || uri.getScheme().equals("https") || uri.getScheme().equals("file"))
        {
            return false;
        }
        else
        {
            try {
                // If no app can take the intent, startActivity throws, and the false result lets
                // the base client handle the address.
                Intent action = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(action);
                // The activity closes only after the other app has been started.
                closeWebView();
                return true;
            } catch (Exception localException) {
                return false;
            }
        }
    }

    /**
     * Only null and "" count as empty; whitespace does not.
     */
    protected boolean isEmpty(String string){
        return string == null || "".equals(string);
    }

    protected void setTitles(String title) {
    	mTitleBar.setTitleText(title);
    }

    protected String getParam(Uri uri,String name,String defaultValue){
        String ret = uri.getQueryParameter(name);
        // An absent parameter or an empty one such as "?a=" gives defaultValue.
        return (ret == null || ret.length() ==0 ) ? defaultValue: ret;
    }
    @Override
    protected void onDestroy() {
        // Child views are removed, the view is hidden and then destroyed. Catching Throwable
        // ensures super.onDestroy still runs.
        try {
            if (webView != null) {
                webView.removeAllViews();
                webView.setVisibility(View.GONE);
                webView.destroy();
                webView = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    protected void closeWebView(){
        // finish is posted to the UI thread. When called from the UI thread, runOnUiThread runs it
        // at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HtmlActivity.this.finish();
            }
        });
    }
}
