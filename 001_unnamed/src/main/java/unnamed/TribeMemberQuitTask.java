package unnamed;

import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeInfoActivity;

/**
 * Runnable posted after a member quits a tribe that refreshes the member list of the listener's
 * TribeInfoActivity.
 */
class TribeMemberQuitTask implements Runnable {
    final TribeChangeListener owner;

    TribeMemberQuitTask(TribeChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TribeInfoActivity.refreshMembers(owner.activity);
    }
}
