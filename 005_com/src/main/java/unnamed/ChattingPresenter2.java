package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.kit.chat.SelectTribeMemberActivity;
import com.alibaba.mobileim.kit.chat.view.IListView;
import com.alibaba.mobileim.kit.chat.view.INormalChattingDetailView;
import com.alibaba.mobileim.lib.presenter.conversation.IConversation;

import java.util.List;

public class ChattingPresenter2 extends ChattingPresenter{
	
	private static final String TAG = ChattingPresenter2.class.getSimpleName();
	private boolean textInputPending;
	private boolean audioInputPending;
	private boolean inputStatusSent;
    private INormalChattingDetailView chatView;
    private boolean titleOverridden  = false;
    private boolean showGoodsBuyButton = true;
	public ChattingPresenter2(Activity activity, Bundle savedInstanceState,
			View rootView, INormalChattingDetailView baseView) {
		super(activity, savedInstanceState, rootView, baseView);
		this.chatView = (INormalChattingDetailView) baseView;
	}
	
	@Override
	public void onResume() {
		super.onResume();   
		setRoomChattingTitle();
	}
	
	@Override
	public boolean initView() {
		if(!super.initView())
			return false;
		
		chatView.cancelAnimation();
		setRoomChattingTitle();
		
		return true;
	}
	public ChatConversation getConversation(){
		return conversation;
	}
	@Override
	public List<YWMessage> loadInfo(IListView lv) {
		if (null != conversation) {
			conversation.getMessageLoader().addMessageListener(messageListener2);
		}
		int unreadCount = 0;
		if(null != conversationManager){
			conversationManager.addConversationListener(conversationListener);
			
			unreadCount = conversationManager.getAllUnreadCount()-conversation.getUnreadCount();
		}
		chatView.setUnReadCount(unreadCount);
		return super.loadInfo(lv);
	}
	
    /**
	 * 加载某一条消息的上下文
	 */
	public List<YWMessage> loadContextForMsg(YWMessage msg, int count, int returnCount, IWxCallback loadCallback){
		return conversation.getMessageLoader().loadMsgContext(msg, count, returnCount ,loadCallback);
	}	
	
	private IYWConversationListener conversationListener = new IYWConversationListener(){
		@Override
		public void onItemUpdated() {
			int unReadCount = 0;
			if(null != conversationManager){
				unReadCount = conversationManager.getAllUnreadCount()-conversation.getUnreadCount();
			}
			chatView.setUnReadCount(unReadCount);
		}};
	private IYWMessageListener messageListener2 = new IYWMessageListener() {
			@Override
			public void onItemComing() {
			}
			@Override
			public void onItemUpdated() {
			}
			@Override
			public void onInputStatus(byte status) {
				if(activity.isFinishing()){
					return;
				}
				LogUploader2.d(TAG, "onInputStatus"+status);
				switch (status) {
					case 1:
						showInputStatus(0, conversationId);
						break;
					case 2:
						showInputStatus(2, conversationId);
						break;
					case 0:
						sendTradeFocusMessage();
						break;
					case 4:
						showInputStatus(1,conversationId);
						break;
					default:
						break;
				}
			}
	}; 

	private Runnable clearTextInputTask = new Runnable() {
		public void run() {
			textInputPending = false;
		}
	};
	private Runnable clearAudioInputTask = new Runnable() {
		public void run() {
			audioInputPending = false;
		}
	};
	/**
	 * 显示用户状态消息
	 */
	private void showInputStatus(final int inputType, final String conversationId) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				switch (inputType) {
					case 0:
						chatView.setConversationName(activity.getResources().getString(ResourceHelper.getIdByName(activity, "string", "aliwx_sender_inputing")));
						break;
					case 2:
						chatView.setConversationName(activity.getResources().getString(ResourceHelper.getIdByName(activity, "string", "aliwx_sender_speaking")));
						break;
					default:
						break;
				}
				if(!titleOverridden){
					titleOverridden  = true;
				}
			}
		});
	}
    /**
     * 恢复聊天页面标题
     */
	private void sendTradeFocusMessage() {
		if(handler != null){
			handler.post(new Runnable() {
				@Override
				public void run() {
					setRoomChattingTitle();
					titleOverridden  = false;
				}
			});
		}
	}
	/**
	 * 设置聊天页面标题
	 */
	public void setRoomChattingTitle() {
		chatView.setConversationName(getShowName());
	}

	public String getShowName() {
		if(conversation == null){
			return "";
		}
		if (conversation.getConversationType() == YWConversationType.Tribe || conversation.getConversationType() == YWConversationType.HJTribe) {
			YWTribe group = ((TribeBody) conversation.getConversationBody()).getTribe();
			if (conversation.getConversationType() == YWConversationType.Tribe) {
				sessionTitle = group.getTribeName();
			} else if (conversation.getConversationType() == YWConversationType.HJTribe && group != null) {
				sessionTitle = group.getTribeName();
			}
		} else {
			IYWContact contact = ((ContactBody) conversation.getConversationBody()).getContact();
			String sessionId = contact.getUserId();
			String accountId = contact.getAppKey();
			sessionTitle = sessionId; //默认为ID
			
			IYWContact profileInfo = ContactProfileHelper.getContactProfileInfo(sessionId,accountId);
			if (profileInfo != null && !TextUtils.isEmpty(profileInfo.getShowName())) {//名字
				sessionTitle = profileInfo.getShowName();
				return sessionTitle;
			}
			
			IYWContact wximContact = WXAPI.getInstance().getWXIMContact(sessionId);
			if (wximContact != null && !TextUtils.isEmpty(wximContact.getShowName())) {
				sessionTitle = wximContact.getShowName();
			}
		}
		String feedbackAccountName = PrefsHelper.getStringPrefs(IMChannel.getApplication(), "FeedbackAccount", "");
		if(!TextUtils.isEmpty(feedbackAccountName) && feedbackAccountName.equals(conversation.getConversationId())){
			String str = PrefsHelper.getStringPrefs(IMChannel.getApplication(), "FeedbackAccountName", "");
			if(!TextUtils.isEmpty(str)){
				return str;
			}else{
				return sessionTitle;
			}
		}else{
			return sessionTitle;
		}
	}
	
	public void onPrepareMsg(int inputType) {
		if (inputType == 0) {
			if (!textInputPending) {
				textInputPending = true;
				inputStatusSent = false;
				audioInputPending = false;
				((IConversation) conversation).sendInputStatus(WXType.WXInpuState.inputText);
				handler.removeCallbacks(clearTextInputTask);
				handler.postDelayed(clearTextInputTask, 30000L);
			}
		} else if (inputType == 1) {
		} else if (inputType == 2) {
			if (!audioInputPending) {
				audioInputPending = true;
				inputStatusSent = false;
				textInputPending = false;
				((IConversation) conversation).sendInputStatus(WXType.WXInpuState.inputAudio);
				handler.removeCallbacks(clearAudioInputTask);
				handler.postDelayed(clearAudioInputTask, 30000L);
			}
		}
		LogUploader2.d(TAG, "onPrepareMsg"+inputType);
	}
	/** 停止正在输入状态 **/
	public void stopPrepareMsg(int inputType) {
		if (textInputPending || inputStatusSent || audioInputPending) {
			textInputPending = false;
			inputStatusSent = false;
			audioInputPending = false;
			((IConversation) conversation).sendInputStatus(WXType.WXInpuState.inputStop);
		}
	}
	
	public void onSelectPeople() {
		Intent intent = new Intent(activity, SelectTribeMemberActivity.class);
		if (conversation.getConversationType() == YWConversationType.Tribe) {
			YWTribe tribe = ((TribeBody) conversation.getConversationBody()).getTribe();
			intent.putExtra("tribeId", tribe.getTribeId());
			intent.putExtra("member_select", true);
			intent.putExtra("tribeorgroup", tribe.getTribeType().type);
			activity.startActivityForResult(intent, 99);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(null != conversationManager){
			conversationManager.removeConversationListener(conversationListener);
		}
		if (null != conversation && conversation.getMessageLoader() != null) {
			conversation.getMessageLoader().removeMessageListener(messageListener2);
		}
		handler.removeCallbacks(clearTextInputTask);
		handler.removeCallbacks(clearAudioInputTask);
		
	}
	
	public void onItemLongClick(int position, View view){
		super.showMessageMenu(position,getShowName(), view);
	}
	
	public void turnBack() {
		activity.finish();
		if(null != conversationManager){
			conversationManager.removeConversationListener(conversationListener);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(null != conversationManager){
			conversationManager.removeConversationListener(conversationListener);
		}
	}
	@Override
	public void onItemClick(int position, View view) {
		if ((position >= 0) && (position < messages.size())) {
			YWMessage message = messages.get(position);
			if (null != message) {
				if (message.getSubType() == 2) {
					chatView.playAudio(message,(View)view.getParent(),position);
				} else {
					super.onItemClick(position, view);
				}
			}
		}
	}

	public boolean isShowGoodsBuyButton() {
		return showGoodsBuyButton;
	}

	public void setShowGoodsBuyButton(boolean showGoodsBuyButton) {
		this.showGoodsBuyButton = showGoodsBuyButton;
	}
	
	
}
