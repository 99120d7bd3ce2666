/*
 * Handles a tribe (group) conversation. The constructor builds its message list and registers a
 * listener on it. Sending rejects messages already sent, adds local messages straight to the list,
 * and sends the rest through messagePresenter. Names, author names and the blocked state come from
 * the account's tribe manager. @-message read acks and read/unread queries turn messages into ids
 * and delegate to SocketChannelApi or HttpChannel, with callbacks that receive this conversation.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.gingko.model.tribe.ITribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.presenter.tribe.ITribeManager;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.presenter.conversation.IConversation;
import com.alibaba.mobileim.lib.presenter.conversation.ITribeConversation;
import com.alibaba.mobileim.lib.presenter.message.MessageList;
import com.alibaba.wxlib.log.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class TribeConversation extends EServiceConversation implements ITribeConversation {
	private static final String TAG = TribeConversation.class.getSimpleName();
	/**
	 * Taken from the account in the constructor; all name lookups and the blocked check go through
	 * it.
	 */
	private ITribeManager tribeManager;
	/**
	 * Holds the unread-@ flag, the last such message and its id, which are only set from outside
	 * through the setters below.
	 */
	private boolean unreadAtMsg; 
	private YWMessage latestUnreadAtMessage;
	private long latestUnreadAtMsgId;
	
	public TribeConversation(LoginAccount account, IConversation.IConversationListListener conversationListListener,
			ConversationModel conversationModel, Context context) {
		super(account, conversationListListener, conversationModel, context);
		// Must be assigned before the message list is built, because isTribeBlocked reads it to
		// decide the list's last argument.
		tribeManager = account.getTribeManager();
		messageList = new MessageList(this.context, account, this.conversationModel.getConversationId(),
				this.conversationModel.getConversationType(), this.conversationModel.getTribeId(),
				!isTribeBlocked());
		messageList.addListener(messageListener);
		new Handler(Looper.getMainLooper());
	}

	@Override
	public void sendMessage(YWMessage message, long timeout, IWxCallback callback) {
		// A message already marked sent is refused with code 100 and never passed on; the method
		// returns whether or not a callback exists.
		if (message.getHasSend() == YWMessageType.SendState.sended) {
			if (callback != null) {
				LogHelper.i("im@msgsend", "[MsgSend-sendMessage]群聊消息已经发送过");
				callback.onError(100, "");
			}
			return;
		}
		if (message != null && message.getMessageBody() != null) {
			LogHelper.d("im@msgsend", "[MsgSend-sendMessage]sendTribeMessage content=" + message.getMessageBody().getContent()
							+ " tribeId=" + conversationModel.getTribeId());
		}
		super.sendMessage(message, timeout, callback);
		//本地消息，不需要发送
		String from = ((Message) message).getFrom();
		// A message whose sender is the literal "local" is never sent to the server; it is marked
		// sent, added to the list and returned through onSuccess.
		boolean isLocal = !TextUtils.isEmpty(from) && from.equals("local")? true : false;
		if(isLocal ){
			((Message) message).setHasSend(YWMessageType.SendState.sended);
			messageList.addMessage(message,true);
			if(callback != null){
				callback.onSuccess(message);
			}
		}else{
			LogHelper.i("im@msgsend", "[MsgSend-sendMessage]发送群聊消息中 ");
			messagePresenter.sendTribeChunkMessage(
					account.getWXContext(), conversationModel.getTribeId(), message, new SendCallback(message, callback));
		}

	}

	@Override
	public String getConversationName() {
		// Falls back to the numeric tribe id as text when the tribe is not known locally; tribe
		// 12345 then shows as "12345".
		ITribe tribe = tribeManager.getSingleTribe(conversationModel.getTribeId());
		String tribeName = null;
		if (tribe != null) {
			tribeName = tribe.getShowName();
		} else {
			tribeName = String.valueOf(conversationModel.getTribeId());
		}
		return tribeName;
	}

	@Override
	public long getTribeId() {
		return conversationModel.getTribeId();
	}

	@Override
	public String getLatestAuthorName() {
		String name;
		// With an author id, the name comes from the tribe's member display name; otherwise the
		// name stored on the conversation model is used.
		if (!TextUtils.isEmpty(getLatestAuthorId())) {
			name = tribeManager.getTribeShowName(getTribeId(), getLatestAuthorId(), null);
		} else {
			name = conversationModel.getLatestAuthorName();
		}
		return name;
	}

	@Override
	public String getLatestAuthorId() {
		return conversationModel.getLatestAuthorId();
	}

	@Override
	public void sendInputStatus(WXType.WXInpuState inputStat) {
	}

	@Override
	public boolean isTribeBlocked() {
		boolean isTribeBlocked = false;
		if (tribeManager != null) {
			ITribe tribe = tribeManager.getSingleTribe(getTribeId());
			// Only a known tribe whose message receive type is 0 counts as blocked; without a
			// manager or tribe the answer is false.
			if (tribe != null && tribe.getMsgRecType() == 0) {
				isTribeBlocked = true;
			}
		}
		return isTribeBlocked;
	}

	@Override
	public ConversationBody getConversationBody() {
		return new TribeInfo2() {

			@Override
			public YWTribe getTribe() {
				ITribe tribe = null;
				long tribeId = 0;
				// The tribe id is read from the conversation id with "tribe" removed, so
				// "tribe1001" gives 1001. If the rest is not all digits, or the tribe is unknown,
				// a placeholder Tribe carrying that id (0 when not parsed) is returned.
				String idtext = conversationModel.getConversationId();
				idtext = idtext.replace("tribe", "");
				if(TextUtils.isDigitsOnly(idtext)){
					tribeId=Long.valueOf(idtext);
					tribe = tribeManager.getSingleTribe(tribeId);
				}
				if (tribe == null) {
					Tribe tribeItem = new Tribe();
					tribeItem.setTribeId(tribeId);
					tribe = tribeItem;
				}
				return tribe;
			}
		
		};
	}	
	

	/**
	 * 通知群已经退出
	 */
	protected boolean notifyTribeQuit(String msgId) {
		// Returns true once at least one registered listener is an ITribeConversationListener, and
		// every such listener is told about the quit message id.
		boolean isSuccess = false;
		for (IYWMessageListener listener : messageListeners) {
			if (listener instanceof ITribeConversationListener) {
				isSuccess = true;
				ITribeConversationListener tribelistener = (ITribeConversationListener) listener;
				tribelistener.onTribeQuit(msgId);
			}
		}
		return isSuccess;
	}
	
	
	public void setHasUnreadAtMsg(boolean unread) {
		unreadAtMsg = unread;

	}

	@Override
	public boolean hasUnreadAtMsg() {
		return unreadAtMsg;
	}

	public void setLatestUnreadAtMsgId(long msgId) {
		latestUnreadAtMsgId = msgId;
	}

	public void setLatestUnreadAtMessage(YWMessage message){
		this.latestUnreadAtMessage = message;
	}
	
	@Override
	public YWMessage getLatestUnreadAtMsg() {
		return latestUnreadAtMessage;
	}

	/**
	 *
	 * @param message
	 * @param callback(阅读结果回调方法，包括阅读成功回调、阅读异常回调、阅读失败回调)。
	 * @hide
	 */
	@Override
	public void sendAtMsgReadAck(YWMessage message, IWxCallback callback) {
		// Wraps the single message in a list so one ack path serves both cases.
		List<YWMessage> messageList = new ArrayList<YWMessage>();
		messageList.add(message);
		sendAtMsgReadAckBatch(messageList, callback);
	}


    /**
     * 批量发送@消息已读(群消息已读)
     * @param messageList
     * @param callback(阅读结果回调方法，包括阅读成功回调、阅读异常回调、阅读失败回调)。
     */
    @Override
    public void sendAtMsgReadAckBatch(List<YWMessage> messageList, IWxCallback callback) {
        // A null or empty list returns at once without calling the callback.
        if(messageList == null || messageList.size() <= 0){
            return;
        }
        List<IMsg> msgs = new ArrayList<>();
		for (YWMessage message : messageList){
			// Each message is cast to Message, so callers must pass Message instances.
			msgs.add((Message)message);
		}
        // The call passes a timeout value of 10 * 1000. AtMsgReadCallback gets the account, this
        // conversation and the original messages so it can match the results.
        SocketChannelApi.getInstance().sendTribeAtAck(account.getWXContext(), new AtMsgReadCallback(account, this, callback, msgs), getTribeId(), msgs,
                10 * 1000);
    }

	/**
	 * 获取@消息未读数（群消息未读数）
	 * @param message
	 * @param callback(查询后回调方法，返回@消息列表)。
	 */
	@Override
	public void getAtMsgReadUnReadCount(YWMessage message, IWxCallback callback) {
		// A null message returns without calling the callback.
		if (message == null)
			return;
		List<YWMessage> messageList = new ArrayList<YWMessage>();
		messageList.add(message);
		getAtMsgReadUnReadCount(messageList, callback);
	}

	/**
	 * @hide 批量获取@消息未读数（群消息未读数）
	 * @param messageList
	 * @param callback(查询后回调方法，返回@消息列表)。
	 */
	@Override
	public void getAtMsgReadUnReadCount(List<YWMessage> messageList, IWxCallback callback) {
		if (messageList == null || messageList.size() <= 0)
			return;
		List<List<Object>> senderIdTimeList = new ArrayList<>();
		List<Object> senderIdTime;
		for (YWMessage message : messageList) {
			senderIdTime = new ArrayList<>();
			// Each entry is a two-item list in fixed order, the normalized sender id and then the
			// message id, for example [senderId, 42] for message 42.
			senderIdTime.add(normalizeAuthorId(message));
			senderIdTime.add(message.getMsgId());
			senderIdTimeList.add(senderIdTime);
		}

		HttpChannel.getInstance().syncTribeAtMsgUnReadCount(account.getWXContext(),
				new AtMsgReadStatusCallback(context,this, messageList , callback), getTribeId(), senderIdTimeList);
	}

	@Override
	public void getAtMsgReadUnreadList(YWMessage message, IWxCallback callback) {
		// Uses the same HTTP query as the member list below and differs only in the callback that
		// reads the result; the message id goes over as text.
		HttpChannel.getInstance().syncTribeAtMsgReadUnReadList(account.getWXContext(),
                new SyncAtMsgReadListCallback(context,this, message ,callback), getTribeId(),
				normalizeAuthorId(message), String.valueOf(message.getMsgId()));
	}

	@Override
	public void getAtMsgReadUnreadTribeMemberList(YWMessage message, IWxCallback callback) {
		HttpChannel.getInstance().syncTribeAtMsgReadUnReadList(account.getWXContext(),
				new SyncAtMsgReadMemberCallback(context, this, message, callback), getTribeId(),
				normalizeAuthorId(message), String.valueOf(message.getMsgId()));
	}

	/**
	 * 处理发送者id, http接口需要发送者id以"cntaobao"开头的id
	 * @param message
	 * @return
	 */
	private String normalizeAuthorId(YWMessage message){
		// Expects a non-null author id. Ids starting with "iwangxin", "u" or "cntaobao" pass
		// through unchanged. Ids with the hupan prefix are converted with hupanIdToTbId, and any
		// other id gets the cntaobao prefix added.
		String authorId = message.getAuthorId();
		if(!authorId.startsWith("iwangxin") && !authorId.startsWith("u") && !message.getAuthorId().startsWith("cntaobao")){
			if(message.getAuthorId().startsWith(UserIdUtil.getHupanPrefix())){
				authorId = UserIdUtil.hupanIdToTbId(message.getAuthorId());
			}else {
				authorId = UserIdUtil.addCnTaobaoPrefix(message.getAuthorId());
			}
		}
		return authorId;
	}
}
