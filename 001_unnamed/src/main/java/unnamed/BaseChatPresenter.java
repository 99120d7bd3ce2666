/*
 * Drives one chat screen. initView reads the launch Bundle to find or create a conversation, and
 * finishes the activity when none results. loadInfo then registers listeners, loads the first page
 * into the shared messages list and posts a list refresh. HistoryLoadCallback and
 * PasswordVerifyCallback turn loader and cloud-password results into list updates and password
 * prompts. Outgoing messages go through sendMsg, whose SendMessageCallback broadcasts upload
 * progress and results and re-keys cached thumbnails. initView must succeed before loadInfo, and
 * setAdapter must be called before history results arrive, since several callbacks use
 * messageAdapter and listView directly.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.YWEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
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
import com.alibaba.mobileim.utility.IMConstants;
import com.alibaba.wxlib.log.LogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseChatPresenter {

	static final String logTag = BaseChatPresenter.class.getSimpleName();
	protected Activity activity;
	protected View view;
	protected Bundle bundle;
	protected IListView listView;
	/**
	 * Written by setLastVisible; scollListToPosition scrolls to the bottom only while this is
	 * true.
	 */
	boolean lastVisible;
	protected IWwAsyncBaseAdapter messageAdapter;
	protected String pageName;
	protected YWCloudManager cloudManager;
	/**
	 * Holds the list returned by the message loader in loadMessages and is shared with the caller
	 * of loadInfo. onItemClick and showMessageMenu index into it by position. It stays null until
	 * loadMessages runs with a conversation.
	 */
	protected List<YWMessage> messages;
	/**
	 * Bound to the main looper, so runnables posted by refreshListAsync and HistoryLoadCallback
	 * touch views on the UI thread.
	 */
	protected Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Starts empty and is reset to empty whenever initView fails. On success it holds the
	 * conversation's own id, which is published as the top conversation id in loadMessages and
	 * onResume.
	 */
	protected volatile String conversationId = "";
	protected String cachedTitle;
	/**
	 * Page size read from an integer resource in initView; loadMessages and the no-argument
	 * loadMoreMsg use it as the count to load.
	 */
	private int onceReadMsgSize;
	protected YWConversationManager conversationManager;
	protected Conversation conversation;
	/**
	 * True only when initView's second pass, the creation step, ran.
	 */
	private boolean conversationFirstCreated;
	protected HistoryLoadCallback historyCallback = new HistoryLoadCallback();
	/**
	 * Unread count captured in loadMessages before markReaded clears it; zero until then.
	 */
	private int unreadCountWhenInit;

	//P2P and ecrm
	public String extraUserId;

	/**
	 * 密码校验callback
	 */
	protected PasswordVerifyCallback passwordCallback = new PasswordVerifyCallback();
	/**
	 * Cleared by refreshListAsync and set by HistoryLoadCallback.onSuccess, so it marks whether
	 * the latest history load has completed.
	 */
	boolean initialLoadDone;
	IChattingDetailView chattingDetailView;
	private IYWMessageListener messageListener = new ChatMsgListener(this);
	private IYWSecurityListener securityListener = new AuthCheckListener(this);
	/**
	 * Cleared by resendCheckcodeMsgs and resetCheckcodeFlag.
	 */
	boolean checkcodeFlag = false;
	/**
	 * resendCheckcodeMsgs copies and clears this list while holding its lock, so ids added by
	 * other threads are never lost mid-copy.
	 */
	protected List<Long> checkcodeMsgIds = Collections.synchronizedList(new ArrayList<Long>());// 需要重发的校验码消息id
	protected IWxCallback operationCallback = new OperationCallback(this);

	/**
	 * Fetched in initView; resendMsgInternal reads it without a null check, so initView must have
	 * got past its early return first.
	 */
	private NetWorkState netWorkState;

	/**
	 * Built on first use and reused on later calls.
	 */
	private Dialog kickDialog;// 被踢出时的提示框
	private AlertDialog infoDialog;// 提示用户信息的提示框

	/**超级群**/
	private ITribeConversation.ITribeConversationListener tribeListener = new TribeQuitListener(this);

	/**商务双向关注提醒消息**/
	private String tradeFocusText;
	/**
	 * Together with tradeFocusText, set by setTradeFocusMsg and consumed by
	 * sendTradeFocusMessageIfNeeded; an empty text means nothing is pending.
	 */
	private int tradeFocusSubType;
	private Message tradeFocusMessage;

	/**
	 * Only stores references; no conversation lookup or listener registration happens until
	 * initView and loadInfo.
	 */
	public BaseChatPresenter(Activity activity, Bundle bundle, View view, IChattingDetailView chatView) {
		this.activity = activity;
		this.view = view;
		this.bundle = bundle;
		chattingDetailView = chatView;
		pageName = "Chat";
		conversationFirstCreated = false;
	}

	/**
	 * Returns zero until loadMessages has run with a conversation.
	 */
	public int getUnreadMsgCountWhenInit() {
		return unreadCountWhenInit;
	}

	/**
	 * 初始化聊天窗口，该方法里需要获取chatView传递过来的数据，进行初始化动作。
	 */
	public boolean initView() {
		// Returns false and finishes the activity when no conversation can be found or created;
		// otherwise conversationId ends up holding the conversation's id.
		boolean isOK = true;
		int conversationType = bundle.getInt("conversationType");
		conversationId = bundle.getString("conversationId");
		extraUserId = bundle.getString("extraUserId");
		EServiceContact eServiceContact = (EServiceContact) bundle.getSerializable("eservicecontact");
		long extraTribeId = bundle.getLong("extraTribeId");
		// 扩展字段存放appKey
		String extraAppKey = bundle.getString("extraAppKey");
		int extraGroupId = bundle.getInt("extraGroupId");
		// P2P and SHOP chats need either an id or a user id. For example, type P2P with a null
		// conversationId and an empty extraUserId finishes the page at once and leaves
		// conversationId as "" rather than null.
		if ((conversationType == YWConversationType.P2P.getValue() || conversationType == YWConversationType.SHOP.getValue())
				&& TextUtils.isEmpty(conversationId) && TextUtils.isEmpty(extraUserId)) {
			conversationId = "";
			activity.finish();
			return false;
		}
		// First pass: look up an existing conversation. Tribe chats are found by extraTribeId,
		// which is 0 when the Bundle lacks it, then by conversation id, then by user id.
		netWorkState = YWChannelManager.getInstance().getNetWorkState();
		conversationManager = WXAPI.getInstance().getConversationManager();
		if (conversationManager != null) {
			if (conversationType == YWConversationType.Tribe.getValue()) {
				// 根据超级群id获取会话
				conversation = conversationManager.getConversation(extraTribeId);
			} else if (!TextUtils.isEmpty(conversationId)) {
				conversation = conversationManager.getConversationById(conversationId);
				// An id that matches no stored conversation gets a custom P2P conversation built
				// from that id.
				if (conversation == null) {
					conversation = conversationManager.getConversationCreater().createCustomConversation(conversationId,
							YWConversationType.P2P);
				}
			} else if (!TextUtils.isEmpty(extraUserId)) {
				// A user id is resolved by app key when present, otherwise as an EServiceContact
				// when extraGroupId is positive, otherwise as a plain user id.
				if (!TextUtils.isEmpty(extraAppKey)) {
					// 跨百川打开会话
					conversation = conversationManager.getConversationByUserId(extraUserId, extraAppKey);
				} else if (extraGroupId > 0) {
					EServiceContact contact = new EServiceContact(extraUserId, extraGroupId);
					// A serialized contact from the Bundle takes precedence over the one built
					// here; the user id and group id then only decide that this branch is taken.
					contact = (eServiceContact == null ? contact : eServiceContact);
					conversation = conversationManager.getConversationCreater().createConversation(contact);
				} else {
					conversation = conversationManager.getConversationByUserId(extraUserId);
				}
			}
		}
		cloudManager = WXAPI.getInstance().getCloudManager();
		// The resource id is looked up by name at runtime, so renaming the integer resource breaks
		// this call.
		onceReadMsgSize = activity.getResources().getInteger(
				ResourceIdHelper.getIdByName(activity, "integer", "aliwx_once_read_msg_size"));

		// Second pass: create the conversation. It is skipped when conversationManager is null, so
		// the page is finished below.
		if (conversation == null && conversationManager != null) {
			// Tribe and HJTribe are handled here even though HJTribe had no lookup in the first
			// pass; for example, extraTribeId 42 creates the custom id "tribe42".
			if (conversationType == YWConversationType.Tribe.getValue()) {
				// 根据超级群id创建群聊会话
				conversation = conversationManager.getConversationCreater().createTribeConversation(extraTribeId);
			}else if (conversationType == YWConversationType.HJTribe.getValue()){
				conversation = conversationManager.getConversationCreater().createCustomConversation("tribe"+extraTribeId, YWConversationType.HJTribe);			
			} else if (!TextUtils.isEmpty(extraUserId)) {
				if (!TextUtils.isEmpty(extraAppKey)) {
					// 跨百川打开会话
					IYWContact contact = ContactFactory.createAPPContact(extraUserId, extraAppKey);
					conversation = conversationManager.getConversationCreater().createConversationIfNotExist(contact);
				} else if (extraGroupId > 0) {
					EServiceContact contact = new EServiceContact(extraUserId, extraGroupId);
					contact = (eServiceContact == null ? contact : eServiceContact);
					conversation = conversationManager.getConversationCreater().createConversation(contact);
				} else {
					// Unlike the first pass, a conversation id alone is not handled here, because
					// the first pass already created a custom conversation for it.
					conversation = conversationManager.getConversationCreater().createConversationIfNotExist(extraUserId);
				}
			}
			// Set whenever this block runs, even if no branch matched and conversation is still
			// null.
			conversationFirstCreated = true;
		}
		// Tribe is not null-checked here, unlike HJTribe; the tribe listener is attached only when
		// a conversation exists.
		if (conversationType == YWConversationType.Tribe.getValue() || (conversationType == YWConversationType.HJTribe.getValue() && conversation != null)) {
			if(conversationType == YWConversationType.Tribe.getValue()) {
				// Fetches the user's own tribe info asynchronously; TribeSelfInfoCallback receives
				// the manager and tribe id to act on the result.
				ITribeManager tribeManager = WXAPI.getInstance().getWXTribeManger();
				if (tribeManager != null) {
					// 获取自己在群中的信息
					tribeManager.getMySelfInfoInTribe(extraTribeId, new TribeSelfInfoCallback(this, tribeManager, extraTribeId));
				}
			}
			if (conversation != null) {
				conversation.getMessageLoader().addMessageListener(tribeListener);
			}
		}
		// Final check covering both passes: the page is finished here when nothing could be found
		// or created, including when conversationManager was null.
		if (conversation == null) {
			conversationId = "";
			isOK = false;
			activity.finish();
		} else {
			// Replaces the Bundle value with the conversation's id, so a chat opened by user id or
			// tribe id also gets a conversation id.
			conversationId = conversation.getConversationId();
		}
		return isOK;
	}

	/** 超级群被移出群提示 ***/
	public void showKickDialog(String message){
		Activity context = this.activity;
		// Skips everything once the activity is finishing, so no dialog is attached to a window
		// being torn down.
		if (context != null && !context.isFinishing()) {
			// The message is applied only when the dialog is first built. A second call with
			// different text shows the dialog with the first text, unlike showInfoDialog, which
			// updates it.
			if (kickDialog == null) {
				int iconid = ResourceIdHelper.getDrawableIdByName("icon");
				int okId = ResourceIdHelper.getStringIdByName("aliwx_confirm");

				kickDialog = new WxAlertDialog.ConfirmDialogBuilder(context).setIcon(iconid).setMessage(message)
						.setNegativeButton(okId, new KickExitListener(BaseChatPresenter.this))
						.create();
			}
			kickDialog.show();
		}
	}

	/**
	 * 显示聊天窗口中的提示信息
	 */
	public void showInfoDialog(String info){
		Activity context = this.activity;
		if (context != null && !context.isFinishing()) {
			if (infoDialog == null) {
				int iconid = ResourceIdHelper.getDrawableIdByName("icon");
				int okId = ResourceIdHelper.getStringIdByName("confirm");
				infoDialog = new WxAlertDialog.ConfirmDialogBuilder(context).setIcon(iconid)
						.setMessage(info).setPositiveButton(okId, new EmptyDialogListener(BaseChatPresenter.this))
						.create();
			} else {
				// The reused dialog gets the new text before it is shown again.
				infoDialog.setMessage(info);
			}
			infoDialog.show();
		}
	}

	/**
	 * 初始化聊天窗口数据
	 */
	protected void loadMessages() {
		// Order matters: the unread count is read before markReaded, so unreadCountWhenInit keeps
		// the pre-open value.
		int count = 0;
		if (conversation != null) {
			count = conversation.getUnreadCount();
			unreadCountWhenInit = count;
			// Registered here and removed in onDestroy; both listeners must stay paired with that
			// removal.
			conversation.getMessageLoader().addMessageListener(messageListener);
			((MessageSender2) conversation.getMessageSender()).addSecurityListener(securityListener);
			int msgSize = onceReadMsgSize;
			// Returns the live list now and reports completion and cloud progress through
			// historyCallback, which uses listView and messageAdapter.
			messages = conversation.getMessageLoader().loadMessage(msgSize, historyCallback);
		}
		// Runs even without a conversation, in which case the top id is the empty string.
		WXAPI.getInstance().setTopConversationId(conversationId);
		// A positive count implies both conversation and conversationManager are set, because
		// conversation is only assigned through the manager.
		if (count > 0) {
			conversationManager.markReaded(conversation);
			// 清除通知
			IMPushNotificationHandler.getInstance().cancelNotification();
		}
	}

	/**
	 * 初始化聊天数据
	 */
	public List<YWMessage> loadInfo(IListView listView) {
		// listView is stored before loading because historyCallback may use it as soon as loading
		// starts.
		this.listView = listView;
		loadMessages();
		refreshListAsync();
		// May return null when initView left no conversation.
		return messages;
	}

	/**
	 * 通过云端检验码的对话窗口，输入正确密码后重发需要自动回复校验码的消息。
	 */
	public void resendCheckcodeMsgs() {
		// Nested scan costs ids × loaded messages. An id whose message is no longer loaded is
		// silently dropped. The ids are taken and cleared before the scan, so ids queued during it
		// are kept.
		List<Long> ids;
		synchronized (checkcodeMsgIds) {
			ids = new ArrayList<Long>(checkcodeMsgIds);
			checkcodeMsgIds.clear();
			// The flag is cleared under the same lock as the id list so the two stay consistent
			// for other threads.
			checkcodeFlag = false;
		}
		for (long msgId : ids) {
			Logger3.d(logTag, "resendCheckcodeMsgs：" + msgId);
			// The scan does not stop at the first match, so each loaded message with that id is
			// resent.
			for (YWMessage msg : messages) {
				if (msg.getMsgId() == msgId) {
					// If resendMsgInternal only shows a network or login toast, the id is still
					// gone from the queue.
					resendMsgInternal(msg);
				}
			}
		}
	}

	/**
	 * 重置是否有校验码的标记。
	 */
	public void resetCheckcodeFlag() {
		Logger3.d(logTag, "resetCheckcodeFlag");
		checkcodeFlag = false;
		checkcodeMsgIds.clear();
		// Redraws rows so any check-code state shown by the adapter disappears.
		if (messageAdapter != null) {
			messageAdapter.notifyDataSetChanged();
		}
	}

	private void showPasswordDialog() {
		chattingDetailView.showPsdDialog();
	}

	/**
	 * 设置密码后需要进行相应操作。如果不是强制设置密码，则校验密码，校验成功后加载云端消息。
	 * 
	 * @param psd
	 *            输入的密码
	 * @param forcePsd
	 *            true: 不进行密码校验；false: 需要进行密码校验
	 */
	public void setSyncPassword(String psd, boolean forcePsd) {
		// With forcePsd true nothing happens. Otherwise verification is asynchronous, and
		// passwordCallback loads another page on success or prompts again on failure.
		if (!forcePsd) {
			cloudManager.verifyCloudPassword(psd, passwordCallback);
		}
	}

	/**
	 * 直接设置云状态，不进行加载云端消息
	 * 
	 * @param cloudState
	 *            云状态
	 * @param forcePsd
	 *            不起作用的参数
	 */
	public void setSyncCloudState(boolean cloudState, boolean forcePsd) {
		// No callback is passed, so the result of changing the cloud state is not observed here.
		cloudManager.setCloudState(cloudState, null);
	}

	protected void refreshListAsync() {
		// Cleared before posting so initialLoadDone reads false until
		// HistoryLoadCallback.onSuccess sets it again.
		initialLoadDone = false;
		handler.post(new LoadMsgRunnable(BaseChatPresenter.this));
	}

	/******************************************************************************************************************************************************************************************
	 * 消息点击事件
	 ******************************************************************************************************************************************************************************************/
	/**
	 * 点击消息
	 */
	public void onItemClick(int position, View view) {
		// Positions outside the list are ignored, but messages must already be loaded or size()
		// throws.
		if (position >= 0 && position < messages.size()) {
			final YWMessage message = messages.get(position);
			if (null != message) {
				// Subtypes 1 and 4 open the image viewer; all other subtypes ignore the click.
				switch (message.getSubType()) {
				case 1:
				case 4:
					// Prefers the right-side stub and falls back to the left one when the right
					// stub is absent or GONE.
					View viewStub = view.findViewById(ResourceIdHelper.getIdByName(activity, "id", "right_gif_stub"));
					if (null == viewStub || viewStub.getVisibility() == View.GONE) {
						viewStub = view.findViewById(ResourceIdHelper.getIdByName(activity, "id", "left_gif_stub"));
					}
					// The viewer opens only when one of the stubs exists in the clicked row.
					if (viewStub != null) {
						chattingDetailView.hidKeyBoard();

						Intent intent = new Intent(activity, ShowImageActivity.class);
						intent.putExtra("fragmentType", "multiImageViewer");
						intent.putExtra("conversation_id", conversation.getConversationId());
						intent.putExtra("current_message", (Message) (message));
						// Started for a result with request code 24, so whoever handles activity
						// results must match that code.
						activity.startActivityForResult(intent, 24);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * 加载更多消息,默认加载一页
	 */
	public void loadMoreMsg() {
		// The list view is told a load started even when there is no conversation to load from.
		listView.onloadMoreMsg();
		if (conversation != null) {
			conversation.getMessageLoader().loadMoreMessage(onceReadMsgSize, historyCallback);
		}
	}

	/**
	 * 加载更多消息
	 * 
	 * @param limit
	 *            每次加载消息数量
	 */
	public void loadMoreMsg(int limit) {
		// Same as the default loadMoreMsg, but the caller chooses how many messages to request.
		listView.onloadMoreMsg();
		if (conversation != null) {
			conversation.getMessageLoader().loadMoreMessage(limit, historyCallback);
		}
	}

	protected void showMessageMenu(int position, String userId, View view1) {
		if (position >= 0 && position < messages.size()) {
			final YWMessage message = messages.get(position);
			if (null != message) {
				// Menu order follows insertion: delete first, then resend, copy and re-receive as
				// they apply. For example, an unsent text written by the current user gives
				// delete, resend, copy.
				List<String> menuList = new ArrayList<String>();
				menuList.add(activity.getResources().getString(
						ResourceIdHelper.getIdByName(activity, "string", "aliwx_del_message")));
				// Resend is offered only for messages still in the init send state that the
				// logged-in user wrote.
				if (message.getHasSend() == YWMessageType.SendState.init && TextUtils.equals(
						WXAPI.getInstance().getLoginUserId(), message.getAuthorUserId())) {
					menuList.add(activity.getResources()
							.getString(ResourceIdHelper.getIdByName(activity, "string", "aliwx_re_send")));
				}
				// Text (subtype 0) can always be copied. Images (1 or 4) can be copied only after
				// a successful download whose file exists under rootPath with the MD5-derived
				// name.
				if (message.getSubType() == 0) {
					menuList.add(activity.getResources()
							.getString(ResourceIdHelper.getIdByName(activity, "string", "aliwx_copy")));
				} else if ((message.getSubType() == 1 || message.getSubType() == 4)
						&& ((YWImageMessageBody) message.getMessageBody()).getDownloadState() != null
						&& ((YWImageMessageBody) message.getMessageBody()).getDownloadState() == YWMessageType.DownloadState.success) {
					File imageFile = new File(IMConstants.rootPath, FileNameUtil
							.getMD5FileName(((YWImageMessageBody) message.getMessageBody()).getOriContent()));
					if (imageFile.exists()) {
						menuList.add(activity.getResources().getString(
								ResourceIdHelper.getIdByName(activity, "string", "aliwx_copy")));
					}
				}

				// Re-receive is offered for subtypes 1 and 2 with a failed download, and only when
				// someone else wrote the message.
				if ((message.getSubType() == 1 || message.getSubType() == 2)
						&& ((YWFileMessageBody) message.getMessageBody()).getDownloadState() == YWMessageType.DownloadState.fail) {
					if (!TextUtils.equals(WXAPI.getInstance().getLoginUserId(), message.getAuthorUserId())) {
						menuList.add(activity.getResources().getString(
								ResourceIdHelper.getIdByName(activity, "string", "aliwx_receiver_again")));
					}
				}
				// The same label array goes to MsgMenuClickListener so it can map the clicked
				// index back to a label.
				String[] menus = new String[menuList.size()];
				menuList.toArray(menus);
				new WxAlertDialog.ConfirmDialogBuilder(activity).setTitle(userId)
						.setItems(menus, new MsgMenuClickListener(BaseChatPresenter.this, menus, message))
						.setNegativeButton(
								activity.getResources().getString(
										ResourceIdHelper.getIdByName(activity, "string", "aliwx_cancel")),
								new DismissDialogListener(BaseChatPresenter.this)).create().show();
			}
		}
	}

	public void onPause() {
		// Clearing the top id while paused, and setting it again in onResume, means this chat is
		// only marked current while visible.
		WXAPI.getInstance().setTopConversationId("");
		int count = 0;
		if (conversation != null) {
			count = conversation.getUnreadCount();
		}
		// Marks any messages that arrived while the screen was shown as read.
		if (count > 0) {
			conversationManager.markReaded(conversation);
		}
	}

	/**
	 * 初始化清空消息的对话框
	 */
	public void initClearMsgDialog() {
		AlertDialog.Builder builder = new WxAlertDialog.ConfirmDialogBuilder(activity);
		String message = "清空的消息再次漫游时不会出现。你确定要清空聊天消息吗？";
		// Not cancelable, so the user must choose one of the two buttons, each handled by its own
		// listener.
		builder.setMessage(message).setCancelable(false)
				.setPositiveButton(ResourceIdHelper.getIdByName(activity, "string", "aliwx_confirm"), new ClearMsgConfirmListener(this))
				.setNegativeButton(ResourceIdHelper.getIdByName(activity, "string", "aliwx_cancel"), new ClearMsgCancelListener(this));
		builder.create().show();
	}

	/**
	 * 接受者打开接收失败的结果时，点击重新接收，执行该对话框
	 */
	public void regetMsg(YWMessage msg) {
		AlertDialog.Builder builder = new WxAlertDialog.ConfirmDialogBuilder(activity);
		int okId = ResourceIdHelper.getIdByName(activity, "string", "aliwx_confirm");
		int cancelId = ResourceIdHelper.getIdByName(activity, "string", "aliwx_cancel");

		builder.setTitle(ResourceIdHelper.getIdByName(activity, "string", "aliwx_receiver_again")).setCancelable(false)
				.setNegativeButton(cancelId, new RegetCancelListener(this)).setPositiveButton(okId, new RegetConfirmListener(BaseChatPresenter.this, msg));
		AlertDialog dialog = builder.create();
		// Not shown once the activity is finishing.
		if (!activity.isFinishing() && !dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * 发送失败后，点击重新发送，弹出对话框
	 */
	public void resendMsg(YWMessage msg) {
		AlertDialog.Builder builder = new WxAlertDialog.ConfirmDialogBuilder(activity);
		// Picks the title: resend for init or failed sends; a re-sync title for an image (1) or
		// audio (2) message whose download failed; otherwise the dialog has no title.
		if (null != msg && (msg.getHasSend() == YWMessageType.SendState.init || msg.getHasSend() == YWMessageType.SendState.failed)) {
			builder.setTitle(ResourceIdHelper.getIdByName(activity, "string", "aliwx_re_send_msg"));
		} else if (msg.getSubType() == 1) {
			if (((YWImageMessageBody) msg.getMessageBody()).getDownloadState() == YWMessageType.DownloadState.fail) {
				builder.setTitle(ResourceIdHelper.getIdByName(activity, "string", "aliwx_re_sync_msg"));
			}
		} else if (msg.getSubType() == 2) {
			if (((YWAudioMessageBody) msg.getMessageBody()).getDownloadState() == YWMessageType.DownloadState.fail) {
				builder.setTitle(ResourceIdHelper.getIdByName(activity, "string", "aliwx_re_sync_msg"));
			}
		}
		builder.setCancelable(false)
				.setNegativeButton(
						ResourceIdHelper.getIdByName(activity, "string", "aliwx_cancel"),
						new ResendCancelListener(this))
				.setPositiveButton(
						ResourceIdHelper.getIdByName(activity, "string", "aliwx_confirm"),
						new ResendConfirmListener(BaseChatPresenter.this, msg));
		AlertDialog dialog = builder.create();
		// A freshly created dialog is not showing yet, so this check always passes here.
		if (!dialog.isShowing()) {
			dialog.show();
		}

	}

	/******************************************************************************************************************************************************************************************
	 * 发送消息功能
	 ******************************************************************************************************************************************************************************************/
	/**
	 * 发送消息
	 */
	public void sendMsg(YWMessage message) {
		// Logging only; the send below still runs regardless of this check.
		if (null != message && null != message.getMessageBody()) {
			LogHelper.i("im@msgsend", "[MsgSend-sendMsg]开始发送消息：" + message.getMessageBody().getContent());
			LogHelper.d("im@msgsend", "[MsgSend-sendMsg]start send  message type " + message.getSubType());
		}
		SendMessageCallback sendMessageCallback;
		// Only subtype 1 gets a callback that remembers the local image path before sending. Every
		// other type, including 4, gets the empty callback, which sends no upload broadcasts and
		// moves no cache entries.
		if (message.getSubType() == 1) {
			sendMessageCallback = new SendMessageCallback(((YWImageMessageBody) message.getMessageBody()).getContent(),
					message);
		} else {
			sendMessageCallback = new SendMessageCallback();
		}
		// Each subtype 0, 2, 1, 4 and 67 maps to its own analytics event name; other subtypes are
		// sent without one.
		if (message.getSubType() == 0) {
			Map<String, String> argMap = new HashMap<String, String>();
			argMap.put("event", "SendMessage");
			UtTracker.commitCustomUTEvent(24227, "OpenIM", 0L, argMap, "Chat");
		} else if (message.getSubType() == 2) {
			Map<String, String> argMap = new HashMap<String, String>();
			argMap.put("event", "SendAudioMessage");
			UtTracker.commitCustomUTEvent(24227, "OpenIM", 0L, argMap, "Chat");
		} else if (message.getSubType() == 1) {
			Map<String, String> argMap = new HashMap<String, String>();
			argMap.put("event", "SendPicture");
			UtTracker.commitCustomUTEvent(24227, "OpenIM", 0L, argMap, "Chat");
		} else if (message.getSubType() == 4) {
			Map<String, String> argMap = new HashMap<String, String>();
			argMap.put("event", "SendGif");
			UtTracker.commitCustomUTEvent(24227, "OpenIM", 0L, argMap, "Chat");
		} else if (message.getSubType() == 67) {
			Map<String, String> argMap = new HashMap<String, String>();
			argMap.put("event", "SendAutoReply");
			UtTracker.commitCustomUTEvent(24227, "OpenIM", 0L, argMap, "Chat");
		}
		// Passes 120L and the chosen callback to the conversation's sender; conversation must be
		// non-null here.
		conversation.getMessageSender().sendMessage(message, 120L, sendMessageCallback);
	}


	/**
	 * 发送商品URL消息
	 */
	public void sendGoodsUrlMessage(String url) {
		// A goods URL is sent as an ordinary text message through sendMsg.
		YWMessage message = MessageFactory.createTextMessage(url);
		sendMsg(message);
	}

	/**
	 * 重新发送消息
	 */
	public void resendMsgInternal(YWMessage message) {
		// Checks the network first, then the login state, and shows a toast instead of sending
		// when either fails.
		if (netWorkState.isNetWorkNull()) {
			Toast.makeText(activity, ResourceIdHelper.getIdByName(activity, "string", "aliwx_net_null"), Toast.LENGTH_SHORT)
					.show();
		} else if (WXAPI.getInstance().getLoginState() != YWLoginState.success) {
			Toast.makeText(activity, ResourceIdHelper.getIdByName(activity, "string", "aliwx_server_unconnected"),
					Toast.LENGTH_SHORT).show();
		} else {
			// The adapter is refreshed before sending so the row can change state at once.
			messageAdapter.notifyDataSetChanged();
			sendMsg(message);
		}
	}

	/**
	 * 发送消息的回调
	 */
	public class SendMessageCallback implements IWxCallback {
		/**
		 * Filled only by the two-argument constructor; with the no-argument constructor imageBody
		 * stays null, and every image-related step below is skipped.
		 */
		private String localImageUrl;
		private YWMessage message;
		private YWImageMessageBody imageBody;

		protected SendMessageCallback(String localImageUrl, YWMessage message) {
			this.localImageUrl = localImageUrl;
			this.message = message;
			imageBody = (YWImageMessageBody) message.getMessageBody();
		}

		protected SendMessageCallback() {
		}

		/**
		 * 发送消息后，把以本地图片路径为 key 的缓存图片转存到发送后的 url 下
		 */
		private void updateThumbnailCache() {
			// Null for non-image callbacks, so nothing is re-keyed.
			if(imageBody == null){
				return;
			}
			// The in-memory bitmap found under the local path is also saved under the body's
			// current content key; the old entry is not removed.
			BitmapCache bitmapCache = BitmapCache.getInstance(2);
			if (bitmapCache != null) {
				// 图片发送前的本地路径， 图片发送后 url 为发送后的云存储地址
				Bitmap thumBitmap = bitmapCache.get(localImageUrl);
				Logger3.d(logTag, "get bitmapCache pre" + localImageUrl);
				if (null != thumBitmap) {
					bitmapCache.save(imageBody.getContent(), thumBitmap);// 保存到内存
					Logger3.d(logTag, "get bitmapCache after" + imageBody.getContent());
				}
			}
			// The disk cache entry moves only when the local path is non-empty, not http, differs
			// from the body content, and the content now starts with http. Example: a local file
			// path and a returned http address qualify, but two equal strings do not.
			if (!TextUtils.isEmpty(localImageUrl) && !TextUtils.isEmpty(imageBody.getContent()) && !localImageUrl.equals(imageBody.getContent())
					&& !localImageUrl.startsWith("http")  && imageBody.getContent().startsWith("http")) {
				ImageCache imageCache = ImageCache.findOrCreateCache(YWChannelManager.getApplication(), IMConstants.rootPath);
				if (imageCache != null) {
					Bitmap bitmap = imageCache.getBitmap(localImageUrl);
					if (bitmap != null) {
						String key = imageBody.getContent();
						imageCache.removeBitmap(localImageUrl);
						imageCache.putBitmap(key, bitmap);
						if (IMChannel.a_3) {
							Logger3.d(logTag + "@OriginalPic",
									" [leftRightTheSame] picSendThreadCached thumbnail pic update before! url = " + localImageUrl);
						}
						if (IMChannel.a_3) {
							Logger3.d(
									logTag + "@OriginalPic", " [leftRightTheSame] picSendThreadCached thumbnail pic update after! url = " + key);
						}
					} else {
						// When no plain entry exists, the entry stored under the same key with an
						// "r" suffix is moved to the new key with the same suffix.
						String oldRightKey = localImageUrl + "r";
						Bitmap oldRightBitmap = imageCache.getBitmap(oldRightKey);
						if (oldRightBitmap != null) {
							String newRightKey = imageBody.getContent() + "r";
							imageCache.removeBitmap(oldRightKey);
							imageCache.putBitmap(newRightKey, oldRightBitmap);
							if (IMChannel.a_3) {
								Logger3.d(
										logTag + "@OriginalPic", " [right] picSendThreadCached thumbnail pic update before! url = " + oldRightKey);
							}
							if (IMChannel.a_3) {
								Logger3.d(
										logTag + "@OriginalPic",  " [right] picSendThreadCached thumbnail pic update after! url = " + newRightKey);
							}
						}
					}
				}
			}
		}

		/** 生成原始图片标记 **/
		private void generateOriginalImageTag() {
			if(imageBody == null){ //非图片消息时，imageBody为空
				return;
			}
			// The tag is keyed by the original-resolution address of the image.
			String imageUrl = imageBody.getContent(YWEnum.ShowImageResolutionType.ORIGINAL_IMAGE);
			OriginalImageHelper.generateTagHasOriginalImageFile(imageUrl);
		}

		@Override
		public void onSuccess(Object... response) {
			LogHelper.i("im@msgsend", "发送消息成功！");
			LogHelper.d("im@msgsend", "send message success！");
			// The first response element is only logged; the result handling below does not depend
			// on it.
			if (response[0] instanceof Message) {
				Logger3.d(logTag + "@tribe", "发送消息成功！");
				Logger3.d(logTag + "@tribe", " message content = " + ((Message) response[0]).toString());
				Logger3.d(
						logTag + "@tribe",
						new StringBuilder("key info of message = atflag = " + ((Message) response[0]).getAtFlag() + " getDirection = "
								+ ((Message) response[0]).getDirection()).toString());
			}
			// Image sends broadcast success locally with the final address and message id so
			// listeners can update upload state.
			if (null != imageBody) {
				// 发送上传结果
				Intent intent = new Intent("com.alibaba.mobileim.upload.result");
				intent.putExtra("upload_url", imageBody.getContent());
				intent.putExtra("upload_result", true);
				intent.putExtra("upload_msg_id", message.getMsgId());
				LocalBroadcastManager.getInstance(YWChannelManager.getApplication()).sendBroadcast(intent);
			}
			// Runs after the broadcast so cache entries move to the final address before the
			// adapter redraws.
			updateThumbnailCache();
			generateOriginalImageTag();
			if (messageAdapter != null) {
				messageAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onError(int code, String info) {
			if (code == -4) {
				LogHelper.i("im@msgsend", "发送消息失败,未能连接到服务器，请确认网络是否正常");
			} else {
				LogHelper.i("im@msgsend", "发送消息失败,错误码： " + code + " 错误信息：" + info);
			}
			// Code 1003 with non-empty info shows the server text to the user in the reusable info
			// dialog.
			if (code == 1003 && !TextUtils.isEmpty(info)) {
				showInfoDialog(info);
			}
			LogHelper.d("im@msgsend", "send message fail！ code=" + code + " info=" + info);
			if (imageBody != null) {
				// 发送上传结果
				Intent intent = new Intent("com.alibaba.mobileim.upload.result");
				intent.putExtra("upload_url", imageBody.getContent());
				intent.putExtra("upload_result", false);
				intent.putExtra("upload_msg_id", message.getMsgId());
				LocalBroadcastManager.getInstance(YWChannelManager.getApplication()).sendBroadcast(intent);

				// 系统提示
				if(206 == code && !TextUtils.isEmpty(info)) {
					YWMessage sysTipMsg = MessageFactory.createLocalSystemMessage(info);
					if (sysTipMsg != null) {
						sendMsg(sysTipMsg);
					}
				}
			}

			if (messageAdapter != null) {
				messageAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onProgress(int position) {
			// Cache entries are moved as soon as the body content differs from the local path,
			// before the send finishes.
			if (imageBody != null && imageBody.getContent() != null && !imageBody.getContent().equals(localImageUrl)
					&& !TextUtils.isEmpty(imageBody.getContent())) {
				updateThumbnailCache();
			}
			if (null != imageBody) {
				// Each progress value is broadcast with the current address and message id.
				Intent intent = new Intent("com.alibaba.mobileim.progress");
				intent.putExtra("upload_url", imageBody.getContent());
				intent.putExtra("upload_progress", position);
				intent.putExtra("upload_msg_id", message.getMsgId());
				LocalBroadcastManager.getInstance(YWChannelManager.getApplication()).sendBroadcast(intent);
			}
		}

	}

	/**
	 * 加载消息记录返回值回调类
	 */
	class HistoryLoadCallback implements IWxCallback {

		/**
		 * True from the progress value 50 until onSuccess or onError hides the cloud view.
		 */
		private boolean cloudLoading = false;
		/**
		 * Size of messages at the last progress call, used to tell how many messages the load
		 * added.
		 */
		private int lastMsgCount = 0;

		private HistoryLoadCallback() {
		}

		@Override
		public void onSuccess(Object... response) {
			// Auto-scroll is enabled only when the load added nothing since the last progress
			// snapshot.
			if (lastMsgCount == messages.size()) {
				listView.setListAutoScroll(true);
			} else {
				listView.setListAutoScroll(false);
			}
			initialLoadDone = true;
			if (cloudLoading) {
				listView.hideCloudView();
				cloudLoading = false;
			}
			messageAdapter.notifyDataSetChanged();
			// Keeps the user near the previous top row. Example: 20 messages at progress and 35
			// after loading gives position 35 − 20 + 1 = 16.
			listView.setListToPosition(messages.size() - lastMsgCount + 1);

			// ReloadPostRunnable runs 100 ms later on the main thread.
			handler.postDelayed(new ReloadPostRunnable(HistoryLoadCallback.this), 100L);
			listView.finishLoadMsg();
		}

		@Override
		public void onError(int i, String s) {
			if (!activity.isFinishing()) {
				if (i == 5) {// 密码无效需要弹出输入密码的框
					showPasswordDialog();
				}
			}
			// The cloud view is hidden on error as well, so it never stays up after a failed cloud
			// load.
			if (cloudLoading) {
				listView.hideCloudView();
				cloudLoading = false;
			}
			listView.finishLoadMsg();

		}

		@Override
		public void onProgress(int position) {
			if (messages != null) {
				lastMsgCount = messages.size();
			}
			// Progress value 50 switches from local loading to the cloud-loading view.
			if (position == 50) {
				listView.finishLoadMsg();
				listView.showCloudView();
				// 云端数据加载中
				cloudLoading = true;
			}
		}
	}

	/**
	 * 密码校验回调
	 */
	class PasswordVerifyCallback implements IWxCallback {
		private PasswordVerifyCallback() {
		}

		@Override
		public void onSuccess(Object... response) {
			// A correct password loads one more page with the default page size, which now
			// includes the cloud messages.
			loadMoreMsg();
		}

		@Override
		public void onError(int code, String info) {
			if (!activity.isFinishing()) {
				// Code 60000 is silent; any other failure toasts and asks for the password again.
				if (code != 60000) {
					ToastHelper2.showToast(
							ResourceIdHelper.getIdByName(BaseChatPresenter.this.activity, "string", "aliwx_password_invalid"),
							activity);
					showPasswordDialog();
				}
			}
		}

		@Override
		public void onProgress(int progress) {
		}
	}

	public void onDestroy() {
		// Undoes the registrations from loadMessages and initView. The tribe listener is removed
		// even if it was never added.
		if (conversation != null) {
			conversation.getMessageLoader().removeMessageListener(messageListener);
			((MessageSender2) conversation.getMessageSender()).removeSecurityListener(securityListener);
			conversation.getMessageLoader().removeMessageListener(tribeListener);
		}
	}

	public void onResume() {
		// Restores the top id that onPause cleared.
		WXAPI.getInstance().setTopConversationId(conversationId);
	}

	public void setLastVisible(boolean isVisible) {
		lastVisible = isVisible;
	}

	/**
	 * 置顶会话窗口，将当前会话设置为置顶会话
	 */
	public void onSetConversationTop() {
		// Has no effect before initView has produced a conversation.
		if (conversation != null) {
			conversationManager.setTopConversation(conversation);
		}
	}

	public void setAdapter(IWwAsyncBaseAdapter adapter) {
		this.messageAdapter = adapter;
	}

	public boolean isLastVisible() {
		return lastVisible;
	}

	/**
	 * 最后一条可见时，将列表滚动到底部
	 */
	public void scollListToPosition() {
		// messages.size() is used as the target so the list scrolls to the last row.
		if (lastVisible) {
			listView.scollListToPosition(messages.size());
		}
	}

	/**
	 * 设置商务双向关注提示消息
	 */
	public void setTradeFocusMsg(String text, int subType){
		// Stored only; sendTradeFocusMessageIfNeeded decides later whether to send it.
		tradeFocusText = text;
		tradeFocusSubType = subType;
	}
	/**
	 * 重设商务双向关注提示消息
	 */
	public void resetTradeFocusMsg(){
		// An empty text makes sendTradeFocusMessageIfNeeded do nothing until setTradeFocusMsg is
		// called again.
		tradeFocusText = "";
		tradeFocusSubType = 0;
	}
	/**
	 * 发送商务双向关注提示消息
	 */
	private void sendTradeFocusMessageIfNeeded(){
		// Sends the pending prompt when the chat has no messages or the latest differs in subtype
		// or content, which avoids posting the same prompt twice. When it matches, the pending
		// fields are kept.
		if(!TextUtils.isEmpty(tradeFocusText)){
			YWMessage lastMsg = conversation.getLastestMessage();
			if(lastMsg == null){
				//没有消息直接发送
				tradeFocusMessage = MessageFactory.createTradeFocusMessage(
						tradeFocusText, WXAPI.getInstance().getLongLoginUserId(), conversationId, tradeFocusSubType, WXAPI.getInstance().getServerTime()/1000L
				);
				if(conversation != null){
					conversation.getMessageSender().sendMessage(tradeFocusMessage, 120L, null);
				}
				resetTradeFocusMsg();
			}else if (lastMsg.getSubType() != tradeFocusSubType || !lastMsg.getMessageBody().getContent().equals(tradeFocusText)) {
				//不是同一条消息内容发送
				tradeFocusMessage = MessageFactory.createTradeFocusMessage(
						tradeFocusText, WXAPI.getInstance().getLongLoginUserId(), conversationId, tradeFocusSubType, WXAPI.getInstance().getServerTime()/1000L
				);
				// Reset happens before sending here and after sending in the branch above; either
				// way the pending text is cleared once the message is built.
				resetTradeFocusMsg();
				if(conversation != null){
					conversation.getMessageSender().sendMessage(tradeFocusMessage, 120L, null);
				}
			}
		}
	}

	/**
	 * Reports whether initView reached its creation step, as set in initView's second pass.
	 */
	public boolean getIsConversationFirstCreated() {
		return conversationFirstCreated;
	}

}
