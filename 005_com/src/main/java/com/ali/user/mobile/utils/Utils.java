/*
 * Static helpers built around the Android app context: starting a security detector with settings
 * derived from the environment, sending custom analytics events, looking up views and drawables by
 * resource name, measuring the status bar, and probing the system and installed apps for
 * single-sign-on support. The methods share no state; several read the application context or the
 * data provider supplied through DataProviderFactory.
 */
package com.ali.user.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.init.Debuggable;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import unnamed.AntiTrojanDetector;
import unnamed.ClassRefAnchor;
import unnamed.MapConverter;

public class Utils {

    public Utils() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    /**
     * Builds the detector's configuration from the given user id and provider settings, then
     * initializes the detector with the application context.
     */
    public static void antiTrojan(String userId){
        //反Trojan
        Map<String, Object> config = new HashMap<String, Object>();
        config.put("userId", userId);
        config.put("dailyIndex", 2);
        config.put("onlineIndex", 0);
        config.put("ttid", DataProviderFactory.getDataProvider().getTTID());
        // The environment type is remapped: type 1 becomes envMode 2, type 2 becomes envMode 1,
        // and every other type becomes 0.
        int runTime= DataProviderFactory.getDataProvider().getEnvType() ==1 ?2 :
                DataProviderFactory.getDataProvider().getEnvType() ==2?1:0;
        config.put("envMode", runTime);
        // The debug log flag is added only in debuggable builds; otherwise the key is left absent.
        if(Debuggable.isDebug()){
            config.put("debugLog", true);
        }
        AntiTrojanDetector.getInstance(DataProviderFactory.getApplicationContext()).init(config);
    }

    /**
     * 发送UT
     *
     * @param eventId    事件ID
     * @param properties 事件参数,可以为null
     */
    public static void sendUT(String eventId, Properties properties) {
        UTHitBuilders.UTCustomHitBuilder build = new UTHitBuilders.UTCustomHitBuilder(eventId);
        // The Properties are converted to a map before sending; the doc comment above allows
        // properties to be null.
        build.setProperties(MapConverter.convertPropertiesToMap(properties));
        UTAnalytics.getInstance().getDefaultTracker().send(build.build());
    }

    public static View findViewById(View parentView, Context context, String viewName) {
        if (parentView != null) {
            Resources resources = context.getResources();
            // The id is resolved by name within the app's own package; a null parent returns null
            // before any lookup happens.
            int viewId = resources.getIdentifier(viewName, "id", context.getPackageName());
            return parentView.findViewById(viewId);
        }
        return null;
    }

    /**
     * 根据资源名获取选择器的Drawable
     *
     * @param context app context
     * @param name    资源名
     * @return drawable
     */
    public static Drawable getDrawableById(Context context, String name) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 for an unknown name, which getDrawable cannot resolve, so the
        // name must match an existing drawable.
        int resId = resources.getIdentifier(name, "drawable", context.getPackageName());
        return context.getResources().getDrawable(resId);
    }

    public static int getStatusBarHeight(Context context) {
        /**
         * 获取状态栏高度——方法1
         * */
        int statusBarHeight = 0;
        // The first method works only for an Activity whose window has been laid out; before
        // layout the frame top can still be 0.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }

        /**
         * 获取状态栏高度——方法2
         * */
        // 获取status_bar_height资源的ID
        if (statusBarHeight == 0) {
            // Fallback when the first method gave 0: the internal dimension id is read by
            // reflection and converted to pixels; if this also fails, 0 is returned.
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return statusBarHeight;
    }

    /**
     * 判断是否是YunOS系统
     *
     * @return true-是YunOS系统，false-不是
     */
    public static boolean isYunOS() {
        String version = null;
        String name = null;
        try {
            // The system properties class is reached by reflection; any failure leaves both values
            // null, so the method then returns false.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            version = (String) get.invoke(null, "ro.yunos.version");
            name = (String) get.invoke(null, "ro.yunos.build.version");
        } catch (NoSuchMethodException e) {
        } catch (ClassNotFoundException e) {
        } catch (Exception e) {
        }

        // A non-empty value in either property is enough to return true.
        return !TextUtils.isEmpty(version) || !TextUtils.isEmpty(name);
    }

    /**
     * 判断是否支持YunOS sso V2
     *
     * @param context 上下文
     * @return true—支持 false—不支持
     */
    public static boolean isSupportYunOSSsoV2(Context context) {
        final String action = "com.yunos.open.intent.action.GETWAY";
        final String paramName = "";
        StringBuilder sb = new StringBuilder();
        // The query URI ends in an empty parameter, so it resolves to the scheme, host and path
        // followed by a bare question mark.
        sb.append("yunosopen").append("://").append("m.yunos.com").append("/sso?").append(paramName);
        String scheme = sb.toString();

        Intent intent = new Intent();
        intent.setAction(action);
        intent.setData(Uri.parse(scheme));

        // Support means at least one activity can handle the action with this data URI.
        List<ResolveInfo> ris = context.getPackageManager().queryIntentActivities(intent, 0);

        return ris.size() > 0;
    }

    /**
     * 判断版本信息中，是否支持淘宝sso
     *
     * @param context 上下文
     */
    public static boolean isSupportTBSsoV2(Context context) {
        final String action = "com.taobao.open.intent.action.GETWAY";
        final String scheme = "tbopen";
        final String authority = "m.taobao.com";
        final String pkg = "com.taobao.taobao";
        final String path = "/sso";
        final String key = "";

        boolean install = true;
        try {
            PackageManager packageManager = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package is absent, which skips
            // the query and ends in false.
            packageManager.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);

            StringBuilder sb = new StringBuilder();
            sb.append(scheme).append("://").append(authority).append(path).append("?").append(key);

            Intent intent = new Intent();
            intent.setAction(action);
            intent.setData(Uri.parse(sb.toString()));

            List<ResolveInfo> ris = packageManager.queryIntentActivities(intent, 0);

            // install is always true here, so true is returned only when at least one activity
            // handles the intent.
            if (ris.size() > 0) {
                return install;
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (Exception e) {
        }

        // Reached when the package is missing, no activity matches, or any other exception occurs.
        return false;
    }
}
