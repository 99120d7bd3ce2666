/*
 * Loads @-mention messages for one tribe conversation, mixing pages read from the local database
 * with server syncs over a seven-day window, and hands the results to the caller's IWxCallback.
 * Each public getCloudAtMessages call stores the cursor and callback, then posts work to the
 * worker handler. That work advances the static request sequence, arms a ten-second timeout on the
 * main handler, and either loads locally or calls syncAtMessages. SyncAtMessagesCallback drops
 * replies whose sequence is stale, writes new rows through insertCloudTribeAtMessage and checks
 * read state before AtMsgReadCallback delivers the list; if the timeout fires first, TimeOutAction
 * falls back to a local load.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.alibaba.mobileim.lib.presenter.cloud.AutoCloudChatNotify;
import com.alibaba.mobileim.lib.presenter.cloud.CloudRequestAction;
import com.alibaba.mobileim.lib.presenter.cloud.callback.ICloudAtMessageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static fields tribeId, account, appContext and loginId are shared by every instance and by
 * the static helpers, so they hold the values from whichever instance was constructed last.
 */
public class TribeCloudAtMessageManager extends TribeMessageManager implements ICloudAtMessageManager {
	public static final String logTag = TribeCloudAtMessageManager.class.getSimpleName()+"@tribe";

	/**
	 * Fetch decisions and server-result handling run on this handler's thread. The timeout
	 * runnable is scheduled and cancelled on mainHandler.
	 */
	private Handler workerHandler = WxThreadHandler.getInstance().getHandler();
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * In seconds. Reset to 0 at the start of each request, then set to the upper bound of the sync
	 * window or to the time of the newest local message.
	 */
	private long lastSyncTime;
	private boolean loading = false;
	private MessageUnpacker messageUnpacker;
	/**
	 * Local page held while a shortfall server fetch is in flight. SyncAtMessagesCallback puts it
	 * in front of the server batch and then clears it.
	 */
	private List<Message> pendingMessages;
	private TimeOutRunner timeOutRunnable = new TimeOutRunner();//超时检测
	/**
	 * Set by initCloudStartTime from the account's cloud open time.
	 */
	private long cloudStartTime = 0;			//默认值为开通时间，否则是7天前（604800s）；以s为单位；
	/**
	 * Read from SystemClock.elapsedRealtime in milliseconds; only used to report how long the
	 * request took.
	 */
	private long requestStartTime = 0;			//每次请求开始时间
	/**
	 * Static, so it is shared by all instances. Each request, timeout and delivery captures this
	 * value and acts only if it is still current, so only the newest request reaches the caller.
	 */
	private static int requestSequence = 0;				//每次的请求序列号
	private boolean cloudAvailable = true;
	/**
	 * Set when a local page came back short; it tells SyncAtMessagesCallback to merge
	 * pendingMessages with the server batch.
	 */
	private boolean needMoreFetch = false;
	/**
	 * Copied from the inherited sinceTime. checkAtMsgIsReallyRead does nothing while it is 0.
	 */
	private static long tribeId = 0;
	private static ImAccountSession account = null;
	/**
	 * Callback of the most recent request; LoadAtMessagesTask uses it when a timeout falls back to
	 * local data.
	 */
	private IWxCallback callback;
	private List<YWMessage> pendingYwMessages = new ArrayList<YWMessage>();
	/**
	 * Paging cursor sent with each sync; it is replaced by the cursor returned with every
	 * non-empty server batch.
	 */
	private String cursor = null;
	/**
	 * Set to 20 by the five-argument constructor; this two-argument constructor leaves it at 0.
	 */
	private int pageSize;
	
	/**
	 * Static because the static nested AtMsgReadCallback has no instance and needs these to update
	 * the database.
	 */
	private static Context appContext;
	private static String loginId;

	public TribeCloudAtMessageManager(Context context, LoginAccount account){
		super(context, account);
		messageUnpacker = new MessageUnpacker(context, account.getLid());
		// Overwrites the static tribeId that any other instance wrote earlier.
		tribeId = sinceTime;
		this.account = accountSession;
		this.appContext = context;
		this.loginId = account.getLid();
		initCloudStartTime();
	}

	public TribeCloudAtMessageManager(Context context, LoginAccount account, String conversationId, YWConversationType conversationType, long sinceTime, int pageSize) {
		super(context, account, conversationId, conversationType, sinceTime);
		// Only Tribe and HJTribe conversations have sinceTime reassigned after the super call.
		// That value is later sent with every sync and copied into tribeId.
		if(this.conversationType == YWConversationType.Tribe || this.conversationType == YWConversationType.HJTribe){
			this.sinceTime = sinceTime;
		}
		messageUnpacker = new MessageUnpacker(context, account.getLid());
		this.pageSize = pageSize;
		// Depends on accountSession and timeSource from the superclass, so it must run after
		// super().
		initCloudStartTime();
		tribeId = this.sinceTime;
		this.account = accountSession;
		this.appContext = context;
		this.loginId = account.getLid();
	}
	public TribeCloudAtMessageManager(Context context, LoginAccount account, String conversationId, YWConversationType conversationType, long sinceTime) {
		this(context,account,conversationId,conversationType,sinceTime, 20);
	}
	
	@Override
	protected List<Message> getLocalMessages(int count) {
		return super.queryLocalMessages(count);
	}
	
	@Override
	protected String resolveConversationId(String conversationId, String otherId) {
		return super.resolveConversationId(conversationId, otherId);
	}
	
	@Override
	protected List<Message> loadMessagesBefore(long time, List<Message> messages, int count) {
		return null;
	}
	
	/**
	 * Once the local page is read, the pending timeout is removed so the fallback load does not
	 * run after a local answer.
	 */
	@Override
	protected List<Message> loadLocalMessages(final IWxCallback callback, List<YWMessage> lastMsg, int pageSize) {
		List<Message> messages = super.loadLocalMessages(callback, lastMsg, pageSize);
		cancelTimeOutAfterScheduled();
		return messages;
	}
	
	@Override
	protected List<Message> loadLocalMessages(IWxCallback iwxcallback, List<YWMessage> lastMsg, int pageSize, int count) {
		List<Message> list = super.loadLocalMessages(iwxcallback, lastMsg, pageSize, count);
		cancelTimeOutAfterScheduled();
		return list;
	}

	/**
	 * Posting the removal, rather than calling removeCallbacks directly, queues it behind any
	 * scheduleTimeOut post already waiting on the main thread. A timeout armed earlier in the same
	 * worker run is therefore still cancelled.
	 */
	private void cancelTimeOutAfterScheduled(){
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				mainHandler.removeCallbacks(timeOutRunnable);
			}
		});
	}
	
	@Override
	protected void addMessage(Message message) {
		super.addMessage(message);
	}
	
	@Override
	protected void clear() {
		super.clear();
	}
	
	@Override
	public void setCloudState(final boolean enable, final IWxCallback callback) {
	}
	
	@Override
	public void setCloudPassword(String paramString, IWxCallback paramIWxCallback) {
		//群聊不做
	}
	
	@Override
	public void getCloudMessages(IWxCallback paramIWxCallback,
			AutoCloudChatNotify paramAutoCloudChatNotify,
			List<YWMessage> paramList, boolean paramBoolean1,
			String paramString, boolean paramBoolean2, boolean paramBoolean3,
			boolean paramBoolean4, boolean paramBoolean5) {
		//群聊不做
	}
	
	/**
	 * When pullMore is false, the server is always queried from now back seven days and no timeout
	 * is armed. When it is true, a timeout is armed and the request goes to local storage if
	 * offline, if cloudAvailable is false, if loading is true, if loadType is 0, or if this is a
	 * later request that is not scrolling to the bottom. A first request syncs from the newest
	 * stored sendTime; a to-bottom request syncs from the current server time.
	 */
	@Override
	public void getCloudAtMessages(IWxCallback callback,
			AutoCloudChatNotify paramAutoCloudChatNotify,
			List<YWMessage> paramList, boolean paramBoolean1,
			String paramString, int loadType, boolean pullMore,
			boolean isFirstReq, boolean isToBottom) {
		// Stored on the caller's thread before the worker runs, so a second call made before the
		// first one runs replaces both values.
		this.cursor = paramString;
		this.callback = callback;
		workerHandler.post(new Runnable() {
			@Override
			public void run() {
				lastSyncTime = 0;
				if (pullMore) {
					nextRequestSequence();
					scheduleTimeOut(false, new TimeOutAction(getRequestSequence(), 0));
					if(YWChannelManager.getInstance().getNetWorkState().isNetWorkNull()){
						if(!isFirstReq){
							lastSyncTime = 0;
						}
						loadLocalMessages(callback, paramList, pageSize);
					}else if(cloudAvailable && !loading){
						if(loadType == 0){
							if(!isFirstReq){
								lastSyncTime = 0;
							}
							loadLocalMessages(callback, paramList, pageSize);
						}else{
							if(isFirstReq){
								// Example: if the newest stored row has sendTime T within the last
								// seven days, the window runs from T down to T-604800. If the
								// table is empty or T is older, the start is clamped to
								// now-604800, giving [now-604800, now-1209600].
								lastSyncTime = getLastLocalSendTime();
								syncAtMessages(lastSyncTime, (lastSyncTime-604800L), callback, pageSize);
							}else{
								if(isToBottom){
									getLastLocalSendTime();
									// Server time is in milliseconds; dividing by 1000 gives
									// seconds. For example, 1,000,000,000 ms gives a start of
									// 1,000,000 and an end of 395,200.
									lastSyncTime = timeSource.getServerTime()/1000;
									syncAtMessages(lastSyncTime, (lastSyncTime-604800L), callback, pageSize);
								}else{
									lastSyncTime=timeSource.getServerTime()/1000;
									loadLocalMessages(callback, paramList, pageSize);
								}
							}
						}
					}else{
						if(!isFirstReq){
							lastSyncTime = 0;
						}
						loadLocalMessages(callback, paramList, pageSize);
					}
				} else {
					// Advancing the sequence makes any earlier in-flight reply or armed timeout
					// stale, even though no new timeout is armed on this path.
					getLastLocalSendTime();
					lastSyncTime = timeSource.getServerTime()/1000;
					nextRequestSequence();
					syncAtMessages(lastSyncTime, (lastSyncTime-604800L), callback, pageSize);
				}
			}
		});
	}
	
	/**
	 * loadOnlyRemote syncs from the time of the last message in paramList. Otherwise a local page
	 * is loaded, and if it holds fewer than pageSize messages, only the missing number is
	 * requested from the server. The two parts are then merged in SyncAtMessagesCallback.
	 */
	@Override
	public void getCloudAtMessages(final IWxCallback paramIWxCallback,
			final List<YWMessage> paramList, String paramString1,
			final int loadType, final boolean loadOnlyRemote, final int pageSize) {
		this.cursor = paramString1;
		this.callback = paramIWxCallback;
		workerHandler.post(new Runnable() {
			@Override
			public void run() {
				lastSyncTime=0;
				nextRequestSequence();
				scheduleTimeOut(false, new TimeOutAction(getRequestSequence(), 0));
				if(YWChannelManager.getInstance().getNetWorkState().isNetWorkNull()){
					loadLocalMessages(paramIWxCallback, paramList, pageSize);
				}else if(cloudAvailable && !loading){
					if(loadType == 0){
						loadLocalMessages(paramIWxCallback, paramList, pageSize);
					}else{
						if(loadOnlyRemote){
							getLastLocalSendTime();
							// paramList must not be empty here; get on an empty list throws
							// IndexOutOfBoundsException.
							lastSyncTime = paramList.get(paramList.size() -1).getTime();
							syncAtMessages(lastSyncTime, (lastSyncTime-604800L), paramIWxCallback, pageSize);
						}else{
							// Kept so that the server reply can put these local messages first.
							pendingMessages = loadLocalMessages(paramIWxCallback, paramList, pageSize);
							// Example: with pageSize 20 and 12 local messages, 8 are requested
							// from the server. A null local result requests all 20.
							if(pendingMessages == null ||pendingMessages.size() < pageSize){
								// A null last element falls back to the current server time as the
								// window start.
								if(paramList.get(paramList.size() -1) != null){
									lastSyncTime = paramList.get(paramList.size() -1).getTime();
								}else{
									lastSyncTime = timeSource.getServerTime()/1000;
								}
								int requstNumber = 0;
								if (pendingMessages==null) {
									requstNumber=0;
								}else {
									requstNumber=pendingMessages.size();
								}
								needMoreFetch = true;
								// The local load above queued a cancel of the first timeout, so
								// this post re-arms it for the server request under the same
								// sequence.
								scheduleTimeOut(false, new TimeOutAction(getRequestSequence(), 0));
								syncAtMessages(lastSyncTime, (lastSyncTime-604800L), paramIWxCallback, pageSize-requstNumber);
								}
						}
					}
				}else{
					loadLocalMessages(paramIWxCallback, paramList, pageSize);
				}
			}
		});
	}
	/**
	 * Same flow as the previous overload, except that count is the number of messages wanted and
	 * pageSize is only passed on to the local load. Example: with count 10 and 4 local messages, 6
	 * are requested from the server.
	 */
	@Override
	public void getCloudAtMessages(final IWxCallback paramIWxCallback,
			final List<YWMessage> paramList, String paramString1,
			final int loadType, final boolean loadOnlyRemote, final int count, final int pageSize) {
		this.cursor = paramString1;
		this.callback = paramIWxCallback;
		workerHandler.post(new Runnable() {
			@Override
			public void run() {
				lastSyncTime=0;
				nextRequestSequence();
				scheduleTimeOut(false, new TimeOutAction(getRequestSequence(), 0));
				if(YWChannelManager.getInstance().getNetWorkState().isNetWorkNull()){
					loadLocalMessages(paramIWxCallback, paramList, pageSize, count);
				}else if(cloudAvailable && !loading){
					if(loadType == 0){
						loadLocalMessages(paramIWxCallback, paramList, pageSize, count);
					}else{
						if(loadOnlyRemote){
							getLastLocalSendTime();
							lastSyncTime = paramList.get(paramList.size() -1).getTime();
							syncAtMessages(lastSyncTime, (lastSyncTime-604800L), paramIWxCallback, count);
						}else{
							pendingMessages = loadLocalMessages(paramIWxCallback, paramList, pageSize, count);
							if(pendingMessages == null ||pendingMessages.size() < count){
								if(paramList.get(paramList.size() -1) != null){
									lastSyncTime = paramList.get(paramList.size() -1).getTime();
								}else{
									lastSyncTime = timeSource.getServerTime()/1000;
								}
								int requstNumber = 0;
								if (pendingMessages==null) {
									requstNumber=0;
								}else {
									requstNumber=pendingMessages.size();
								}
								needMoreFetch = true;
								scheduleTimeOut(false, new TimeOutAction(getRequestSequence(), 0));
								syncAtMessages(lastSyncTime, (lastSyncTime-604800L), paramIWxCallback, count-requstNumber);
								}
						}
					}
				}else{
					loadLocalMessages(paramIWxCallback, paramList, pageSize, count);
				}
			}
		});
	}
	
	/**
	 * The callback captures the current sequence and window, so a reply that arrives after a newer
	 * request or a timeout is ignored.
	 */
	private void syncAtMessages(long startTimeInUTCSecond, long endTimeInUTCSecond, IWxCallback callback, int pageSize) {
		requestStartTime = SystemClock.elapsedRealtime();
		HttpChannel.getInstance().syncTribeAtMessage(accountSession, sinceTime, startTimeInUTCSecond, endTimeInUTCSecond, pageSize, cursor,  false, new SyncAtMessagesCallback(callback, getRequestSequence(), startTimeInUTCSecond, endTimeInUTCSecond));
	}
	
	@Override
	public void cancelLoadMessage(String paramString,
			Object paramObject,
			AutoCloudChatNotify paramAutoCloudChatNotify,
			IWxCallback paramIWxCallback) {
	}
	
	@Override
	public void recycleManager() {
		LogUploader2.d(logTag, "recycleManager, mPNotify = null");
	}
	
	/**
	 * Builds the query from the Taobao-form user id, the current time in seconds, the cloud token
	 * and a unique key. If reading the token or key throws, the error is logged and the request is
	 * still sent. A reply with code 0 delivers the result.stat string.
	 */
	@Override
	public void getCloudState(final IWxCallback callback) {
		QpwdParams qparams = new QpwdParams();
		String actor = getTbUserId();
		long time = accountSession.getServerTime()/1000;

		qparams.addActor(actor);
		qparams.addNow(time);
		try {
			qparams.addToken(accountSession.asInterface().getCloudToken(), time, actor);
			qparams.addKey(accountSession.asInterface().getCloudUniqKey());
		} catch (Exception e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		CloudTcpRequester.request(accountSession, new IWxCallback() {

			@Override
			public void onSuccess(Object... result) {
				String stat = null;
				JSONObject jsonReturn = null;
				try {
					jsonReturn = new JSONObject((String)result[0]);
					// Calls back with success only when the code is 0. Any other code, or
					// unparsable JSON, is passed on as an error.
					if(jsonReturn != null && jsonReturn.getInt("code")==0){
						stat = jsonReturn.getJSONObject("result").getString("stat");
						callback.onSuccess(stat);
					}else{
						callback.onError(0, String.valueOf(jsonReturn));
					}
				} catch (JSONException e) {
					callback.onError(0, e.getMessage());
				}

			}

			@Override
			public void onError(final int errCode, final String description) {
				callback.onError(errCode, description);
			}

			@Override
			public void onProgress(int progress) {
			}
		}, 8194, qparams.getRequestParamForTcpChannel());
	}
	
	/**
	 * Writes the batch through insertCloudTribeAtMessage with isFromCloud true, so no read check
	 * is started there. The same batch is also passed to
	 * CloudMessageManager.insertCloudTribeMessage with false.
	 */
	public void saveCloudAtMessages(List<IMsg> msgs, String conversationId) {

		List<Message> messages = new ArrayList<Message>();
		if (null != msgs && msgs.size() > 0) {
			for (IMsg msgItem : msgs) {
				Message message = messageUnpacker.unpackMessage(msgItem, null);
				if(null != message){
					messages.add(message);
				}
			}
		}
		insertCloudTribeAtMessage(msgs, context, conversationId, accountId, true);
		CloudMessageManager.insertCloudTribeMessage(msgs, context, conversationId, accountId, false);
	}
	
	/**
	 * Unpacks the batch, finds which messages already exist by msgId, conversationId and senderId,
	 * drops those, keeps only messages whose atFlag is above 0, and replaces them into the table.
	 * It returns the newly stored @ messages in server order. When isFromCloud is false, it also
	 * starts a read-state check whose results are written to the database but not delivered to any
	 * caller.
	 */
	public static List<Message> insertCloudTribeAtMessage(List<IMsg> msgs, Context context, 
			String conversationId,String accountId,boolean isFromCloud){
		List<Message> messages = unpackAtMessages(msgs, context, accountId, conversationId);
		// Null or empty input returns at once and nothing is written.
		if (messages == null || messages.size() <= 0) {
			return messages;
		}
		StringBuilder selection = new StringBuilder();
		for (int i = 0; i < messages.size(); i++) {
			long msgId = messages.get(i).getMsgId();
			String senderId = messages.get(i).getAuthorId();
			messages.get(i).setConversationId(conversationId);
			messages.get(i).setHasSend(YWMessageType.SendState.received);
			String cvsId = messages.get(i).getConversationId();
			// Messages without a sender, without a conversation, or with msgId 0 are left out of
			// the query, so they can never be matched as already stored.
			if (!TextUtils.isEmpty(senderId) && !TextUtils.isEmpty(cvsId) && msgId != 0) {
				// Example for ids 5 and 7: "msgId=5 and conversationId='c' and senderId='s' or
				// msgId=7 and …". SQL binds AND tighter than OR, so each triple is grouped. The
				// strings are escaped with sqlEscapeString.
				if(selection.length() == 0){
					  selection.append("msgId").append("=").append(msgId).append(" and ")
					         .append("conversationId").append("=").append(DatabaseUtils.sqlEscapeString(cvsId)).append(" and ")
					         .append("senderId").append("=").append(DatabaseUtils.sqlEscapeString(senderId));
					}else{
						 selection.append(" or ").append("msgId").append("=").append(msgId).append(" and ")
						          .append("conversationId").append("=").append(DatabaseUtils.sqlEscapeString(cvsId)).append(" and ")
						          .append("senderId").append("=").append(DatabaseUtils.sqlEscapeString(senderId));
					}
			}
		}
		List<Message> resultList = new ArrayList<Message>();
		// Key is msgId + authorId + conversationId joined as text. LinkedHashMap keeps server
		// order; a later duplicate replaces the value but keeps the first position.
		Map<String, Message> map = new LinkedHashMap<String, Message>(msgs.size());
		Iterator<IMsg> it = msgs.iterator();
		Message msg;
		MessageUnpacker msgUnpacker = new MessageUnpacker(context, accountId);
		while (it.hasNext()) {
			IMsg entity = it.next();
			if (entity == null) {
				continue;
			}
			msg = msgUnpacker.unpackMessage(entity, entity.getAuthorName());
			if (msg == null) {
				continue;
			}
			msg.setConversationId(conversationId);
			msg.setHasSend(YWMessageType.SendState.received);
			long msgId = msg.getMsgId();
			String conversationID = msg.getConversationId();
			map.put(msgId+msg.getAuthorId()+conversationID, msg);
		}
		Cursor cursor = null;
		try {
			// Existing rows are removed from the map using the same key concatenation, so only
			// unseen messages remain.
			cursor = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.a.a, accountId, null, selection.toString(),null,null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					long msgId = cursor.getLong(cursor.getColumnIndex("msgId"));
					String senderId = cursor.getString(cursor.getColumnIndex("senderId"));
					String conversationID = cursor.getString(cursor.getColumnIndex("conversationId"));
					if ((map.get(msgId+senderId+conversationID))!=null) {
						map.remove(msgId+senderId+conversationID);
					}
					cursor.moveToNext();
				}
			}
		} finally{
			if (null != cursor) {
				cursor.close();
			}
		}

		// Only entries with atFlag above 0 are kept, so plain tribe messages in the batch are not
		// written here.
		for (Map.Entry<String, Message> message : map.entrySet()) {
			if ((message.getValue()) != null && (message.getValue().getAtFlag()>0)) {
				resultList.add(message.getValue());
			}
		}
		replaceAtMessages(context,resultList,isFromCloud,accountId);
		if (!isFromCloud) {
			List<IMsg> readStateList = new ArrayList<IMsg>();
			if (resultList.size()>0) {
				readStateList=new ArrayList<IMsg>(resultList);
			}
			checkAtMsgIsReallyRead(readStateList, new AtMsgReadCallback(readStateList ,0, null));
		}
		return resultList;
	}
	
	/**
	 * The array has one slot per message. Each written row is marked as cloud and flagged
	 * _sqlReplace for DataBaseUtils.replaceValue.
	 */
	private static void replaceAtMessages(Context context,List<Message> msgs,boolean isFromCloud,String accountId){
		int length =msgs.size();
		if (length > 0) {
			ContentValues[] valuesArray = new ContentValues[length];
			for (int j = 0; j < length; j++) {

				Message msg = msgs.get(j);
				// The caller already filters on atFlag, so any slot skipped here stays null in the
				// array.
				if (msg == null || msg.getAtFlag() <= 0) {
					continue;
				}
				msg.setCloud(true);
				valuesArray[j] = msg.getAtMsgContentValues();
				valuesArray[j].put("_sqlReplace", true);
			}
			LogUploader2.d(logTag, "values length:" + valuesArray.length);
			DataBaseUtils.replaceValue(context, Constract.a.a, accountId, valuesArray);
		}
	}
	
	/**
	 * Issues one update per message, matched by msgId alone. readState is 1 if the @ was read and
	 * 0 otherwise; read and unread counts are copied when the object is a MessageItem or a
	 * Message.
	 */
	private static void updateReadState(Context context, String loginId, List<IMsg> msgs) {
		if (msgs == null || msgs.size() == 0) {
			return;
		}
		for (IMsg msg : msgs) {
			String[] arg = new String[1];
			arg[0] = String.valueOf(msg.getMsgId());
			ContentValues cv = new ContentValues();
			int state = (msg.isAtMsgHasRead() ? 1:0);
			cv.put("readState", state);
			if (msg instanceof MessageItem) {
				cv.put("readCount",  ((MessageItem) msg).getReadCount());
				cv.put("unReadCount", ((MessageItem) msg).getUnreadCount());
			} else if (msg instanceof Message) {
				cv.put("readCount",  ((Message) msg).getReadCount());
				cv.put("unReadCount", ((Message) msg).getUnreadCount());
			}
			DataBaseUtils.updateValue(context, Constract.a.a, loginId, "msgId=?", arg, cv);
		}
	}
	
	/**
	 * Deduplicates by msgId + conversationId. Every entry gets the same conversationId, so this is
	 * effectively by msgId, and a later duplicate keeps the first position. Returns null only when
	 * the input list is null.
	 */
	private static List<Message> unpackAtMessages(List<IMsg> wxalerts,Context context, String account, String conversationId) {
		List<Message> messages = null;
		if (wxalerts != null) {
			MessageUnpacker msgUnpacker = new MessageUnpacker(context, account);
			Map<String, Message> msgList = new LinkedHashMap<String, Message>(wxalerts.size());
			messages = new ArrayList<Message>();
			for (IMsg entity : wxalerts) {
				if (entity == null) {
					continue;
				}
				Message msg = msgUnpacker.unpackMessage(entity, entity.getAuthorName());
				if (msg == null) {
					continue;
				}
				msg.setConversationId(conversationId);
				msgList.put(msg.getMsgId()+ msg.getConversationId(), msg);
			}
			for (Map.Entry<String, Message> entry : msgList.entrySet()) {
				messages.add(entry.getValue());
			}
		}
		return messages;
	}
	
	/**
	 * Example with now = 1,000,000 s: an open time of 900,000 is later than 395,200, so 900,000 is
	 * used. An open time of 100,000, or any open time ≤ 0, gives 395,200.
	 */
	private void initCloudStartTime(){
		long openTime = accountSession.getCloudOpenTime();
		if(openTime <= 0){
			cloudStartTime = timeSource.getServerTime()/1000 - 604800L;
			return;
		}
		if(openTime > timeSource.getServerTime()/1000-604800L){
			cloudStartTime = openTime;
		}else{
			cloudStartTime = timeSource.getServerTime()/1000 - 604800L;
		}
	}
	/**
	 * Synchronized on the class, because the worker, the main thread and AsyncTask threads all
	 * read and advance the sequence.
	 */
	private synchronized static int getRequestSequence(){
		return requestSequence;
	}
	private synchronized static void nextRequestSequence(){
		requestSequence++;
	}
	/**
	 * Logs the error code and the window only when IMChannel.a_4 is set.
	 */
	private synchronized void onLoadFailed(int errCode, long startTimeInUTCSecond, long endTimeInUTCSecond){
		if(IMChannel.a_4)
		LogUploader2.d(logTag, "漫游消息失败, retCode = "+errCode+", startTime = "+startTimeInUTCSecond+", endTime = "+endTimeInUTCSecond);
		switch(errCode){
			default:
				return;
		}
	}
	
	/**
	 * Carries the caller's callback, the sequence that was current when the request was sent, and
	 * the window used for failure logging.
	 */
	class SyncAtMessagesCallback implements IWxCallback{
		private final IWxCallback callback;
		private int requestSeq;
		private long startTime;
		private long endTime;

		private SyncAtMessagesCallback(IWxCallback callback, int requestSeq, long startTime, long endTime){
			this.callback = callback;
			this.requestSeq = requestSeq;
			this.startTime = startTime;
			this.endTime = endTime;
		}

		@Override
		public void onSuccess(final Object... results) {
			long current = SystemClock.elapsedRealtime();
			// Reported before the stale check, so replies to superseded requests are still timed.
			UTReporter.commitCustomUTEvent("Page_TribeChatAtMsgs", 65122, false, null, "1",String.valueOf(current - requestStartTime), null);
			workerHandler.post(new Runnable() {

				@Override
				public void run() {
					if(requestSeq != getRequestSequence()){
						return;
					}
					mainHandler.removeCallbacks(timeOutRunnable);
					// A valid reply is a two-element array holding the message list and the next
					// cursor; any other shape is reported to the caller as an error.
					if(results != null && results.length == 2){
						final List<IMsg> cloudAwxalers = (List<IMsg>) results[0];
						String cursor = (String) results[1];
						// The cursor advances only on a non-empty batch, so an empty reply keeps
						// the previous one.
						if(cloudAwxalers != null && cloudAwxalers.size()>0){
							TribeCloudAtMessageManager.this.cursor = cursor;
							saveCloudAtMessages(cloudAwxalers, conversationId);
							// With no shortfall fetch pending, only the server batch is
							// delivered, after its read state is checked.
							// Otherwise the waiting local messages are placed in front of the
							// unpacked server batch.
							if (!needMoreFetch) {
								checkAtMsgIsReallyRead(cloudAwxalers, new AtMsgReadCallback(cloudAwxalers, requestSeq, callback));
							}else{
								needMoreFetch = false;
								// Example: 12 local messages waiting plus 8 unpacked from the
								// server gives 20 messages, with the local ones first.
								List<IMsg> pullMessages = unpackCloudMessages(cloudAwxalers);
								pullMessages.addAll(0, pendingMessages);
								pendingMessages = null;
								// When nothing unpacked and no local messages were waiting, the
								// empty list is delivered without a read check.
								if(pullMessages.size() == 0){
									mainHandler.post(new Runnable() {
										@Override
										public void run() {
											if(callback != null){
												callback.onSuccess(pullMessages);
											}
										}
									});
									return;
								}
								checkAtMsgIsReallyRead(pullMessages, new AtMsgReadCallback(pullMessages, requestSeq, callback));
							}
						}else{
							// An empty batch delivers an empty list. A null list delivers nothing.
							if(cloudAwxalers != null){
								mainHandler.post(new Runnable() {

									@Override
									public void run() {
										if(callback != null){
											callback.onSuccess(new ArrayList<Message>());
										}
									}
								});
							}
						}
					}else{

						mainHandler.post(new Runnable() {

							@Override
							public void run() {
								if(callback != null){
									callback.onError(0, "漫游消息失败");
								}
							}
						});
						onLoadFailed(0, startTime, endTime);
					}
				}
			});
		}

		@Override
		public void onProgress(int progress) {
		}

		/**
		 * Unlike the success path, this calls the caller directly on the reporting thread without
		 * checking the sequence. The caller always receives code 0; the real code goes only to
		 * onLoadFailed.
		 */
		@Override
		public void onError(final int code, String info) {
			long current = SystemClock.elapsedRealtime();
			long costTime = current - requestStartTime;
			mainHandler.removeCallbacks(timeOutRunnable);
			UTReporter.commitCustomUTEvent("Page_TribeChat", 65122, true, null, "0", String.valueOf(costTime), null);
			if (callback != null) {
				callback.onError(0, "漫游消息失败");
			}
			workerHandler.post(new Runnable() {

				@Override
				public void run() {
					onLoadFailed(code, startTime, endTime);
				}
			});
		}
	}
	
	/**
	 * There is one shared TimeOutRunner, so each call replaces the pending action and restarts the
	 * ten-second count. With reset true, the sequence is advanced on the main thread before
	 * arming.
	 */
	private void scheduleTimeOut(boolean reset, TimeOutAction action){
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				mainHandler.removeCallbacks(timeOutRunnable);
				if(reset){
					nextRequestSequence();
				}
				timeOutRunnable.setTimeOutAction(action);
				mainHandler.postDelayed(timeOutRunnable, 10000);
			}
		});
	}
	
	/**
	 * The action is cleared after it runs, so posting the runner again without a new action does
	 * nothing.
	 */
	class TimeOutRunner implements Runnable{

		private TimeOutAction timeOutAction;

		private TimeOutRunner(){
		}

		@Override
		public void run() {
			if(timeOutAction != null){
				timeOutAction.doAction();
			}
			timeOutAction = null;
		}
		public void setTimeOutAction(TimeOutAction timeOutAction){
			this.timeOutAction = timeOutAction;
		}
	}

	/**
	 * If its request is still current, it advances the sequence so a late server reply is dropped,
	 * then loads local data under the new sequence.
	 */
	class TimeOutAction implements CloudRequestAction{
		private int requestSeq = 0;
		private long startTime = 0;
		public TimeOutAction(int requeuestSeq, long startTime){
			this.requestSeq = requeuestSeq;
			this.startTime = startTime;
		}

		@Override
		public void doAction() {
			if(requestSeq != getRequestSequence()){
				return;
			}
			nextRequestSequence();
			if(IMChannel.a_4)
				LogUploader2.d(logTag, "TimeOutAction");
			new LoadAtMessagesTask(getRequestSequence(), startTime).execute();
		}
	}

	/**
	 * doInBackground reads a local page anchored on pendingYwMessages off the main thread.
	 * deliverResult then runs on the main thread and hands the result over only if no newer
	 * request has started.
	 */
	class LoadAtMessagesTask extends AsyncTask<Void, Void, List<Message>>{
		private int requestSeq = 0;
		private long startTime = 0;
		public LoadAtMessagesTask(int requeuestSeq, long startTime){
			this.requestSeq = requeuestSeq;
			this.startTime = startTime;
		}
		@Override
		protected List<Message> doInBackground(Void... params) {
			// Every TimeOutAction shown is built with startTime 0, so this branch does not change
			// lastSyncTime for those.
			if(startTime != 0){
				lastSyncTime = startTime;
			}
			List<Message> resultList = null;
			if (callback != null) {
				resultList = loadLocalMessages(callback, pendingYwMessages, pageSize);
				if (!resultList.isEmpty()) {
					lastSyncTime = resultList.get(0).getTime();
				}
			}
			return resultList;
		}

		@Override
		protected void onPostExecute(List<Message> result) {
			deliverResult(result);
		}
		protected void deliverResult(List<Message> result) {
			if(requestSeq == getRequestSequence() && result != null){
				if(callback != null){
					callback.onSuccess(result);
				}
				// Advancing after delivery makes any remaining reply for this sequence stale.
				nextRequestSequence();
			}
			super.onPostExecute(result);
		}

	}
	
	/**
	 * Returns without calling the callback when no instance has set account, or while tribeId is
	 * 0. Otherwise it sends a list of [authorId, msgId] pairs to the server.
	 */
	public static void checkAtMsgIsReallyRead(List<IMsg> msgList,IWxCallback atMsgReadCallback){
		if (account == null || tribeId == 0) {
			return;
		}
		List<List<Object>> list = new ArrayList<List<Object>>();
		for (IMsg msg : msgList) {
			List<Object> item = new ArrayList<Object>();
			item.add(resolveAuthorId(msg));
			item.add(msg.getMsgId());
			list.add(item);
		}
		LogUploader2.d(logTag, "checkAtMsgIsReallyRead()---list:"+list.toString());
		HttpChannel.getInstance().syncTribeAtMsgUnReadCount(account, atMsgReadCallback, tribeId, list);
	}
	
	/**
	 * Ids starting with iwangxin, u or cntaobao are returned unchanged. Ids with the hupan prefix
	 * are converted by hupanIdToTbId. All others go through addCnTaobaoPrefix.
	 */
	private static String resolveAuthorId(IMsg msg){
		String authorId = msg.getAuthorId();
		if(authorId.startsWith("iwangxin")
				||authorId.startsWith("u")
				||msg.getAuthorId().startsWith("cntaobao")){
		}else if(msg.getAuthorId().startsWith(UserIdUtil.getHupanPrefix())){
			authorId = UserIdUtil.hupanIdToTbId(msg.getAuthorId());
		}else{
			authorId = UserIdUtil.addCnTaobaoPrefix(msg.getAuthorId());
		}
		return authorId;
	}
	
	/**
	 * Despite its name, retryCount holds the request sequence this check belongs to; the list is
	 * delivered only if that sequence is still current.
	 */
	static class AtMsgReadCallback implements IWxCallback {

		private List<IMsg> msgList;
		private int retryCount;
		private IWxCallback resultCallback;

		public AtMsgReadCallback(List<IMsg> msgList, int retryCount, IWxCallback resultCallback) {
			this.msgList = msgList;
			this.retryCount = retryCount;
			this.resultCallback = resultCallback;
		}

		@Override
		public void onSuccess(Object... result) {
			try {
				JSONObject jsonObject = new JSONObject(result[0].toString());
				JSONArray list = null;
				LogUploader2.d(logTag, "result[0].toString():" + result[0].toString());
				if (jsonObject.has("result")) {
					JSONObject resultObject = jsonObject.getJSONObject("result");
					if (resultObject.has("msgs")) {
						list = resultObject.getJSONArray("msgs");
						for (int i = 0; i < list.length(); i++) {
							JSONObject readStateObj = list.getJSONObject(i);
							for (IMsg msg : msgList) {
								// Each returned entry is matched by uuid against every message.
								// Incoming messages (direction 1) get their read flag from read ==
								// 1; outgoing ones (direction 0) get their read and unread counts.
								if (msg.getDirection() == 1 && msg.getMsgId() == readStateObj.getLong("uuid")) {
									if (readStateObj.getInt("read") == 1) {
										msg.setAtMsgHasRead(true);
									} else {
										msg.setAtMsgHasRead(false);
									}
								}
								if (msg.getDirection() == 0 && (msg.getMsgId() == readStateObj.getLong("uuid"))) {
									if (msg instanceof MessageItem) {
										((MessageItem) msg).setReadCount(readStateObj.getInt("read"));
										((MessageItem) msg).setUnreadCount(readStateObj.getInt("unread"));
									}
									if (msg instanceof Message) {
										((Message) msg).setReadCount(readStateObj.getInt("read"));
										((Message) msg).setUnreadCount(readStateObj.getInt("unread"));
									}
								}
							}
						}
					}
				}
				// The database is updated only when the server returned at least one entry.
				if (list != null && list.length() > 0) {
					updateReadState(appContext, loginId, msgList);
				}
				// When the sequence has moved on, the database is still updated but the caller is
				// not notified.
				if (retryCount == getRequestSequence()) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							if (resultCallback != null) {
								resultCallback.onSuccess(msgList);
							}
						}
					});
					LogUploader2.d(logTag, "漫游消息成功回调执行:resultCallback.onSuccess(msgList)：");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onProgress(int progress) {

		}

		/**
		 * When the read check fails, the messages are still delivered unchanged and the sequence
		 * is not checked.
		 */
		@Override
		public void onError(int code, String info) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (resultCallback != null) {
						resultCallback.onSuccess(msgList);
					}
				}
			});
		}
	}
	
	protected String getTbUserId() {
		return UserIdUtil.hupanIdToTbId(accountSession.getID());
	}
	
	//解包云端消息并设置当前会话ID
	private List<IMsg> unpackCloudMessages(List<IMsg> msgs) {
		// Null entries and messages that fail to unpack are skipped. A new mutable list is
		// returned so the caller can insert local messages at index 0.
		List<IMsg> cloudMessages = new ArrayList<IMsg>();
		if (null != msgs && msgs.size() > 0) {
			for (IMsg msgItem : msgs) {
				if(msgItem != null){
					Message message = messageUnpacker.unpackMessage(msgItem, null);
					if(null != message){
						message.setConversationId(conversationId);
						cloudMessages.add(message);
					}
				}
			}
		}

		return cloudMessages;
	}
	
	/**
	 * Takes the sendTime of the row with the highest msgId, using "limit 1" appended to the sort
	 * clause. The result is clamped so it is never earlier than seven days ago, and an empty table
	 * also returns that lower bound.
	 */
	private long getLastLocalSendTime() {
		long earliestSendTime = timeSource.getServerTime() / 1000 - 604800L;
		long sendTime = earliestSendTime;
		Cursor cursor = null;
		try {
			cursor = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.a.a, accountId, new String[] {"sendTime"}, null, null, "msgId desc limit 1");
			if (cursor != null && cursor.moveToFirst()) {
				sendTime = cursor.getLong(cursor.getColumnIndex("sendTime"));
				if(sendTime <= earliestSendTime){
					sendTime = earliestSendTime;
				}
			}
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return sendTime;
	}
}
