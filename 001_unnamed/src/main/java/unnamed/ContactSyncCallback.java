/*
 * Takes the server's union contact list and turns it into local contact updates in two phases. The
 * IWxCallback methods only record the outcome. A single ImRspGetUnionContact with retcode 0 or -2
 * is kept and sets STATE_SUCCESS. Any other reply or an error sets STATE_FAILED, and each of these
 * paths calls completeCallBack.onFinish. dealWithContactRsp then compares the reply timestamp with
 * the account's. When they differ, it updates each contact through the contact manager and posts a
 * ContactSaveTask to the main thread with the collected ids.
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

public class ContactSyncCallback implements IWxCallback {
	public static final String TAG = ContactSyncCallback.class.getSimpleName();

	private ContactManagerImpl callback;

	private ImRspGetUnionContact contactRsp;

	/**
	 * Starts at STATE_INIT and changes only through the callbacks below or setState.
	 */
	private CONTACTS_STATE state = CONTACTS_STATE.STATE_INIT;
	private CompleteCallBack completeCallBack;

	public ContactSyncCallback(CompleteCallBack completeCallBack,
			ContactManagerImpl callback) {
		this.completeCallBack = completeCallBack;
		this.callback = callback;
	}

	public CONTACTS_STATE getState() {
		return state;
	}

	public void setState(CONTACTS_STATE state) {
		this.state = state;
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

	@Override
	public void onSuccess(final Object... arg0) {
		if (arg0 != null && arg0.length == 1) {
			// The single result must be an ImRspGetUnionContact or the cast throws; a null element
			// falls into the failure branch.
			ImRspGetUnionContact mrsp = (ImRspGetUnionContact) arg0[0];
			if (mrsp != null
					&& (mrsp.getRetcode() == 0 || mrsp.getRetcode() == -2)) {
				contactRsp = mrsp;
				state = CONTACTS_STATE.STATE_SUCCESS;
				completeCallBack.onFinish();
			} else {
				Logger3.logWarn(
						TAG,
						mrsp == null ? "get contact err" : "get contact err ="
								+ mrsp.getRetcode());
				state = CONTACTS_STATE.STATE_FAILED;
				completeCallBack.onFinish();
			}
		} else {
			state = CONTACTS_STATE.STATE_FAILED;
			completeCallBack.onFinish();
			if (IMChannel.a_3) {
				Logger3.logDebug(TAG, "failed");
			}
		}
	}

	/**
	 * May be called only after onSuccess has stored a response, because contactRsp is read without
	 * a null check. Returns true when the list was processed and false when the timestamps match
	 * and the list is skipped.
	 */
	public boolean dealWithContactRsp(ContactManager contactMgr,
			ContactManagerImpl contactmanagerImpl, AccountImpl account) {
		boolean result = false;
		int timeStamp = contactRsp.getTimestamp();
		if (IMChannel.a_3) {
			Logger3.logDebug(TAG + "@contact", "timeStamp = " + timeStamp
                    + "account.getWwContactTimeStamp() = "
                    + account.getWwContactTimeStamp());
		}
		// Example: a server timestamp of 1200 against a stored 1200 returns false with no work; a
		// server timestamp of 1300 processes the list and stores 1300 on the account.
		if (timeStamp == account.getWwContactTimeStamp()) {
			result = false;
			if (IMChannel.a_3) {
				Logger3.logDebug(TAG + "@contact",
						"timeStamp == account.getWwContactTimeStamp(),,return false!No UPDATE!");
			}
		} else {
			List<String> ids = new ArrayList<String>();
			StringBuilder noAvatarIds = new StringBuilder();
			List<ContactInfo> contactInfos = contactRsp.getContactList();
			final int contactInfoCount = contactInfos.size();
			ContentValues[] valusF = new ContentValues[contactInfoCount];
			int i = 0;
			while (i < contactInfoCount) {
				ContactInfo contactInfo = contactInfos.get(i);
				// Null entries and entries without a contact id are skipped before their id is
				// collected, so they never reach the sync task.
				if(contactInfo == null || contactInfo.getContactId() == null){
				    i++;
				    continue;
				}

				String cntId = contactInfo.getContactId();
				contactInfo.setContactId(cntId);
				// Gets the cached contact or a new one named with the server nickname. Even if
				// this returns null, the id is still collected below.
				Contact friend = (Contact) contactMgr.getUserinfoOrNewOne(
						cntId, contactInfo.getNickName());
				if (friend != null) {
					// The spelling is regenerated when the server nickname is non-empty and
					// differs from the stored name, or below when no short pinyin exists yet.
					if (!TextUtils.isEmpty(contactInfo.getNickName())
							&& !contactInfo.getNickName().equals(
									friend.getUserName())) {
						friend.setUserName(contactInfo.getNickName());
						friend.generateSpell();
					}
					if (friend.getShortPinyins() == null) {
						friend.generateSpell();
					}
					friend.setGroupId(contactInfo.getGroupId());
					// Type 1 is the type FriendsSyncTask looks for when it walks the friends map;
					// a friend whose id is left out of the list there is set back to 0.
					contactMgr.changeUserType(friend, 1);
					if (TextUtils.isEmpty(friend.getAvatarPath())) {
						noAvatarIds.append(cntId);
						noAvatarIds.append(",");
					}
					// A cached message-receive flag keyed by the contact's lid overrides the flag
					// already on the contact.
					if (contactMgr.getMsgReceiveFlagCache() != null
							&& contactMgr.getMsgReceiveFlagCache()
									.containsKey(friend.getLid())) {
						friend.setMsgRecFlag(contactMgr
								.getMsgReceiveFlagCache().get(friend.getLid()));
					}
					valusF[i] = friend.getContentValues();
				}
				if (IMChannel.a_3) {
					Logger3.logDebug(TAG + "@contact", "ids.add(cntId):" + cntId);
				}
				// Ids that UserIdUtil recognises as cn Taobao user ids are converted with
				// tbIdToHupanId before being collected; other ids are kept as given.
				ids.add(UserIdUtil.isCnTaobaoUserId(cntId) ? UserIdUtil.tbIdToHupanId(cntId) : cntId);
				i++;
			}
			// Posting to the main looper makes ContactSaveTask create and execute the AsyncTask on
			// the main thread. The timestamp below is stored right away, before that background
			// save has run.
			new Handler(Looper.getMainLooper()).post(new ContactSaveTask(this, account, ids, contactMgr, contactmanagerImpl));
			account.setWwContactTimeStamp(timeStamp);
			result = true;
		}
		return result;
	}


}
