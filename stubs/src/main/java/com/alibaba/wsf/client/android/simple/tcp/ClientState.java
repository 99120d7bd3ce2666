// Stand-in for the WSF client SDK: only the members this project calls.
package com.alibaba.wsf.client.android.simple.tcp;

/** Life cycle of a TCP client. */
public enum ClientState {
    WatingInit, Inited, Actived, Killed;

    public boolean isActived() {
        return this == Actived;
    }

    public boolean isKilled() {
        return this == Killed;
    }
}
