/*
 * Contract for plugins that act on a scanned code string, given an Android context.
 */
package com.aliyun.alink.scan;

import android.content.Context;

public interface IScanPlugin {
    /**
     * 处理扫码结果
     */
    boolean executePlugin(Context ctx, String code);

    void dealCode(Context ctx, String code);
}
