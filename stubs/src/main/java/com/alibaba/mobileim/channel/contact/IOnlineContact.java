// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.contact;

/** Online state of a contact. */
public interface IOnlineContact {

    int getOnlineStatus();
}
