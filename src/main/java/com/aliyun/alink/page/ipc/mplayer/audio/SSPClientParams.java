package com.aliyun.alink.page.ipc.mplayer.audio;

/** Who opens a voice session: the session token, the client's role ("app") and the camera's uuid. */
public class SSPClientParams {
    public final String token;
    public final String role;
    public final String uuid;

    public SSPClientParams(String token, String role, String uuid) {
        this.token = token;
        this.role = role;
        this.uuid = uuid;
    }
}
