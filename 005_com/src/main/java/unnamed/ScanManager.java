/*
 * Coordinates QR code scanning: startScan or startScanForResult records the launching context and
 * mode in static fields and opens ScanActivity, and startScan also registers a broadcast receiver
 * for the result. dispatchCode routes scanned text to plugins kept in ScanPluginRegistry. It tries
 * the plugin named by the caller first, then a caller-supplied list in sorted order, or every
 * registered plugin when no list was given. All state is static and shared, so each new scan
 * replaces the context, plugin name and list left by the previous one, and the dialogs read that
 * same context.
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

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.scan.IScanPlugin;
import com.aliyun.alink.scan.ScanActivity;
import com.aliyun.alink.scan.ScanPluginBean;
import com.aliyun.alink.scan.ScanResultReceiver;
import com.aliyun.alink.utils.ALog;
import com.pnf.dex2jar4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class ScanManager {

  private static final String logTag = ScanManager.class.getSimpleName();

  private static boolean isForResult = false;      // 是否以startActivityForResult方式扫码

  private static String pluginName = null;         // scan传入的优先插件名称

  /**
   * Set by both start methods and used for plugin calls and dialogs. It holds the caller's
   * Activity or Context until the next scan replaces it.
   */
  private static Context context = null;

  private static Context receiverContext = null;    // 注册scanReceiver时使用的context

  /**
   * 扫码子模块可以接受的pluginName列表，如果scan主模块传入这个参数，
   * 表示只执行传入的子模块，不执行another。
   * 如果不传入这个参数，会遍历所有注册的模块
   */
  private static ArrayList<ScanPluginBean> pluginNameList = new ArrayList<ScanPluginBean>();

  /**
   * scan退出时接收广播，根据数据类型处理数据
   */
  static BroadcastReceiver scanReceiver = new ScanResultReceiver();

  /** Whether the scan receiver is unregistered (onDestory), so that a late broadcast is ignored. */
  private static boolean destroyed = true;

  private static ScanManager instance = null;

  /**
   * 不启动scan界面，把code交给注册的插件处理
   *
   * @return 是否由子模块处理返回
   */
  public static boolean tryHandleCode(String code) {
    // Uses whatever pluginName and pluginNameList the last startScan left. Before any scan the
    // name is null and the list empty, so every registered plugin is tried.
    return dispatchCode(code);
  }

  public static void handleScanFailure() {
    /*
             scan返回空数据 不作其他跳转，显示提示框
         */
    showScanFailedDialog();
  }

  public static Context getContext() {
    return context;
  }

  public static String getTag() {
    return logTag;
  }

  public static ScanManager getInstance() {
    if (instance == null) {
      synchronized (ScanManager.class) {
        if (instance == null) {
          // The instance carries no fields of its own; all state in this class is static.
          instance = new ScanManager();
        }
      }
    }
    return instance;
  }

  public static void registerReceiver(Context context) {
    // destroyed is cleared first so isDestroyed reports false while the receiver is live.
    // receiverContext is kept so that onDestory unregisters from the same context.
    destroyed = false;
    receiverContext = context;
    //注册BroadcastReceiver
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("android.intent.action.scan_MY_BROADCAST");
    // On Android 13 and later the receiver is registered with the not-exported flag. On older
    // versions, only senders holding the package-named permission can reach it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.registerReceiver(scanReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      context.registerReceiver(scanReceiver, intentFilter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
    }
  }

  public void startScan(Context context, Intent intent) {
    dex2jar4.mark(dex2jar4.isActive() ? 1 : 0);
    registerReceiver(context);
    ScanManager.context = context;
    isForResult = false;
    // pluginNameList becomes null when the intent lacks the extra, and dispatchCode treats null
    // like an empty list and tries all plugins.
    pluginName = intent.getStringExtra("pluginName");
    pluginNameList = intent.getParcelableArrayListExtra("pluginNameList");
    Intent scanIntent = new Intent(context, ScanActivity.class);
    context.startActivity(scanIntent);
  }

  public void startScanForResult(Activity activity, int requsetId) {
    dex2jar4.mark(dex2jar4.isActive() ? 1 : 0);
    // Only the context and mode change here; pluginName and pluginNameList keep whatever an
    // earlier startScan set.
    context = activity;
    isForResult = true;
    Intent scanIntent = new Intent(activity, ScanActivity.class);
    activity.startActivityForResult(scanIntent, requsetId);
  }

  /**
   * 确定使用哪个模块来解析code
   */
  private static boolean dispatchCode(String code) {
    boolean result = false;

    // An empty or null code is never handed to plugins.
    if (TextUtils.isEmpty(code)) {
      return false;
    }

    // 按照调用传入的插件名字优先级去解析二维码

    //1.先执行传入的插件

    if (!TextUtils.isEmpty(pluginName)) {

      // A named plugin that declines the code does not end the search; the list, or the full
      // registry, is tried next.
      result = tryPlugin(code, pluginName);

      if (result) {

        return result;
      }
    }

    //2.看看有没有传进来的优先级列表，插件会有优先级,否则遍历所有注册插件

    if (pluginNameList == null || pluginNameList.isEmpty()) {

      // Plugins are visited in the registry map's iteration order, and only the first one that
      // accepts the code gets dealCode.
      Map<String, IScanPlugin> map = ScanPluginRegistry.getInstance().getPluginList();

      for (Map.Entry<String, IScanPlugin> entry : map.entrySet()) {

        IScanPlugin plugin = entry.getValue();

        if (plugin != null && plugin.executePlugin(context, code)) {

          plugin.dealCode(context, code);

          return true;
        }
      }

      return false;
    }

    // When a list is given, plugins outside it are never tried. Several entries are sorted in
    // place by ScanPluginBean's own ordering and tried until one accepts; a single entry is tried
    // without sorting.
    if (pluginNameList.size() > 1) {

      Collections.sort(pluginNameList);

      for (int i = 0; i < pluginNameList.size(); i++) {

        result = tryPlugin(code, pluginNameList.get(i).name);

        if (result) {

          return result;
        }
      }
    } else {

      result = tryPlugin(code, pluginNameList.get(0).name);
    }

    return result;
  }

  private static boolean tryPlugin(String code, String pluginName) {

    boolean result = false;

    if (TextUtils.isEmpty(pluginName)) {

      return result;
    }

    IScanPlugin plugin = ScanPluginRegistry.getInstance().getPlugin(pluginName);

    // executePlugin decides whether the plugin accepts the code, and only then does dealCode
    // handle it; both receive the shared context.
    if (plugin != null && plugin.executePlugin(context, code)) {

      plugin.dealCode(context, code);

      result = true;
    }

    return result;
  }

  public static void notSupportqrcode(final String url) {

    if (TextUtils.isEmpty(url)) {

      showScanFailedDialog();

      return;
    }

    // Only text starting with http reaches the link path; anything else shows the failure dialog.
    if (!(url.startsWith("http") || url.startsWith("https"))) {
      showScanFailedDialog();

      return;
    }

    // In debug builds the link opens directly through ARouter, with no warning dialog.
    if (AConfigure.debugble()) {
      ARouter.navigate(context, url);
      return;
    }

    // Release builds ask first. Cancel does nothing, and the positive button opens the link only
    // if some activity is available to view it.
    CustomDialog dialog = new CustomDialog(context);
    dialog.setTitle(context.getResources()
        .getString(AppResources.strings.scan_dialog_title_tips));
    dialog.setMessage("该链接将跳转到外部页面，可能存在风险。\n" + url);
    dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
        context.getResources().getString(AppResources.strings.cancel),
        new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
          }

        });
    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "打开链接",
        new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            dex2jar4.mark(dex2jar4.isActive() ? 1 : 0);
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            if (intent != null && ARouterUtil.isIntentAvailable(ScanManager.getContext(), intent)) {
              ScanManager.getContext().startActivity(intent);
            }
          }

        });
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  /**
   * 显示扫码失败提示框
   */
  private static void showScanFailedDialog() {
    // Without an Activity context no dialog is shown, since a dialog needs an Activity window to
    // attach to, so the failure passes silently.
    if (context == null || !(context instanceof Activity)) {
      return;
    }
    CustomDialog dialog = new CustomDialog(context);
    dialog.setTitle(
        context.getResources().getString(AppResources.strings.scan_dialog_title_tips));
    dialog.setMessage(
        context.getResources().getString(AppResources.strings.msg_scanfail));
    dialog.setButton(DialogInterface.BUTTON_POSITIVE,
        context.getString(AppResources.strings.scan_iknow),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int arg1) {
            if (dialog != null) {
              dialog.dismiss();
            }
          }
        });
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  public static boolean isForResult() {
    return isForResult;
  }

  public static boolean isDestroyed() {
    return destroyed;
  }

  /**
   * receiverContext is cleared before unregistering, so a second onDestory finds it null and
   * skips. An exception from unregisterReceiver is logged rather than thrown.
   */
  public static void onDestory() {
    destroyed = true;
    try {
      if (scanReceiver != null && receiverContext != null) {
        Context registered = receiverContext;
        receiverContext = null;
        registered.unregisterReceiver(scanReceiver);
      }
    } catch (Exception e) {
      ALog.e(logTag, e.getMessage() + "");
    }
  }

  public void registerPlugin(String name, IScanPlugin value) {
    // Registration goes to the shared registry, where a name already taken keeps its first plugin.
    ScanPluginRegistry.getInstance().registerPlugin(name, value);
  }

  public void unRegisterPlugin(String name) {
    ScanPluginRegistry.getInstance().unRegisterPlugin(name);
  }
}
