// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.message.profilecard;

import com.alibaba.mobileim.channel.message.IMsg;

/** A profile card message. */
public interface IProfileCardMsg extends IMsg {

    String getProfileCardUserId();

    String getProfileCardShowName();

    String getProfileCardAvatarUrl();

    String getProfileCardSignature();
}
