/*
 * Reuses the one-to-one message sync and changes only the fast-query path and the command id: 4099
 * when groupChat is set, otherwise 4098, as in the parent.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class GroupFastLogSync extends P2pLogSync {
    private boolean groupChat = false;

    public GroupFastLogSync(ImAccountSession account, boolean groupChat, int mode, IWxCallback callback, String userId, long etime, long btime, int count, String nextKey, boolean queryServer) {
        super(account, mode, callback, userId, etime, btime, count, nextKey, queryServer);
        this.groupChat = groupChat;
    }

    @Override
    public String getSyncFastMessagePath() {
        return "imcloud/chat/log/group/fast";
    }

    @Override
    protected int getCmd() {
        return groupChat ? 4099 : 4098;
    }
}
