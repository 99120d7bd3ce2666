/*
 * Builds the spelling index for the adapter's conversations, naming each through the adapter.
 */
package unnamed;

import com.alibaba.mobileim.kit.conversation.ConversationAdapter;

public class ConversationIndexRunnable implements Runnable {
	final ConversationAdapter adapter;

	public ConversationIndexRunnable(ConversationAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {

		// Capped at 100: a list of 30 indexes all 30, while a list of 250 indexes only the first
		// 100.
		int max = Math.min(adapter.mList.size(), 100);
		for (int i = 0; i < max; i++) {
			Conversation con = adapter.mList.get(i);
			adapter.doIndexSpell(con, adapter.getConversationName(con));
		}
	}
}
