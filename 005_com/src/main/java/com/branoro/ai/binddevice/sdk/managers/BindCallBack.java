/*
 * Generic result callback: typed success message, or an error code with a Bundle.
 */
package com.branoro.ai.binddevice.sdk.managers;

import android.os.Bundle;

public interface BindCallBack<T> {
    void onSuccess(T message);
    void onFailure(int errorCode,Bundle data);

}
