/*
 * Reconciles a list of read-time items against local conversations. Each item either goes to
 * a(manager, item, 1) or, when the local read time is already current, triggers
 * sendMsgReadedToServer. The final two manager calls run only when an account and a conversation
 * manager exist.
 */
package unnamed;

import com.alibaba.mobileim.channel.message.ReadTimeItem;
import com.alibaba.mobileim.lib.presenter.conversation.IConversation;
import com.alibaba.mobileim.lib.presenter.conversation.IConversationManager;
import com.alibaba.mobileim.lib.presenter.message.MsgReadedHandlerMgr;

import java.util.List;

public class ReadedSyncTask implements Runnable {

	final MsgReadedHandlerMgr manager;
	final int syncType;
	final List items;

	public ReadedSyncTask(final MsgReadedHandlerMgr manager, final int syncType, final List items) {
		this.manager = manager;
		this.syncType = syncType;
		this.items = items;
	}

	@Override
	public void run() {
		// These two calls come before the account check, so they run even when the task returns
		// early.
		MsgReadedHandlerMgr.a(manager, syncType);
		MsgReadedHandlerMgr.a(manager).clear();
		if (MsgReadedHandlerMgr.b(manager) == null) {
			Logger.e(MsgReadedHandlerMgr.a(), "account is null");
			return;
		}
		IConversationManager iConversationManager = MsgReadedHandlerMgr.b(manager).getConversationManager();
		if (iConversationManager == null) {
			Logger.e(MsgReadedHandlerMgr.a(), "conversationManager is null");
			return;
		}

		// A null list skips the loop but still reaches the final calls; each element must be a
		// ReadTimeItem or the cast throws.
		if (items != null) {
			for (Object obj : items) {
				ReadTimeItem item = (ReadTimeItem) obj;
				String conversationId = MsgReadedHandlerMgr.b(manager, item);

				Conversation conversation = iConversationManager.getConversation(conversationId);

				Logger.d(MsgReadedHandlerMgr.a(), "conversationId = " + conversationId + ", conversation = "
						+ conversation);

				if (conversation != null) {
					long localReadTimeStamp = ((IConversation) conversation).getMsgReadTimeStamp();

					Logger.d(MsgReadedHandlerMgr.a(), "localReadTimeStamp = " + localReadTimeStamp);

					// A conversation with no recorded read time and no unread messages counts as
					// read up to its latest message, and that time is stored when positive.
					if (localReadTimeStamp == 0L && conversation.getUnreadCount() == 0) {
						localReadTimeStamp = conversation.getLatestTime();
						if (localReadTimeStamp > 0) {
							((IConversation) conversation).setMsgReadTimeStamp(localReadTimeStamp);
						}
					}

					Logger.d(MsgReadedHandlerMgr.a(), "localReadTimeStamp = " + localReadTimeStamp
							+ ", timeStamp = " + item.getTimeStamp() + ", lastMsgTime = " + item.getLastMsgTime());

					// For example, with local time 160, item time 150 and last message 180, the
					// second branch runs; with local time 200 the read state is sent to the
					// server.
					if (localReadTimeStamp < item.getTimeStamp()) {
						MsgReadedHandlerMgr.a(manager, item, 1);
					} else if (localReadTimeStamp < item.getLastMsgTime()) {
						MsgReadedHandlerMgr.a(manager, item, 1);
					} else {
						manager.sendMsgReadedToServer(conversation, localReadTimeStamp);
					}
				} else {
					MsgReadedHandlerMgr.a(manager, item, 1);
				}
			}
		}

		// Reached after every item has been handled, including when there were no items.
		MsgReadedHandlerMgr.a(manager, true);
		MsgReadedHandlerMgr.c(manager);
	}

}
