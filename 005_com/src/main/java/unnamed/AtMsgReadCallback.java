/*
 * Handles the reply to a read receipt for @ messages: on success it marks those messages read in a
 * tribe conversation and then notifies the caller's callback if one was given, and on error it
 * only logs. The constructors set the scope: a null message list marks every @ message in the
 * conversation read for the account's lid, a list marks only its YWMessage entries, and a single
 * Message is wrapped in a one-item list. Non-tribe conversations get no update, but a set callback
 * is still notified.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.model.message.Message;

import java.util.ArrayList;
import java.util.List;

public class AtMsgReadCallback implements IWxCallback{
	private Conversation conversation;
	public static final String logTag = AtMsgReadCallback.class.getSimpleName()+"@tribe";
	private LoginAccount account;
	private IWxCallback callback;
	/**
	 * Null means every @ message in the conversation; an empty list updates nothing.
	 */
	private List<IMsg> messages;

	public AtMsgReadCallback(LoginAccount loginAccount, Conversation conversation, IWxCallback callback, List<IMsg> messages){
		this.conversation = conversation;
		this.account = loginAccount;
		this.callback = callback;
		this.messages = messages;
	}

	public AtMsgReadCallback(LoginAccount loginAccount, Conversation conversation, List<IMsg> messages){
		this.conversation = conversation;
		this.account = loginAccount;
		this.messages = messages;
	}

	public AtMsgReadCallback( LoginAccount loginAccount, Conversation conversation, Message message){
		this.conversation = conversation;
		this.account = loginAccount;
		this.messages = new ArrayList<IMsg>();
		this.messages.add(message);
	}

	@Override
	public void onSuccess(Object... result) {
		LogUploader2.debug(logTag, "发送已读确认成功");
		if(conversation instanceof TribeConversation){
			TribeConversation tribeConversation = (TribeConversation)conversation;
			if(messages == null){
				tribeConversation.updateAtMsgInConversationRead(account.getLid());
			}else{
				if(messages.size() > 0){
					List<YWMessage> ywMessages = new ArrayList<YWMessage>(messages.size());
					for(IMsg msg:messages){
						// Entries that are not YWMessage are dropped, so a list holding none
						// passes an empty list on.
						if(msg instanceof YWMessage){
							ywMessages.add((YWMessage)msg);
						}
					}
					tribeConversation.updateAtMsgsRead(ywMessages, account.getLid());
				}
			}

		}
		if(callback != null){
			// The caller's onSuccess runs 200 ms later on the shared handler, with no arguments,
			// after the read state above has been updated.
			WxThreadHandler.getInstance().getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess();
				}
			}, 200);
		}
	}

	@Override
	public void onError(int errorCode, String description) {
		LogUploader2.debug(logTag, "发送已读确认失败! code:"+errorCode+" info:"+description);
	}

	@Override
	public void onProgress(int process) {

	}
}
