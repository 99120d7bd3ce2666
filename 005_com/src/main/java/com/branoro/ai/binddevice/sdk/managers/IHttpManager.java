/*
 * Declares a resettable, releasable HTTP sender that posts an ApiRequest and reports to a Bundle
 * callback.
 */
package com.branoro.ai.binddevice.sdk.managers;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.common.IRelease;
import com.branoro.ai.binddevice.sdk.common.IReset;

import unnamed.ApiRequest;

public interface IHttpManager extends IRelease,IReset {

    void post(ApiRequest request, BindCallBack<Bundle> callback);
}
