/*
 * Runs a chat page for one conversation. initView turns the launch Bundle into a Conversation,
 * looking it up first and creating one only if that fails. loadInfo then registers the message and
 * security listeners and loads the first page into messages, a list the presenter shares with the
 * list view and adapter. Incoming items, loads and sends are reported through listeners and
 * IWxCallback objects, which refresh mAdapter, move mListview and broadcast upload progress.
 * mAdapter must be set before messages arrive, because the item listener uses it without a null
 * check. onResume and onPause maintain the top-conversation id, and onDestroy removes the
 * listeners that loadMessages and initView added.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.YWEnum;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.cloud.YWCloudManager;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.IYWSecurityListener;
import com.alibaba.mobileim.conversation.YWAudioMessageBody;
import com.alibaba.mobileim.conversation.YWConversationManager;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWFileMessageBody;
import com.alibaba.mobileim.conversation.YWImageMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.gingko.presenter.tribe.ITribeManager;
import com.alibaba.mobileim.kit.chat.view.IChattingDetailView;
import com.alibaba.mobileim.kit.chat.view.IListView;
import com.alibaba.mobileim.kit.common.IMPushNotificationHandler;
import com.alibaba.mobileim.kit.common.IWwAsyncBaseAdapter;
import com.alibaba.mobileim.kit.imageviewer.ShowImageActivity;
import com.alibaba.mobileim.lib.model.httpmodel.NetWorkState;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.presenter.conversation.ITribeConversation;
import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.mobileim.ui.WxChattingActvity;
import com.alibaba.mobileim.utility.IMConstants;
import com.alibaba.wxlib.log.LogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declared abstract, so it is only used through a subclass; that subclass can reach the protected
 * conversation, message list, adapter and list view.
 */
public abstract class ChatConversationPresenter {

	private static final String logTag = ChatConversationPresenter.class.getSimpleName();

	protected Activity activity;
	protected String pageName;
	private boolean lastVisible;
	/**
	 * Resolved or created in initView. It stays null only when initView returned false and
	 * finished the activity, so later methods assume a successful initView.
	 */
	protected Conversation conversation;
	protected YWConversationManager conversationManager;
	protected YWCloudManager cloudManager;
	protected Bundle arguments;
	protected IListView mListview;
	/**
	 * Bound to the main looper, so work posted from listener callbacks (prompts, kick dialog,
	 * load-state checks) runs on the UI thread.
	 */
	protected Handler mHandler = new Handler(Looper.getMainLooper());
	protected View rootView;
	protected IWwAsyncBaseAdapter mAdapter;
	/**
	 * Empty until initView fills it, first from the arguments and then from the resolved
	 * conversation's own id. It is reset to empty when the page finishes for lack of a
	 * conversation, and it is pushed as the top conversation id in loadMessages and onResume.
	 */
	protected volatile String mConversationId = "";

	/**
	 * Page size for the first load and for loadMoreMsg(). It is read from an integer resource in
	 * initView, before loadMessages uses it.
	 */
	private int onceReadMsgSize;
	/**
	 * Public and mutable. onItemComing may rewrite it to the bare id, without the account prefix,
	 * before matching @-mentions.
	 */
	public String extraUserId;
	protected String conversationTitle;
	// 聊天记录
	protected List<YWMessage> messages;
	private NetWorkState networkState;

	/**
	 * Built on the first showKickDialog call and reused afterwards, so later calls show the same
	 * dialog with the text it was built with.
	 */
	private Dialog kcikDialog;

	private IChattingDetailView listDetailView;
	private Message tradeFocusMessage;
	private String tradeFocusText;
	private int tradeFocusType;

	/**
	 * Set when the first auth check is raised, so further checks only queue their ids instead of
	 * posting another prompt. Cleared by resendCheckcodeMsgs and resetCheckcodeFlag.
	 */
	private boolean checkcodePending = false;
	/**
	 * Ids of messages waiting on an auth check. The list is synchronized, and resendCheckcodeMsgs
	 * also locks on it so that copying and clearing happen as one step.
	 */
	protected List<Long> pendingCheckcodeMsgIds = Collections.synchronizedList(new ArrayList<Long>());
	/**
	 * Cleared by requestLoadMsg and set by LoadMessageCallback.onSuccess. The task posted by
	 * requestLoadMsg shows the loading state only while this is still false.
	 */
	private boolean msgLoaded;
	/**
	 * Unread count captured in loadMessages just before the conversation is marked read, so it
	 * survives the reset to zero.
	 */
	private int unreadCountWhenInit;
	private AlertDialog infoDialog;
	/**
	 * True only when initView's lookups found nothing and it went on to the creation branch. It is
	 * set even if creation also returned null.
	 */
	private boolean conversationFirstCreated;

	 /**
	  * Registered in initView for both tribe conversation types. Only onTribeQuit acts: it opens
	  * the kick dialog with the tribe id as the dialog text.
	  */
	 private ITribeConversation.ITribeConversationListener mTribeListener = new ITribeConversation.ITribeConversationListener() {
        @Override
        public void onItemComing() {
        }

        @Override
        public void onItemUpdated() {
        }

        @Override
        public void onTribeQuit(String tribeId) {
            showKickDialog(tribeId);
        }

        @Override
        public void onInputStatus(byte status) {

        }

    };
	
	/**
	 * Registered in loadMessages and removed in onDestroy. On each new item it refreshes the
	 * adapter and may send an @-mention read acknowledgement for the newest message. It then
	 * either scrolls to the end or tells the list an item arrived out of view, depending on
	 * lastVisible.
	 */
	private IYWMessageListener messageListener = new IYWMessageListener() {

		@Override
		public void onItemComing() {
			// atmsgIndex ends up as the list size, so atmsgIndex - 1 is the newest message. If the
			// newest message's subtype equals updateMemberNick, the whole handler returns early:
			// no adapter refresh, no read ack and no scroll.
			int atmsgIndex = 0;
			if(messages != null && messages.size() > 0){//重要
				atmsgIndex = messages.size();
				if(messages.get(atmsgIndex - 1) != null) {
					IMsg asmsg = (IMsg) messages.get(atmsgIndex - 1);
					Logger2.d(logTag, "msg:" + asmsg.getSubType());
					if(asmsg.getSubType() == WXType.WXTribeMsgType.updateMemberNick.getValue()){
							return;
					}
				}
			}
			mAdapter.notifyDataSetChangedWithAsyncLoad();
			if (ChatConversationPresenter.this.activity instanceof WxChattingActvity){
				if (((WxChattingActvity)ChatConversationPresenter.this.activity).isVisible()){
					Logger2.d(logTag, "发送已读确认！");
					// Read acks are considered only while the chatting activity reports itself
					// visible. They apply only to the newest message, and only when it is a
					// Message with a positive at-flag in a TribeConversation.
					if(messages!=null && atmsgIndex > 0 && (messages.get(atmsgIndex -1) instanceof Message) ) {
						
						if (((Message)messages.get(atmsgIndex -1)).getAtFlag()>0 && conversation instanceof TribeConversation){                           
                            // 发送群@消息的已读确认
                            TribeConversation coverson = (TribeConversation) conversation;
                            // Reduces extraUserId to the bare id. When it is empty it is taken
                            // from the account lid minus the prefix; when it starts with the
                            // prefix, the prefix is cut off. Example: prefix "ab" and lid "ab123"
                            // give "123".
                            if (TextUtils.isEmpty(extraUserId)) {
                                extraUserId = coverson.account.getLid().substring(coverson.account.getPrefix().length());
                            }
                            if (extraUserId.startsWith(coverson.account.getPrefix())) {
                                extraUserId = extraUserId.substring(coverson.account.getPrefix().length());
                            }
                            String content = ((Message)messages.get(atmsgIndex -1)).getContent();

                            // For app id 2 the ack is sent only when the text contains "@<id> " or
                            // "@all ". The trailing space is part of the match, so a mention at
                            // the very end of the text with no space after it is not acked.
                            if (IMChannel.getAppId() == 2) {

                                if (content.contains("@" + extraUserId + " ") || content.contains("@all ")) {
                                    conversation.sendAtMsgReadAck(messages.get(atmsgIndex -1), new IWxCallback() {
                                        @Override
                                        public void onSuccess(Object... result) {
                                        }

                                        @Override
                                        public void onError(int errorCode, String description) {
                                        }

                                        @Override
                                        public void onProgress(int p) {
                                        }

                                    });
                                }
                            } else if (IMChannel.getAppId() == ChannelConfig.AppIds.HELP_CHANNEL_APP_ID) {
                                // For the help-channel app id the ack goes out on the at-flag
                                // alone, without looking at the message text.
                                if (messages.get(atmsgIndex -1).getAtFlag() > 0 ) {
                                    conversation.sendAtMsgReadAck(messages.get(atmsgIndex -1), new IWxCallback() {
                                        @Override
                                        public void onSuccess(Object... result) {
                                        }

                                        @Override
                                        public void onError(int errorCode, String description) {
                                        }

                                        @Override
                                        public void onProgress(int p) {
                                        }

                                    });
                                }
                            }
                        }
					}
				}
			}
			// lastVisible comes from setLastVisible. If the last row was showing, the list follows
			// the new item by scrolling to messages.size(); otherwise it is only told that an item
			// arrived out of view.
			if(lastVisible){
				mListview.scollListToPosition(messages.size());
			}else{
				mListview.onInvisibleItemComing();
			}
		}

		@Override
		public void onInputStatus(byte status) {
		}

		@Override
		public void onItemUpdated() {
			// Updates to existing items only redraw the list; they do not scroll and do not send
			// acks.
			ChatConversationPresenter.this.mAdapter.notifyDataSetChangedWithAsyncLoad();
		}

	};

	/**
	 * Queues each message id that needs an auth check. Only the first check that arrives while
	 * none is pending posts the prompt, so several blocked sends produce one prompt and are resent
	 * together by resendCheckcodeMsgs.
	 */
	private IYWSecurityListener securityListener = new IYWSecurityListener() {
		@Override
		public void onNeedAuthCheck(final long msgId,final String bizType,final String extra) {
			Logger2.d(logTag, "onNeedAuthCheck msgId:" + msgId);
			pendingCheckcodeMsgIds.add(msgId);
			if(!checkcodePending){
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						listDetailView.onNeedAuthCheck(msgId, bizType, extra);
					}
				});
				// The flag is set right after posting, not inside the runnable, so a second check
				// that arrives before the prompt runs still only queues its id.
				checkcodePending = true;
			}
		}

	};
	protected PasswordVerifyCallback passwordVerifyCallback = new PasswordVerifyCallback();
	protected LoadMessageCallback loadMsgCallback = new LoadMessageCallback();
	/**
	 * Only the error path acts: it shows a short failure toast using a string resource looked up
	 * by name.
	 */
	protected IWxCallback setTopCallback = new IWxCallback() {

		@Override
		public void onSuccess(Object... result) {
		}

		@Override
		public void onProgress(int progress) {
		}

		@Override
		public void onError(int errCode, String description) {
			Toast.makeText(activity, activity.getResources().getString(ResourceUtils.getIdByName(activity, "string", "aliwx_conversation_top_fail_tip")), Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Only stores its inputs and defaults pageName to "Chat". No conversation work happens until
	 * initView.
	 */
	public ChatConversationPresenter(Activity activity, Bundle arguments, View rootView, IChattingDetailView detailView) {
		this.activity = activity;
		this.rootView = rootView;
		this.arguments = arguments;
		this.listDetailView = detailView;
		this.pageName = "Chat";
		this.conversationFirstCreated = false;
	}

	public int getUnreadMsgCountWhenInit() {
		return unreadCountWhenInit;
	}

	/**
	 * Returns true once a conversation is ready. It returns false and finishes the activity when a
	 * P2P or SHOP page has neither an id nor a user id, or when no conversation could be obtained.
	 * Lookup order: tribe id for tribes; then conversationId, creating a custom P2P conversation
	 * if the id is unknown; then extraUserId combined with an app key, with a positive group id,
	 * or on its own.
	 */
	public boolean initView() {
		
		int conversationType = arguments.getInt("conversationType");
		mConversationId = arguments.getString("conversationId");
		extraUserId = arguments.getString("extraUserId");
		EServiceContact eServiceContact = (EServiceContact) arguments.getSerializable("eservicecontact");
		long tribeId = arguments.getLong("extraTribeId");
		String extraAppkey = arguments.getString("extraAppKey");
		int groupId = arguments.getInt("extraGroupId");
		// A P2P or SHOP conversation can be named either by its id or by the peer user id, so the
		// page is finished only when both are empty.
		if(conversationType == YWConversationType.P2P.getValue() || conversationType == YWConversationType.SHOP.getValue() ){
			if(TextUtils.isEmpty(mConversationId) && TextUtils.isEmpty(extraUserId)){
				// 单聊时的ID可能用的时候是conversationId，也可以使用extraUserid
		        mConversationId = "";
		        activity.finish();
		        return false;
			}
		}
		
		// Kept for resendMsgInternal, which checks it before every resend.
		networkState = AppContext2.getInstance().getNetWorkState();

		conversationManager = WXAPI.getInstance().getConversationManager();
		if(conversationManager != null){
			if(conversationType == YWConversationType.Tribe.getValue()){
				conversation = conversationManager.getConversation(tribeId);
			}else {
				if(!TextUtils.isEmpty(mConversationId)){
					conversation = conversationManager.getConversationById(mConversationId);
					if (conversation == null) {
						// 如果不存在创建一个自定义的会话
						conversation = conversationManager.getConversationCreater().createCustomConversation(mConversationId, YWConversationType.P2P);
					}
				}else if(!TextUtils.isEmpty(extraUserId)){
					if(!TextUtils.isEmpty(extraAppkey)){
						conversation = conversationManager.getConversationByUserId(extraUserId, extraAppkey);
					}else if (groupId > 0) {
						EServiceContact contact = new EServiceContact(extraUserId, groupId);
						// A passed EServiceContact replaces the one built from extraUserId and
						// groupId, so the contact from the arguments wins when both are present.
						if (eServiceContact != null) {
							contact = eServiceContact;
						}
						conversation = conversationManager.getConversationCreater().createConversation(contact);
					} else {
						conversation = conversationManager.getConversationByUserId(extraUserId);
					}
				}
			}
		}
		
		cloudManager = WXAPI.getInstance().getCloudManager();

		// Must be read before loadMessages, which uses it as the first page size.
		onceReadMsgSize = activity.getResources().getInteger(ResourceUtils.getIdByName(activity,"integer", "aliwx_once_read_msg_size"));
		// Second pass, run only when the lookups produced nothing: it creates a conversation of
		// the matching kind. HJTribe gets a custom id made of "tribe" plus the number, so tribe id
		// 42 becomes "tribe42". If extraUserId is empty outside the tribe types, nothing is
		// created and the page finishes below.
		if (conversation == null && conversationManager != null) {
			if(conversationType == YWConversationType.Tribe.getValue()){
				conversation = conversationManager.getConversationCreater().createTribeConversation(tribeId);
			}else if(conversationType == YWConversationType.HJTribe.getValue()){
				conversation = conversationManager.getConversationCreater().createCustomConversation("tribe" + tribeId, YWConversationType.HJTribe);
				
			}else if(!TextUtils.isEmpty(extraUserId)){
				if(!TextUtils.isEmpty(extraAppkey)){
					IYWContact contact = AppContactFactory.createAPPContact(extraUserId, extraAppkey);
					conversation = conversationManager.getConversationCreater().createConversationIfNotExist(contact);
				}else if(groupId > 0){
					EServiceContact contact = new EServiceContact(extraUserId, groupId);
					if(eServiceContact != null) {
						contact = eServiceContact;
					}
					conversation = conversationManager.getConversationCreater().createConversation(contact);
				}else{
					conversation = conversationManager.getConversationCreater().createConversationIfNotExist(extraUserId);
				}

			}
			conversationFirstCreated = true;
		}

		// Either tribe type gets the tribe listener only when a conversation exists; without one
		// the page finishes below.
		if(conversationType == YWConversationType.Tribe.getValue() || (conversationType == YWConversationType.HJTribe.getValue() && conversation != null)){
			// Membership in a Tribe conversation is checked asynchronously; success does nothing.
			// Error code 9 shows the kick dialog, deletes the local conversation and quits the
			// tribe, all posted through mHandler so the dialog is built on the main thread.
			if(conversationType == YWConversationType.Tribe.getValue()) {
                final ITribeManager tribeManager = WXAPI.getInstance().getWXTribeManger();

                if(tribeManager!=null){
                	// A final copy of the id, captured by the inner callback for quitTribe.
                	final long tribeIdTemp = tribeId;
                    tribeManager.getMySelfInfoInTribe(tribeId, new IWxCallback() {
                        @Override
                        public void onSuccess(Object... result) {
                        }

                        @Override
                        public void onError(int code, String info) {
                            if (code == 9) {// 已不是群成员
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showKickDialog("您已不在该群");
                                        conversationManager.deleteConversation(conversation);
                                        tribeManager.quitTribe(tribeIdTemp);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onProgress(int progress) {
                        }
                    });
                }
            }

            // Added to the same message loader as messageListener, and removed again in onDestroy.
            if (conversation != null) {
                conversation.getMessageLoader().addMessageListener(mTribeListener);
            }
		}
		if (conversation == null) {
			mConversationId = "";
	        activity.finish();
	        return false;
		}else{
			// From here on the id is the conversation's own, which can differ from the argument it
			// was resolved from, for example when the lookup went through extraUserId.
			mConversationId = conversation.getConversationId();
		}
       
		return true;
	}

	/**
	 * Does nothing once the activity is finishing. The confirm button returns RESULT_OK with extra
	 * "kick" = true to the caller and finishes the page. The dialog is built once, so content
	 * takes effect only on the first call.
	 */
	public void showKickDialog(String content) {
		if(activity!=null && !activity.isFinishing()){
			if(kcikDialog==null){
				int iconResId = ResourceUtils.getDrawableIdByName("icon");
				int confirmResId = ResourceUtils.getStringIdByName("aliwx_confirm");
				kcikDialog = new ThemedDialog.Builder(activity).setIcon(iconResId).setMessage(content)
						.setNegativeButton(confirmResId, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								Intent intent = new Intent();
								intent.putExtra("kick", true);
								ChatConversationPresenter.this.activity.setResult(Activity.RESULT_OK, intent);
								ChatConversationPresenter.this.activity.finish();
							}
						}).create();
			} 
			kcikDialog.show();
		}
	}
	
	/**
	 * Unlike the kick dialog, the cached dialog gets the new text on every call before it is
	 * shown. Its button only dismisses it.
	 */
	public void showInfoDialog(String msg) {

		if(activity!=null && !activity.isFinishing()){
			if(infoDialog==null){
				int iconResId = ResourceUtils.getDrawableIdByName("icon");
				int confirmResId = ResourceUtils.getStringIdByName("confirm");
				infoDialog = new ThemedDialog.Builder(activity).setIcon(iconResId).setMessage(msg)
						.setPositiveButton(confirmResId, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).create();
			}else{
				infoDialog.setMessage(msg);				
			}
			infoDialog.show();
		}
	}


	
	/**
	 * Captures the unread count, registers the message and security listeners, and starts loading
	 * the first onceReadMsgSize messages. The top conversation id is set even when conversation is
	 * null. When there were unread messages it marks them read and cancels the push notification.
	 */
	protected void loadMessages() {
		int unreadCount = 0;
		if (conversation != null) {
			unreadCount = unreadCountWhenInit = conversation.getUnreadCount();
			conversation.getMessageLoader().addMessageListener(messageListener);
			((SecureMessageSender)conversation.getMessageSender()).addSecurityListener(securityListener);
			int limit = onceReadMsgSize;
			messages = conversation.getMessageLoader().loadMessage(limit, loadMsgCallback);
		}
		WXAPI.getInstance().setTopConversationId(mConversationId);
		if(unreadCount > 0){
			conversationManager.markReaded(conversation);
			IMPushNotificationHandler.getInstance().cancelNotification();
		}
	}
	
	/**
	 * Called after initView. It stores the list view first, because requestLoadMsg and the load
	 * callbacks use mListview, and it returns the shared message list for the adapter.
	 */
	public List<YWMessage> loadInfo(IListView listView){
		this.mListview = listView;
		loadMessages();
		requestLoadMsg();
		return messages;
	}

	/**
	 * Each match goes through resendMsgInternal, so the network and login checks apply per
	 * message; a failed check only shows a toast.
	 */
	public void resendCheckcodeMsgs() {

		// Each pending id is matched against the loaded messages. Ids no longer in the list are
		// dropped without being sent. The queue and the flag are cleared beforehand in every case.
		List<Long> ids;
		// Copying and clearing under the list's own lock means an id added by onNeedAuthCheck
		// lands either in this batch or in the next one, never lost between the two.
		synchronized (pendingCheckcodeMsgIds) {
			ids = new ArrayList<Long>(pendingCheckcodeMsgIds);
			pendingCheckcodeMsgIds.clear();
			checkcodePending = false;
		}
		for (long msgId : ids) {
			Logger2.d(logTag, "resendCheckcodeMsgs：" + msgId);
			for (YWMessage message : messages) {
				if (message.getMsgId() == msgId) {
					resendMsgInternal(message);
				}
			}
		}
	}

	/**
	 * Drops the queued ids without resending them and allows the next auth check to prompt again.
	 * mAdapter may still be null here, hence the check.
	 */
	public void resetCheckcodeFlag(){
		Logger2.d(logTag, "resetCheckcodeFlag");
		checkcodePending = false;
		pendingCheckcodeMsgIds.clear();
		if(mAdapter!=null)
			mAdapter.notifyDataSetChanged();
	}

	private void showPasswordDialog() {
		listDetailView.showPsdDialog();
	}

	/**
	 * Verifies only when isClose is false. PasswordVerifyCallback then loads another page on
	 * success, or shows a toast and reopens the password dialog on failure.
	 */
	public void setSyncPassword(String psd, boolean isClose) {
		if (!isClose){
			cloudManager.verifyCloudPassword(psd, passwordVerifyCallback);
		}
	}

	public void setSyncCloudState(final boolean syncCloudState, final boolean isInitStumble) {
		// Passes no callback, so the outcome of the state change is not reported back to this
		// presenter.
		cloudManager.setCloudState(syncCloudState, null);

	}

	/**
	 * Clears msgLoaded and posts a check. If the load has not completed when the posted task runs,
	 * the list shows its loading state; a load that finishes first leaves the list alone.
	 */
	protected void requestLoadMsg() {
		msgLoaded = false;

		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if(!msgLoaded){
					mListview.onLoadMsg();
				}
			}
		});
	}

	/**
	 * Only subtypes 1 and 4 react, and only when the row has a right or left stub view. The
	 * message is then opened in ShowImageActivity with the conversation id, for a result with
	 * request code 24. Positions outside the list are ignored.
	 */
	public void onItemClick(int position, View view) {
		// 跳转到应用内自带的多图片界面浏览图片

		if (position < 0 || position >= messages.size()) {
			return;
		}
		YWMessage message = messages.get(position);
		if (message != null) {
			switch (message.getSubType()) {
			case 1:
			case 4:
				View viewHoldView = (View) view.findViewById(ResourceUtils.getIdByName(activity,"id", "right_gif_stub"));

				// The right stub is tried first; a missing or GONE right stub falls back to the
				// left one.
				if (viewHoldView == null || viewHoldView.getVisibility() == View.GONE) {
					viewHoldView = (View) view.findViewById(ResourceUtils.getIdByName(activity, "id", "left_gif_stub"));
				}
				if (viewHoldView != null) {
					// 当前页面要隐藏掉键盘
					listDetailView.hidKeyBoard();
					Intent i = new Intent(activity, ShowImageActivity.class);
					i.putExtra("fragmentType", "multiImageViewer");
					i.putExtra("conversation_id", conversation.getConversationId());
					i.putExtra("current_message", (Message)message);
					activity.startActivityForResult(i, 24);
				}

				break;

			default:
				break;
			}
		}
	}

	public void loadMoreMsg() {
		// Shows the load-more state, then asks for another onceReadMsgSize messages. The result
		// comes back through loadMsgCallback, which also clears that state. PasswordVerifyCallback
		// calls this after a successful verification.
		mListview.onloadMoreMsg();
		if (conversation != null) {
			conversation.getMessageLoader().loadMoreMessage(onceReadMsgSize, loadMsgCallback);
		}
	}

	public void loadMoreMsg(int size) {
		// Same as loadMoreMsg() but with a page size supplied by the caller.
		mListview.onloadMoreMsg();
		if (conversation != null) {
			conversation.getMessageLoader().loadMoreMessage(size, loadMsgCallback);
		}
	}

	
	
	/**
	 * Builds the menu in a fixed order. Delete is always added. Resend is added for the user's own
	 * messages still in init state. Copy is added for subtype 0, and for subtype 1 or 4 when the
	 * download succeeded and the MD5-named file exists under rootPath. Receive-again is added for
	 * failed subtype 1 or 2 downloads by someone else.
	 */
	protected void showMessageMenu(final int position, final String content, View view) {

		if (position < 0 || position >= messages.size()) {
			return;
		}
		final YWMessage message = messages.get(position);
		if (message != null) {
			// context menu
			final List<String> containerList = new ArrayList<String>();
			containerList.add(activity.getResources().getString(ResourceUtils.getIdByName(activity, "string", "aliwx_del_message")));
			
			YWMessageType.SendState hasSend = message.getHasSend();
			String authorUserId = message.getAuthorUserId();
			// Resend needs both the init send state and the current login user as author.
			if((hasSend==YWMessageType.SendState.init) && TextUtils.equals(WXAPI.getInstance().getLoginUserId(), authorUserId)){
				containerList.add(activity.getResources().getString(ResourceUtils.getIdByName(activity,"string", "aliwx_re_send")));
			}
			
			if (message.getSubType() == 0) {
				containerList.add(activity.getResources().getString(ResourceUtils.getIdByName(activity,"string", "aliwx_copy")));
			}

			//如果已经下载从缓存粘贴
			if ((message.getSubType() == 1 || message.getSubType() == 4) && ((YWImageMessageBody)message.getMessageBody()).getDownloadState() != null
					&& ((YWImageMessageBody)message.getMessageBody()).getDownloadState() == YWMessageType.DownloadState.success && (new File(IMConstants.rootPath, OfflineXpushConfig.getMD5FileName(((YWImageMessageBody)message.getMessageBody()).getOriContent())).exists())) {
				containerList.add(activity.getResources().getString(ResourceUtils.getIdByName(activity,"string", "aliwx_copy")));
			}
			if ( (message.getSubType() == 1 || message.getSubType() == 2) && ((YWFileMessageBody)message.getMessageBody()).getDownloadState() == YWMessageType.DownloadState.fail &&  !TextUtils.equals(
						WXAPI.getInstance().getLoginUserId(), message.getAuthorUserId())) {
					containerList.add(activity.getResources().getString(ResourceUtils.getIdByName(activity, "string", "aliwx_receiver_again")));
			}
			
			final String[] container = new String[containerList.size()];
			containerList.toArray(container);

			AlertDialog.Builder builder = new ThemedDialog.Builder(activity);
			builder.setTitle(content).setItems(container, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					// Clicks are matched to actions by comparing the label text with each string
					// resource, not by position, so the order of containerList only affects how
					// the menu looks.
					if(which < container.length){
						// 删除消息
						if (activity.getResources().getString(ResourceUtils.getIdByName(activity, "string", "aliwx_del_message")).equals(container[which])) {
							conversation.getMessageLoader().deleteMessage(message);
						// 重新发送
						} else if (activity.getResources().getString(ResourceUtils.getIdByName(activity, "string", "aliwx_re_send")).equals(container[which])) {
							resendMsgInternal(message);
						// 复制消息
						} else if (activity.getResources().getString(ResourceUtils.getIdByName(activity, "string", "aliwx_copy")).equals(container[which])) {
							// For subtypes 1 and 4 the copied text is a file path. It is kept as
							// is when already under rootPath; otherwise it is rebuilt as rootPath,
							// a separator and getMD5FileName of the content, so "x.jpg" becomes
							// rootPath + separator + its MD5 name. Other subtypes copy the body
							// content, and empty content copies nothing.
							ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
							String copy = message.getMessageBody().getContent();
							String path = null;
							switch (message.getSubType()) {
								case 4:
								case 1:
									path = ((YWImageMessageBody)message.getMessageBody()).getOriContent();
									break;

								default:
									break;
							}
							if (!TextUtils.isEmpty(copy)) {
								if (message.getSubType() == 1 || message.getSubType() == 4) {
									if(copy.startsWith(IMConstants.rootPath)){
										clip.setText(copy);
									}else {
										copy = OfflineXpushConfig.getMD5FileName(copy);
										copy = IMConstants.rootPath + File.separator+ copy;
										if(new File(copy).exists()){
											clip.setText(copy);
										}else{
											try {
												clip.setText(copy);
											} catch (NullPointerException e1) {
												e1.printStackTrace();
											} catch (IllegalStateException e2) {
												e2.printStackTrace();
											}
										}
									}
								} else {
									try {
										clip.setText(copy);
									} catch (NullPointerException e1) {
										e1.printStackTrace();
									} catch (IllegalStateException e2) {
										e2.printStackTrace();
									}
								}
							}
						// 重新接收
						}else if (activity.getResources().getString(ResourceUtils.getIdByName(activity, "string", "aliwx_receiver_again")).equals(container[which])
								|| activity.getResources().getString(ResourceUtils.getIdByName(activity, "string", "aliwx_reload_again")).equals(container[which])) {
							// Resetting the download state of subtype 1 or 2 to init, then
							// refreshing with async load, makes the item look not yet downloaded
							// again.
							if (message.getSubType() == 1) {
								((YWImageMessageBody) message.getMessageBody()).setHasDownload(YWMessageType.DownloadState.init);

							} else if (message.getSubType() == 2) {
								((YWAudioMessageBody) message.getMessageBody()).setHasDownload(YWMessageType.DownloadState.init);
							}
							mAdapter.notifyDataSetChangedWithAsyncLoad();
						}

					}
				}
			}).setNegativeButton(activity.getResources().getString(ResourceUtils.getIdByName(activity, "string", "aliwx_cancel")), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			}).create().show();
		}
	}

	public void onPause() {
		// Clears the top conversation id set by loadMessages and onResume, and marks read anything
		// that arrived while the page was open.
		WXAPI.getInstance().setTopConversationId("");
		int unreadCount = conversation != null ? conversation.getUnreadCount() : 0;
		if(unreadCount > 0){
			conversationManager.markReaded(conversation);
		}
	}

	public void initClearMsgDialog() {
		// Not cancelable by tapping outside. Confirm deletes every message through the loader, and
		// the cleared toast shows even when conversation is null.
		AlertDialog.Builder builder = new ThemedDialog.Builder(activity);
		builder.setMessage("清空的消息再次漫游时不会出现。你确定要清空聊天消息吗？").setCancelable(false)
				.setPositiveButton(ResourceUtils.getIdByName(activity, "string", "aliwx_confirm"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if (conversation != null) {
							conversation.getMessageLoader().deleteAllMessage();
						}
						ToastUtil4.showToast(activity.getResources().getString(ResourceUtils.getIdByName(activity, "string", "aliwx_chatting_msg_cleared")), activity);
					}
				}).setNegativeButton(ResourceUtils.getIdByName(activity, "string", "aliwx_cancel"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	public void regetMsg(final YWMessage message) {
		// Confirm resets the download state of subtype 1 or 2 to init and refreshes with async
		// load. The dialog is shown only while the activity is not finishing.
		AlertDialog.Builder builder = new ThemedDialog.Builder(activity);
		builder.setTitle(ResourceUtils.getIdByName(activity, "string", "aliwx_receiver_again")).setCancelable(false)
			.setNegativeButton(ResourceUtils.getIdByName(activity, "string", "aliwx_cancel"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			}).setPositiveButton(ResourceUtils.getIdByName(activity, "string", "aliwx_confirm"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if (message.getSubType() == 1) {
						((YWImageMessageBody) message.getMessageBody()).setHasDownload(YWMessageType.DownloadState.init);
					} else if (message.getSubType() == 2) {
						((YWAudioMessageBody) message.getMessageBody()).setHasDownload(YWMessageType.DownloadState.init);
					}
					mAdapter.notifyDataSetChangedWithAsyncLoad();
				}
			});
		AlertDialog dialog = builder.create();
		if(!activity.isFinishing()&& !dialog.isShowing())
			dialog.show();
	}
	
	public void resendMsg(final YWMessage message) {
		// The title is chosen by state: the resend title for init or failed sends, and the re-sync
		// title for failed downloads of subtype 1 or 2. Confirm repeats the same checks in the
		// same order, so its action matches the title unless the state changed while the dialog
		// was open. When no case matches, the dialog has no title and confirm does nothing.
		AlertDialog.Builder builder = new ThemedDialog.Builder(activity);
		if(message != null && (message.getHasSend()==YWMessageType.SendState.init||message.getHasSend()==YWMessageType.SendState.failed) ){
			builder.setTitle(ResourceUtils.getIdByName(activity, "string", "aliwx_re_send_msg"));
		}else if(message.getSubType() == 1 && ((YWImageMessageBody) message.getMessageBody()).getDownloadState() == YWMessageType.DownloadState.fail){
			builder.setTitle(ResourceUtils.getIdByName(activity, "string", "aliwx_re_sync_msg"));
		}else if (message.getSubType() == 2 && ((YWAudioMessageBody) message.getMessageBody()).getDownloadState() == YWMessageType.DownloadState.fail){
			builder.setTitle(ResourceUtils.getIdByName(activity, "string", "aliwx_re_sync_msg"));
		}

		builder.setCancelable(false).setNegativeButton(ResourceUtils.getIdByName(activity, "string", "aliwx_cancel"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		}).setPositiveButton(ResourceUtils.getIdByName(activity, "string", "aliwx_confirm"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if(message != null && (message.getHasSend()==YWMessageType.SendState.failed  || message.getHasSend()==YWMessageType.SendState.init)){
					resendMsgInternal(message);
				}else if(message.getSubType() == 1 && ((YWImageMessageBody) message.getMessageBody()).getDownloadState() == YWMessageType.DownloadState.fail){
					((YWImageMessageBody) message.getMessageBody()).setHasDownload(YWMessageType.DownloadState.init);
					mAdapter.notifyDataSetChangedWithAsyncLoad();
				}else if(message.getSubType() == 2 && ((YWAudioMessageBody) message.getMessageBody()).getDownloadState() == YWMessageType.DownloadState.fail){
					((YWAudioMessageBody) message.getMessageBody()).setHasDownload(YWMessageType.DownloadState.init);
					mAdapter.notifyDataSetChangedWithAsyncLoad();
				}
			}
		});
		AlertDialog dialog = builder.create();
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Logs the message and picks a callback. It then records one analytics event per subtype (0,
	 * 2, 1, 4 and 67 each have their own event name) and hands the message to the sender with
	 * 120L.
	 */
	public void sendMsg(YWMessage message) {
		if(message != null && message.getMessageBody() != null){
			LogHelper.i("im@msgsend", "[MsgSend-sendMsg]开始发送消息：" + message.getMessageBody().getContent());
			LogHelper.d("im@msgsend", "[MsgSend-sendMsg]start send " + " message type " + message.getSubType());
		}

		MessageSendCallback callback;
		// Only subtype 1 gets the image-aware callback. Its content at send time is kept as
		// originalUrl, so cached bitmaps can later be moved once the body content changes. Every
		// other subtype gets the no-arg callback, whose image fields stay null.
		if (message.getSubType() == 1) {
			callback = new MessageSendCallback(((YWImageMessageBody)message.getMessageBody()).getContent(), message);
		} else {
			callback = new MessageSendCallback();
		}
		if (message.getSubType() == 0){
			Map<String, String> msgEvent = new HashMap<String, String>();
			msgEvent.put("event", "SendMessage");
			UTAnalytics2.commitCustomUTEvent(24227, "OpenIM", 0L, msgEvent, "Chat");
		} else if (message.getSubType() == 2){
			Map<String, String> msgEvent = new HashMap<String, String>();
			msgEvent.put("event", "SendAudioMessage");
			UTAnalytics2.commitCustomUTEvent(24227, "OpenIM", 0L, msgEvent, "Chat");
		}else if (message.getSubType() == 1){
			Map<String, String> msgEvent = new HashMap<String, String>();
			msgEvent.put("event", "SendPicture");
			UTAnalytics2.commitCustomUTEvent(24227, "OpenIM", 0L, msgEvent, "Chat");
		}else if (message.getSubType() == 4){
			Map<String, String> msgEvent = new HashMap<String, String>();
			msgEvent.put("event", "SendGif");
			UTAnalytics2.commitCustomUTEvent(24227, "OpenIM", 0L, msgEvent, "Chat");
		} else if (message.getSubType() == 67) {
			Map<String, String> msgEvent = new HashMap<String, String>();
			msgEvent.put("event", "SendAutoReply");
			UTAnalytics2.commitCustomUTEvent(24227, "OpenIM", 0L, msgEvent, "Chat");
		}
		conversation.getMessageSender().sendMessage(message, 120L, callback);
	}

	public void sendGoodsUrlMessage(String trackUrl) {
		// The URL is sent as a plain text message through the same path as user-typed text,
		// including its analytics event.
		YWMessage textMessage = MessageFactory2.createTextMessage(trackUrl);
		sendMsg(textMessage);
	}

	/**
	 * Guards in order. No network shows one toast and a missing login shows another; in both cases
	 * the message is not sent or queued. Otherwise the adapter is refreshed and the message goes
	 * through sendMsg.
	 */
	public void resendMsgInternal(YWMessage message) {
		if (networkState.isNetWorkNull()) {
			Toast.makeText(activity, ResourceUtils.getIdByName(activity, "string", "aliwx_net_null"), Toast.LENGTH_SHORT).show();
		} else if (WXAPI.getInstance().getLoginState() != YWLoginState.success) {
			Toast.makeText(activity, ResourceUtils.getIdByName(activity, "string", "aliwx_server_unconnected"), Toast.LENGTH_SHORT).show();
		}
		else {
			mAdapter.notifyDataSetChanged();
			sendMsg(message);
		}
	}

	public void setAdapter(IWwAsyncBaseAdapter mAdapter) {
		this.mAdapter = mAdapter;
	}

	public void onDestroy() {
		// Removes all three listeners added by initView and loadMessages. With no conversation
		// there is nothing to remove.
		if (conversation != null) {
			conversation.getMessageLoader().removeMessageListener(messageListener);
			((SecureMessageSender)conversation.getMessageSender()).removeSecurityListener(securityListener);
			conversation.getMessageLoader().removeMessageListener(mTribeListener);
		}
	}

	public void onResume() {
		// Restores the top conversation id that onPause cleared.
		WXAPI.getInstance().setTopConversationId(mConversationId);
	}

	public void setLastVisible(boolean lastVisible) {
		this.lastVisible = lastVisible;
	}


	public void onSetConversationTop() {
		if (conversation != null) {
			conversationManager.setTopConversation(conversation);
		}
	}

	public void scollListToPosition() {
		// Scrolls to the end only when the last row was visible, the same rule onItemComing uses.
		if(lastVisible){
			mListview.scollListToPosition(messages.size());
		}
	}

	/**
	 * 预先设置交易关注消息。
	 *
	 * @param type 交易关注的类型
	 */
	public void setTradeFocusMsg(String ctx, int type) {
		// Only stored here. Sending happens in sendTradeFocusMessage, which LoadMessageCallback
		// triggers after each successful load.
		tradeFocusText = ctx;
		tradeFocusType = type;
	}

	public void resetTradeFocusMsg(){
		// Empty text disables sendTradeFocusMessage until setTradeFocusMsg is called again.
		tradeFocusText = "";
		tradeFocusType = 0;
	}

	/**
	 * Sends the pending message when the conversation has no latest message, or when the latest
	 * differs in subtype or content; the pending text is then cleared. If the latest message
	 * already matches, nothing is sent and the text stays pending for the next load. The timestamp
	 * is getServerTime() / 1000L, so 1234567 becomes 1234.
	 */
	private void sendTradeFocusMessage() {
		if (!TextUtils.isEmpty(tradeFocusText)) {
			YWMessage lastMsg = conversation.getLastestMessage();
			if(lastMsg == null){
				tradeFocusMessage = MessageFactory2.createTradeFocusMessage(tradeFocusText,
						WXAPI.getInstance().getLongLoginUserId(),
						mConversationId,
						tradeFocusType,
						WXAPI.getInstance().getServerTime() / 1000L);
				if (conversation != null) {
					conversation.getMessageSender().sendMessage(tradeFocusMessage,
							120L, null);
				}
				resetTradeFocusMsg();
			}else if (lastMsg.getSubType() != tradeFocusType || (!lastMsg.getMessageBody().getContent().equals(tradeFocusText))) {
				tradeFocusMessage = MessageFactory2.createTradeFocusMessage(tradeFocusText,
						WXAPI.getInstance().getLongLoginUserId(),
						mConversationId,
						tradeFocusType,
						WXAPI.getInstance().getServerTime() / 1000L);
				resetTradeFocusMsg();
				if (conversation != null) {
					conversation.getMessageSender().sendMessage(tradeFocusMessage,
							120L, null);
				}
				
			}
		}
	}

	/**
	 * Success loads another page. Errors other than 60000 show the invalid-password toast and
	 * reopen the password dialog, unless the activity is finishing.
	 */
	class PasswordVerifyCallback implements IWxCallback {

		private PasswordVerifyCallback() {
		}

		@Override
		public void onSuccess(Object... result) {
			loadMoreMsg();
		}

		@Override
		public void onError(int errCode, String description) {
			if(!activity.isFinishing() && errCode!=60000){
				ToastUtil4.showToast(ResourceUtils.getIdByName(activity,"string", "aliwx_password_invalid"),activity);
				showPasswordDialog();
			}
		}

		@Override
		public void onProgress(int progress) {
		}

	}


	/**
	 * The image form keeps the original path, the message and its image body. The no-arg form
	 * leaves all three null, so only the logging, the 1003 dialog and the adapter refresh run.
	 */
	public class MessageSendCallback implements IWxCallback {
		private String originalUrl;
		private YWMessage message;
		private YWImageMessageBody imageBody;

		protected MessageSendCallback(String originalPath, YWMessage message) {
			this.originalUrl = originalPath;
			this.message = message;
			imageBody = (YWImageMessageBody)message.getMessageBody();
		}

		protected MessageSendCallback() {
		}

		/**
		 * Moves cached thumbnails from the local-path key to the new content key. The memory cache
		 * copy is saved under the new key, leaving the old one. The disk cache is touched only
		 * when the original is local (not starting with "http") and the content now starts with
		 * "http". It moves the bitmap under the same key, or failing that the variant keyed with
		 * "r" appended, e.g. "/sd/a.jpgr" to "http-a.jpgr".
		 */
		private void updateBitmapCache() {
			if (null != imageBody) {
				HeadImageCache photosCache = HeadImageCache.getInstance(2);
				if (null != photosCache) {
					Bitmap bitmap = photosCache.get(originalUrl);
					Logger2.d(logTag, "get bitmapCache pre" + originalUrl);
					if (null != bitmap) {
						photosCache.save(imageBody.getContent(), bitmap);
						Logger2.d(logTag, "get bitmapCache after" + imageBody.getContent());
					}
				}
				if (!TextUtils.isEmpty(originalUrl) && !TextUtils.isEmpty(
						imageBody.getContent()) && !originalUrl.equals(imageBody.getContent()) && !originalUrl.startsWith(
						"http") && imageBody.getContent().startsWith("http")) {
					BitmapDiskCache diskCache = BitmapDiskCache.findOrCreateCache(
							AppContext2.getApplication(),
							IMConstants.rootPath);
					if (null != diskCache) {
						Bitmap bitmap = diskCache.getBitmap(originalUrl);
						if (null != bitmap) {
							String imageUrl = imageBody.getContent();
							diskCache.removeBitmap(originalUrl);
							diskCache.putBitmap(imageUrl, bitmap);
							if (IMChannel.a_4)
								Logger2.d(logTag + "@OriginalPic", " [leftRightTheSame]" + " picSendThreadCached" + " thumbnail pic update before!" + " url = " + originalUrl);
							if (IMChannel.a_4)
								Logger2.d(logTag + "@OriginalPic", " [leftRightTheSame]" + " picSendThreadCached" + " thumbnail pic update after!" + " url = " + imageUrl);
						} else {
							// 右侧缩略图以原地址加"r"为键缓存
							String keyBase = new StringBuilder(originalUrl).append("r").toString();
							bitmap = diskCache.getBitmap(keyBase);
							if (null != bitmap) {
								String imageUrl = new StringBuilder(imageBody.getContent()).append("r").toString();
								diskCache.removeBitmap(keyBase);
								diskCache.putBitmap(imageUrl, bitmap);
								if (IMChannel.a_4)
									Logger2.d(logTag + "@OriginalPic", " [right]" + " picSendThreadCached" + " thumbnail pic update before!" + " url = " + keyBase);
								if (IMChannel.a_4)
									Logger2.d(logTag + "@OriginalPic", " [right]" + " picSendThreadCached" + " thumbnail pic update after!" + " url = " + imageUrl);
							}
						}
					}

				}
			}
		}

		private void tagOriginalImageFile() {
			// Tags the image's original-resolution content through OriginalImageUtil; no-arg
			// callbacks skip this.
			if (imageBody != null) {
				String tag = imageBody.getContent(YWEnum.ShowImageResolutionType.ORIGINAL_IMAGE);
				OriginalImageUtil.generateTagHasOriginalImageFile(tag);
			}
		}
		
		@Override
		public void onSuccess(Object... result) {
			LogHelper.i("im@msgsend", "发送消息成功！" );
			LogHelper.d("im@msgsend", "send message success！" );
			// Only diagnostic logging depends on the result type; the steps below run for any
			// successful send.
			if (result[0] instanceof Message) {
				Logger2.d(logTag + "@tribe", "发送消息成功！" );
				Logger2.d(logTag + "@tribe", " message content = "  + ((Message)result[0]).toString());
				Logger2.d(logTag + "@tribe", "key info of message = "  + "atflag = " + ((Message)result[0]).getAtFlag() + " getDirection = " + ((Message)result[0]).getDirection());
			}

			// Image sends broadcast a local upload-result intent with result true, the final
			// content URL and the message id, then move caches and tag the original file.
			if (imageBody != null) {
				Intent intent2 = new Intent("com.alibaba.mobileim.upload.result");
				intent2.putExtra("upload_url", imageBody.getContent());
				intent2.putExtra("upload_result", true);
				intent2.putExtra("upload_msg_id", message.getMsgId());
				LocalBroadcastManager.getInstance(AppContext2.getApplication()).sendBroadcast(intent2);
			}
			updateBitmapCache();
			tagOriginalImageFile();
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
		}
		

		@Override
		public void onError(int errCode, String description) {
			if(errCode == -4){
				LogHelper.i("im@msgsend", "发送消息失败,未能连接到服务器，请确认网络是否正常" );
			}else{
				LogHelper.i("im@msgsend", "发送消息失败,错误码： " + errCode +" 错误信息："+ description);
			}
			// Code 1003 with a description shows it in the info dialog.
			if(errCode == 1003 && !TextUtils.isEmpty(description)) {
				showInfoDialog(description);
			}
			LogHelper.d("im@msgsend", "send message fail！" + " code="+errCode + " info=" + description);
			// Image sends broadcast the same upload-result intent with result false. Code 206 with
			// a description also adds a local system message carrying that text, sent through
			// sendMsg.
			if (imageBody != null) {
				Intent intent2 = new Intent("com.alibaba.mobileim.upload.result");
				intent2.putExtra("upload_url", imageBody.getContent());
				intent2.putExtra("upload_result", false);
				intent2.putExtra("upload_msg_id", message.getMsgId());
				LocalBroadcastManager.getInstance(AppContext2.getApplication()).sendBroadcast(intent2);
				if(errCode == 206 && !TextUtils.isEmpty(description)) {
					YWMessage msg = MessageFactory2.createLocalSystemMessage(description);
					if(msg != null) {
						sendMsg(msg);
					}
				}
			}
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
		}

		/**
		 * 只用于发送图片过程中通知进度更新
		 */
		@Override
		public void onProgress(int progress) {
			// During progress updates, cache keys move as soon as the body content is non-empty
			// and no longer equals originalUrl.
			if (imageBody != null && imageBody.getContent() != null) {
				if(!imageBody.getContent().equals(originalUrl) && !TextUtils.isEmpty(imageBody.getContent())){
					updateBitmapCache();
				}
			}
			// Image sends broadcast each progress value with the current content and message id.
			// Other sends do nothing here.
			if (imageBody != null) {
				Intent intent2 = new Intent("com.alibaba.mobileim.progress");
				intent2.putExtra("upload_url", imageBody.getContent());
				intent2.putExtra("upload_progress", progress);
				intent2.putExtra("upload_msg_id", message.getMsgId());
				LocalBroadcastManager.getInstance(AppContext2.getApplication()).sendBroadcast(intent2);
			}
		}

	}

	/**
	 * Shared by the first load and by every loadMoreMessage call. onProgress records the list size
	 * so onSuccess can tell how many items the load added.
	 */
	class LoadMessageCallback implements IWxCallback{
		private boolean cloudViewShown = false;
		private int msgCountBefore = 0;

		private LoadMessageCallback() {
		}

		@Override
		public void onSuccess(Object... result) {
			// An unchanged size turns list auto-scroll on; a load that added items turns it off
			// before the list is positioned.
			if (msgCountBefore == messages.size()) {
				mListview.setListAutoScroll(true);
			} else {
				mListview.setListAutoScroll(false);
			}

			msgLoaded = true;
			if(cloudViewShown){
				mListview.hideCloudView();
				cloudViewShown = false;
			}
			mAdapter.notifyDataSetChanged();
			// Positions the list at the number of added items plus one: 20 items before and 35
			// after give position 16.
			mListview.setListToPosition(messages.size() - msgCountBefore + 1);
			// After 100 ms a second post runs the adapter's async load and the pending trade focus
			// message, after the list has been repositioned.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mHandler.post(new Runnable() {
						public void run() {
							mAdapter.loadAsyncTask();
							sendTradeFocusMessage();

						}
					});
				}
			}, 100L);

			mListview.finishLoadMsg();
		}

		@Override
		public void onError(int errCode, String description) {
			// Error 5 reopens the password dialog unless the activity is finishing. Any error
			// hides the cloud view if it was shown and ends the loading state.
			if (!activity.isFinishing() && errCode == 5) {
				showPasswordDialog();
			}
			if(cloudViewShown){
				mListview.hideCloudView();
				cloudViewShown = false;
			}
			mListview.finishLoadMsg();

		}

		@Override
		public void onProgress(int progress) {
			// Every progress call refreshes the size snapshot that onSuccess compares against.
			// Progress of exactly 50 swaps the loading state for the cloud view, which onSuccess
			// or onError hides again.
			if (messages != null) {
				msgCountBefore = messages.size();
			}

			if(progress == 50){
				mListview.finishLoadMsg();
				mListview.showCloudView();
				cloudViewShown = true;
			}
		}
	}

    public boolean getIsConversationFirstCreated() {
        return conversationFirstCreated;
    }

    public boolean isLastVisible() {
        return lastVisible;
    }
}
