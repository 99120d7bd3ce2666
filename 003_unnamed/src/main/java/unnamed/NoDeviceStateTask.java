/*
 * Runnable that puts the message screen into its empty state. It clears both message collections,
 * refreshes the adapter and shows an empty-state text in the configured color.
 */
package unnamed;

import com.aliyun.alink.page.home3.message.MsgActivity;

public class NoDeviceStateTask implements java.lang.Runnable {
    final MsgActivity activity;

    public NoDeviceStateTask(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing until the screen's adapter exists.
        if (MsgActivity.getAdapter(activity) != null) {
            MsgActivity.getMessages(activity).clear();
            MsgActivity.getGroupedMessages(activity).clear();
            MsgActivity.getAdapter(activity).notifyDataSetChanged();
            MsgActivity.getEmptyText(activity).setText("嗯，设备都在沉默！");
            MsgActivity.getEmptyText(activity).setTextColor(
                    activity.getResources().getColor(ResourceIds3.ResourceIds.emptyTextColorId));
        }
    }
}
