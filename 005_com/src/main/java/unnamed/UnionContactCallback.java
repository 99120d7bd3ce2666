/*
 * Receives the combined contact-list reply and later merges it into the contact cache. As in
 * GroupRspCallback, onSuccess and onError record a state and call onFinish. dealWithContactRsp
 * reads the stored response, so it must only run after STATE_SUCCESS. When the reply's timestamp
 * differs from the account's, each listed contact is fetched or created in the cache, given the
 * reply's nickname and group, and set to user type 1. A ContactSyncTask is then started on the
 * main thread with the collected ids.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ContactInfo;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspGetUnionContact;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.presenter.contact.callback.CONTACTS_STATE;
import com.alibaba.mobileim.lib.presenter.contact.callback.CompleteCallBack;
import com.pnf.dex2jar2;

import java.util.ArrayList;
import java.util.List;

/**
 * 联合获取回包
 */
public class UnionContactCallback implements IWxCallback {
    public static final String tag = UnionContactCallback.class.getSimpleName();
    private CONTACTS_STATE state = CONTACTS_STATE.STATE_INIT;
    private CompleteCallBack completeCallBack;
    private ImRspGetUnionContact response;
    /**
     * Stored by the constructor; dealWithContactRsp takes its own listener parameter and passes
     * that one to the sync task.
     */
    private ContactManagerImpl2 listener;

    public UnionContactCallback(CompleteCallBack callback, ContactManagerImpl2 listener){
        completeCallBack = callback;
        this.listener=listener;
    }

    public CONTACTS_STATE getState() {
        return state;
    }

    public void setState(CONTACTS_STATE state) {
        this.state = state;
    }

    @Override
    public void onError(int i, String s) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        setState(CONTACTS_STATE.STATE_FAILED);
        completeCallBack.onFinish();
        if (IMChannel.DEBUG) {
            LogUploader2.d(tag, "onError code=" + i + " info=" + s);
        }
    }

    @Override
    public void onSuccess(Object... result) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (result == null || result.length != 1) {
            setState(CONTACTS_STATE.STATE_FAILED);
            completeCallBack.onFinish();
            if (IMChannel.DEBUG) {
                LogUploader2.d(tag, "failed");
            }
            return;
        }

        ImRspGetUnionContact contact = (ImRspGetUnionContact) result[0];
        // Return code -2 is accepted as success along with 0, and either one stores the response.
        if (contact != null && (contact.getRetcode() == 0 || contact.getRetcode() == -2)) {
            response = contact;
            setState(CONTACTS_STATE.STATE_SUCCESS);
            completeCallBack.onFinish();
        } else {
            String errStr = "get contact err";
            if (contact != null) {
                errStr+= " =" + contact.getRetcode();
            }
            // This warning is written even when IMChannel.DEBUG is off, unlike the other logs in
            // this class.
            LogUploader2.w(tag, errStr);

            setState(CONTACTS_STATE.STATE_FAILED);
            completeCallBack.onFinish();
        }
    }

    @Override
    public void onProgress(int i) {

    }

    /**
     * 解析联系人的返回包
     * @param contactManager
     * @param account
     * @return  联系人是否更新
     */
    public boolean dealWithContactRsp(final ContactCache contactManager,
                                      final ContactManagerImpl2 listener,final AccountImpl account){
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        int mTimestamp = response.getTimestamp(); // 更新时间，每次联合接口返回
        if (IMChannel.DEBUG) {
            LogUploader2.d(tag+"@contact", "timeStamp = " + mTimestamp
                    + "account.getWwContactTimeStamp() = "
                    +account.getWwContactTimeStamp());
        }

        // Equal timestamps mean no change, so the cache update and the sync are skipped and false
        // is returned.
        if (mTimestamp == account.getWwContactTimeStamp()) {
            if (IMChannel.DEBUG) {
                LogUploader2.d(tag+"@contact", "timeStamp == account" +
                        ".getWwContactTimeStamp(),,return false!No UPDATE!");
            }
            return false;
        } else {
            final List<String> contactIds = new ArrayList<String>();
            StringBuilder noAvatarUserIds = new StringBuilder();
            List<ContactInfo> contactInfos = response.getContactList();
            // One slot per reply entry. Slots for a null entry, a null id or a null contact stay
            // null.
            ContentValues[] contentValues = new ContentValues[contactInfos.size()];
            for (int i = 0, length = contactInfos.size(); i < length; i++) {
                ContactInfo info = contactInfos.get(i);
                if (info != null && info.getContactId() != null) {
                    String cntId = info.getContactId();
                    info.setContactId(cntId);
                    Contact contact = contactManager.getUserinfoOrNewOne(cntId, info.getNickName());
                    if (contact != null) {
                        // The name and spelling change only for a non-empty nickname that differs
                        // from the cached one. With cached "a", reply "b" renames the contact to
                        // "b", while reply "" keeps "a".
                        if (!TextUtils.isEmpty(info.getNickName()) && !info.getNickName().equals(contact.getUserName())) {
                            contact.setUserName(info.getNickName());
                            contact.generateSpell();
                        }
                        // Spelling is also generated for a contact that had none, even when its
                        // name did not change.
                        if (contact.getShortPinyins() == null) {
                            contact.generateSpell();
                        }
                        contact.setGroupId(info.getGroupId());

                        contactManager.changeUserType(contact, 1);
                        // Ids without an avatar path are collected as a comma-separated string
                        // with a trailing comma, for example "x,y,".
                        if (TextUtils.isEmpty(contact.getAvatarPath())) {
                            noAvatarUserIds.append(cntId).append(",");
                        }
                        // A message-receive flag cached for the lid replaces the contact's current
                        // flag.
                        if (contactManager.getMsgReceiveFlagCache() != null && contactManager.getMsgReceiveFlagCache().containsKey(contact.getLid())) {
                            contact.setMsgRecFlag(contactManager.getMsgReceiveFlagCache().get(contact.getLid()));
                        }
                        contentValues[i] = contact.getContentValues();
                    }
                    if (IMChannel.DEBUG) {
                        LogUploader2.d(tag+"@contact",  "ids.add(cntId):" + cntId);
                    }
                    // The id joins the sync list even when no contact came back. Ids accepted by
                    // the UserIdUtil check are first converted by its conversion method.
                    contactIds.add(UserIdUtil.isCnTaobaoUserId(cntId) ? UserIdUtil.tbIdToHupanId(cntId) : cntId);
                }
            }
            // The task is built and executed on the main looper. contactIds is not changed after
            // this loop, so the task sees the full list.
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    dex2jar2.b(dex2jar2.a() ? 1 : 0);
                    ContactSyncTask contactSyncTask = new ContactSyncTask(account, contactIds, contactManager, listener);
                    contactSyncTask.execute();
                }
            });

            // The timestamp is saved before the posted sync runs, so a second call with the same
            // response returns false.
            account.setWwContactTimeStamp(mTimestamp);
            return true;
        }
    }
}
