// Stand-in for the WSF client SDK: only the members this project calls.
package com.alibaba.wsf.client.android;

/** Told when the centre commands this client to disconnect. */
public interface IDisconnectCommandListener {
    void onDisconnectCommand();

    IDisconnectCommandListener LAZY_LISTENER = new IDisconnectCommandListener() {
        @Override
        public void onDisconnectCommand() {
        }
    };
}
