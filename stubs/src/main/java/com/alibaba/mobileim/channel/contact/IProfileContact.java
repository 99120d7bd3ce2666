// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.contact;

/** Profile of a contact. */
public interface IProfileContact {

    String getLid();

    String getProfileName();

    String getAvatarUrl();
}
