/*
 * Runs a chat screen on top of ChatConversationPresenter. It keeps the title showing the
 * conversation's name and swaps in typing or speaking text when the other side's input status
 * arrives. It shows how many unread messages wait in other conversations and sends this user's own
 * input status with at most one notice per kind per 30 seconds. Listeners are registered in
 * loadInfo and removed in onPause, turnBack and onDestroy. UI changes made from listener callbacks
 * are posted to mainHandler.
 */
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

/**
 * 群聊天Presenter，保留了群窗口中的相关操作
 *
 */
public class TribeChattingPresenter extends ChatConversationPresenter {

	private static final String TAG = TribeChattingPresenter.class.getSimpleName();
    /**
     * The same view object passed to the superclass, kept as INormalChattingDetailView for the
     * calls made here.
     */
    private INormalChattingDetailView detailView2;
	public TribeChattingPresenter(Activity activity, Bundle intent,
			View titleBar, INormalChattingDetailView chattingView) {
		super(activity, intent, titleBar, chattingView);

        detailView2 = chattingView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Recomputes the title on resume, so a name change made while paused is shown.
		setRoomChattingTitle();
	}

	@Override
	public boolean initView() {
		if (!super.initView()) {
			return false;
		}

		detailView2.cancelAnimation();
		setRoomChattingTitle();
		return true;
	}

	@Override
	public List<YWMessage> loadInfo(IListView listview) {
		if (conversation != null) {
			conversation.getMessageLoader().addMessageListener(
	                messageListener2);
		}
		int unReadCount = 0;
		if (conversationManager != null) {
			conversationManager.addConversationListener(conversationListener);
			// The count shows only messages waiting elsewhere. For example, 12 unread in total
			// with 5 in this conversation shows 7.
			unReadCount = conversationManager.getAllUnreadCount()
					- conversation.getUnreadCount();
		}
		detailView2.setUnReadCount(unReadCount);
		return super.loadInfo(listview);
	}

	/**
	 * Delegates to the conversation's message loader; conversation must not be null here.
	 */
	public List<YWMessage> loadContextForMsg(YWMessage initMsg,
			int loadCount, int direction, IWxCallback callback) {
		return conversation.getMessageLoader().loadMsgContext(
				initMsg, loadCount, direction, callback);
	}

	// status: 0 文字输入中, 2 语音输入中
	private void showInputStatus(final int status, final String conversationID) {
		// Posted to mainHandler, so the view is updated on the handler's thread and not on the
		// thread that delivered the status.
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				switch (status) {
				case 0:
					detailView2.setConversationName(activity.getResources()
							.getString(
									ResourceUtil.getIdByName(activity, "string",
											"aliwx_sender_inputing")));
					break;
				case 2:
					detailView2.setConversationName(activity.getResources()
							.getString(
									ResourceUtil.getIdByName(activity, "string",
											"aliwx_sender_speaking")));
					break;
				default:
					break;
				}
				// Statuses other than 0 and 2 change no text but still set this flag.
				if (!showingInputStatus) {
					showingInputStatus = true;
				}
			}

		});
	}

	/**
	 * True while the title shows an input status; sendTradeFocusMessage clears it when the normal
	 * title comes back.
	 */
	private boolean showingInputStatus = false;

	private IYWConversationListener conversationListener = new IYWConversationListener() {

		@Override
		public void onItemUpdated() {
			int unReadCount = 0;
			if (conversationManager != null) {
				unReadCount = conversationManager.getAllUnreadCount()
						- conversation.getUnreadCount();
			}
			detailView2.setUnReadCount(unReadCount);
		}
	};

	/**
	 * 消息变化时会触发的listener
	 */
	private IYWMessageListener messageListener2 = new IYWMessageListener() {

		@Override
		public void onItemUpdated() {
		}

		@Override
		public void onItemComing() {
		}

		@Override
		public void onInputStatus(byte inputStatus) {
			// Status updates that arrive after the activity has started finishing are dropped.
			if (activity.isFinishing()) {
				return;
			}
			LogUploader2.d(TAG, "onInputStatus" + inputStatus);
			// Maps the incoming byte to a display status: 1 becomes 0 (typing text), 2 stays 2
			// (speaking text) and 4 becomes 1. 0 restores the normal title.
			switch (inputStatus) {
			case 1:
				showInputStatus(0, conversationId);
				break;
			case 4:
				showInputStatus(1, conversationId);
				break;
			case 2:
				showInputStatus(2, conversationId);
				break;
			case 0:
				sendTradeFocusMessage();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Restores the conversation name in the title on the handler's thread and clears
	 * showingInputStatus.
	 */
	private void sendTradeFocusMessage() {
		if (mainHandler != null) {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					setRoomChattingTitle();
					showingInputStatus = false;
				}
			});
		}
	}

	public void setRoomChattingTitle() {
		detailView2.setConversationName(getShowName());
	}

	/**
	 * Tribe conversations use the tribe name. HJTribe conversations use it only if the tribe is
	 * non-null, otherwise the previous conversationTitle is kept. Other conversations start from
	 * the user ID, then prefer the profile show name and then the WXAPI contact show name.
	 * Finally, if the stored FeedbackAccount equals the conversation ID and a FeedbackAccountName
	 * is stored, that name wins.
	 */
	public String getShowName() {
		if (conversation == null) {
			return "";
		}
		if (conversation.getConversationType() == YWConversationType.Tribe) {
			conversationTitle = ((TribeInfo2) conversation
					.getConversationBody()).getTribe().getTribeName();
		}else if(conversation.getConversationType() == YWConversationType.HJTribe) {
			YWTribe tribe = ((TribeInfo2) conversation
					.getConversationBody()).getTribe();
			if(tribe != null) {
				conversationTitle = tribe.getTribeName();
			}
		} else {
			IYWContact contact = ((ContactInfo3) conversation
					.getConversationBody()).getContact();
			String userId = contact.getUserId();
			String appKey = contact.getAppKey();
			conversationTitle = userId;
			IYWContact profileInfo = AppUtils4.getContactProfileInfo(
					userId, appKey);
			if (profileInfo != null
					&& !TextUtils.isEmpty(profileInfo.getShowName())) {
				conversationTitle = profileInfo.getShowName();
				// This early return skips the FeedbackAccount override below.
				return conversationTitle;
			} else {
				IYWContact wxIMContact = WXAPI.getInstance()
						.getWXIMContact(userId);
				if (wxIMContact != null
						&& !TextUtils.isEmpty(wxIMContact.getShowName()))
					conversationTitle = wxIMContact.getShowName();
			}
		}
		String feedbackUserid = PrefsUtil.getStringPrefs(IMChannel.getApplication(),
				"FeedbackAccount", "");
		if (!TextUtils.isEmpty(feedbackUserid)
				&& feedbackUserid.equals(conversation.getConversationId())) {
			String feedbackNick = PrefsUtil.getStringPrefs(IMChannel.getApplication(),
					"FeedbackAccountName", "");
			if (!TextUtils.isEmpty(feedbackNick)) {
				return feedbackNick;
			}
		}
		return conversationTitle;
	}

	/**
	 * inputTextSent and audioInputSent mean that status was sent less than 30 s ago. inputPending
	 * is only ever cleared in the code shown.
	 */
	private boolean inputTextSent, inputPending, audioInputSent;
	private Runnable resetInputTextRunnable = new Runnable() {

		@Override
		public void run() {
			inputTextSent = false;
		}
	};

	private Runnable resetAudioRunnable = new Runnable() {

		@Override
		public void run() {
			audioInputSent = false;
		}
	};

	// status: 0 文字输入, 2 语音输入
	public void onPrepareMsg(int status) {
		// Typing several times within 10 s sends inputText once. Once the 30000 ms reset runs, the
		// next keystroke sends it again. Switching kind clears the other flag, so going back to
		// text after audio resends at once.
		if (status == 0) {
			if (!inputTextSent) {
				inputTextSent = true;
				inputPending = false;
				audioInputSent = false;
				((IConversation) conversation)
						.sendInputStatus(WXType.WXInpuState.inputText);
				// Removing before posting keeps only one reset pending, so the 30 s window
				// restarts from the latest send.
				mainHandler.removeCallbacks(resetInputTextRunnable);
				mainHandler.postDelayed(resetInputTextRunnable, 30000);
			}
		} else if (status == 2) {
			if (!audioInputSent) {
				audioInputSent = true;
				inputPending = false;
				inputTextSent = false;
				((IConversation) conversation)
						.sendInputStatus(WXType.WXInpuState.inputAudio);
				mainHandler.removeCallbacks(resetAudioRunnable);
				mainHandler.postDelayed(resetAudioRunnable, 30000);
			}
		}
		LogUploader2.d(TAG, "onPrepareMsg" + status);
	}

	public void stopPrepareMsg(int status) {
		// inputStop is sent only while a status flag is still set. After the 30 s reset has
		// cleared it, no stop is sent.
		if ((inputTextSent || inputPending || audioInputSent)) {
			inputTextSent = false;
			inputPending = false;
			audioInputSent = false;
			((IConversation) conversation)
					.sendInputStatus(WXType.WXInpuState.inputStop);
		}
	}

	/**
	 * 用于群成员说话，选择回复群成员
	 */
	public void onSelectPeople() {
		Intent intent = new Intent(activity, SelectTribeMemberActivity.class);
		// Only plain Tribe conversations open the member picker; other types do nothing.
		if(conversation.getConversationType()==YWConversationType.Tribe) {
			YWTribe tribe = ((TribeInfo2) conversation
					.getConversationBody()).getTribe();
			intent.putExtra("tribeId", tribe.getTribeId());
			intent.putExtra("member_select", true);
			intent.putExtra("tribeorgroup", tribe.getTribeType().type);
			activity.startActivityForResult(intent, 99);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (conversationManager != null) {
			conversationManager.removeConversationListener(conversationListener);
		}
        if (conversation!= null && conversation.getMessageLoader() != null) {
            conversation.getMessageLoader().removeMessageListener(
                    messageListener2);
        }
		// Drops pending resets so they cannot run after the presenter is destroyed.
		mainHandler.removeCallbacks(resetInputTextRunnable);
		mainHandler.removeCallbacks(resetAudioRunnable);
	}

	public void onItemLongClick(int position, View view) {
		super.showMessageMenu(position, getShowName(), view);
	}

    public void turnBack() {
        activity.finish();
        // Only the conversation listener is removed here; the message listener stays until
        // onDestroy.
        if (conversationManager != null) {
            conversationManager.removeConversationListener(conversationListener);
        }
    }

	@Override
	public void onPause() {
		super.onPause();
		if (conversationManager != null) {
			conversationManager.removeConversationListener(conversationListener);
		}
	}

	@Override
	public void onItemClick(int position, View view) {
        // Positions outside the message list are ignored rather than throwing.
        if(position<0 || position>=messages.size()){
			return;
		}
		YWMessage msg = messages.get(position);
		if (msg == null) {
			return;
		}
		// Messages with subtype 2 go to playAudio with the item's parent view; all others go to
		// the superclass.
		if (msg.getSubType() == 2) {
			detailView2.playAudio(msg, (View) view.getParent(), position);
		} else {
			super.onItemClick(position, view);
		}
	}
	
	
	public Conversation getConversation() {
		return conversation;
	}

    /**
     * Defaults to true; it is only stored and returned here.
     */
    private boolean showGoodsBuyButton = true;

    public boolean isShowGoodsBuyButton() {
        return showGoodsBuyButton;
    }

    public void setShowGoodsBuyButton(boolean showGoodsBuyButton) {
        this.showGoodsBuyButton = showGoodsBuyButton;
    }
}
