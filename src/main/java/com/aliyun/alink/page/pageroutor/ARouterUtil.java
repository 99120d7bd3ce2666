package com.aliyun.alink.page.pageroutor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.page.pageroutor.bean.ModelBean;
import com.aliyun.alink.page.pageroutor.bean.RouterBean;
import com.aliyun.alink.page.pageroutor.bean.RouterResult;
import com.aliyun.alink.page.pageroutor.listener.ISingleRouterListener;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

/**
 * Helpers of the page router: kinds of URL (the app's own native pages "alink://...", H5 pages,
 * device panels), the route table (loaded from the server config, the assets file
 * "arouter/router.json" and the last saved copy), intents for URLs, and the single route
 * request to the server.
 */
public class ARouterUtil {
    private static final String TAG = "ARouterUtil";
    private static final String PREFS = "arouter_target";
    private static final String KEY_TARGETS = "targets";
    private static final String ASSETS_FILE = "arouter/router.json";
    private static final String ACTION_NAVIGATION = "com.aliyun.alink.action.navigation";
    private static final String DEFAULT_DEVICE_PAGE = "https://guide.example/guide/device_normal.php";
    private static final String H5_DEVICE_PAGE = "https://h5.m.taobao.com/app/alinkcenter/%s/%s/app.html";
    private static final String[] H5_HOSTS = {"h5.m.taobao.com", "gaic.alicdn.com", "p.smarthome.example"};

    /** The app's own pages, bound as inner targets when the router starts. */
    public static final String[] URL_ALL_NATIVE_PAGE = {
            "https://h5.m.taobao.com/app/alinkcenter/app.html",
            "alink://local/timing.html",
            "alink://local/upgrade/guide",
            "alink://local/scan.html",
            "alink://local/guide/device",
            "alink://local/home3/msg.html",
            "alink://local/home3/market.html",
            "alink://local/home3/deviceManager.html",
            "alink://local/home3/settings.html",
            "alink://local/home3/fun.html",
            "alink://local/home3/mine",
            "alink://local/home3/scene",
            "alink://local/home3/scene/template/detail",
            "alink://local/home4/addhome_success",
            "alink://local/home4/cmd_panel",
            "alink://local/auto/autolist.php",
            "alink://local/scene/detailinfo.php",
            "alink://local/scene/homelist.php",
            "alink://local/scene/my/scenelist.php",
            "alink://alinkadddevice/addspecial.html",
            "https://h5.m.taobao.com/app/alinkcenter/alinkadddevice/app.html",
            "https://h5.shop-portal.example/app/devicecenter/adddevice/app.html",
            "https://h5.shop.example/app/devicecenter/adddevice/app.html",
            "alink://web/external.html",
            "alink://web/external/lotteryweb.html",
            "alink://room/roomHome",
            "alink://room/roomList",
            "alink://room/roomManage",
            "https://aliplus.yunos.com/router/family",
            "alink://router/family/edit",
            "alink://router/health/index",
            "alink://router/security/index",
            "alink://soundbox/OpenSoundBoxPage.html",
            "https://alinkapp/speech.html",
            "alink://com.aliyun.alink.page.cchelper/dialog",
            "https://act.smarthome.example/guide/map.php",
            "https://act.smarthome.example/guide/tag.php",
            "https://act.smarthome.example/guide/room_size.php",
            "https://act.smarthome.example/guide/set_room.php",
            "https://portal.example/guide/map.php",
            "https://portal.example/guide/select_addr_list.php",
            "https://guide-portal.example/guide/home_list.php",
            "https://act.example/guide/full_screenmap.php",
            "https://act.example/guide/device_normal.php",
            "https://act.cloud.example/guide/full_screenmap.php",
            "https://act.shop-portal.example/guide/full_screenmap.php",
    };

    /** True while a single route request may still deliver; cancelRequest() clears it. */
    public static volatile boolean mSingleRequest = false;

    private static Context appContext;

    private ARouterUtil() {
    }

    // ---- kinds of URL ----

    private static URL parse(String url) {
        try {
            return TextUtils.isEmpty(url) ? null : URL.get(url);
        } catch (Exception e) {
            return null;
        }
    }

    /** Any "alink://" address: a page of the app itself. */
    public static boolean isNativePageUrl(String url) {
        return url != null && url.startsWith("alink://");
    }

    /**
     * One of the app's registered pages, whatever the scheme ("alink", "http", "https"):
     * host "local", or host and path of an inner target.
     */
    public static boolean isInternalNativePageUrl(String url) {
        URL u = parse(url);
        if (u == null) {
            return false;
        }
        if ("local".equals(u.getHost())) {
            return true;
        }
        return findInnerTarget(u) != null;
    }

    private static String findInnerTarget(URL u) {
        for (String key : TargetManager.getInnerTargetMap().keySet()) {
            URL k = parse(key);
            if (k != null && k.getHost().equals(u.getHost()) && k.getPath().equals(u.getPath())) {
                return key;
            }
        }
        return null;
    }

    /** An http(s) page served by the app's H5 hosts. */
    public static boolean isALinkH5Url(String url) {
        URL u = parse(url);
        if (u == null || !("http".equalsIgnoreCase(u.getScheme()) || "https".equalsIgnoreCase(u.getScheme()))) {
            return false;
        }
        for (String host : H5_HOSTS) {
            if (host.equalsIgnoreCase(u.getHost())) {
                return true;
            }
        }
        return false;
    }

    /** An H5 page for one device (it names the device by "uuid"). */
    public static boolean isALinkH5DeviceUrl(String url) {
        URL u = parse(url);
        return u != null && isALinkH5Url(url) && !TextUtils.isEmpty(u.getParameter("uuid", null));
    }

    /** A native page for one device (it names the device by "uuid"). */
    public static boolean isAlinkNativeDeviceUrl(String url) {
        URL u = parse(url);
        return u != null && isNativePageUrl(url) && !TextUtils.isEmpty(u.getParameter("uuid", null));
    }

    public static boolean isDevicePanel(ModelBean modelBean) {
        return modelBean != null && (modelBean.pt == 0 || isALinkH5DeviceUrl(modelBean.uri)
                || isAlinkNativeDeviceUrl(modelBean.uri));
    }

    /** The device panel page of a layout: a layout may be a full address itself. */
    public static String getDevicePageUrlByLayout(String layout, String layoutVersion) {
        if (TextUtils.isEmpty(layout)) {
            return DEFAULT_DEVICE_PAGE;
        }
        if (layout.contains("://")) {
            return layout;
        }
        return String.format(H5_DEVICE_PAGE, layout, TextUtils.isEmpty(layoutVersion) ? "latest" : layoutVersion);
    }

    /** The "model" parameter of a URL, or null. */
    public static String getModelFromUrl(String url) {
        URL u = parse(url);
        return u == null ? null : u.getParameter("model", null);
    }

    /** The query of a URL with its "?" ("" when none). */
    public static String getParamsFromUrl(String url) {
        if (url == null) {
            return "";
        }
        int q = url.indexOf('?');
        return q >= 0 ? url.substring(q) : "";
    }

    /**
     * Fills the model bean from a route: its uri (after the prefix) with the given query added,
     * kind and pt. False when the route has no uri.
     */
    public static boolean jointUrl(RouterBean routerBean, ModelBean modelBean, String params) {
        if (routerBean == null || modelBean == null || TextUtils.isEmpty(routerBean.uri)) {
            return false;
        }
        String uri = routerBean.uri;
        if (!TextUtils.isEmpty(routerBean.prefix) && !uri.contains("://")) {
            uri = routerBean.prefix + uri;
        }
        if (!TextUtils.isEmpty(params)) {
            String query = params.startsWith("?") ? params.substring(1) : params;
            if (query.length() > 0) {
                uri = uri + (uri.contains("?") ? "&" : "?") + query;
            }
        }
        modelBean.uri = uri;
        modelBean.type = routerBean.type;
        modelBean.pt = routerBean.pt;
        return true;
    }

    /**
     * An http(s) address of one of the app's own pages, as that page's "alink://" address (with
     * the same query); null when it is not one.
     */
    public static String convertCbUrl(String url) {
        return convertCbUrl(url, null);
    }

    public static String convertCbUrl(String url, ModelBean bean) {
        URL u = parse(url);
        if (u == null || isNativePageUrl(url)) {
            return null;
        }
        String key = findInnerTarget(u);
        if (key == null) {
            return null;
        }
        if (bean != null) {
            bean.type = "ALINK";
        }
        String query = getParamsFromUrl(url);
        int q = key.indexOf('?');
        return (q >= 0 ? key.substring(0, q) : key) + query;
    }

    public static ModelBean getNativeModelBean(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ModelBean bean = new ModelBean();
        bean.uri = url;
        bean.type = "ALINK";
        bean.pt = isAlinkNativeDeviceUrl(url) ? 0 : -1;
        return bean;
    }

    // ---- intents ----

    /** Puts the URL and each of its query parameters into the intent's extras. */
    public static void prepareIntentArguments(Intent intent, String url) {
        if (intent == null || url == null) {
            return;
        }
        intent.putExtra("url", url);
        URL u = parse(url);
        if (u != null) {
            for (Map.Entry<String, String> e : u.getParameters().entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * The first sub router that takes the URL and makes an intent for it decides; an http(s) page
     * that names no model and that none takes opens in the web page.
     */
    public static RouterResult getMatchResult(String url) {
        RouterResult fallback = null;
        for (ISubRouter router : new java.util.ArrayList<ISubRouter>(ArouterConfig.config.getSubRouter().values())) {
            try {
                if (router != null && router.isValidURL(url)) {
                    RouterResult result = router.generateIntent(url);
                    if (result != null && result.intent != null) {
                        return result;
                    }
                    if (fallback == null) {
                        fallback = result;
                    }
                }
            } catch (Exception e) {
                ALog.e(TAG, "getMatchResult()", e);
            }
        }
        URL u = parse(url);
        if ((fallback == null || fallback.intent == null) && u != null && getModelFromUrl(url) == null
                && ("http".equalsIgnoreCase(u.getScheme()) || "https".equalsIgnoreCase(u.getScheme()))) {
            // an http(s) page that names no model and that no route takes opens in the web page
            RouterResult page = new RouterResult();
            page.intent = new NativeRouter().generateIntentInner(url);
            return page;
        }
        // a plug-in page's address that no route takes: the route the cloud gave for its code (ArouterCore keeps it under that code)
        RouterBean route = url == null ? null : TargetManager.getTarget(BoneV2Router.getInstance().getCode(url));
        ModelBean bean = new ModelBean();
        if ((fallback == null || fallback.intent == null) && jointUrl(route, bean, getParamsFromUrl(url))) {
            fallback = new RouterResult();
            fallback.modelBean = bean;
            fallback.intent = BaseRouter.generateIntent(bean.uri, bean.type);
        }
        return fallback;
    }

    public static boolean isValidURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (ISubRouter router : new java.util.ArrayList<ISubRouter>(ArouterConfig.config.getSubRouter().values())) {
            if (router != null && router.isValidURL(url)) {
                return true;
            }
        }
        return false;
    }

    public static boolean supportUrl(String url) {
        return isValidURL(url);
    }

    /** A URL that no route takes: as the native router reads it alone (an http(s) page opens in the web page). */
    public static Intent generateIntent(String url) {
        RouterResult result = getMatchResult(url);
        return result != null && result.intent != null ? result.intent : new NativeRouter().generateIntentInner(url);
    }

    public static Intent generateIntent(Context context, String url) {
        return generateIntent(url);
    }

    public static Intent generateIntent(Bundle extras, String url) {
        Intent intent = generateIntent(url);
        if (intent != null && extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public static boolean isResolveActivity(Context context, Intent intent) {
        return context != null && intent != null
                && intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return context != null && intent != null && !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** Opens a URL with extras (may be null). */
    public static boolean navigate(Context context, String url, Bundle extras) {
        if (extras == null) {
            return ARouter.navigate(context, url);
        }
        return ARouter.putExtras(extras).navigate(context, url);
    }

    // ---- route table ----

    /** Loads the saved route table into memory (once the app context is known). */
    public static void updateTarget(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        SharedPreferences sp = prefs();
        String saved = sp == null ? null : sp.getString(KEY_TARGETS, null);
        if (!TextUtils.isEmpty(saved)) {
            bindAll(saved);
        }
    }

    /** Stores the route of one code, given as JSON. */
    public static void updateTarget(String code, String json) {
        RouterBean bean = toRouterBean(parseObject(json));
        if (TextUtils.isEmpty(code) || bean == null) {
            return;
        }
        TargetManager.bindTarget(code, bean);
        JSONObject all = savedTargets();
        all.put(code, parseObject(json));
        save(all);
    }

    /** Stores a table of routes: JSON object of code to route; other values are skipped. */
    public static void updateTargetMap(String json) {
        JSONObject map = parseObject(json);
        if (map == null) {
            return;
        }
        bindAll(json);
        JSONObject all = savedTargets();
        for (String key : map.keySet()) {
            if (map.get(key) instanceof JSONObject) {
                all.put(key, map.get(key));
            }
        }
        save(all);
    }

    /** The route table shipped in the assets, or null. */
    public static String getFromAssets(Context context) {
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(ASSETS_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /** Asks the server for the route of one code; the listener hears unless cancelled. */
    public static void requestUrl(String code, ISingleRouterListener listener) {
        mSingleRequest = true;
        new SingleRouteConfigHelper(code, listener).getConfig();
    }

    public static void cancelRequest() {
        mSingleRequest = false;
    }

    private static void bindAll(String json) {
        JSONObject map = parseObject(json);
        if (map == null) {
            return;
        }
        for (String key : map.keySet()) {
            Object value = map.get(key);
            if (value instanceof JSONObject) {
                RouterBean bean = toRouterBean((JSONObject) value);
                if (bean != null) {
                    TargetManager.bindTarget(key, bean);
                }
            }
        }
    }

    private static RouterBean toRouterBean(JSONObject json) {
        if (json == null) {
            return null;
        }
        String uri = json.getString("uri");
        if (uri == null) {
            uri = json.getString("url");
        }
        if (uri == null) {
            return null;
        }
        RouterBean bean = new RouterBean(uri, json.getString("type"), json.getString("prefix"), -1);
        if (json.containsKey("pt")) {
            try {
                bean.pt = Integer.parseInt(json.getString("pt"));
            } catch (NumberFormatException e) {
                // keep -1
            }
        }
        bean.config = json.get("config");
        return bean;
    }

    private static JSONObject parseObject(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : JSON.parseObject(json);
        } catch (Exception e) {
            ALog.e(TAG, "parseObject()", e);
            return null;
        }
    }

    private static SharedPreferences prefs() {
        return appContext == null ? null : appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static JSONObject savedTargets() {
        SharedPreferences sp = prefs();
        JSONObject all = sp == null ? null : parseObject(sp.getString(KEY_TARGETS, null));
        return all == null ? new JSONObject() : all;
    }

    private static void save(JSONObject all) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(KEY_TARGETS, JSON.toJSONString(all)).apply();
        }
    }
}
