// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.message;

import com.alibaba.mobileim.channel.event.IMessgaeReadedCallback;
import com.alibaba.mobileim.channel.message.ReadTimeItem;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Collects the read receipts the channel reports for an account. */
public class MsgReadedHandlerMgr implements IMsgReadedHandlerItf, IMessgaeReadedCallback {
    private final Object account;
    private final List<ReadTimeItem> readTimes = new CopyOnWriteArrayList<ReadTimeItem>();
    private volatile boolean offlineDone;

    public MsgReadedHandlerMgr(Object account) {
        this.account = account;
    }

    /** Forgets what was collected, as after a new login. */
    public void reInit() {
        readTimes.clear();
        offlineDone = false;
    }

    @Override
    public void onReadTimesNotify(ReadTimeItem item) {
        if (item != null) readTimes.add(item);
    }

    @Override
    public void onReadTimesRsp(List<ReadTimeItem> items, int errCode) {
        if (errCode == 0 && items != null) readTimes.addAll(items);
    }

    @Override
    public void onFinishPushOfflineMsg() {
        offlineDone = true;
    }

    public List<ReadTimeItem> getReadTimes() {
        return new ArrayList<ReadTimeItem>(readTimes);
    }

    public boolean isOfflineDone() {
        return offlineDone;
    }
}
