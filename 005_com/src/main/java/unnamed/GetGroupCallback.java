/*
 * Receives a group-list reply and records in a CONTACTS_STATE field whether it succeeded, calling
 * CompleteCallBack.onFinish on every path. A successful reply is kept, so that dealWithGroupRsp
 * can later turn it into GroupModel entries, replace the stored group rows and save the account's
 * group timestamp. dealWithGroupRsp may only be called once the state is STATE_SUCCESS, because
 * only then is a reply held.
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GetGroupCallback implements IWxCallback {
    private static final String TAG = GetGroupCallback.class.getSimpleName();
    private CompleteCallBack completeCallBack;
    /**
     * Starts as STATE_INIT and becomes STATE_SUCCESS or STATE_FAILED when a reply or an error
     * arrives; setState can overwrite it from outside.
     */
    private CONTACTS_STATE state = CONTACTS_STATE.STATE_INIT;
    private ImRspGetWwGroup response;

    public GetGroupCallback(CompleteCallBack completeCallBack) {
        this.completeCallBack=completeCallBack;
    }

    public CONTACTS_STATE getState() {
        return state;
    }

    public void setState(CONTACTS_STATE state) {
        this.state = state;
    }

    @Override
    public void onSuccess(Object... values) {
        if (values != null && values.length == 1) {
            ImRspGetWwGroup rsp = (ImRspGetWwGroup) values[0];
            // Only retcode 0 counts as success; a null reply or any other code sets STATE_FAILED.
            if (rsp != null
                    && rsp.getRetcode() == 0 ) {
                this.response = rsp;
                this.state = CONTACTS_STATE.STATE_SUCCESS;
                // The state is set before onFinish, so whoever is notified already sees the final
                // state.
                completeCallBack.onFinish();
            } else {
                this.state = CONTACTS_STATE.STATE_FAILED;
                completeCallBack.onFinish();
                if (IMChannel.a_4) {
                    String errorInfo = "getGroups failed ";
                    if (rsp!=null){
                     errorInfo = "getGroups failed "+" retCode ="+rsp.getRetcode();
                    }
                    LogUploader2.error(TAG,errorInfo);
                }
            }
        } else {
            this.state = CONTACTS_STATE.STATE_FAILED;
            completeCallBack.onFinish();
            if (IMChannel.a_4) {
                LogUploader2.debug(TAG, "failed");
            }
        }
    }

    public boolean dealWithGroupRsp(List<IGroup> contactGroups, LoginAccount account) {
        Context context = IMChannel.getApplication();
        // A timestamp equal to the stored group timestamp means there is nothing new, so nothing
        // is written and false is returned.
        int newTimestamp = this.response.getTimestamp();
        if (newTimestamp == account.getWwGroupTimeStamp()) {
            return false;
        }
        ArrayList<UserGroup> list = this.response.getGroupList();
        // A null group list writes no rows, yet the new timestamp is still stored and true is
        // returned.
        if (list != null) {
            contactGroups.clear();
            for (Iterator<UserGroup> iterator = list.iterator(); iterator.hasNext(); ) {
                UserGroup group = iterator.next();
                if (group != null) {
                    GroupModel contactGroup = new GroupModel();
                    contactGroup.setId(group.getGroupId());
                    contactGroup.setName(group.getGroupName());
                    contactGroup.setParentId(group.getParentId());
                    contactGroups.add(contactGroup);
                }
            }
            // All stored group rows for this account are deleted before the insert, so the table
            // matches the reply.
            DataBaseUtils.deleteValue(context,
                    ContactsConstract.g.a, account.getWXContext().getID(), null, null);
            // When the server sent no usable groups, one default group with id 0 and parent 0 is
            // added, so the list is never empty after this point.
            if (contactGroups.size() == 0) {
                GroupModel contactGroup = new GroupModel();
                contactGroup.setId(0L);
                contactGroup.setName("未分组联系人");
                contactGroup.setParentId(0L);
                contactGroups.add(contactGroup);

            }
            ContentValues[] values2 = new ContentValues[contactGroups.size()];
            for (int i = 0, size = contactGroups.size(); i < size; i++) {
                // The cast holds because every entry was added in this method as a GroupModel
                // after the clear.
                GroupModel group = (GroupModel) contactGroups.get(i);
                values2[i] = group.getContentValues();
            }
            DataBaseUtils.insertValue(context,
                    ContactsConstract.g.a, account.getWXContext().getID(), values2);
        }
        // The timestamp is saved only after the group rows are written.
        account.setWwGroupTimeStamp(newTimestamp);
        return true;
    }

    @Override
    public void onError(int i, String s) {
        this.state = CONTACTS_STATE.STATE_FAILED;
        completeCallBack.onFinish();
        if (IMChannel.a_4) {
            LogUploader2.debug(TAG, "onError code="+i+" info="+s);
        }
    }

    @Override
    public void onProgress(int i) {

    }
}
