package unnamed;

import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeInfoActivity;

/**
 * Runnable posted after another user joins a tribe that refreshes the member list of the
 * listener's TribeInfoActivity.
 */
class TribeMemberRefreshTask implements Runnable {
    final TribeChangeListener owner;

    TribeMemberRefreshTask(TribeChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TribeInfoActivity.refreshMembers(owner.activity);
    }
}
