/*
 * Declares a bus contract: listeners attach to or detach from integer channels by owner object,
 * events are posted by channel, and channels can be cancelled or blocked.
 */
package com.aliyun.alink.sdk.abus;

import android.content.Context;
import android.content.Intent;

public interface IBus {
    void attachListener(int channelId, Object eventOwner, final String methodName, final Class<?> threadClass);

    void detachListener(int channelId, Object eventOwner);

    void detachListener(int channelId, Object eventOwner, final Class<?> threadClass);

    void postEvent(int channelId, Object event);

    void postBroadcastEvent(Context context, Intent intent);

    void cancelChannel(int channelId);

    void blockChannel(int channelId, boolean block);
}
