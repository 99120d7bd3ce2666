package com.aliyun.alink.sdk.alirn;

/**
 * Life of a pooled React Native instance: created, base bundle loaded, base rendered, business
 * bundle loaded, destroyed.
 */
public enum RenderState {
    Initialized,
    BaseLoaded,
    BaseRendered,
    BizLoaded,
    Destroyed
}
