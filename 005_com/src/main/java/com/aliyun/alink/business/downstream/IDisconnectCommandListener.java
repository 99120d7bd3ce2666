/*
 * Callback for a disconnect command, with LAZY_LISTENER as a shared no-op instance that callers
 * can hold instead of null.
 */
package com.aliyun.alink.business.downstream;

public interface IDisconnectCommandListener {

    IDisconnectCommandListener LAZY_LISTENER = new IDisconnectCommandListener() {
        @Override
        public void onDisconnectCommand() {
        }
    };

    void onDisconnectCommand();

}
