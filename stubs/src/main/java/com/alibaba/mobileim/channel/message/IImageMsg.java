// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.message;

/** An image message. */
public interface IImageMsg extends IMsg {

    String getImagePreUrl();

    int getFileSize();

    int getWidth();

    int getHeight();

    String getMimeType();
}
