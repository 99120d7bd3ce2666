/*
 * Keeps the router table and offline package configuration in step with a remote config named
 * "alinkPackages". init stores the app credentials and registers ConfigRequest as the fetcher and
 * ConfigChangeListener as the receiver with SimpleConfigManager. Each config string, delivered or
 * read back from the manager, goes through applyConfig, which pushes the "v2" table to
 * BoneV2Router, the "v1" routers to ARouterUtil and the whole string to a BundleManager, caching
 * the last values in static fields. The getters fall back to the manager's stored config while
 * their cache is empty.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.acache.BundleManager;
import com.aliyun.alink.business.configmanager.SimpleConfigManager;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.page.pageroutor.ArouterConfig;
import com.aliyun.alink.page.pageroutor.BoneV2Router;
import com.aliyun.alink.page.pageroutor.mtop.MtopAlinkAlinkappDsirGetRoutersRequest;
import com.aliyun.alink.utils.ALog;

import java.util.concurrent.TimeUnit;

public class RouterConfig {
    private static Context appContext = null;

    static String offlinePackageConfig;
    static String routerPackageConfig;
    static String appKey;
    static String appSecret;
    static String appToken;
    static String appId;
    static String appName;

    public static void init(Context context, String key, String secret, String token, String appId, String name) {
        // Nothing is stored or registered unless the context and all five strings are non-empty;
        // after a rejected init appContext stays null and applyConfig skips saving the router
        // update time.
        if (context != null
                && !TextUtils.isEmpty(key)
                && !TextUtils.isEmpty(secret)
                && !TextUtils.isEmpty(token)
                && !TextUtils.isEmpty(appId)
                && !TextUtils.isEmpty(name)
                ) {
            appContext = context;
            appKey = key;
            appSecret = secret;
            appToken = token;
            RouterConfig.appId = appId;
            appName = name;
            SimpleConfigManager.getInstance(appContext).registerConfig("alinkPackages", 3, new ConfigRequest(), new ConfigChangeListener());
        }
    }

    public static String getOfflinePackageConfig(Context context) {
        // An empty cache triggers one applyConfig of the stored config, which fills both cached
        // fields as a side effect; if the stored config is empty too, the result stays empty.
        String pkgConfig = offlinePackageConfig;
        if (TextUtils.isEmpty(pkgConfig)) {
            String config = SimpleConfigManager.getInstance(context).getConfig("alinkPackages");
            applyConfig(config);
            pkgConfig = offlinePackageConfig;
        }
        return pkgConfig;
    }

    public static String getRouterPackageConfig(Context context) {
        String routerConfig = routerPackageConfig;
        if (TextUtils.isEmpty(routerConfig)) {
            String config = SimpleConfigManager.getInstance(context).getConfig("alinkPackages");
            applyConfig(config);
            routerConfig = routerPackageConfig;
        }
        return routerConfig;
    }

    static void applyConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObject = JSON.parseObject(config);

                JSONObject v2 = jsonObject.getJSONObject("v2");
                if (v2 != null) {
                    // The "v2" object is serialized back to JSON and replaces the router table
                    // whenever it is present, with no comparison to earlier values.
                    String v2json = JSONObject.toJSONString(v2);
                    BoneV2Router.getInstance().updateRouterTable(v2json);
                }

                // A config without "v1" skips the router update; the offline package update
                // below still runs.
                JSONObject v1 = jsonObject.getJSONObject("v1");

                JSONObject jsonPackages = v1 != null ? v1.getJSONObject("routers") : null;
                if (jsonPackages != null) {
                    String pkg = JSON.toJSONString(jsonPackages);
                    // The routers JSON is compared with the last applied copy, so a repeated
                    // delivery of the same table does not update the target map again.
                    if (!TextUtils.equals(pkg, routerPackageConfig)) {
                        routerPackageConfig = pkg;
                        ARouterUtil.updateTargetMap(pkg);
                        if (appContext != null) {
                            try {
                                SharedPreferences shareInfo = appContext.getSharedPreferences("arouter_config_time", Context.MODE_PRIVATE);
                                // A missing or unreadable "updatetime" is caught here, and the
                                // router update already made stays in place.
                                long time = jsonPackages.getLong("updatetime");
                                SharedPreferences.Editor editor = shareInfo.edit();
                                editor.putLong("arouter_updatetime", time);
                                editor.commit();
                            } catch (Exception e) {

                            }

                        }
                    }
                }

                String packageConfig = JSON.toJSONString(jsonPackages);
                // The comparison and cache use the full config string, not only the routers part,
                // so a change anywhere in the config notifies a new BundleManager.
                if (!TextUtils.equals(config, offlinePackageConfig)) {
                    offlinePackageConfig = config;
                    BundleManager bundleManager = new BundleManager();
                    bundleManager.notifyUpdate(offlinePackageConfig);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static class ConfigChangeListener implements SimpleConfigManager.IOnConfigChangedListener {

        @Override
        public boolean needUIThread() {
            return false;
        }

        @Override
        public void onConfigChanged(String config) {
            applyConfig(config);

        }
    }

    static class ConfigRequest implements SimpleConfigManager.IConfigRequest {

        @Override
        public String doRequest() {
            String config = "";

            try {
                final SettableFuture<String> result = new SettableFuture<String>();

                if (!TextUtils.isEmpty(ARouter.getBoneKey())){
                    requestRouters(result);
                }

                // Waits at most 5 seconds; with no bone key no request is sent, nothing sets the
                // result, and the wait ends in the catch, returning the empty string.
                config = result.get(5, TimeUnit.SECONDS);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return config;
        }

        void requestRouters(final SettableFuture<String> result) {
            // The request's app version is filled from AlinkConfig.userId.
            String version = AlinkConfig.userId;

            MtopAlinkAlinkappDsirGetRoutersRequest request = new MtopAlinkAlinkappDsirGetRoutersRequest();
            request.setBoneKey(ARouter.getBoneKey());
            request.setBonePlatform("android");
            request.setAppVersion(version);
            request.setBoneEnv(ArouterConfig.config.getH5Env());
            request.setRnVersion(ArouterConfig.config.getRNEnv());

            // The user id is sent only when a logged-in user id is available.
            if (! TextUtils.isEmpty(LoginBusiness.getUserId())){
                request.setUserId(LoginBusiness.getUserId());
            }

            long bone_updatetime = 0;
            if (appContext != null) {
                SharedPreferences shareInfo = appContext.getSharedPreferences("arouter_config_time", Context.MODE_PRIVATE);
                bone_updatetime = shareInfo.getLong("arouter_updatetime", 0);
                if (bone_updatetime > 0) {

                }
            }

            MTopBusiness mtopBusiness = new MTopBusiness(new MTopBusiness.IListener() {
                @Override
                public void onSuccess(IMTopRequest imtopRequest, MTopResponse mTopResponse) {
                    ALog.i("testhelp", "bonetest s all" + mTopResponse.data);
                    // Every outcome sets the future: success sends the serialized data, while
                    // failure or an empty response sends "", so doRequest stops waiting as soon as
                    // the server answers.
                    handleResponse(mTopResponse, result);
                }

                @Override
                public void onFailed(IMTopRequest imtopRequest, MTopResponse mTopResponse) {
                    ALog.i("testhelp", "bonetest f all" + mTopResponse.data);
                    result.set("");
                }

                @Override
                public boolean needUISafety() {
                    return true;
                }
            });

            mtopBusiness.request(request, null);
        }

        void handleResponse(MTopResponse response, SettableFuture<String> result) {
            if (response.getData() == null) {
                result.set("");
                return;
            }

            // The nested data object is re-serialized to a JSON string, which doRequest returns as
            // the config text.
            String packageConfig = JSON.toJSONString(response.data.data);
            result.set(packageConfig);
        }
    }
}
