/*
 * Rewrites two fixed route URLs, the timing-case one and the delay-case one, to the same local
 * timing page, and seeds the caller's bundle with device info, a mode and an option. interceptUrl
 * returns null unless the URL is non-empty, the bundle is non-null, its "extraParams" string is
 * non-empty and the URL exactly equals one of the two routes. Each helper writes one mode value
 * (timing or delay) and one option value (list, add or edit) under fixed keys. The list and add
 * helpers store the given string as device info, while the edit helpers store it as an id JSON.
 */
package com.aliyun.alink.page.pageroutor.interceptor;

import android.os.Bundle;
import android.text.TextUtils;

public class TimingUrlInterceptor implements IUrlInterceptor {

    public static final String NAME = "TimingURLInterceptor";

   private static final String TIMING_CASE_URL = "alink://p.aliplus.com/appoint_time";
   private static final String DELAY_TIMING_CASE_URL = "alink://p.aliplus.com/appoint_delay";

   private static final String KEY_ARG_ID_JSON = "KEY_ARG_ID_JSON";
   private static final String KEY_ARG_DEVICE_INFO_JSON = "KEY_DEVICE_INFO";
   private static final String KEY_MODE = "KEY_MODE";
   private static final String KEY_OPTION = "KEY_OPTION";

   private static final String KEY_MODE_DELAY = "KEY_MODE_DELAYT";
   private static final String KEY_MODE_TIMING = "KEY_MODE_TIMING";

   private static final String KEY_OPTION_LIST = "KEY_OPTION_LIST";
   private static final String KEY_OPTION_ADD = "KEY_OPTION_ADD";
   private static final String KEY_OPTION_EDIT = "KEY_OPTION_EDIT";

    @Override
    public UrlInterceptorResult interceptUrl(String url, Bundle originBundle) {

        // A null result means "not handled", so UrlInterceptorManager goes on to offer the route
        // to its next interceptor.
        UrlInterceptorResult result = null;

        if (TextUtils.isEmpty(url) || originBundle == null) {
            return result;
        }

        // The extraParams value becomes the device info, so a bundle without it is passed through
        // even when the URL matches.
        String extraParams = originBundle.getString("extraParams", null);
        if (TextUtils.isEmpty(extraParams)) {
            return result;
        }

        // Matching uses exact string equality, so a route with a query string or trailing slash
        // falls through and the method returns null.
        if (url.equals(TIMING_CASE_URL)) {
            result = new UrlInterceptorResult();
            result.url = "alink://local/timing.html";

            // The bundle is changed in place and then returned as result.bundle, so the caller's
            // original bundle also gains the three keys.
            showCaseList(extraParams, originBundle);
            result.bundle = originBundle;

        } else if (url.equals(DELAY_TIMING_CASE_URL)) {
            result = new UrlInterceptorResult();
            result.url = "alink://local/timing.html";

            showDelayList(extraParams, originBundle);
            result.bundle = originBundle;
        }
        return result;
    }

    public void showCaseList(String deviceInfo, Bundle originBundle){
        originBundle.putString(KEY_ARG_DEVICE_INFO_JSON, deviceInfo);
        originBundle.putString(KEY_MODE, KEY_MODE_TIMING);
        originBundle.putString(KEY_OPTION, KEY_OPTION_LIST);
    }
    public void showDelayList(String deviceInfo, Bundle originBundle){
        originBundle.putString(KEY_ARG_DEVICE_INFO_JSON, deviceInfo);
        originBundle.putString(KEY_MODE, KEY_MODE_DELAY);
        originBundle.putString(KEY_OPTION, KEY_OPTION_LIST);
    }

    public void showAddCase(String deviceInfo, Bundle originBundle){
        originBundle.putString(KEY_ARG_DEVICE_INFO_JSON, deviceInfo);
        originBundle.putString(KEY_MODE, KEY_MODE_TIMING);
        originBundle.putString(KEY_OPTION, KEY_OPTION_ADD);
    }

    public void showAddDelayCase(String deviceInfo, Bundle originBundle){
        originBundle.putString(KEY_ARG_DEVICE_INFO_JSON, deviceInfo);
        originBundle.putString(KEY_MODE, KEY_MODE_DELAY);
        originBundle.putString(KEY_OPTION, KEY_OPTION_ADD);
    }

    /**
     * The edit variants write KEY_ARG_ID_JSON and leave KEY_ARG_DEVICE_INFO_JSON untouched, so any
     * device info already in the bundle stays there alongside the id.
     */
    public void showEditCase(String idJson, Bundle originBundle){
        originBundle.putString(KEY_ARG_ID_JSON, idJson);
        originBundle.putString(KEY_MODE, KEY_MODE_TIMING);
        originBundle.putString(KEY_OPTION, KEY_OPTION_EDIT);
    }

    public void showEditDelayCase(String idJson, Bundle originBundle){
        originBundle.putString(KEY_ARG_ID_JSON, idJson);
        originBundle.putString(KEY_MODE, KEY_MODE_DELAY);
        originBundle.putString(KEY_OPTION, KEY_OPTION_EDIT);
    }
}
