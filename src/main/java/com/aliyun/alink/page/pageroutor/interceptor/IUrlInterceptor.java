package com.aliyun.alink.page.pageroutor.interceptor;

import android.os.Bundle;

/**
 * May replace a URL (and its extras) before it is routed; null leaves it as it is.
 */
public interface IUrlInterceptor {
    UrlInterceptorResult interceptUrl(String url, Bundle bundle);
}
