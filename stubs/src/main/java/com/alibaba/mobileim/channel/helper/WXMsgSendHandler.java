// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.helper;

import com.alibaba.mobileim.channel.message.IImageMsg;

/** Helpers for sending messages. */
public class WXMsgSendHandler {

    /** An image message that is sent at a chosen resolution. */
    public interface ISendImageMsg extends IImageMsg {
    }
}
