package unnamed;

import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeInfoActivity;

/**
 * Runnable posted when the tribe settings query succeeds that refreshes the settings views of the
 * callback's activity.
 */
class TribeQuerySuccessTask implements Runnable {
    final TribeQueryCallback owner;

    TribeQuerySuccessTask(TribeQueryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TribeInfoActivity.refreshSettings(owner.activity);
    }
}
