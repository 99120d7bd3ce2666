/*
 * Accepts urls and turns them into Intents from the local target table. generateIntent(String)
 * first runs isValidURL. matchUrl then resolves the model through TargetManager and
 * ARouterUtil.jointUrl into a ModelBean. The static generateIntent builds an Intent from its uri
 * and type, and attaches any model config as the "extraConfig" extra.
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

import java.net.URI;

public class BaseRouter implements ISubRouter {
    private static final String TAG = "BaseRouter";
    public static final String NAME = "BaseRouter";

    @Override
    public boolean isValidURL(String url) {
        boolean isValidURL = false;
        if (!TextUtils.isEmpty(url)) {
            //判断连接
            if (url.startsWith("react://")) {
                isValidURL = true;
            } else if (!url.startsWith("http") && !url.startsWith("https")) {
                String newUrl = url;
                if (!url.contains("://")) {
                    newUrl = URL.Protocol.http + "://" + url;
                }
                //URI 解析可能抛出异常
                URI u;
                try {
                    u = new URI(newUrl);
                    if (null == u.getHost() || u == null) {
                        return isValidURL;
                    }
                } catch (Exception e) {
                    return isValidURL;
                }
                if (u.getHost().equals("p.smarthome.example")) {
                    isValidURL = true;
                } else if (ARouterUtil.isInternalNativePageUrl(newUrl)
                    ) {
                    isValidURL = true;
                }
            } else {
                isValidURL = true;
            }
        }
        return isValidURL;
    }

    /**
     * Returns null for an invalid url. For a valid url that matchUrl cannot match, it returns a
     * non-null, empty RouterResult, so callers must check its intent and modelBean.
     */
    @Override
    public RouterResult generateIntent(String url) {

        RouterResult result = null;
        // 合法?
        if (!isValidURL(url)) {
            result = null;
        } else {
            result = new RouterResult();
            ModelBean modelBean = new ModelBean();
            if (matchUrl(url, modelBean)) {
                result.modelBean = modelBean;
                result.intent = generateIntent(modelBean.uri, modelBean.type);
                if (!TextUtils.isEmpty(modelBean.config) && result.intent != null) {
                    // 直接拼装至config
                    result.intent.putExtra("extraConfig", modelBean.config);
                }
            }
        }
        return result;
    }


    /**
     * 生成Intent
     */
    public static Intent generateIntent(String url, String type) {
        Intent intent = null;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(type)) {
            //1、ALINK
            //2、react
            //3、H5
            ALog.d(TAG, "ARouter navigate() end: " + url);
            if ("ALINK".equalsIgnoreCase(type)) {
                if (!(url.startsWith("alink://")||url.startsWith("http://")||url.startsWith("https://")) ) {
                    url = "alink://" + url;
                }
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setAction("com.aliyun.alink.action.navigation");
                ARouterUtil.prepareIntentArguments(intent, url);
            } else {
                String linkUrl = ARouterUtil.convertCbUrl(url);
                if (linkUrl != null && linkUrl.trim().length() > 0) {
                    /*----------- 原生App界面访问 ------------*/
                    intent = new Intent("com.aliyun.alink.action.navigation", Uri.parse(linkUrl));
                    ARouterUtil.prepareIntentArguments(intent, url);
                } else {

                    if ("RN".equalsIgnoreCase(type)) {
                        /*----------- rn界面跳转 ------------*/
                        if (url.startsWith("http")) {
                            url = url.replaceFirst("http", "react");
                        }

                        if (!url.startsWith("react://") && !url.startsWith("reacts://")) {
                            url = "react://" + url;
                        }
                        // scheme 追加 _boneKey 后缀
                        if (ArouterConfig.config != null) {
                            if (url.startsWith("reacts")) {
                                url = url.replaceFirst("reacts", "reacts" + "_" + ArouterConfig.config.getBoneKey());
                            } else if (url.startsWith("react")) {
                                url = url.replaceFirst("react", "react" + "_" + ArouterConfig.config.getBoneKey());
                            }
                        }

                        int separatorIndex = url.indexOf("?");
                        if (separatorIndex == -1) {
                            // 没有后缀
                            if (!url.contains(".js")) {
                                /*-------------- 拼装默认 index 文件 ----------*/
                                url += ".js";
                            }
                        } else {
                            String urlContent = url.substring(0, separatorIndex);
                            if (!urlContent.contains(".js")) {
                                /*-------------- 拼装默认 index 文件并把参数放在其之后 ----------*/
                                url = urlContent + ".js" + url.substring(separatorIndex);
                            }
                        }

                        intent = new Intent("com.aliyun.alink.action.navigation", Uri.parse(url));
                        ARouterUtil.prepareIntentArguments(intent, url);
                    } else if ("H5".equalsIgnoreCase(type)) {
                        /*----------- h5界面跳转 ------------*/
                        Uri uri = Uri.parse(url);
                        intent = new Intent("com.aliyun.alink.action.navigation.web", uri);
                        ARouterUtil.prepareIntentArguments(intent, url);
                    }
                }
            }
        }

        return intent;
    }

    /**
     * The model gets an "ALINK::" prefix when the bone key is the string "1" and the model has no
     * "::" of its own. The result is jointUrl's, and false when there is no model or no target.
     * The target's config is copied into the bean even when jointUrl fails.
     */
    public boolean matchUrl(String originUrl, ModelBean modelBean) {
        String model = ARouterUtil.getModelFromUrl(originUrl);
        boolean ret = false;
        if (!TextUtils.isEmpty(model)) {
            //配置表model不为空
            RouterBean rb = null;
            if (!TextUtils.isEmpty(ArouterConfig.config.getBoneKey()) && "1".equals(ArouterConfig.config.getBoneKey())
                    && !model.contains("::")) {
                model = "ALINK" + "::" + model;
            }
            rb = TargetManager.getTarget(model);
            String params = ARouterUtil.getParamsFromUrl(originUrl);
            if (rb != null) {
                ret = ARouterUtil.jointUrl(rb, modelBean, params);
                if (null != rb.config) {
                    modelBean.config = rb.config.toString();
                }
            }
        }

        return ret;
    }
}
