// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.event;

import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.message.IReadedNotify;
import com.alibaba.mobileim.channel.message.ITribeSysMsg;
import java.util.List;

/** Tribe (group chat) events. */
public interface ITribeMessageCallback {

    boolean onTribeInvite(long tid, String tribeName, int type, String inviter, String inviteeId, String validateCode, boolean isForceInvite);

    boolean onTribeMessage(long tid, List<IMsg> messages, boolean isOffLine);

    boolean onTribeSysMessage(long tribeId, List<ITribeSysMsg> sysMsgs, boolean isOffLine);

    void onTribeReadTime(long tribeId, int readTime);

    void onTribeReadTimes(List<IReadedNotify> list, boolean isBatch);

    void onOtherTribeMsg(String type, String subType, int subVersion, int lastSeqNo, String lastClientRandomId, boolean isSync);
}
