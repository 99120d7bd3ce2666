// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.message;

/** An image message sent to a tribe through the file server. */
public interface ITribeImageMsg extends IImageMsg {

    String getSsession();

    String getFtsip();

    int getFtsport();

    String getFileHash();
}
