/*
 * Background job that waits one second, then asks the MessageQueryServer for the screen's channel
 * to query messages for the selected device.
 */
package unnamed;

import com.aliyun.alink.page.home3.message.MsgActivity;

class MsgRefreshTask implements Runnable {
    final MsgRefreshListener listener;

    MsgRefreshTask(MsgRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // An interrupted sleep is only logged; the query is still sent.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int pageNumber = 0;
        if (MessageConfigure.deviceMap != null) {
            // pageNumber becomes 4 only when the selected tab equals the deviceMap size plus one,
            // for example tab 4 with three devices; otherwise it stays 0.
            if (MessageCache.selectedTab == MessageConfigure.deviceMap.size() + 1) {
                pageNumber = 4;
            }
        }
        MessageQueryServer.getInstance(MsgActivity.getChannelId(listener.activity))
                .queryAllMessage(0, 0, pageNumber, MessageUtil.getSelectedDeviceUUid(), 1);
    }
}
