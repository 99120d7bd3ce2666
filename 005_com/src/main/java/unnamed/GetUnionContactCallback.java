/*
 * Receives the full contact-list reply and records success or failure in a CONTACTS_STATE field,
 * calling CompleteCallBack.onFinish on every path. dealWithContactRsp then applies the stored
 * reply when its timestamp differs from the account's. Each listed contact is fetched or created
 * in the cache, renamed and respelled as needed, and given its group and type 1, and its id is
 * collected. A ResetFriendsTask started on the main thread then handles the friends that are
 * missing from that id list.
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

import java.util.ArrayList;
import java.util.List;

public class GetUnionContactCallback implements IWxCallback {
    public static final String TAG = GetUnionContactCallback.class.getSimpleName();
    private CompleteCallBack completeCallBack;
    private CONTACTS_STATE state = CONTACTS_STATE.STATE_INIT;
    private ImRspGetUnionContact response;
    private WxContactManager contactManager;

    public GetUnionContactCallback(CompleteCallBack completeCallBack, WxContactManager contactManager) {
        this.completeCallBack = completeCallBack;
        this.contactManager = contactManager;
    }

    public CONTACTS_STATE getState() {
        return state;
    }

    public void setState(CONTACTS_STATE state) {
        this.state = state;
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
    public void onSuccess(Object... values) {
        if (values != null && values.length == 1) {
            ImRspGetUnionContact rsp = (ImRspGetUnionContact) values[0];
            if (rsp != null) {
                int retcode = rsp.getRetcode();
                // Retcode -2 is accepted like 0, so that reply is stored and applied later.
                if (retcode == 0 || retcode == -2) {
                    this.response = rsp;
                    this.state = CONTACTS_STATE.STATE_SUCCESS;
                    completeCallBack.onFinish();
                } else {
                    // Failures that come with a reply are logged as warnings whether or not
                    // IMChannel.a_4 is set.
                    String errorInfo = "get contact err" +" ="+ retcode;
                    LogUploader2.warn(TAG, errorInfo);
                    this.state = CONTACTS_STATE.STATE_FAILED;
                    completeCallBack.onFinish();
                }
            } else {
                String errorInfo = "get contact err";
                LogUploader2.warn(TAG, errorInfo);
                this.state = CONTACTS_STATE.STATE_FAILED;
                completeCallBack.onFinish();
            }
        } else {
            this.state = CONTACTS_STATE.STATE_FAILED;
            completeCallBack.onFinish();
            if (IMChannel.a_4) {
                LogUploader2.debug(TAG, "failed");
            }
        }
    }

    /**
     * Needs a stored reply, which exists only after a successful onSuccess; the contactManager
     * argument, not the field, is passed on to ResetFriendsTask.
     */
    public boolean dealWithContactRsp(ContactCache contactRepo, WxContactManager contactManager, LoginAccount account) {
        boolean contactDataChanged = false;
        int timeStamp = this.response.getTimestamp();
        if (IMChannel.a_4) {
            LogUploader2.debug(TAG + "@contact", "timeStamp = " + timeStamp + "account.getWwContactTimeStamp() = " + account.getWwContactTimeStamp());
        }
        // Equal timestamps mean the list is unchanged, so nothing is applied and false is
        // returned.
        if (timeStamp != account.getWwContactTimeStamp()) {
            final List<String> ids = new ArrayList<String>();
            final StringBuilder sb = new StringBuilder();
            List<ContactInfo> contactList = this.response.getContactList();
            final int size = contactList.size();
            ContentValues[] values = new ContentValues[size];
            for (int i = 0; i < size; i++) {
                ContactInfo contactInfo = contactList.get(i);
                // Null entries and entries without an id are skipped; they leave a null slot in
                // values and add nothing to ids.
                if (contactInfo != null && contactInfo.getContactId() != null) {
                    String cntId = contactInfo.getContactId();
                    contactInfo.setContactId(cntId);
                    Contact contact = contactRepo.getUserinfoOrNewOne(cntId, contactInfo.getNickName());
                    if (contact != null) {
                        // The name is replaced only by a non-empty nickname that differs from it:
                        // an empty nickname keeps the cached name, while nickname "b" over name
                        // "a" renames and respells.
                        if (!TextUtils.isEmpty(contactInfo.getNickName()) && !contactInfo.getNickName().equals(contact.getUserName())) {
                            contact.setUserName(contactInfo.getNickName());
                            contact.generateSpell();
                        }
                        // Spelling is also built when the contact has no short pinyin, so a
                        // contact whose name did not change still gets spell data.
                        if (contact.getShortPinyins() == null) {
                            contact.generateSpell();
                        }
                        contact.setGroupId(contactInfo.getGroupId());
                        contactRepo.changeUserType(contact, 1);
                        // Ids whose contact has no avatar path are gathered in sb, separated by
                        // commas.
                        if (TextUtils.isEmpty(contact.getAvatarPath())) {
                            sb.append(cntId).append(",");
                        }
                        // A receive flag cached under the contact's lid overrides the contact's
                        // own flag.
                        if (contactRepo.getMsgReceiveFlagCache() != null && contactRepo.getMsgReceiveFlagCache().containsKey(contact.getLid())) {
                            contact.setMsgRecFlag(contactRepo.getMsgReceiveFlagCache().get(contact.getLid()));
                        }
                        values[i] = contact.getContentValues();
                    }
                    if (IMChannel.a_4) {
                        LogUploader2.debug(TAG + "@contact", "ids.add(cntId):" + cntId);
                    }
                    // Ids that match UserIdUtil.isCnTaobaoUserId are converted with tbIdToHupanId
                    // before they are added to ids.
                    if (UserIdUtil.isCnTaobaoUserId(cntId)) {
                        cntId = UserIdUtil.tbIdToHupanId(cntId);
                    }
                    ids.add(cntId);
                }
            }
            // The task is created on the main looper, and its matching of the cache's friends
            // against ids then runs on a background thread.
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    new ResetFriendsTask(account, ids, contactRepo, contactManager).execute();
                }
            });
            // The timestamp is saved at once, before the reset task has run.
            account.setWwContactTimeStamp(timeStamp);
            contactDataChanged = true;
        } else {
            if (IMChannel.a_4) {
                LogUploader2.debug(TAG + "@contact", "timeStamp == account.getWwContactTimeStamp(),,return false!No UPDATE!");
            }
        }
        return contactDataChanged;
    }

    @Override
    public void onProgress(int i) {

    }
}
