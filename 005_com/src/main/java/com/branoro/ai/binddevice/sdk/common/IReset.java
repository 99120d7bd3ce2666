/*
 * Contract for components that reset asynchronously, reporting through a callback.
 */
package com.branoro.ai.binddevice.sdk.common;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

public interface IReset {
    public void reset(BindCallBack<Void> bindCallBack);
}
