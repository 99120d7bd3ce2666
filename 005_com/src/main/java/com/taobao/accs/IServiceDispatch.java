/*
 * Declares the cross-process call that hands an Intent to a service; it is marked oneway and
 * returns nothing.
 */
package com.taobao.accs;

import android.content.Intent;
import android.support.annotation.Keep;

import com.taobao.aranger.annotation.method.oneway;
import com.taobao.aranger.annotation.type.ServiceName;

@Keep
@ServiceName(value = "com.taobao.accs.dispatch.ServiceDispatch")
public interface IServiceDispatch {

    @Keep
    @oneway
    void dispatchIntentToService(Intent intent);
}
