package com.aliyun.alink.page.main.business;

import android.text.TextUtils;

/**
 * The red envelope offer that RedEnvelopDialogHolder reads from its preferences as JSON: the page
 * its picture opens. An offer without a page has nothing to show.
 */
public class RedEnvelopData {
    public String url;

    public static boolean isAvailable(RedEnvelopData data) {
        return data != null && !TextUtils.isEmpty(data.url);
    }
}
