package unnamed;

import android.app.Application;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.utils.ALog;

public class TimingPlugin extends PluginBase {

    /**
     * Used both as the JS object name for registration and as the log tag.
     */
    private static final String TAG = "AlinkComponentTimer";

    @Override
    public void register(PluginManager manager) {
        manager.registerPlugin(TAG, this);
    }


    public boolean executeShowCaseList(String params, WVCallBackContext context) {
        try {
            // The application context is used, not an activity, which is why
            // FLAG_ACTIVITY_NEW_TASK must be set before startActivity.
            Application app = AlinkApplication.getInstance();
            // 跳转活动页面
            Intent intent = ARouterUtil.generateIntent(app, "alink://local/timing.html");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // params is forwarded unparsed, so the opened page must accept the JSON exactly as the
            // caller sent it.
            intent.putExtra("KEY_DEVICE_INFO", params);
            intent.putExtra("KEY_MODE", "KEY_MODE_TIMING");
            intent.putExtra("KEY_OPTION", "KEY_OPTION_LIST");

            app.startActivity(intent);

            // Success means the activity was started, not that the page finished loading.
            context.success();
        } catch (Exception e) {
            ALog.e(TAG, "executeShowCaseList()", e);
            context.error();
        }
        // True is returned even after an error, so dispatch does not try a wildcard handler after
        // the page has already been answered.
        return true;
    }

    public boolean executeShowDelayList(String params, WVCallBackContext context) {
        try {
            Application app = AlinkApplication.getInstance();
            // 跳转活动页面
            Intent intent = ARouterUtil.generateIntent(app, "alink://local/timing.html");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra("KEY_DEVICE_INFO", params);
            // Mode and option values are plain string literals; changing one needs the same change
            // where the extras are read.
            intent.putExtra("KEY_MODE", "KEY_MODE_DELAYT");
            intent.putExtra("KEY_OPTION", "KEY_OPTION_LIST");

            app.startActivity(intent);

            context.success();
        } catch (Exception e) {
            ALog.e(TAG, "executeShowDelayList()", e);
            context.error();
        }
        return true;
    }


    public boolean executeShowAddCase(String params, WVCallBackContext context) {
        try {
            Application app = AlinkApplication.getInstance();
            // 跳转活动页面
            Intent intent = ARouterUtil.generateIntent(app, "alink://local/timing.html");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra("KEY_DEVICE_INFO", params);
            intent.putExtra("KEY_MODE", "KEY_MODE_TIMING");
            intent.putExtra("KEY_OPTION", "KEY_OPTION_ADD");

            app.startActivity(intent);

            context.success();
        } catch (Exception e) {
            ALog.e(TAG, "executeShowDelayList()", e);
            context.error();
        }
        return true;
    }


    public boolean executeShowAddDelayCase(String params, WVCallBackContext context) {
        try {
            Application app = AlinkApplication.getInstance();
            // 跳转活动页面
            Intent intent = ARouterUtil.generateIntent(app, "alink://local/timing.html");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra("KEY_DEVICE_INFO", params);
            intent.putExtra("KEY_MODE", "KEY_MODE_DELAYT");
            intent.putExtra("KEY_OPTION", "KEY_OPTION_ADD");

            app.startActivity(intent);

            context.success();
        } catch (Exception e) {
            ALog.e(TAG, "executeShowDelayList()", e);
            context.error();
        }
        return true;
    }


    public boolean executeShowEditCase(String params, WVCallBackContext context) {
        try {
            Application app = AlinkApplication.getInstance();
            // 跳转活动页面
            Intent intent = ARouterUtil.generateIntent(app, "alink://local/timing.html");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The edit variants pass params under KEY_ARG_ID_JSON instead of KEY_DEVICE_INFO.
            intent.putExtra("KEY_ARG_ID_JSON", params);
            intent.putExtra("KEY_MODE", "KEY_MODE_TIMING");
            intent.putExtra("KEY_OPTION", "KEY_OPTION_EDIT");

            app.startActivity(intent);

            context.success();
        } catch (Exception e) {
            ALog.e(TAG, "executeShowDelayList()", e);
            context.error();
        }
        return true;
    }


    public boolean executeShowEditDelayCase(String params, WVCallBackContext context) {
        try {
            Application app = AlinkApplication.getInstance();
            // 跳转活动页面
            Intent intent = ARouterUtil.generateIntent(app, "alink://local/timing.html");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Same extras as executeShowEditCase except for the delay mode.
            intent.putExtra("KEY_ARG_ID_JSON", params);
            intent.putExtra("KEY_MODE", "KEY_MODE_DELAYT");
            intent.putExtra("KEY_OPTION", "KEY_OPTION_EDIT");

            app.startActivity(intent);

            context.success();
        } catch (Exception e) {
            ALog.e(TAG, "executeShowDelayList()", e);
            context.error();
        }
        return true;
    }

}
