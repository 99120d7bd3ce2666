/*
 * Keeps a one-to-one shop chat aimed at a customer-service contact with status 0, choosing among
 * the requested id, the conversation's contact list and the authors of loaded messages, with the
 * conversation id as the last fallback. updateConversation keeps the contact list ordered so the
 * author of the latest incoming message is at its end, and can switch the target to that author.
 * normalizeConversationId sets the target and raises notifyPending when the target differs from
 * the conversation id. The next checkTargetId then reselects the target, posts a note to the
 * message list saying who is serving or that the old contact is offline, and clears the flag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;
import com.alibaba.mobileim.lib.presenter.conversation.IConversation;
import com.alibaba.mobileim.lib.presenter.conversation.IShopConversation;
import com.pnf.dex2jar2;

/**
 * 聊天会话Conversation对象
 */
public class P2PShopConversation extends P2PConversation implements IShopConversation {

	/**
	 * Set by normalizeConversationId and cleared by every checkTargetId call.
	 */
	private boolean notifyPending;

	public P2PShopConversation(IMAccount account, IConversation.IConversationListListener listener, ConversationModel model, Context context) {
		super(account, listener, model, context);
		String[] contactIds = model.getContactLids();
		if (contactIds != null && contactIds.length > 0) {
			// The last id in the contact list is the most recent one, so it is the starting
			// target.
			setTargetId(contactIds[contactIds.length - 1]);
		}
	}

	@Override
	public  void setTargetId(String targetId2) {
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		// An empty id or the user's own lid leaves the target unchanged.
		if (!TextUtils.isEmpty(targetId2) && !TextUtils.equals(targetId2, account.getLid())) {
			IWxContact contact = contactManager.getContact(targetId2);
			if(contact!=null && contact.getOnlineStatus() == 0){
				changeTarget(targetId2);
				return;
			}

			String[] contactArray = conversationModel.getContactLids();
			if (contactArray != null) {
				// Walks from newest to oldest, skipping the requested id and the conversation id.
				for (int i = contactArray.length - 1; i >= 0; i--) {
					String targetId_ = contactArray[i];
					if (!TextUtils.equals(targetId2, targetId_) && !TextUtils.equals(conversationModel.getConversationId(), targetId_)) {
						contact = contactManager.getContact(targetId_);
						if (contact != null && contact.getOnlineStatus() == 0) {
							changeTarget(targetId_);
							return;
						}
					}

				}
			}

			for (YWMessage msg : messageList.getList()) {
				IMsg oo = (IMsg) msg;
				if (!UserIdUtils.equalAccount(oo.getAuthorId(), account.getLid()) && !TextUtils.equals(oo.getAuthorId(), targetId2) && !TextUtils.equals(oo.getAuthorId(), conversationModel.getConversationId())) {
					contact = contactManager.getContact(oo.getAuthorId());
					if (contact != null && contact.getOnlineStatus() == 0) {
						changeTarget(oo.getAuthorId());
						return;
					}
				}
			}
			changeTarget(conversationModel.getConversationId());
		}
		
	}

	public void changeTarget(String targetId) {
		this.targetId = targetId;
	}

	/**
	 * Example: list [a,b,c] and latest author b: b is found at index 1, c shifts left and b is
	 * written last, giving [a,c,b]. Author d, which is absent, gives [a,b,c,d]. If the author is
	 * already last, the list is left as it is.
	 */
	@Override
	protected IMsg updateConversation(int status, boolean hasSend, int msgCount, int minTime) {
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		IMsg msg =  super.updateConversation(status, hasSend, msgCount, minTime);
		IMsg msg2 = (IMsg) messageList.getLastestMsg();
		if (msg2 != null && !UserIdUtils.equalAccount(account.getLid(), msg2.getAuthorId())) {
			String contactId = msg2.getAuthorId();
			String[] contactArray = conversationModel.getContactLids();
			if (contactArray == null || contactArray.length == 0) {
				contactArray = new String[]{contactId};
				conversationModel.setUserIds(contactArray);
			} else if (!TextUtils.equals(contactArray[contactArray.length - 1], contactId)) {
				boolean flag = false;
				for (int i = 0,j= contactArray.length; i < j; i++) {
					String userId2 = contactArray[i];
					if (!flag && TextUtils.equals(userId2, contactId)) {
						flag = true;
					}
					if(flag){
						if (i + 1 < j) {
							contactArray[i] = contactArray[i + 1];
						} else {
							contactArray[i] = contactId;
						}
					}
				}
				if (!flag) {
					String[] temArray = new String[contactArray.length + 1];
					temArray[contactArray.length] = contactId;
					for (int i = 0, j = contactArray.length; i < j; i++) {
						temArray[i] = contactArray[i];
					}
					conversationModel.setUserIds(temArray);
				} else{
					conversationModel.setUserIds(contactArray);
				}
			}
			
			// The target follows the latest author only when hasSend is true and status is
			// positive.
			if(hasSend && status > 0 && !TextUtils.equals(contactId, account.getLid())){
				changeTarget(contactId);
			}
		}
		return msg;
	}

	@Override
	public boolean isP2PConversation() {
		return true;
	}

	@Override
	public void checkTargetId() {
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		String oldTarget = targetId;
		setTargetId(targetId);
		if (notifyPending) {
			// The same target after reselection means the old contact still serves. A change means
			// the old one was replaced, and the note names the old contact.
			if (TextUtils.equals(oldTarget, targetId)) {
				IWxContact contact = contactManager.getContact(targetId);
				messageList.changeTarget(oldTarget, (contact != null ? contact.getShowName() : targetId) + "为您服务");
			} else {
				IWxContact contact = contactManager.getContact(oldTarget);
				messageList.changeTarget(oldTarget, (contact != null ? contact.getShowName() : oldTarget) + "不在线，将分配其它客服为您服务");
			}
		}
		notifyPending = false;
	}

	protected void normalizeConversationId(String targetId) {
		this.targetId = targetId;
		if (!TextUtils.equals(conversationModel.getConversationId(), targetId)) {
			notifyPending = true;
		}
	}

}
