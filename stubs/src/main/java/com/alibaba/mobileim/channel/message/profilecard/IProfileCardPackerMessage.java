// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.message.profilecard;

/** A profile card message that is packed before sending. */
public interface IProfileCardPackerMessage extends IProfileCardMsg {

    void setProfileCardUserId(String userId);

    void setProfileCardShowName(String showName);

    void setProfileCardAvatarUrl(String avatarUrl);

    void setProfileCardSignature(String signature);

    /** 1 when the card shows its own show name rather than the user id. */
    int getProfileType();

    void setProfileType(int profileType);
}
