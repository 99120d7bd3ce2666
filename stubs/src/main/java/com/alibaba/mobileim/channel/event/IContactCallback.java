// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.event;

import com.alibaba.mobileim.channel.itf.mimsc.FriendRecommendItem;
import com.alibaba.mobileim.channel.itf.mimsc.UserChggroup;
import java.util.List;

/** Contact and contact-group events. */
public interface IContactCallback {

    void onContactOperate(byte type, String contactId, String nick, String extra, boolean force);

    void onRecommendFriend(List<FriendRecommendItem> contacts, boolean isFinish);

    void onGroupInfoChanged(int mask, List<UserChggroup> groups, long timestamp);
}
