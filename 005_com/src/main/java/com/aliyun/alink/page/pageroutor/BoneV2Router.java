/*
 * Resolves plugin codes to page urls from plugin configuration and launches them through Router.
 * updateRouterTable fills two maps: alias to plugin id from routers, and plugin id to url from
 * appConf.plugins. handlerCodeToUrl normalizes a code to an "ALINK::" model, follows both maps and
 * appends the caller's query. toUrl returns false when a lookup is missing, so callers can fall
 * back; setOriginInfo and singleRequest let a later remote-config response add entries and replay
 * the stored navigation.
 */
package com.aliyun.alink.page.pageroutor;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.pageroutor.mtop.MtopAlinkAlinkappDsirGetRouterRequest;
import com.aliyun.alink.utils.ALog;
import com.aliyun.iot.aep.component.router.Router;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AlinkConfig;

public class BoneV2Router {
    private BoneV2Router() {
    }

    static class SingletonHolder {
        private final static BoneV2Router INSTANCE = new BoneV2Router();
    }

    public final static BoneV2Router getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Plugin id to launch url, with host placeholders already filled and RN plugins wrapped in the
     * react page url.
     */
    private Map<String, String> mRouterTable = new HashMap<>();
    /**
     * Router alias from the config's routers keys to plugin id; looked up with the "ALINK::"
     * prefixed model.
     */
    private Map<String, String> mAlias2Code = new HashMap<>();


    public boolean toUrl(Context context, String url) {
        return toUrl(context, url, -1);
    }

    public boolean toUrl(Context context, String url, int requestCode) {
        return toUrl(context, url, requestCode, null);
    }

    /**
     * Resolves through the local maps only. An unknown code returns false without launching;
     * otherwise Router's own result is returned.
     */
    public boolean toUrl(Context context, String url, int requestCode, Bundle bundle) {
        String realUrl = handlerCodeToUrl(url);
        if (TextUtils.isEmpty(realUrl)) {
            return false;
        } else {
            return toUrlInternal(context, realUrl, requestCode, bundle);
        }
    }

    private String mOriginUrl = "";
    private Context mOriginContext;
    private int mOriginRequestCode;
    private Bundle mOriginBundle;
    /**
     * Holds one pending navigation: only the latest call is kept, and it is not cleared after
     * singleRequest replays it.
     */
    public void setOriginInfo(Context context, String url, int requestCode, Bundle bundle) {
        mOriginUrl = url;
        mOriginContext = context;
        mOriginRequestCode = requestCode;
        mOriginBundle = bundle;
    }

    /**
     * Takes the v2 JSON text. Does nothing until setOriginInfo has stored a context. After merging
     * the tables it retries the stored url and drops it silently if it still does not resolve.
     */
    public void singleRequest(String code) {
        if (mOriginContext != null) {
            updateRouterTable(JSON.parseObject(code, PluginConfigData.class));
            String realUrl = handlerCodeToUrl(mOriginUrl);
            if (!TextUtils.isEmpty(realUrl)) {
                toUrlInternal(mOriginContext, realUrl, mOriginRequestCode, mOriginBundle);
            }
        }
    }

    /**
     * -1 means no result is wanted; any other request code needs an Activity context for the cast.
     */
    private boolean toUrlInternal(Context context, String url, int requestCode, Bundle bundle) {

        boolean result;
        if(-1 !=requestCode) {
            result = Router.getInstance().toUrlForResult((Activity)context, url, requestCode, bundle);
        }else{
            result = Router.getInstance().toUrl(context, url, bundle);
        }

        return result;
    }

    public void updateRouterTable(String code) {

        PluginConfigData configData = JSON.parseObject(code, PluginConfigData.class);
        updateRouterTable(configData);
    }

    void updateRouterTable(PluginConfigData configData) {

        if (configData != null) {
            for (Map.Entry<String, PluginConfigData.RouterItem> item : configData.routers.entrySet()) {
                mAlias2Code.put(item.getKey(), item.getValue().id);
            }

            // Captures a leading brace placeholder: for "{cdn}/p/index.js" with hosts mapping cdn
            // to "h", the url becomes "h/p/index.js". Urls without a leading placeholder are kept
            // as they are.
            Pattern p = Pattern.compile("^\\{(.*?)\\}.*$");

            for (PluginConfigData.Plugin plugin : configData.appConf.plugins) {

                Matcher m = p.matcher(plugin.pkg.url);
                String url = plugin.pkg.url;
                if (m.find()) {
                    String key = m.group(1);
                    String host = configData.hosts.get(key);
                    url = plugin.pkg.url.replace("{" + key + "}", host);
                }

                // RN plugins are wrapped into the react page url, with the real url and plugin id
                // URL-encoded as query parameters; convertRealUrlArgu later unwraps them.
                if ("bone-alink-rn".equals(plugin.runtime)) {
                    url = "https://aliyun.iot.aep.demo/page/react?url="
                            + URLEncoder.encode(url)
                            + "&code="
                            + URLEncoder.encode(plugin.id);

                }
                mRouterTable.put(plugin.id, url);
            }
        }
    }

    private void requestSingleRouter(final String routerCode, final MTopBusiness.IListener response) {
        MtopAlinkAlinkappDsirGetRouterRequest request = new MtopAlinkAlinkappDsirGetRouterRequest();
        request.setBizCode(routerCode);
        request.setBoneKey(ARouter.getBoneKey());
        request.setBonePlatform("android");
        request.setAppVersion(AlinkConfig.userId);
        request.setBoneEnv(ArouterConfig.config.getH5Env());
        request.setRnVersion(ArouterConfig.config.getRNEnv());

        // The user id is sent only when one is logged in.
        if (!TextUtils.isEmpty(LoginBusiness.getUserId())) {
            request.setUserId(LoginBusiness.getUserId());
        }

        ALog.i("SingleRouteConfigHelper", "arouter SingleRouteConfigHelper code=" + routerCode);
        MTopBusiness mtopBusiness = new MTopBusiness(response);

        mtopBusiness.request(request, null);

    }

    private String handlerCodeToUrl(String code) {

        String realUrl = null;
        if (code.startsWith("link://plugin/")) {
            code = code.replace("link://plugin/", "");
        }
        String model = ARouterUtil.getModelFromUrl(code);
        Pair<String, String> argu = getCodeArgu(code);
        if (argu == null) {
            return realUrl;
        } else {
            if (TextUtils.isEmpty(model)) {
                model = argu.first;
            }

            if (!model.startsWith("ALINK::")) {
                model = "ALINK::" + model;
            }

            String realArgu = argu.second;
            String routerCode = mAlias2Code.get(model);
            if (TextUtils.isEmpty(routerCode)) {
                return realUrl;
            } else {
                String url = mRouterTable.get(routerCode);
                if (TextUtils.isEmpty(url)) {
                    return realUrl;
                } else {

                    realUrl = convertRealUrlArgu(url, realArgu);
                }
            }
        }

        return realUrl;
    }

    /**
     * Same normalization as handlerCodeToUrl but without the table lookups, giving ArouterCore the
     * model name to request remote config for.
     */
    String getCode(String code) {

        if (code.startsWith("link://plugin/")) {
            code = code.replace("link://plugin/", "");
        }
        String model = ARouterUtil.getModelFromUrl(code);

        Pair<String, String> argu = getCodeArgu(code);
        if (argu == null) {
            return null;
        } else {
            if (TextUtils.isEmpty(model)) {
                model = argu.first;
            }

            if (!model.startsWith("ALINK::")) {
                model = "ALINK::" + model;
            }
        }

        return model;
    }

    private Pair<String, String> getCodeArgu(String code) {

        String regx = "(?:.*?://)?([^\\?^\\#]*)([\\?\\#]?.*)$";
        Pattern p = Pattern.compile(regx);

        Matcher m = p.matcher(code);
        if (!m.find()) {
            return null;
        } else {

            String tmp = m.group(1);
            String argu = m.group(2);
            return new Pair<>(tmp, argu);
        }
    }

    /**
     * A wrapped react url has its inner url and code read from the query; the arguments are
     * appended to the inner url and the result is wrapped again. Plain urls are simply appended
     * to.
     */
    private String convertRealUrlArgu(String url, String argu) {
        String prefix = "";
        String tmp = "";

        if (url.startsWith("https://aliyun.iot.aep.demo/page/react")) {

            prefix = "https://aliyun.iot.aep.demo/page/react";

            Uri uri = Uri.parse(url);
            url = uri.getQueryParameter("url");
            tmp = uri.getQueryParameter("code");
        }
        if (TextUtils.isEmpty(argu)) {
            //none to  append
        } else {

            // String.replace turns every "?" in the arguments into "&", so "page.js?a=1" plus
            // "?x=1" becomes "page.js?a=1&x=1".
            if (url.contains("?") && argu.startsWith("?")) {
                argu = argu.replace("?", "&");
            }
            url = url + argu;
        }

        if (TextUtils.isEmpty(prefix)) {
            return url;
        } else {
            return prefix + "?url=" + URLEncoder.encode(url) + "&code=" + URLEncoder.encode(tmp);
        }
    }


    /**
     * fastjson bean for the v2 config. The constructors pre-create appConf, routers and each
     * plugin's pkg, so a document without those keys still yields collections and objects to
     * iterate.
     */
    public static class PluginConfigData {
        public Map<String, String> hosts = new HashMap<>();
        public List<SDKData> SDKs = new ArrayList<>();
        public AppConf appConf;
        public Map<String, RouterItem> routers;

        public PluginConfigData() {
            appConf = new AppConf();
            routers = new HashMap<>();
        }


        public static class AppConf {

            public String verId;
            public List<Plugin> plugins;

            public AppConf() {
                plugins = new ArrayList<>();
            }

        }

        public static class RouterItem {
            public String id;
        }

        public static class Plugin {

            public String id;
            public String runtime;
            public String confId;
            public String ver;
            public String sdkVer;
            public PackageData pkg;

            public Plugin() {
                pkg = new PackageData();
            }
        }

        public static class PackageData {
            public String sha256;
            public String md5;
            public String zipUrl;
            public String url;
            public String urlPrefix;
        }

        public static class SDKData {
            public String base = "true";
            public PackageData pkg;
            public String id;
            public String runtime;
            public String ver;

            public SDKData() {
                pkg = new PackageData();
            }
        }
    }


}
