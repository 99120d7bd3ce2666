// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.event;

import com.alibaba.mobileim.channel.itf.mpcsc.RoomUserInfo;
import java.util.List;

/** Multi-party room events. */
public interface IRoomMessageCallback {

    void onCreateRoom(String ownerId, String roomId, long maxSize, long accessType, List<RoomUserInfo> users);

    void onRoomMessageNotify(String fromId);

    void onRoomsMessageNotify(List<String> roomIds);

    void onRoomMemberChange(String roomId, String account, String tbid, String nick, byte status, long state, boolean isSelf);
}
