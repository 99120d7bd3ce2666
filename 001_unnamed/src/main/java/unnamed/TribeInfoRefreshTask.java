package unnamed;

import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeInfoActivity;

/**
 * Runnable posted after a tribe info update that refreshes the views of the listener's
 * TribeInfoActivity.
 */
class TribeInfoRefreshTask implements Runnable {
    final TribeChangeListener owner;

    TribeInfoRefreshTask(TribeChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TribeInfoActivity.refreshViews(owner.activity);
    }
}
