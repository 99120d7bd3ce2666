package com.aliyun.alink.page.pageroutor;

import com.aliyun.alink.page.pageroutor.bean.RouterResult;

/**
 * One kind of route (native pages, H5, RN, video, other apps): says whether it takes a URL and
 * builds the intent for it.
 */
public interface ISubRouter {
    boolean isValidURL(String url);

    RouterResult generateIntent(String url);
}
