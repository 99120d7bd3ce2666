// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.message.share;

/** A share message that is packed before sending. */
public interface ISharePackerMsg extends IShareMsg {
}
