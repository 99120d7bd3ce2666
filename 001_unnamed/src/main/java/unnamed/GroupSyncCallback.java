/*
 * Receives the server's contact group list and then, in a second step, writes it to the local
 * database. The callback methods only record the outcome. A single ImRspGetWwGroup with retcode 0
 * is stored and sets STATE_SUCCESS. Any other reply or an error sets STATE_FAILED, and each of
 * these paths calls completeCallBack.onFinish. dealWithGroupRsp then compares the reply timestamp
 * with the account's. When they differ, it replaces the caller's group list and the stored group
 * rows with the server's groups.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspGetWwGroup;
import com.alibaba.mobileim.channel.itf.mimsc.UserGroup;
import com.alibaba.mobileim.gingko.presenter.contact.IGroup;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;
import com.alibaba.mobileim.lib.presenter.contact.callback.CONTACTS_STATE;
import com.alibaba.mobileim.lib.presenter.contact.callback.CompleteCallBack;

import java.util.List;

public class GroupSyncCallback implements IWxCallback {
    private static final String TAG = GroupSyncCallback.class.getSimpleName();
    private CONTACTS_STATE state = CONTACTS_STATE.STATE_INIT; // 初始状态
    private CompleteCallBack completeCallBack;

    /**
     * Set only by a successful onSuccess; dealWithGroupRsp reads it without a null check, so it
     * must run after that.
     */
    private ImRspGetWwGroup groupRsp;

    public GroupSyncCallback(CompleteCallBack completeCallBack) {
        this.completeCallBack = completeCallBack;
    }

    public CONTACTS_STATE getState() {
        return state;
    }

    public void setState(CONTACTS_STATE state) {
        this.state = state;
    }

    @Override
    public void onSuccess(Object... arg0) {

        if (arg0 != null && arg0.length == 1) {
            // The single result must be an ImRspGetWwGroup or the cast throws; a null element
            // leads to the failure branch.
            ImRspGetWwGroup mgrsp = (ImRspGetWwGroup) arg0[0];
            if (mgrsp != null && mgrsp.getRetcode() == 0) {
                groupRsp = mgrsp;
                state = CONTACTS_STATE.STATE_SUCCESS;
                completeCallBack.onFinish();
            } else {
                state = CONTACTS_STATE.STATE_FAILED;
                completeCallBack.onFinish();
                if (IMChannel.a_3) {
                    String msg = mgrsp == null ? "getGroups failed "
                            : "getGroups failed  retCode =" + mgrsp.getRetcode();
                    Logger3.logError(TAG, msg);
                }
            }
        } else {
            state = CONTACTS_STATE.STATE_FAILED;
            completeCallBack.onFinish();
            if (IMChannel.a_3) {
                Logger3.logDebug(TAG, "failed");
            }
        }
    }

    @Override
    public void onError(final int code, final String info) {
        state = CONTACTS_STATE.STATE_FAILED;
        completeCallBack.onFinish();
        if (IMChannel.a_3) {
            Logger3.logDebug(TAG, "onError code=" + code + " info=" + info);
        }
    }

    @Override
    public void onProgress(final int process) {

    }

    /**
     * Fills the caller's groups list in place. Returns true whenever the timestamp differs, even
     * if the server sent no group list; in that case the list and the database stay as they were,
     * but the new timestamp is still stored.
     */
    public boolean dealWithGroupRsp(List<IGroup> groups, AccountImpl account) {
        boolean result = false;
        Context context = IMChannel.getApplication();
        int timeStamp = groupRsp.getTimestamp();
        // Example: a stored timestamp of 50 and a reply timestamp of 50 return false with nothing
        // written; a reply timestamp of 60 rewrites the groups and stores 60.
        if (timeStamp != account.getWwGroupTimeStamp()) {
            // 将分组写入数据库
            List<UserGroup> userGroups = groupRsp.getGroupList();
            // A null group list skips both clearing and writing, so the existing groups are kept.
            if (userGroups != null) {
                // Cleared only after a list has arrived, so the caller's list is replaced rather
                // than appended to.
                groups.clear();
                for (UserGroup ip : userGroups) {
                    if (ip == null) {
                        continue;
                    }
                    ContactGroup cgroup = new ContactGroup();
                    cgroup.setId(ip.getGroupId());
                    cgroup.setName(ip.getGroupName());
                    cgroup.setParentId(ip.getParentId());
                    groups.add(cgroup);
                }

                ContentValues[] vluesF;
                // Deleting the account's stored groups before the insert keeps old groups from
                // remaining beside the new ones.
                DataBaseUtils.deleteValue(context, ContactsConstract.g.a, account.getWXContext().getID(), null, null);
                // When the server list is empty or contained only null entries, one
                // ungrouped-contacts group with id 0 and parent 0 is added, so at least one group
                // is always written.
                if (groups.size() == 0) {
                    ContactGroup cgroup = new ContactGroup();
                    cgroup.setId(0);
                    cgroup.setName("未分组联系人");
                    cgroup.setParentId(0);
                    groups.add(cgroup);
                }
                vluesF = new ContentValues[groups.size()];
                for (int i3 = 0, N = groups.size(); i3 < N; i3++) {
                    // The cast relies on every element being a ContactGroup, which holds because
                    // the list was just rebuilt from ContactGroup instances.
                    vluesF[i3] = ((ContactGroup) groups.get(i3)).getContentValues();
                }
                DataBaseUtils.insertValue(context, ContactsConstract.g.a, account.getWXContext().getID(), vluesF);
            }
            // Stored only after the database write, and also when the group list was null.
            account.setWwGroupTimeStamp(timeStamp);
            result = true;
        }
        return result;
    }
}
