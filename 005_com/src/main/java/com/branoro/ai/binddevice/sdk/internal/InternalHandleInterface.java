/*
 * Declares an operation's lifecycle signals: start, cancel, success with a Bundle, failure with an
 * error code, and finish.
 */
package com.branoro.ai.binddevice.sdk.internal;

import android.os.Bundle;

/**
 * 消息处理
 *
 */

public interface InternalHandleInterface {
    void sendStartMessage();


    void sendCancelMessage();


    void sendSuccessMessage(Bundle message);


    void sendFailureMessage(int errorCode, Bundle data);


    void sendFinishMessage();
}
