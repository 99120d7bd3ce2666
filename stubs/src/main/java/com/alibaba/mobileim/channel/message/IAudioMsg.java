// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.message;

/** A voice message. */
public interface IAudioMsg extends IMsg {

    int getPlayTime();

    int getFileSize();

    String getMimeType();
}
