/*
 * Recognises addresses that belong to four external apps by their URI scheme and opens them with a
 * plain view Intent. isValidURL decides by checking the scheme through four private helpers, and
 * generateIntent(String) returns null for anything it rejects. Valid addresses get no prepared
 * Intent arguments and no filled ModelBean.
 */
package com.aliyun.alink.page.pageroutor;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.aliyun.alink.page.pageroutor.bean.ModelBean;
import com.aliyun.alink.page.pageroutor.bean.RouterResult;

public class SkipToAPPRouter implements ISubRouter {
    public static final String NAME = "SkipToAPPRouter";
    private static final String TAG = NAME;


    @Override
    public boolean isValidURL(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }

        // One scheme match is enough, and matching ignores case, so an upper-case scheme also
        // passes.
        if (isAliPayScheme(uri) || isTaobaoScheme(uri) || isTmallScheme(uri) || isAlijkScheme(uri)) {
            return true;
        }

        return false;
    }


    @Override
    public RouterResult generateIntent(String uri) {
        RouterResult result = null;
        if (!isValidURL(uri)) {
            return result;
        }

        result = new RouterResult();
        // The overload ignores its type argument, so an empty string is passed, and
        // result.modelBean is left unset.
        result.intent = generateIntent(uri, "");
        return result;
    }

    public Intent generateIntent(String uri, String type) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        Uri dataUri = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, dataUri);
        // FLAG_ACTIVITY_NEW_TASK lets the Intent start an activity outside the caller's task,
        // which is required when starting it from a non-Activity Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    private static ModelBean getModelBean(String uri) {
        ModelBean bean = new ModelBean();
        bean.uri = uri;
        bean.pt = -1;
        return bean;
    }

    /**
     * Each scheme helper returns false for an empty address or a parse error; the error is
     * printed, not rethrown.
     */
    private boolean isAlijkScheme(String uri) {
        boolean result = false;
        if (TextUtils.isEmpty(uri)) {
            return result;
        }
        try {
            Uri u = Uri.parse(uri);
            if (u != null && "alijk".equalsIgnoreCase(u.getScheme())) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private boolean isAliPayScheme(String uri) {
        boolean result = false;
        if (TextUtils.isEmpty(uri)) {
            return result;
        }
        try {
            Uri u = Uri.parse(uri);
            // Two scheme spellings are accepted here, one with a trailing s and one without.
            if (u != null && ("alipays".equalsIgnoreCase(u.getScheme()) || "alipay".equalsIgnoreCase(u.getScheme()))) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private boolean isTaobaoScheme(String uri) {
        boolean result = false;
        if (TextUtils.isEmpty(uri)) {
            return result;
        }
        try {
            Uri u = Uri.parse(uri);
            if (u != null && ("taobao".equalsIgnoreCase(u.getScheme()))) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private boolean isTmallScheme(String uri) {
        boolean result = false;
        if (TextUtils.isEmpty(uri)) {
            return result;
        }
        try {
            Uri u = Uri.parse(uri);
            if (u != null && ("tmall".equalsIgnoreCase(u.getScheme()))) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
