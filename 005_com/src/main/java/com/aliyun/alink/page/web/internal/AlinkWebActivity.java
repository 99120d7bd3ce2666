/*
 * Hosts a stack of web fragments in one container and decides, from the incoming URL, whether to
 * show it here, hand it to the router, open a toolbar-style web activity, or launch a scan page
 * first. onCreate and onNewIntent read the URL from the intent data, falling back to the "URL"
 * extra. A scan result returns through onActivityResult, where handleScanResult copies device
 * parameters from the start URL into the scanned URL and pushes it. Hybrid command events on this
 * activity's bus channel push, pop or reconfigure fragments. Lifecycle callbacks forward
 * back-press, foreground and activity-result notifications to the fragment manager.
 */
package com.aliyun.alink.page.web.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.wsf.client.android.IDisconnectCommandListener;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.bluetooth.IOnActivityResultListener;
import com.aliyun.alink.bluetooth.IOnActivityResultProvider;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.framework.InjectDeviceHomePage;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.page.web.external.WebActivity;
import com.aliyun.alink.page.web.internal.events.ActivityResultEvent;
import com.aliyun.alink.page.web.internal.events.HybridCommandEvent;
import com.aliyun.alink.page.web.internal.events.HybridNotificationEvent;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTPageStatus;

import unnamed.ActivityResultDispatcher;
import unnamed.ResourceIds;
import unnamed.WsfNetClient;
import unnamed.ThreadUtils;
import unnamed.WebFragmentManager;

@InjectDeviceHomePage(isDeviceBasePage = true)
public class AlinkWebActivity extends AActivity implements IOnActivityResultProvider {

    /**
     * Owns the page stack; the top of webInfoStack is the page currently shown, and its url
     * doubles as the analytics page name.
     */
    private WebFragmentManager webFragmentManager;
    /**
     * Registered near the end of onCreate and unregistered in onDestroy.
     */
    private IDisconnectCommandListener disconnectListener = null;
    /**
     * Set in onPause and cleared in onPostResume, so the back-to-front notification fires once per
     * return from background and never on the first resume after creation.
     */
    boolean inBackground = false;

    /**
     * Built near the end of onCreate; the provider methods and dispatchActivityResult all delegate
     * to it.
     */
    ActivityResultDispatcher activityResultDispatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the bus subscription below, so a command event can never reach
        // onHybridCommandEvent while the manager is still null.
        webFragmentManager = new WebFragmentManager(this);
        setContentView(ResourceIds.Layout.activity_webview_alink);

        // The handler is named as a string, so renaming onHybridCommandEvent means changing this
        // argument too; onDestroy detaches it.
        AApplication.getInstance().getBus().attachListener(getChannelID(), this,
                "onHybridCommandEvent", HybridCommandEvent.class);

        // Only a fresh start resolves a URL here; after recreation the stack comes back through
        // onRestoreInstanceState instead.
        if (savedInstanceState == null) {// first time load web page

            if (null == getIntent()) {
                finish();
                return;
            }

            Intent intent = this.getIntent();
            // Intent data wins over the "URL" extra, e.g. data null and extra "x" gives "x"; both
            // absent leaves the empty string.
            String startUrl = "";
            if (null != intent.getData()) {
                startUrl = intent.getData().toString();
            }

            if (TextUtils.isEmpty(startUrl)) {
                if (null != intent.getStringExtra("URL")) {
                    startUrl = intent.getStringExtra("URL");
                }
            }

            // With no URL at all, the default home page is opened through the router and this
            // activity closes.
            if (TextUtils.isEmpty(startUrl)) {
                ARouter.navigate(this, "https://h5.m.taobao.com/app/alinkcenter/app.html");
                finish();
                return;
            } else {
                // Since && binds tighter than ||, the leading false has no effect: the result is
                // true only when the URL lacks the router prefix and the router recognises it as a
                // native page, so a router-prefixed URL always stays in the web view.
                boolean isNativePageViaH5Url = false
                        || !(startUrl.startsWith("https://api.alink.aliyun.com/common/router"))
                        && ARouterUtil.isNativePageUrl(startUrl);
                if (isNativePageViaH5Url) {
                    ARouter.navigate(this, startUrl);
                    finish();
                    return;
                }
            }

            /* url 里面包含键值对：isUseToolBar=1， 则使用 WebActivity 来展示 */
            if ("1".equals(Uri.parse(startUrl).getQueryParameter("isUseToolBar"))) {
                // A query of isUseToolBar=1 hands the URL to WebActivity and closes this one; any
                // other value, or none, keeps it here.
                Intent newIntemt = new Intent(this, WebActivity.class);
                newIntemt.putExtra("URL", startUrl);
                startActivity(newIntemt);
                finish();
                return;
            }

            //增加设备二维码扫描页面
            boolean scan = false;
            // A query lookup that throws just leaves scan false instead of aborting onCreate.
            try {
                if ("0".equals(Uri.parse(startUrl).getQueryParameter("akpt"))) {
                    scan = true;
                }
            } catch (Exception e) {
            }

            // Either akpt=0 or a URL the router treats as a device page marks the start as needing
            // a scan.
            if (ARouterUtil.isALinkH5DeviceUrl(startUrl)) {
                scan = true;
            }

            String envTemp = AConfigure.getH5Env();
            // Scanning happens only when the environment is switchable, the H5 environment is
            // "jssdk" in any case, and scan is set; the result returns with request code 4097,
            // which onActivityResult routes to handleScanResult.
            if (AConfigure.envSwitchable()
                    && "jssdk".equalsIgnoreCase(envTemp) && scan) {
                startActivityForResult(ARouterUtil.generateIntent(this, "alink://local/scan.html"), 4096 + 1);
            } else {
                // The fragment reads its page from the "URL" argument; the same URL is passed
                // separately to the manager.
                Bundle newArgs = new Bundle();
                newArgs.putString("URL", startUrl);
                webFragmentManager.pushFragment(ResourceIds.ViewIds.framelayout_webalink_container, getFragmentName(null),
                        newArgs, startUrl);
            }
        }

        // Runs on both fresh and restored creation, unlike the block above.
        disconnectListener = new DisconnectListener();
        WsfNetClient.getInstance().registerDisconnectCommandListener(
                disconnectListener, true);

        activityResultDispatcher = new ActivityResultDispatcher(this);

        /* 初始化白名单 */
        WhiteListHelper.initialize(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Resolves the URL the same way as onCreate but keeps this activity open: empty and native
        // URLs are routed without finishing, only device URLs trigger scanning, and isUseToolBar
        // is not checked.
        super.onNewIntent(intent);
        if (null != intent) {
            // Replacing the intent lets later getIntent calls, including the one in
            // handleScanResult, see the new URL.
            setIntent(intent);

            String webUrl = (null == getIntent().getData()) ? null : getIntent().getData().toString();
            if (TextUtils.isEmpty(webUrl)) {
                if (null != getIntent().getStringExtra("URL")) {
                    webUrl = getIntent().getStringExtra("URL");
                }
            }

            if (TextUtils.isEmpty(webUrl)) {
                ARouter.navigate(this, "https://h5.m.taobao.com/app/alinkcenter/app.html");
            } else {
                boolean isNativePageViaH5Url = false
                        || !(webUrl.startsWith("https://api.alink.aliyun.com/common/router"))
                        && ARouterUtil.isNativePageUrl(webUrl);
                if (isNativePageViaH5Url) {
                    ARouter.navigate(this, webUrl);
                } else {
                    //增加设备二维码扫描页面
                    String envTemp = AConfigure.getH5Env();

                    // Unlike onCreate, the environment is null-checked here, and the return skips
                    // the push because the scanned URL is pushed later by handleScanResult.
                    if (AConfigure.envSwitchable()
                            && envTemp != null
                            && envTemp.toLowerCase().equalsIgnoreCase("jssdk")) {
                        if (ARouterUtil.isALinkH5DeviceUrl(webUrl)) {
                            startActivityForResult(ARouterUtil.generateIntent(this, "alink://local/scan.html"), 4096 + 1);
                            return;
                        }
                    }

                    Bundle newArgs = new Bundle();
                    newArgs.putString("URL", webUrl);
                    webFragmentManager.pushFragment(ResourceIds.ViewIds.framelayout_webalink_container, getFragmentName(null),
                            newArgs, webUrl);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while the stack is empty, such as when onCreate launched the scan page instead
        // of pushing a fragment.
        if (!webFragmentManager.webInfoStack.isEmpty()) {
            String pageName = (webFragmentManager.webInfoStack.peek()).url;
            UTAnalytics.getInstance().getDefaultTracker().pageAppear(this, pageName);
            UTAnalytics.getInstance().getDefaultTracker().updatePageStatus(this, UTPageStatus.UT_H5_IN_WebView);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Tells the pages they are visible again, only when onPause ran since the last resume.
        if (inBackground) {
            webFragmentManager.dispatchEvent(
                    HybridNotificationEvent.buildBackToFrontNotification(), true);
        }
        inBackground = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Mirrors onResume, ending the analytics page view only when a page is on the stack.
        if (!webFragmentManager.webInfoStack.isEmpty()) {
            String pageName = (webFragmentManager.webInfoStack.peek()).url;
            UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);
        }

        inBackground = true;
    }

    /**
     * Ignores its argument, so every push uses the same fragment class.
     */
    private String getFragmentName(JSONObject webviewParms) {
        return ALinkWebFragment.class.getName();
    }

    /**
     * Called by the bus for this channel and ignored once finishing; each command value maps to
     * one manager action.
     */
    public void onHybridCommandEvent(HybridCommandEvent event) {
        if (isFinishing()) {
            return;
        }

        if (HybridCommandEvent.COMMAND_PUSH_WEB_VIEW == event.command) {
            /* url 设置 */
            JSONObject webviewParms = JSON.parseObject(event.webViewParams);
            // The page to push comes from the "url" key of the JSON in webViewParams.
            String url = webviewParms.getString("url");

            /*url 里面包含键值对：isUseToolBar=1， 则使用 WebActivity 来展示*/
            if ("1".equals(Uri.parse(url).getQueryParameter("isUseToolBar"))) {
                // Same isUseToolBar rule as onCreate, except this activity stays open beneath
                // WebActivity.
                Intent newIntemt = new Intent(this, WebActivity.class);
                newIntemt.putExtra("URL", url);
                startActivity(newIntemt);
                return;
            }

            Bundle newArgs = new Bundle();
            newArgs.putString("URL", url);
            webFragmentManager.pushFragment(ResourceIds.ViewIds.framelayout_webalink_container, getFragmentName(webviewParms),
                    newArgs, url);

            // Analytics is reported here because onResume does not run again for an in-activity
            // push.
            UTAnalytics.getInstance().getDefaultTracker().pageAppear(this, url);
            UTAnalytics.getInstance().getDefaultTracker().updatePageStatus(this, UTPageStatus.UT_H5_IN_WebView);

        } else if (HybridCommandEvent.COMMAND_POP_WEB_VIEW == event.command) {

            if (!webFragmentManager.webInfoStack.isEmpty()) {
                String pageName = (webFragmentManager.webInfoStack.peek()).url;
                // Ends the current page view before the pop changes the top of the stack.
                UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);
            }

            webFragmentManager.popFragment(event.tag, event.animation);

        } else if (HybridCommandEvent.COMMAND_BACK_TO_BACKGROUND == event.command) {
            moveTaskToBack(true);
        } else if (HybridCommandEvent.COMMAND_SET_MAX_PAGE_NUMBER == event.command) {
            webFragmentManager.setWebViewLimit(event.pageNumber);
        } else if (HybridCommandEvent.COMMAND_URL_OVERRIDE == event.command) {
            webFragmentManager.overrideUrl(event.url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Listeners registered through the provider interface see every result first, then the
        // scan result is handled, then the fragments receive it as an ActivityResultEvent.
        super.onActivityResult(requestCode, resultCode, data);

        dispatchActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
        case 4096 + 1:
            // A scan that yields no usable URL closes the activity; for example, a cancelled scan
            // returns a result code other than -1, handleScanResult returns false, and finish
            // follows.
            if (!handleScanResult(resultCode, data)) {
                finish();
            }
            break;
        default:
            break;
        }

        webFragmentManager.dispatchEvent(
                new ActivityResultEvent(requestCode, resultCode, data));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The manager writes its page stack here and reads it back in onRestoreInstanceState,
        // which is why onCreate skips URL handling when state exists.
        webFragmentManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webFragmentManager.onRestoreInstance(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        if (isFinishing()) {
            return;
        }

        // super is never called, so default back handling does not run; the pages decide through
        // the back-pressed notification.
        webFragmentManager.dispatchEvent(HybridNotificationEvent.buildBackPressedNotification());
    }

    @Override
    protected void onDestroy() {

        // Detaches this listener from its own channel and detaches this activity's channel from
        // the broadcast channel before the framework teardown.
        AApplication.getInstance().getBus().detachListener(AlinkWebActivity.this.getChannelID(), this);
        AApplication.getInstance().getBus().detachListener(AApplication.getInstance().getBroadcastChannelID(),
                AlinkWebActivity.this.getChannelID());

        super.onDestroy();
        // Runs after super.onDestroy.
        WsfNetClient.getInstance().unregisterDisconnectCommandListener(disconnectListener);
    }

    /**
     * Posts to the UI thread and shows a one-button dialog saying the account signed in elsewhere,
     * but only when AConfigure.debugble() is true and the user is logged in.
     */
    class DisconnectListener implements IDisconnectCommandListener {
        @Override
        public void onDisconnectCommand() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AConfigure.debugble()) {
                        if (LoginBusiness.isLogin()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(AlinkWebActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("您的账号在其他地方登录了");
                            builder.setPositiveButton("我知道了", new AlertDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    }
                }
            });
        }
    }

    @Override
    public Activity getContext() {
        // Depends on onCreate having built the dispatcher; an early return in onCreate leaves it
        // null.
        return activityResultDispatcher.getContext();
    }

    @Override
    public void registerOnActivityResultListener(IOnActivityResultListener listener) {
        activityResultDispatcher.registerOnActivityResultListener(listener);
    }

    @Override
    public void unregisterOnActivityResultListener(IOnActivityResultListener listener) {
        activityResultDispatcher.unregisterOnActivityResultListener(listener);
    }

    private void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        activityResultDispatcher.dispatchOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * The URL goes in as intent data, which onCreate and onNewIntent read before the "URL" extra.
     */
    public static void startWebAlinkActivity(String url, Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AlinkWebActivity.class);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * Returns true only after pushing a page; every false return makes onActivityResult finish the
     * activity.
     */
    private boolean handleScanResult(int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, and the "qrcode" extra must be JSON holding a "url" key.
        if (-1 == resultCode && null != data && data.hasExtra("qrcode")) {
            String qrcode = null;

            try {
                JSONObject json = JSONObject.parseObject(data.getStringExtra("qrcode"));
                if (null != json && json.containsKey("url")) {
                    qrcode = json.getString("url");
                }
            } catch (Exception e) {
                ALog.e("WebAlinkActivity", ": ", e);
            }

            if (TextUtils.isEmpty(qrcode)) {
                return false;
            } else {
                Intent intent = getIntent();
                if (intent != null && (intent.getData() != null
                        || intent.hasExtra("URL"))) {
                    // The start URL comes from the current intent, data before the "URL" extra,
                    // exactly as in onCreate.
                    String startUrl = (null == getIntent().getData()) ? null : getIntent().getData().toString();

                    if (TextUtils.isEmpty(startUrl)) {
                        if (null != getIntent().getStringExtra("URL")) {
                            startUrl = getIntent().getStringExtra("URL");
                        }
                    }

                    if (TextUtils.isEmpty(startUrl)) {
                        return false;
                    } else {
                        URL url = null;
                        URL qrcodeUrl = null;
                        try {
                            url = URL.get(startUrl);
                            qrcodeUrl = URL.get(qrcode);

                        } catch (Exception e) {
                            ALog.e("WebAlinkActivity", "onActivityResult()", e);
                        }

                        if (null != url && null != qrcodeUrl) {

                            // Device fields are copied from the start URL onto the scanned URL,
                            // with absent fields set to "". For example, start ...?uuid=A&model=M
                            // makes the scanned URL carry uuid=A, model=M, and empty version, mac,
                            // sn, category and name.
                            String uuid = url.getParameter("uuid", "");
                            String model = url.getParameter("model", "");
                            String version = url.getParameter("version", "");
                            String macValue = url.getParameter("mac", "");
                            String sn = url.getParameter("sn", "");
                            String cateory = url.getParameter("category", "");
                            String name = url.getParameter("name", "");
                            qrcodeUrl.setParameter("uuid", uuid);
                            qrcodeUrl.setParameter("model", model);
                            qrcodeUrl.setParameter("version", version);
                            qrcodeUrl.setParameter("mac", macValue);
                            qrcodeUrl.setParameter("sn", sn);
                            qrcodeUrl.setParameter("category", cateory);
                            qrcodeUrl.setParameter("name", name);
                            String realUrl = qrcodeUrl.toString();

                            // The original extras are carried into the fragment arguments, and
                            // "URL" is overwritten with the merged URL.
                            Bundle bundle = (null == getIntent().getExtras()) ? new Bundle() : new Bundle(getIntent().getExtras());
                            bundle.putString("URL", realUrl);
                            webFragmentManager.pushFragment(
                                    ResourceIds.ViewIds.framelayout_webalink_container, getFragmentName(null), bundle, realUrl);

                            return true;
                        } else {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }
}
