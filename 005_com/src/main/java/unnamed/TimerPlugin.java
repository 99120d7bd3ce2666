/*
 * Opens a local timing page as a new activity when a web bridge call asks for it, with one method
 * for each pairing of mode and option. Each execute method builds an intent routed to the same
 * local page address, attaches the caller's parameter string, and tags it with a mode (timing or
 * the delay mode) and an option (list, add or edit). It then starts the intent from the
 * application context. The outcome goes back through the callback's success or error, while the
 * method itself returns true in every case.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.utils.ALog;

public class TimerPlugin extends PluginBase {

    /**
     * Registers this instance with the manager under the component name, the same string also used
     * as the log tag below.
     */
    @Override
    public void register(PluginManager manager) {
        manager.registerPlugin("AlinkComponentTimer", this);
    }

    /**
     * Timing mode with the list option; the raw params string is passed through unparsed as the
     * device info extra.
     */
    public boolean executeShowCaseList(String params, WVCallBackContext callback) {
        try {
            Application context = AlinkApplication.getInstance();
            Intent intent = ARouterUtil.generateIntent(context, "alink://local/timing.html");
            // The context is the Application, not an Activity, so Android requires this flag to
            // start an activity from it; without it startActivity throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("KEY_DEVICE_INFO", params);
            intent.putExtra("KEY_MODE", "KEY_MODE_TIMING");
            intent.putExtra("KEY_OPTION", "KEY_OPTION_LIST");
            context.startActivity(intent);
            // Success is reported as soon as the launch request returns, not when the page
            // finishes or produces a result.
            callback.success();
        } catch (Exception e) {
            ALog.e("AlinkComponentTimer", "executeShowCaseList()", e);
            callback.error();
        }
        // The boolean does not reflect success or failure; the callback carries that.
        return true;
    }

    /**
     * Same as the list method above but with the delay mode value.
     */
    public boolean executeShowDelayList(String params, WVCallBackContext callback) {
        try {
            Application context = AlinkApplication.getInstance();
            Intent intent = ARouterUtil.generateIntent(context, "alink://local/timing.html");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("KEY_DEVICE_INFO", params);
            intent.putExtra("KEY_MODE", "KEY_MODE_DELAYT");
            intent.putExtra("KEY_OPTION", "KEY_OPTION_LIST");
            context.startActivity(intent);
            callback.success();
        } catch (Exception e) {
            ALog.e("AlinkComponentTimer", "executeShowDelayList()", e);
            callback.error();
        }
        return true;
    }

    /**
     * Timing mode with the add option, still passing params as device info.
     */
    public boolean executeShowAddCase(String params, WVCallBackContext callback) {
        try {
            Application context = AlinkApplication.getInstance();
            Intent intent = ARouterUtil.generateIntent(context, "alink://local/timing.html");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("KEY_DEVICE_INFO", params);
            intent.putExtra("KEY_MODE", "KEY_MODE_TIMING");
            intent.putExtra("KEY_OPTION", "KEY_OPTION_ADD");
            context.startActivity(intent);
            callback.success();
        } catch (Exception e) {
            ALog.e("AlinkComponentTimer", "executeShowDelayList()", e);
            callback.error();
        }
        return true;
    }

    /**
     * Delay mode with the add option.
     */
    public boolean executeShowAddDelayCase(String params, WVCallBackContext callback) {
        try {
            Application context = AlinkApplication.getInstance();
            Intent intent = ARouterUtil.generateIntent(context, "alink://local/timing.html");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("KEY_DEVICE_INFO", params);
            intent.putExtra("KEY_MODE", "KEY_MODE_DELAYT");
            intent.putExtra("KEY_OPTION", "KEY_OPTION_ADD");
            context.startActivity(intent);
            callback.success();
        } catch (Exception e) {
            ALog.e("AlinkComponentTimer", "executeShowDelayList()", e);
            callback.error();
        }
        return true;
    }

    /**
     * For editing, params goes under the id JSON key instead of the device info key, so the page
     * receives an identifier payload rather than device details.
     */
    public boolean executeShowEditCase(String params, WVCallBackContext callback) {
        try {
            Application context = AlinkApplication.getInstance();
            Intent intent = ARouterUtil.generateIntent(context, "alink://local/timing.html");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("KEY_ARG_ID_JSON", params);
            intent.putExtra("KEY_MODE", "KEY_MODE_TIMING");
            intent.putExtra("KEY_OPTION", "KEY_OPTION_EDIT");
            context.startActivity(intent);
            callback.success();
        } catch (Exception e) {
            ALog.e("AlinkComponentTimer", "executeShowDelayList()", e);
            callback.error();
        }
        return true;
    }


    /**
     * Delay mode with the edit option, params again under the id JSON key.
     */
    public boolean executeShowEditDelayCase(String params, WVCallBackContext callback) {
        try {
            final Application context = AlinkApplication.getInstance();
            Intent intent = ARouterUtil.generateIntent(context, "alink://local/timing.html");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("KEY_ARG_ID_JSON", params);
            intent.putExtra("KEY_MODE", "KEY_MODE_DELAYT");
            intent.putExtra("KEY_OPTION", "KEY_OPTION_EDIT");
            context.startActivity(intent);
            callback.success();
        } catch (Exception e) {
            ALog.e("AlinkComponentTimer", "executeShowDelayList()", e);
            callback.error();
        }
        return true;
    }
}
