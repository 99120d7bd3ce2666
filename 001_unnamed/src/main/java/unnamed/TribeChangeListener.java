/*
 * Reacts to tribe membership and info changes for a TribeInfoActivity. Joins and quits first
 * update the member count shown, then post a member refresh to the activity's main handler. Info
 * updates store the new tribe and post a view refresh. Invites, removals, destruction, and manager
 * or role changes are ignored.
 */
package unnamed;

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.gingko.presenter.tribe.IYWTribeChangeListener;
import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeInfoActivity;

public class TribeChangeListener implements IYWTribeChangeListener {
    final TribeInfoActivity activity;

    public TribeChangeListener(TribeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInvite(YWTribe tribe, YWTribeMember member) {

    }

    @Override
    public void onUserJoin(YWTribe tribe, YWTribeMember member) {
        TribeInfoActivity.updateMemberCount(activity, tribe.getMemberCount());
        // If the member who joined is the logged-in user, onSelfJoined runs in place of the posted
        // member refresh.
        if (TribeInfoActivity.getIMKit(activity).getIMCore().getLoginUserId().equals(member.getUserId())) {
            TribeInfoActivity.onSelfJoined(activity);
        } else {
            // The refresh is posted, not run here, so the member views are updated through the
            // activity's main handler.
            TribeInfoActivity.getMainHandler(activity).post(new TribeMemberRefreshTask(this));
        }
    }

    @Override
    public void onUserQuit(YWTribe tribe, YWTribeMember member) {
        TribeInfoActivity.updateMemberCount(activity, tribe.getMemberCount());
        TribeInfoActivity.getMainHandler(activity).post(new TribeMemberQuitTask(this));
    }

    @Override
    public void onUserRemoved(YWTribe tribe, YWTribeMember member) {

    }

    @Override
    public void onTribeDestroyed(YWTribe tribe) {

    }

    @Override
    public void onTribeInfoUpdated(YWTribe tribe) {
        // The tribe is stored before the refresh is posted, so the refresh reads the new data.
        TribeInfoActivity.updateTribe(activity, tribe);
        TribeInfoActivity.getMainHandler(activity).post(new TribeInfoRefreshTask(this));
    }

    @Override
    public void onTribeManagerChanged(YWTribe tribe, YWTribeMember member) {

    }

    @Override
    public void onTribeRoleChanged(YWTribe tribe, YWTribeMember member) {

    }
}
