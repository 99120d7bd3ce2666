// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.message;

/** An image message with the digest of its content. */
public interface IImageContentMsg extends IImageMsg {

    String getMd5();
}
