/*
 * Serializable request base holding data and context; force is transient, so serialization drops
 * it.
 */
package com.aliyun.alink.sdk.net.anet;

import java.io.Serializable;

/**
 * 链接请求基类
 */

public class ARequest implements Serializable {
    public transient boolean force = false;    //是否强制执行，即在网络不好的情况下，强制发送请求
    public String data = null;
    public Object context = null;
}
