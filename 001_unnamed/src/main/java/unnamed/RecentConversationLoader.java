/*
 * Asks the conversation manager from b(manager) for 20 recent conversations, with auto-sync taken
 * from configuration, and has RecentConversationCallback react when they arrive.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.message.MsgReadedHandlerMgr;
import com.alibaba.util.IMUtilConfig;

public class RecentConversationLoader implements Runnable {

	final MsgReadedHandlerMgr manager;

	public RecentConversationLoader(final MsgReadedHandlerMgr manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// Assumes b(manager) and its conversation manager are non-null when the task runs.
		MsgReadedHandlerMgr.b(manager).getConversationManager().getRecentConversations(20,
				IMUtilConfig.sEnableAutoSyncLatestConversation, false, new RecentConversationCallback(this));
	}

}
