/*
 * Rebuilds the model's two collections from a list of conversations. Both are cleared first, then
 * each conversation's id is added to the collection from ConversationListModel.b. The conversation
 * itself is added to the one from ConversationListModel.a only when that add returns true.
 * model.b() is called once both are refilled.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.conversation.ConversationListModel;

import java.util.Iterator;
import java.util.List;

/**
 * 会话列表刷新任务
 *
 */
public class ConversationListRefreshTask implements Runnable {
	final ConversationListModel model;
	final List conversations;

	public ConversationListRefreshTask(ConversationListModel holder,
			List conversations) {
		this.model = holder;
		this.conversations = conversations;
	}

	@Override
	public void run() {
		ConversationListModel.a(model).clear();
		ConversationListModel.b(model).clear();
		
		// The list is read as ConversationImpl elements, so any other element type throws when it
		// is reached.
		Iterator<ConversationImpl> it = conversations.iterator();
		while (it.hasNext()) {
			ConversationImpl conversation = it.next();
			
			if (ConversationListModel.b(model).add(conversation.getConversationId())) {
				ConversationListModel.a(model).add(conversation);
			}
		}
		model.b();
	}
}
