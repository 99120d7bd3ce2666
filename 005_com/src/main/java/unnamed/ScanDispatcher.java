/*
 * Routes scanned codes to registered scan plugins, falling back to the page router or to an
 * external-link prompt. All state is static and shared. startScan stores the calling context, a
 * preferred plugin name and a plugin list from the intent, registers the broadcast receiver and
 * opens ScanActivity; the receiver then reads the scanned text, dispatches its url and unregisters
 * itself. startScanForResult instead sets scanForResult, which makes the receiver ignore
 * broadcasts, and starts ScanActivity for a result. The plugins themselves live in
 * ScanPluginManager, which registerPlugin and unRegisterPlugin forward to.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.scan.IScanPlugin;
import com.aliyun.alink.scan.ScanActivity;
import com.aliyun.alink.scan.ScanPluginBean;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ScanDispatcher {

    /**
     * This context serves plugins, router navigation and dialogs. Both start methods set it, and
     * nothing here clears it.
     */
    private static Context currentContext;
    /**
     * This is the context the receiver was registered on; onDestory unregisters from it and then
     * nulls it.
     */
    private static Context receiverContext;
    private static final String tag = ScanDispatcher.class.getSimpleName();

    /**
     * When true the broadcast receiver returns at once; startScan resets it to false.
     */
    private static boolean scanForResult = false;
    /**
     * dispatchCode tries this plugin first. It comes from the pluginName intent extra and may be
     * null.
     */
    private static String pluginName = null;
    /**
     * This is the fallback plugin list from the pluginNameList extra. startScan replaces it, and
     * it becomes null when the extra is absent.
     */
    private static ArrayList<ScanPluginBean> pluginBeans = new ArrayList<ScanPluginBean>();

    public static boolean isScanForResult() {
        return scanForResult;
    }


    /**
     * Returns true only when some plugin accepted and handled the code; false leaves the choice of
     * fallback to the caller.
     */
    public static boolean handleScanResult(String code) {
        return dispatchCode(code);
    }


    public static void onScanFailed() {
        showScanFailDialog();
    }


    public static Context getCurrentContext() {
        return currentContext;
    }

    public static String getTag() {
        return tag;
    }


    private static ScanDispatcher instance = null;

    public static ScanDispatcher getInstance() {
        // The instance is created lazily; the second null check inside the class lock keeps two
        // threads from each creating one.
        if (instance == null) {
            synchronized (ScanDispatcher.class) {
                if (instance == null) {
                    instance = new ScanDispatcher();
                }
            }
        }
        return instance;
    }


    /**
     * The receiver is registered as not exported (below Android 13, with the permission only this
     * app holds), so only this app can deliver the scan broadcast.
     */
    public static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.scan_MY_BROADCAST");
        receiverContext = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(scanReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(scanReceiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * 扫码
     */
    public void startScan(Context context, Intent intent) {
        // Registers on every call; each path of the receiver ends by unregistering, including an
        // empty url, which shows the fail dialog first.
        registerReceiver(context);
        // startScan resets scanForResult, so a scan started after a for-result scan is handled by
        // the receiver again.
        currentContext = context;
        scanForResult = false;
        pluginName = intent.getStringExtra("pluginName");
        pluginBeans = intent.getParcelableArrayListExtra("pluginNameList");
        context.startActivity(new Intent(context, ScanActivity.class));
    }

    /**
     * 扫码并且返回结果
     */
    public void startScanForResult(Activity activity, int requestCode) {
        // No receiver is registered on this path; the broadcast is not used.
        currentContext = activity;
        scanForResult = true;
        activity.startActivityForResult(new Intent(activity, ScanActivity.class), requestCode);
    }

    /**
     * Tries the named plugin from pluginName first; if it is absent or declines, it tries the bean
     * list. An empty or null list means every registered plugin, in the map's iteration order. A
     * longer list is sorted by ScanPluginBean's own ordering and tried in that order, and a single
     * bean is tried alone. The first plugin whose executePlugin accepts the code has dealCode
     * called, which ends the search. An empty code returns false without touching any plugin.
     */
    private static boolean dispatchCode(String code) {
        boolean result = false;
        if (!TextUtils.isEmpty(code)) {
            if (!TextUtils.isEmpty(pluginName) && executeWithPlugin(code, pluginName)) {
                result = true;
            } else {
                if (pluginBeans == null || pluginBeans.isEmpty()) {
                    // 执行所有插件
                    Set set = ScanPluginManager.getInstance().getPluginList().entrySet();
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry mapEntry = (Map.Entry) iterator.next();
                        IScanPlugin iScanPlugin = (IScanPlugin) mapEntry.getValue();
                        if (iScanPlugin != null) {
                            if (iScanPlugin.executePlugin(currentContext, code)) {
                                iScanPlugin.dealCode(currentContext, code);
                                result = true;
                                break;
                            }
                        }
                    }
                } else if (pluginBeans.size() > 1) {
                    // 按顺序执行plugin
                    Collections.sort(pluginBeans);
                    for (int i = 0; i < pluginBeans.size(); i++) {
                        if (executeWithPlugin(code, pluginBeans.get(i).name)) {
                            result = true;
                            break;
                        }
                    }
                } else {
                    // 只有一个plugin
                    if (executeWithPlugin(code, pluginBeans.get(0).name)) {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * A plugin counts only if it is registered under that name and its executePlugin returns true;
     * dealCode then does the work.
     */
    private static boolean executeWithPlugin(String code, String pluginName) {
        if (!TextUtils.isEmpty(pluginName)) {
            IScanPlugin pluiScanPlugin = ScanPluginManager.getInstance().getPlugin(pluginName);
            if (pluiScanPlugin != null) {
                if (pluiScanPlugin.executePlugin(currentContext, code)) {
                    pluiScanPlugin.dealCode(currentContext, code);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 二维码解码
     */
    static BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Result-mode scans return before reading the intent, and nothing is unregistered on
            // this path.
            if (scanForResult) {
                return;
            }

            String result = intent.getStringExtra("qrcode");
            // With no scanned text, the receiver unregisters without showing the fail dialog.
            if (TextUtils.isEmpty(result)) {
                onDestory();
                return;
            }

            try {
                JSONObject jsonObject = JSON.parseObject(result);

                String resultUrl = jsonObject.getString("url");
                if (TextUtils.isEmpty(resultUrl)) {
                    onScanFailed();
                    onDestory();
                    return ;
                }

                // If no plugin takes the url, the router opens it when it supports the url.
                // Otherwise notSupportqrcode decides between the fail dialog and the external-link
                // prompt.
                if (!handleScanResult(resultUrl)) {
                    if (ARouterUtil.supportUrl(resultUrl)) {
                        ARouter.navigate(getCurrentContext(), resultUrl);
                    } else {
                        notSupportqrcode(resultUrl);
                    }
                }

                onDestory();

            } catch (Exception e) {
                // Any parse or dispatch exception is logged, and the receiver still unregisters.
                ALog.e(getTag(), "exception" + e);
                onDestory();
            }

        }
    };

    public static void notSupportqrcode(final String url) {
        if (TextUtils.isEmpty(url)) {
            showScanFailDialog();
            return;
        }

        // Only urls starting with "http", which covers "https" too, reach the prompt; any other
        // url gets the fail dialog.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            showScanFailDialog();
            return;
        }

        // Debug builds skip the warning and open the link through the router.
        if (AConfigure.debugble()) {
            ARouter.navigate(currentContext, url);
            return;
        }

        // Other builds ask first. The dialog shows the url under a warning that it leads to an
        // external page, and it cannot be dismissed by tapping outside.
        ButtonDialog dialog = new ButtonDialog(currentContext);
        dialog.setTitle(currentContext.getResources().getString(ResourceIds.n.scan_dialog_title_tips));
        dialog.setMessage("该链接将跳转到外部页面，可能存在风险。\n" + url);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, currentContext.getResources().getString(ResourceIds.n.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "打开链接", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The intent carries only the url as its data. It is started only if some activity
                // can handle it; otherwise the tap does nothing.
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                if (intent != null && ARouterUtil.isIntentAvailable(getCurrentContext(), intent)) {
                    getCurrentContext().startActivity(intent);
                }
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private static void showScanFailDialog() {
        // The dialog needs an Activity context; when none is set, or the context is not an
        // Activity, nothing is shown.
        if (currentContext != null && currentContext instanceof Activity) {
            ButtonDialog dialog = new ButtonDialog(currentContext);
            dialog.setTitle(currentContext.getResources().getString(ResourceIds.n.scan_dialog_title_tips));
            dialog.setMessage(currentContext.getResources().getString(ResourceIds.n.msg_scanfail));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, currentContext.getString(ResourceIds.n.scan_iknow), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }


    /**
     * 关闭页面回调、资源回收
     */
    public static void onDestory() {
        try {
            // receiverContext is cleared before unregistering, so a second call does nothing and a
            // failing unregister is not retried; the error is only logged.
            if (scanReceiver != null && receiverContext != null) {
                Context registered = receiverContext;
                receiverContext = null;
                registered.unregisterReceiver(scanReceiver);
            }
        } catch (Exception e) {
            ALog.e(tag, "" + e.getMessage());
        }
    }


    /**
     * 注册Plugin
     */
    public void registerPlugin(String pluginName, IScanPlugin scanPlugin) {
        // The call is forwarded to the shared manager, where a name that is already taken keeps
        // its first plugin.
        ScanPluginManager.getInstance().registerPlugin(pluginName, scanPlugin);
    }

    /**
     * 反注册Plugin
     */
    public void unRegisterPlugin(String pluginName) {
        ScanPluginManager.getInstance().unRegisterPlugin(pluginName);
    }

}
