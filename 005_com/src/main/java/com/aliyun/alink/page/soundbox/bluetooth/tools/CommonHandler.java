/*
 * Forwards each Message delivered to this Android Handler to a MessageHandler held only weakly, so
 * pending messages do not keep that receiver reachable.
 */
package com.aliyun.alink.page.soundbox.bluetooth.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CommonHandler extends Handler {
    private WeakReference<MessageHandler> handlerRef;

    public CommonHandler(MessageHandler handler) {
        // Binds to the calling thread's Looper.
        super();
        this.handlerRef = new WeakReference<MessageHandler>(handler);
    }

    public CommonHandler(Looper looper, MessageHandler handler) {
        super(looper);
        this.handlerRef = new WeakReference<MessageHandler>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageHandler messageHandler = this.handlerRef.get();

        // Null once the receiver has been garbage-collected; the message is then dropped without
        // error.
        if (messageHandler != null) {
            messageHandler.handleMessage(msg);
        }
    }

    public interface MessageHandler {
        void handleMessage(Message msg);
    }
}
