package com.aliyun.alink.page.pageroutor.bean;

import android.content.Intent;

/**
 * What a sub router made of a URL: the intent to start and the route it matched.
 */
public class RouterResult {
    public Intent intent;
    public ModelBean modelBean;
}
