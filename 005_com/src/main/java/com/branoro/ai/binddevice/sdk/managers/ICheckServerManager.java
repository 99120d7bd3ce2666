/*
 * Declares a releasable server check that reports its outcome through a BindCallBack<Void>.
 */
package com.branoro.ai.binddevice.sdk.managers;

import com.branoro.ai.binddevice.sdk.common.IRelease;

public interface ICheckServerManager extends IRelease{
    /**
     * 校验服务器
     * @param callback
     */
    void checkServerValid( BindCallBack<Void> callback);
}
