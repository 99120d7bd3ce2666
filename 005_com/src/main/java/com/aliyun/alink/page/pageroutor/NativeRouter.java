/*
 * Turns in-app page addresses into navigation Intents, choosing a page kind and rewriting the
 * address to suit it. generateIntent(String) first classifies the address with getOldModelBean
 * into a ModelBean whose type is ALINK, RN or H5, or is not assigned there. generateIntent(uri,
 * type) then builds the Intent for that type. An unrecognised type falls back to
 * generateIntentInner, which classifies from the address alone. matchUrl and getInnerTarget look
 * the address up in the inner target map from TargetManager. The class keeps no state of its own.
 */
package com.aliyun.alink.page.pageroutor;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.aliyun.alink.page.pageroutor.bean.ModelBean;
import com.aliyun.alink.page.pageroutor.bean.RouterBean;
import com.aliyun.alink.page.pageroutor.bean.RouterResult;
import com.aliyun.alink.page.pageroutor.url.URL;
import com.aliyun.alink.utils.ALog;

import java.util.Map;
import java.util.regex.Pattern;

public class NativeRouter implements ISubRouter {
    public static final String NAME = "NativeRouter";
    private static final String TAG = NAME;

    public NativeRouter() {
    }

    @Override
    public boolean isValidURL(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            if (ARouterUtil.isInternalNativePageUrl(uri)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RouterResult generateIntent(String uri) {
        RouterResult result = new RouterResult();
        result.modelBean = getOldModelBean(uri);
        result.intent = generateIntent(result.modelBean.uri, result.modelBean.type);
        return result;
    }


    /**
     * Returns null when either the address or the type is empty.
     */
    public Intent generateIntent(String uri, String type) {
        Intent intent = null;
        if (TextUtils.isEmpty(uri) || TextUtils.isEmpty(type)) {
            return intent;
        }
        ALog.d(TAG, "ARouter navigate() end: " + uri);

        if ("ALINK".equalsIgnoreCase(type)) {

            if (!uri.startsWith("alink://")
                    && !uri.startsWith("http://")
                    && !uri.startsWith("https://")) {
                uri = "alink://" + uri;
            }
            Uri u = Uri.parse(uri);
            intent = new Intent(Intent.ACTION_VIEW, u);
            intent.setAction("com.aliyun.alink.action.navigation");
            ARouterUtil.prepareIntentArguments(intent, uri);

        } else {
            // For every type other than ALINK, a non-blank converted callback address takes
            // priority over the type. The Intent carries the converted address as its data, while
            // its arguments are still prepared from the original address.
            String newUri = ARouterUtil.convertCbUrl(uri);
            if (newUri != null && newUri.trim().length() > 0) {
                Uri u = Uri.parse(newUri);
                intent = new Intent("com.aliyun.alink.action.navigation", u);
                ARouterUtil.prepareIntentArguments(intent, uri);

            } else if ("RN".equalsIgnoreCase(type)) {

                //http免疫转换 react://
                if (uri.startsWith("http")) {
                    // replaceFirst swaps only the leading "http", so an http address gets the
                    // react scheme and an https address gets reacts, because its trailing s is
                    // kept.
                    uri = uri.replaceFirst("http", "react");
                }

                if (!uri.startsWith("react://")
                        && !uri.startsWith("reacts://")) {
                    uri = "react://" + uri;
                }

                //add for bone
                {
                    if (ArouterConfig.config != null) {
                        if (uri.startsWith("reacts")) {
                            uri = uri.replaceFirst("reacts", "reacts_" + ArouterConfig.config.getBoneKey());
                        } else if (uri.startsWith("react")) {
                            uri = uri.replaceFirst("react", "react_" + ArouterConfig.config.getBoneKey());
                        }
                    }

                    int queryIndex = uri.indexOf("?");
                    if (queryIndex == -1) {
                        if (!uri.contains(".js")) {
                            uri = uri + ".js";
                        }
                    } else {
                        if (!uri.contains(".js")) {
                            String s1 = uri.substring(0, queryIndex);
                            String s2 = uri.substring(queryIndex);
                            uri = s1 + ".js" + s2;
                        }
                    }
                }
                Uri u = Uri.parse(uri);
                intent = new Intent("com.aliyun.alink.action.navigation", u);
                ARouterUtil.prepareIntentArguments(intent, uri);

            } else if ("H5".equalsIgnoreCase(type)) {

                Uri u = Uri.parse(uri);
                intent = new Intent("com.aliyun.alink.action.navigation.web", u);
                ARouterUtil.prepareIntentArguments(intent, uri);

            } else {
                // unknown type: resolve from the url itself
                intent = generateIntentInner(uri);
            }
        }
        return intent;
    }


    public Intent generateIntentInner(String uri) {
        Intent intent = null;
        if (uri == null || uri.trim().length() <= 0) {
            return intent;
        }
        if (ARouterUtil.isInternalNativePageUrl(uri)) {
            Uri u = Uri.parse(uri);
            intent = new Intent(Intent.ACTION_VIEW, u);
            intent.setAction("com.aliyun.alink.action.navigation");
            ARouterUtil.prepareIntentArguments(intent, uri);
        } else {
            String newUri = ARouterUtil.convertCbUrl(uri);
            if (newUri != null && newUri.trim().length() > 0) {
                Uri u = Uri.parse(newUri);
                intent = new Intent("com.aliyun.alink.action.navigation", u);
                ARouterUtil.prepareIntentArguments(intent, uri);
            } else {
                if (uri.startsWith("react://")) {
                    intent = new Intent("com.aliyun.alink.action.navigation", Uri.parse(uri));
                    ARouterUtil.prepareIntentArguments(intent, uri);
                }
                Uri u = Uri.parse(uri);
                String scheme = u.getScheme();
                // An http or https scheme gets a web Intent without prepared arguments.
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    intent = new Intent("com.aliyun.alink.action.navigation.web", u);
                }
            }
        }
        return intent;
    }


    /**
     * Returns true only when an inner target matches and ARouterUtil.jointUrl accepts it together
     * with the address's parameters and the given bean.
     */
    public boolean matchUrl(String url, ModelBean modebean) {
        //判断Url
        ARouterUtil.getModelFromUrl(url);
        RouterBean bean = getInnerTarget(url);
        String param = ARouterUtil.getParamsFromUrl(url);

        if (bean != null && ARouterUtil.jointUrl(bean, modebean, param)) {
            return true;
        }
        return false;
    }

    private RouterBean getInnerTarget(String url) {
        // The address is parsed again for each entry. If it cannot be parsed, the whole lookup
        // returns null instead of trying further entries.
        Map<String, RouterBean> innerTargetFileMap = TargetManager.getInnerTargetMap();
        for (Map.Entry<String, RouterBean> entry : innerTargetFileMap.entrySet()) {
            String virtualPath = entry.getKey();
            try {
                URL u = null;
                try {
                    u = URL.get(url);
                } catch (Exception e) {
                    ALog.e(TAG, "isAlinkH5DeviceUrl()", e);
                }
                if (u == null) {
                    return null;
                }
                // Each key must begin with an http, https or alink scheme followed by the
                // address's host and path. Host and path enter the regex as they are, so a '.' in
                // them matches any character. The first matching key decides the result: a copy
                // that carries the queried address with the stored type, prefix and pt, or null if
                // the stored bean is null.
                String pattern = "((http)|(https)|(alink))://" + u.getHost() + u.getPath() + ".*";
                if (!Pattern.compile(pattern).matcher(virtualPath).matches()) {
                    continue;
                }
                RouterBean oldBean = entry.getValue();
                if (oldBean != null) {
                    return new RouterBean(url, oldBean.type, oldBean.prefix, oldBean.pt);
                }
                return null;
            } catch (Exception e) {
                // log and try the next entry
                ALog.e(TAG, "getInnerTarget()", e);
            }
        }
        return null;
    }


    private static ModelBean getOldModelBean(String uri) {
        ModelBean bean = new ModelBean();
        bean.uri = uri;

        //首先判断是否是native
        if (ARouterUtil.isInternalNativePageUrl(uri)) {
            bean.uri = uri;
            bean.type = "ALINK";

            if (localIsPanel(uri)) {
                bean.pt = 0;
            } else {
                bean.pt = -1;
            }
            return bean;

        } else {
            // convertCbUrl also receives the bean, and this branch assigns no type.
            String newUri = ARouterUtil.convertCbUrl(uri, bean);
            if (newUri != null && newUri.trim().length() > 0) {
                bean.uri = uri;
                bean.pt = -1;
                return bean;

            } else if (uri.startsWith("react://")) {
                bean.uri = uri;
                bean.type = "RN";
                bean.pt = -1;
                return bean;

            } else {

                Uri u = Uri.parse(uri);
                String scheme = u.getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    bean.uri = uri;
                    bean.type = "H5";
                    bean.pt = -1;
                    return bean;
                }
            }
        }
        // An address that fits no branch returns a bean with only uri assigned here.
        return bean;

    }

    private static boolean localIsPanel(String url) {
        return ARouterUtil.isALinkH5DeviceUrl(url) || ARouterUtil.isAlinkNativeDeviceUrl(url);
    }

}
