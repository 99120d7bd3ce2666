// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.message.profilecard;

/** A profile card message that is packed before sending. */
public interface IProfileCardPackerMessage extends IProfileCardMsg {
}
