/*
 * Runnable that updates the message list page after a server query, branching on the event's query
 * flag. Flags 2 and 3 set the empty-state text and then refresh. Flag 4 starts a query for more
 * messages and returns without refreshing. Any other flag rebuilds, groups and marks messages read
 * before the shared refresh.
 */
package unnamed;

import com.aliyun.alink.page.home3.message.MsgActivity;
import com.aliyun.alink.page.message.event.QueryServerEvent;
import com.aliyun.alink.utils.ALog;

public class UpdateMsgListTask implements Runnable {
    final MsgActivity activity;
    final QueryServerEvent event;

    public UpdateMsgListTask(MsgActivity activity, QueryServerEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        // Without the empty-state view there is nothing to update, so the whole task is skipped.
        if (MsgActivity.getEmptyText(activity) == null) {
            return;
        }
        if (event.getQueryFlag() == 2 || event.getQueryFlag() == 3) {
            MsgActivity.getEmptyText(activity).setText("嗯，设备都在沉默！");
            MsgActivity.getEmptyText(activity).setTextColor(activity.getResources().getColor(ResourceIds3.ResourceIds.emptyTextColorId));
            // Removing the click listener keeps the empty text from acting as a retry button in
            // these states.
            MsgActivity.getEmptyText(activity).setOnClickListener(null);
        } else if (event.getQueryFlag() == 4) {
            int currentPosition;
            int type = 0;
            // The offset is the size of whichever list is on screen. For example, 20 cached
            // messages in the main list give offset 20, so the next query continues after them.
            if (MessageUtil.isOtherMsg()) {
                currentPosition = MessageConfigure.otherMessageList.size();
            } else if (MessageCache.selectedTab != 0) {
                currentPosition = MessageConfigure.selectMessageList.size();
            } else {
                currentPosition = MessageConfigure.messageList.size();
            }
            ALog.d("MsgActivity", "uuid" + MessageUtil.getSelectedDeviceUUid() + " offset" + currentPosition);
            // Tab index deviceMap.size() + 2 is the tab past all device tabs, and it queries with
            // type 4.
            if (MessageConfigure.deviceMap != null && MessageCache.selectedTab == MessageConfigure.deviceMap.size() + 2) {
                type = 4;
            }
            // This check runs last, so tab 1 always queries with type 3 even if the previous check
            // also matched.
            if (MessageCache.selectedTab == 1) {
                type = 3;
            }
            MessageQueryServer.getInstance(MsgActivity.getChannelId(activity)).queryAllMessage(0, currentPosition, type, MessageUtil.getSelectedDeviceUUid(), 0);
            return;
        } else {
            // Refills the adapter data for the selected tab and regroups it before the read state
            // is sent.
            activity.fillMessagesForType(MessageCache.selectedTab);
            activity.groupMessages();
            MessageQueryServer.getInstance(MsgActivity.getChannelId(activity)).setReadableMessage();
        }
        // Relative dates are recomputed before notifyDataSetChanged so the redrawn rows show
        // current labels.
        MessageUtil.getRelativeDate(true);
        MsgActivity.getAdapter(activity).notifyDataSetChanged();
        if (MsgActivity.getListView(activity) != null) {
            MsgActivity.getListView(activity).onRefreshComplete();
            if (MsgActivity.getGroupedMessages(activity).size() == 0) {
                // Flag 5 can only reach here through the final else branch; with an empty result
                // it also shows the network error.
                if (event.getQueryFlag() == 5) {
                    activity.showNetworkError();
                }
                MsgActivity.getEmptyText(activity).setText("嗯，设备都在沉默！");
                MsgActivity.getEmptyText(activity).setTextColor(activity.getResources().getColor(ResourceIds3.ResourceIds.emptyTextColorId));
            }
            // Pushed or older messages scroll the list to its last item, adapter count minus one.
            if (event.getIsAgooMsgFlag() || event.getIsOldMsgFlag()) {
                MsgActivity.getListView(activity).setSelection(MsgActivity.getAdapter(activity).getCount() - 1);
            }
        }
    }
}
