/*
 * Receives the reply to a contact-group fetch and later applies it to a group list and the local
 * group table. onSuccess and onError only record the reply and a state, then call onFinish on the
 * CompleteCallBack. dealWithGroupRsp reads the stored response, which is set only by a reply that
 * reaches STATE_SUCCESS, so it must be called after that state. It compares the reply's timestamp
 * with the account's group timestamp. When the two differ, it rebuilds the given list and replaces
 * all group rows stored for the account.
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
import com.pnf.dex2jar2;

import java.util.ArrayList;
import java.util.List;

public class GroupRspCallback implements IWxCallback {
    private CompleteCallBack callback;
    /**
     * Starts at STATE_INIT and becomes STATE_SUCCESS or STATE_FAILED on each reply; setState lets
     * a caller reset it.
     */
    private CONTACTS_STATE state = CONTACTS_STATE.STATE_INIT;
    private ImRspGetWwGroup response;
    private static final String tag = GroupRspCallback.class.getSimpleName();

    public GroupRspCallback(CompleteCallBack callBack){
        callback = callBack;
    }

    public CONTACTS_STATE getState() {
        return state;
    }

    public void setState(CONTACTS_STATE state) {
        this.state = state;
    }

    @Override
    public void onSuccess(Object... result) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (result == null || result.length != 1) {
            setState(CONTACTS_STATE.STATE_FAILED);
            callback.onFinish();
            if (IMChannel.DEBUG) {
                LogUploader2.d(tag, "failed");
            }
            return;
        }

        // The element is cast without a type check, so a reply of another type throws
        // ClassCastException instead of taking the failure branch.
        ImRspGetWwGroup group = (ImRspGetWwGroup) result[0];
        if (group != null && group.getRetcode() == 0) {
            response = group;
            setState(CONTACTS_STATE.STATE_SUCCESS);
            // The state is set before onFinish so the completion handler can read it through
            // getState.
            callback.onFinish();
        } else {
            setState(CONTACTS_STATE.STATE_FAILED);
            callback.onFinish();
            if (IMChannel.DEBUG) {
                String errStr = "getGroups failed ";
                if (group != null) {
                    errStr+=" retCode ="+group.getRetcode();
                }
                LogUploader2.e(tag, errStr);
            }
        }
    }

    @Override
    public void onError(int i, String s) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        setState(CONTACTS_STATE.STATE_FAILED);
        callback.onFinish();
        if (IMChannel.DEBUG) {
            LogUploader2.d(tag, "onError code=" + i + " info=" + s);
        }
    }

    @Override
    public void onProgress(int i) {

    }

    /**
     * 返回true  表示分组有更新
     */
    public boolean dealWithGroupRsp(final List<IGroup> gs,AccountImpl account){
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        Context ct = IMChannel.getApplication();
        int mTimestamp = response.getTimestamp();
        // Equal timestamps mean the stored groups are current, so neither gs nor the database is
        // touched.
        if (mTimestamp == account.getWwGroupTimeStamp()) { //时间戳一致表示没有更新。
            return false;

        } else { // 有更新
            //清空表
            ArrayList<UserGroup> userGroups = response.getGroupList();
            // When the group list is null, gs and the table are kept, but the new timestamp is
            // still saved below.
            if (userGroups != null) {
                gs.clear();
                for (UserGroup temp : userGroups) {
                    if (temp != null) {
                        GroupModel grp = new GroupModel();
                        grp.setId(temp.getGroupId());
                        grp.setName(temp.getGroupName());
                        grp.setParentId(temp.getParentId());
                        gs.add(grp);
                    }
                }
                // Every group row for this account id is deleted, since the selection is null,
                // before the new rows are inserted.
                DataBaseUtils.deleteValue(ct, ContactsConstract.GroupColumns.CONTENT_URI,
                        account.getWXContext().getID(), null, null);
                // If the reply held no non-null groups, one default group with id 0 and parent 0
                // is written so the list and table are not left empty.
                if (gs.size() == 0) {
                    GroupModel grp = new GroupModel();
                    grp.setId(0L);
                    grp.setName("未分组联系人");
                    grp.setParentId(0L);
                    gs.add(grp);
                }


                //写入数据库
                ContentValues[] contentValues = new ContentValues[gs.size()];
                int length = gs.size();

                for (int i = 0; i < length; i++) {
                    // The cast holds because gs was cleared and filled above with GroupModel
                    // entries only.
                    GroupModel grp = (GroupModel) gs.get(i);
                    contentValues[i] = grp.getContentValues();
                }
                DataBaseUtils.insertValue(ct, ContactsConstract.GroupColumns.CONTENT_URI,
                        account.getWXContext().getID(), contentValues);
            }
            // Saved last. With 100 stored and 105 returned, this call returns true, and a later
            // call with 105 returns false.
            account.setWwGroupTimeStamp(mTimestamp);

            return true;
        }
    }
}
