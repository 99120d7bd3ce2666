/*
 * Chains a second request: when the first call succeeds, it logs the first result and asks the
 * conversation manager to check the conversation for unread @ messages, passing the stored
 * callback to that check. Errors and progress from the first call are not passed on.
 */
package unnamed;

import android.content.Context;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversationManager;

/**
 * 成功后检查会话中是否有未读的@消息
 */
public class CheckUnreadAtCallback implements IWxCallback{
	private static final String logTag = CheckUnreadAtCallback.class.getSimpleName()+ "@tribe";
	private Conversation conversation;
	private IWxCallback callback;
	private YWConversationManager conversationManager;
	private Context context;
	public CheckUnreadAtCallback(Context context, Conversation conversation, YWConversationManager conversationManager, IWxCallback callback) {
		this.context = context;
		this.conversation = conversation;
		this.conversationManager = conversationManager;
		this.callback = callback;
	}
	@Override
	public void onSuccess(Object... result) {
		// result[0] is read here, so a success needs at least one result.
		LogUploader2.debug(logTag,"result:"+result[0]+"  result.length:" + result.length);
		conversationManager.checkHasUnreadAtMsgs(context, conversation, callback);
	}

	@Override
	public void onError(int errorCode, String description) {

	}

	@Override
	public void onProgress(int process) {

	}


}
