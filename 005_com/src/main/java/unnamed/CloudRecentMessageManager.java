/*
 * Loads the newest cloud messages for a list of recent conversations and reports them through one
 * IWxCallback, using a singleton that frees itself after each load. On a worker HandlerThread,
 * loadRecentMessage sorts the conversations into P2P/shop ones, sent as one batch request, and
 * tribe ones, sent as one request each. pendingCount holds how many replies are still due. Reply
 * callbacks unpack messages and merge the synced time range into TimeLineCache on the worker
 * thread, then post to the main thread, where pendingCount, requestId and callback are read and
 * changed. When the count reaches zero, loadMsgs fails or the timeout fires, the callback is told
 * and recycleInstance quits the worker thread and drops the singleton.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.alibaba.mobileim.channel.cloud.itf.CloudSyncRequestTimeDuration;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.presenter.cloud.ICloudConversationManager;
import com.alibaba.mobileim.lib.presenter.conversation.IConversation;
import com.alibaba.mobileim.lib.presenter.conversation.ITribeConversation;
import com.alibaba.wxlib.log.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class CloudRecentMessageManager implements ICloudConversationManager {

	private Context context;
	private ImAccountSession account;
	private String userId;
	private Handler workerHandler;
	private Handler mainHandler;
	private HandlerThread workerThread;
	private MessageUnpacker messageUnpacker;
	/**
	 * Replies still expected for the current load; set by resetRequestCount and lowered by the
	 * notify methods, all on the main thread.
	 */
	private int pendingCount;
	/**
	 * Shared manager; recycleInstance sets it back to null after each finished load, so the next
	 * getInstance builds a new one.
	 */
	private static CloudRecentMessageManager instance;
	/**
	 * Id read from the P2P batch reply and passed to the callback with each result; set back to 0
	 * when a load ends.
	 */
	private long requestId;
	/**
	 * Caller of the load in progress; while it is non-null, another loadRecentMessage call returns
	 * early.
	 */
	private IWxCallback callback;
	private int loadType;
	/**
	 * Values from elapsedRealtime taken when the P2P batch and tribe requests are sent, used for
	 * the durations reported to UTReporter.
	 */
	private long p2pStartTime;
	private long tribeStartTime;

	/**
	 * The worker thread is started before its looper is asked for, because getLooper returns null
	 * for a HandlerThread that was never started.
	 */
	private CloudRecentMessageManager(Context ctx, ImAccountSession account) {
		pendingCount = 0;
		requestId = 0l;
		loadType = 0;
		workerThread = new HandlerThread("CloudRecentMsgMgr");
		context = ctx;
		workerThread.start();
		workerHandler = new Handler(workerThread.getLooper());
		mainHandler = new Handler(context.getMainLooper());
		userId = account.getID();
		this.account = account;
		messageUnpacker = new MessageUnpacker(context, userId);
	}

	/**
	 * Not synchronized; context and session matter only when no instance exists yet.
	 */
	public static CloudRecentMessageManager getInstance(Context context, ImAccountSession session) {
		if (instance == null)
			instance = new CloudRecentMessageManager(context, session);
		return instance;
	}

	/**
	 * Reports one conversation's messages on the main thread. Each call lowers pendingCount by one
	 * and passes a one-entry map, or an empty map when the id or messages are null, to the
	 * callback together with requestId. The call that brings the count to 0 sends the final
	 * onSuccess(), cancels the timeout and recycles. Example: two tribes and no P2P give a count
	 * of 2, so the second reply ends the load.
	 */
	private void notifyBatchResult(final String conversationId, final List<Message> messages, final String reserved) {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				Map<String, List<Message>> map = new HashMap<String, List<Message>>();
				pendingCount--;
				if (conversationId != null && messages != null) {
					map.put(conversationId, messages);
				}
				if (callback != null)
					callback.onSuccess(requestId, map, reserved);
				if (pendingCount == 0 && callback != null) {
					LogUploader2.debug("","sample.dev 批量请求消息全部结束 成功");
					callback.onSuccess();
					mainHandler.removeCallbacks(timeoutTask);
					requestId = 0l;
					pendingCount = 0;
					recycleInstance();
				}
			}
		});
	}

	/**
	 * Reports the unpacked P2P batch map on the main thread; a null or empty map returns before
	 * pendingCount is touched.
	 */
	private void notifyRoamingResult(final Map<String, List<Message>> map) {
		mainHandler.post(new Runnable() {
			public void run() {
				if (map == null || map.isEmpty()) {
					return;
				}
				// One roaming result finishes the single P2P batch request, so the count drops by
				// one. The check below uses <= 0 as a guard.
				pendingCount--;
				LogHelper.d("im@roaming", "[Roaming-updateResult]cloud conversation mTotalReqCount =" + pendingCount);
				if (callback != null) {
					callback.onSuccess(requestId, map, "");
				}
				if (pendingCount <= 0 && callback != null) {
					LogHelper.i("im@roaming", "[Roaming-updateResult]漫游最近联系人消息全部成功结束 !");
					LogHelper.d("im@roaming", "[Roaming-updateResult]cloud conversation recent msg success!");
					LogUploader2.debug("","sample.dev 批量请求消息全部结束 成功");
					callback.onSuccess();
					mainHandler.removeCallbacks(timeoutTask);
					requestId = 0l;
					pendingCount = 0;
					recycleInstance();
				}
			}
		});
	}

	/**
	 * Counts a failed request as done. Method 4 stands for the P2P batch and 5 for a tribe
	 * request, and that value is passed to onError as the code. The userId parameter hides the
	 * field, and tribe callers pass the conversation id in it. At a count of 0 the load ends with
	 * onSuccess(userId) instead of the no-argument onSuccess.
	 */
	private void notifyBatchError(final int method, final String userId) {
		mainHandler.post(new Runnable() {
			public void run() {
				pendingCount--;
				if (callback != null) {
					String msg = "";
					if (method == 4) {
						msg = "P2P_batch 接口失败";
					} else if (method == 5) {
						msg = "tribe_fast 接口失败";
					}
					LogHelper.i("im@roaming", "[Roaming-updateResultOnError]漫游最近联系人消息失败 ! 错误码：" + method + " 错误信息：" + msg);
					callback.onError(method, msg);
				}
				if (pendingCount == 0 && callback != null) {
					LogHelper.i("im@roaming", "[Roaming-updateResultOnError]漫游最近联系人消息部分失败 !");
					callback.onSuccess(userId);
					mainHandler.removeCallbacks(timeoutTask);
					requestId = 0l;
					pendingCount = 0;
					recycleInstance();
				}
			}
		});
	}
	
	/**
	 * Ends a load at once without looking at pendingCount. Code 3 (nothing to request) goes out as
	 * onSuccess(userId), and any other code as onError(code, userId).
	 */
	private void finishWithResult(final int code, final String userId) {
		mainHandler.post(new Runnable() {
			public void run() {
				if (code == 3) {
					if (callback != null) {
						callback.onSuccess(userId);
					}
				} else {
					if (callback != null) {
						callback.onError(code, userId);
					}
				}
				mainHandler.removeCallbacks(timeoutTask);
				requestId = 0l;
				pendingCount = 0;
				recycleInstance();
			}
		});
	}

	@Override
	public void loadRecentMessage(int loadMsgType, List<Conversation> csvList, IWxCallback callback) {
		LogHelper.d("im@roaming", "[Roaming-loadRecentMessage]start load conversationlist recent msg  loadMsgType== " + loadMsgType);
		// Only one load runs at a time: a caller arriving during a load gets onProgress(50), and
		// its callback is not stored, so this manager reports nothing else to it.
		if (this.callback != null) {
			callback.onProgress(50);
			return;
		}
		this.callback = callback;
		this.callback.onProgress(0);
		if (csvList == null || csvList.isEmpty()) {
			LogHelper.i("im@roaming", "[Roaming-loadRecentMessage]漫游失败 会话为空");
			LogHelper.d("im@roaming", "[Roaming-loadRecentMessage]no conversation load recent msg");
			finishWithResult(3, null);
		} else {
			// Copied so the worker thread reads a list the caller can no longer change.
			final List<Conversation> list = new ArrayList<Conversation>(csvList);
			// Guard so the caller is released even if some replies never come: after 120 seconds
			// timeoutTask recycles the manager. It first sends onSuccess(userId), as for a partly
			// failed load.
			mainHandler.postDelayed(timeoutTask, 120000L);
			workerHandler.post(new Runnable() {
				public void run() {
					LogHelper.i("im@roaming", "[Roaming-loadRecentMessage]开始漫游最近会话列表的最新消息，每个会话批量取20条");
					LogHelper.d("im@roaming", "[Roaming-loadRecentMessage]conversation list size=" + list.size() + " start load msgs");
					// 6 means requests were sent and their replies will end the load; any other
					// value ends it right away.
					int result = loadMsgs(loadMsgType, list);
					if (result != 6) {
						LogHelper.d("im@roaming", "[Roaming-loadRecentMessage]load msg error code="+result);
						LogHelper.i("im@roaming", "[Roaming-loadRecentMessage]漫游失败 错误码 ="+result);
						finishWithResult(result, null);
					}
				}
			});
		}
	}

	/**
	 * Adds the conversation only for load types 0 and 1; for any other type it is not requested.
	 */
	private void addToListByType(int type, List<Conversation> list, Conversation conversation) {
		if (list == null) {
			return;
		}
		switch (type) {
		case 0:
			list.add(conversation);
			break;
		case 1:
			list.add(conversation);
			break;
		}
	}

	/**
	 * Sorts conversations by type: P2P and SHOP go to one list, and Tribe conversations that
	 * implement ITribeConversation go to the other. Other types are dropped. Returns 3 if nothing
	 * is left and 6 once both kinds of request are sent. Example: 3 tribes and 5 P2P conversations
	 * set a count of 3 + 1 = 4.
	 */
	private int loadMsgs(int loadType, List<Conversation> csvList) {
		if (csvList == null)
			return 3;
		LogUploader2.debug("myg", "csvList = " + csvList.size());
		List<Conversation> p2pList = new ArrayList<Conversation>();
		List<Conversation> tribeList = new ArrayList<Conversation>();
		for (Conversation conversation : csvList) {
			YWConversationType type = ((IConversation) conversation).getConversationType();
			LogUploader2.verbose("im@roaming", "[Roaming-loadMsgs]conversation type=" + type.toString() + " unread_type=" + loadType);
			switch (type) {
			case P2P:
			case SHOP:
				addToListByType(loadType, p2pList, conversation);
				break;
			case Tribe:
				if (conversation instanceof ITribeConversation) {
					addToListByType(loadType, tribeList, conversation);
				}
				break;
			}
		}
		int tribeSize = tribeList.size();
		int p2pSize = p2pList.size();
		LogHelper.d("im@roaming", "[Roaming-loadMsgs]P2Psize = " + p2pSize + ", TribeSize = " + tribeSize);
		if (p2pSize + tribeSize == 0) {
			return 3;
		}

		// The whole P2P batch is a single request; each tribe conversation is one request.
		resetRequestCount(tribeSize + (p2pSize > 0 ? 1 : 0));

		this.loadType = loadType;
		loadP2PBatchMessages(p2pList);
		loadTribeFastMessages(tribeList);

		return 6;
	}

	/**
	 * Posted to the main thread, like every other change to pendingCount. Because it is queued
	 * before any request goes out, it runs ahead of the results the replies post.
	 */
	private void resetRequestCount(final int count) {
		mainHandler.post(new Runnable() {
			public void run() {
				pendingCount = count;
				requestId = 0;
			}
		});
	}

	// 拉取群消息
	private void loadTribeFastMessages(final List<Conversation> list) {
		// Sends one tribe sync request per conversation, each asking for 0x14, that is 20,
		// messages between btime and now.
		if (list == null || list.isEmpty())
			return;
		LogHelper.d("im@roaming", "[Roaming-loadTribeFastMessage]loadTribeFastMessage type = " + loadType);
		Map<String, Long> postData = new HashMap<String, Long>();
		tribeStartTime = SystemClock.elapsedRealtime();
		for (Conversation conv : list) {
			String conversationId = conv.getConversationId();
			long etime = System.currentTimeMillis() / 1000;
			// The window begins 30 days (2,592,000 seconds) back, or later if the first cached
			// time-line range starts after that. Example: etime 1,000,000,000 gives btime
			// 997,408,000.
			long btime = etime - 60 * 60 * 24 * 30;
			final List<CloudSyncRequestTimeDuration> durations = TimeLineCache.getInstance(account.getID()).loadTimeLine(conversationId, this.userId, context);
			if (!durations.isEmpty() && durations.get(0).getStartTime() > btime) {
				btime = durations.get(0).getStartTime();
				LogHelper.d("im@roaming", "[Roaming-loadTribeFastMessage]loadTribeFastMessage conversatonId"+conversationId+"btime = " + btime);
			}
			postData.put(conversationId, btime);
			if (conv instanceof ITribeConversation) {
				// The callback gets etime as its startTime and btime as its endTime, and passes
				// them to mergeTimeLine in that order.
				HttpChannel.getInstance().syncTribeMessages(account, ((ITribeConversation) conv).getTribeId(),
						etime, btime, 0x14, null, false, new TribeSyncCallback(etime, btime, conversationId));
			}

		}
	}

	// 拉取好友消息
	private void loadP2PBatchMessages(final List<Conversation> list) {
		// Builds one map from conversation id to begin time and sends it as a single batch
		// request. The same map goes to P2PSyncCallback, which ignores reply keys that are not in
		// it.
		if (list == null || list.isEmpty())
			return;
		LogHelper.d("im@roaming", "[Roaming-loadP2PBatchMessage]loadP2PBatchMessage type = " + loadType);
		if (this.loadType == 1) {

		}
		Map<String, Long> postData = new HashMap<String, Long>();
		int count = list.size();
		for (int i = 0; i < count; i++) {
			// Only the first 40 P2P conversations go into the batch request; the rest are not
			// requested.
			if (i == 40)
				break;
			Conversation conv = list.get(i);
			String conversationId = ((IConversation) conv).getConversationId();
			long etime = System.currentTimeMillis() / 1000;
			long btime = etime - 60 * 60 * 24 * 30;
			List<CloudSyncRequestTimeDuration> durations = TimeLineCache.getInstance(account.getID()).loadTimeLine(conversationId, this.userId, context);
			if (!(durations == null || durations.isEmpty()) && durations.get(0).getStartTime() > btime) {
				btime = durations.get(0).getStartTime();
			}
			// Ids that UserIdUtil reports as hupan ids are sent in taobao form, and
			// P2PSyncCallback converts taobao keys back before storing.
			if (UserIdUtil.isCnhHupanUserId(conversationId)) {
				conversationId = UserIdUtil.hupanIdToTbId(conversationId);
			}
			postData.put(conversationId, btime);

		}
		p2pStartTime = SystemClock.elapsedRealtime();
		HttpChannel.getInstance().syncBatchP2PMessages(account, postData, 0x14, new P2PSyncCallback(postData));
	}

	/**
	 * Handles the single batch reply, expected as four items: the request id, a map from id to
	 * messages, a map of renamed ids, and a fourth item not read here.
	 */
	class P2PSyncCallback implements IWxCallback {
		private Map<String, Long> sourceBTimes;

		public P2PSyncCallback(Map<String, Long> sourceBTimes) {
			super();
			this.sourceBTimes = sourceBTimes;
		}

		@Override
		public void onSuccess(final Object... result) {
			workerHandler.post(new Runnable() {
				public void run() {
					long startTime = System.currentTimeMillis();
					try {
						// A reply of any other shape counts as a failed P2P batch, code 4.
						if (result == null || result.length != 4) {
							notifyBatchError(4, userId);
							UTReporter.commitCustomUTEvent("Page_SessionList", 65118, true, null, "0", String.valueOf(SystemClock.elapsedRealtime() - p2pStartTime), null);
							return;
						}
						requestId = (Long) result[0];

						Map<String, List<IMsg>> msgListMap = new HashMap<String, List<IMsg>>();
						Map<String, List<CloudSyncRequestTimeDuration>> timeLineMap = new HashMap<String, List<CloudSyncRequestTimeDuration>>();
						Map<String, List<IMsg>> tempMap = (Map<String, List<IMsg>>) result[1];
						Map<String, String> renamedMap = (Map<String, String>) result[2];

						if (tempMap != null && !tempMap.isEmpty()) {

							Iterator itr = tempMap.entrySet().iterator();

							Entry<String, List<IMsg>> entry;
							while (itr.hasNext()) {
								List<IMsg> list = null;
								entry = (Entry<String, List<IMsg>>) itr.next();
								String key = entry.getKey();
								list = entry.getValue();
								// Keys are matched in the form used in the request, and results
								// are stored under the converted conversation id.
								if (sourceBTimes.containsKey(key)) {
									if (renamedMap != null && renamedMap.containsKey(key)) {
										String newConvId = renamedMap.get(key);
									}
									String conversationId = key;
									if (UserIdUtil.isCnTaobaoUserId(key)) {
										conversationId = UserIdUtil.tbIdToHupanId(key);
									}
									// With notify false, mergeTimeLine adds the range to the
									// loaded time line and returns it without saving the messages
									// or the time line.
									List<CloudSyncRequestTimeDuration> timeline = mergeTimeLine(true, requestId, sourceBTimes.get(key), list, conversationId, false);
									msgListMap.put(conversationId, list);
									timeLineMap.put(conversationId, timeline);
								}

							}

						} else {
							// An empty reply is passed on with nulls, which lowers pendingCount by
							// one.
							notifyBatchResult(null, null, null);

						}

						// Messages for all matched conversations are unpacked together and
						// reported as one map.
						Map<String, List<Message>> unpackedMap = CloudMessageManager.unpackMessageMaps(context, msgListMap, null, userId);

						notifyRoamingResult(unpackedMap);
						UTReporter.commitCustomUTEvent("Page_SessionList", 65118, false, null, "1", String.valueOf(SystemClock.elapsedRealtime() - p2pStartTime), null);
					} catch (Throwable e) {
						LogUploader2.debug("CloudConversationRecentMsgMgr",e.getMessage());
						notifyBatchError(4, userId);
						UTReporter.commitCustomUTEvent("Page_SessionList", 65118, true, null, "0", String.valueOf(SystemClock.elapsedRealtime() - p2pStartTime), null);
					}
					LogUploader2.debug("P2PMessageCallback ", (System.currentTimeMillis() - startTime) + "");
				}
			});
		}

		@Override
		public void onError(int errorCode, String errorMsg) {
			// The channel's error code goes only into the UT report; the callback gets code 4.
			notifyBatchError(4, userId);
			long delta = SystemClock.elapsedRealtime() - p2pStartTime;
			Map<String,String> params = new HashMap<String, String>();
			params.put("code", String.valueOf(errorCode));
			UTReporter.commitCustomUTEvent("Page_SessionList", 65118, true, null, "0", String.valueOf(delta), params);
		}

		@Override
		public void onProgress(int arg0) {

		}
	}

	/**
	 * Handles the reply for one tribe conversation. Exactly two items, a message list and a
	 * reserved string, count as success; any other shape is reported as error 5.
	 */
	class TribeSyncCallback implements IWxCallback {
		private long startTime = 0l;
		private long endTime = 0l;
		private String conversationId = null;

		public TribeSyncCallback(long startTime, long endTime, String conversationId) {
			super();
			this.startTime = startTime;
			this.endTime = endTime;
			this.conversationId = conversationId;
		}

		@Override
		public void onSuccess(final Object... result) {
			workerHandler.post(new Runnable() {
				public void run() {
					if (result != null && result.length == 2) {
						List<IMsg> list = (List<IMsg>) result[0];
						String reserved = (String) result[1];

						List<Message> msgs = unpackMessages(list);
						// notify is true here, so the tribe messages and the merged time line are
						// saved.
						mergeTimeLine(false, startTime, endTime, list, conversationId, true);
						notifyBatchResult(conversationId, msgs, reserved);
						UTReporter.commitCustomUTEvent("Page_SessionList", 65119, false, null, "1", String.valueOf(SystemClock.elapsedRealtime() - tribeStartTime), null);
					} else {
						notifyBatchError(5, conversationId);
						UTReporter.commitCustomUTEvent("Page_SessionList", 65119, true, null, "0", String.valueOf(SystemClock.elapsedRealtime() - tribeStartTime), null);
					}
				}
			});
		}

		@Override
		public void onError(int errorCode, String errorMsg) {
			notifyBatchError(5, conversationId);
			UTReporter.commitCustomUTEvent("Page_SessionList", 65119, true, null, "0", String.valueOf(SystemClock.elapsedRealtime() - tribeStartTime), null);
		}

		@Override
		public void onProgress(int arg0) {

		}
	}

	/**
	 * Adds the range from startTime to endTime to the conversation's cached time line. When the
	 * reply holds 20 or more messages, endTime is replaced by the time of the last message, so the
	 * range covers only what was fetched. Example: start now and end 30 days back, with 20
	 * messages whose last has time T, records (now, T). With notify set, the messages and time
	 * line are also saved. Every call marks the conversation in AutoSyncTracker.
	 */
	private List<CloudSyncRequestTimeDuration> mergeTimeLine(boolean p2p, long startTime, long endTime, List<IMsg> list, String conversationId, boolean notify) {
		List<CloudSyncRequestTimeDuration> durations = TimeLineCache.getInstance(account.getID()).loadTimeLine(conversationId, this.userId, context);
		int c = 0;
		if (list != null && !list.isEmpty() && list.size() >= 20) {
			IMsg lastMsg = list.get(list.size() - 1);
			endTime = lastMsg.getTime();
			c = list.size();
		}
		LogUploader2.verbose("bindTimeLine",conversationId+"sample.dev 合并时间 startTime == "+startTime+" endTime == "+endTime+" list.size() == "+c);
		TimeLineCache.getInstance(account.getID()).insertDuration(durations, startTime, endTime);
		if (notify) {
			if (p2p) {
				CloudMessageManager.saveCloudMessages(list, context, conversationId, this.userId, true, true);
			} else {
				CloudMessageManager.insertCloudTribeMessage(list, context, conversationId, this.userId, true);
			}
			TimeLineCache.getInstance(account.getID()).saveTimeLine(conversationId, durations, this.userId, context);
		}
		AutoSyncTracker.setAutoSyncSuccess(conversationId);
		return durations;
	}

	/**
	 * Unpacks each non-null message and marks it read; messages for which the unpacker returns
	 * null are dropped.
	 */
	private List<Message> unpackMessages(List<IMsg> list) {
		List<Message> unreadMsgs = new ArrayList<Message>();
		List<Message> allMsgs = new ArrayList<Message>();
		Message tMsg = null;
		if (list != null && list.size() > 0) {
			for (IMsg msg : list) {
				if (msg == null)
					continue;
				tMsg = messageUnpacker.unpackMessage(msg, null);
				if(tMsg!=null){
					tMsg.setHasRead(YWMessageType.ReadState.read);
					allMsgs.add(tMsg);
					unreadMsgs.add(tMsg);
				}
			}
		}
		return unreadMsgs;
	}

	/**
	 * Static, so it acts on the shared instance whichever object calls it.
	 */
	private static void recycleInstance() {
		if (instance != null) {
			LogUploader2.debug("recycleMgr","sample.dev 回收同步最近消息管理器");
			instance.release();
			instance = null;
			
		}

	}

	/**
	 * Every notify path checks callback for null, so clearing it keeps results that arrive after
	 * the load ended from reaching the caller. quit drops work still queued on the worker thread.
	 */
	private void release() {
		callback = null;
		if (workerThread != null)
			workerThread.quit();
	}
	
	/**
	 * Runs on the main thread and leaves pendingCount and requestId as they are, because recycling
	 * drops the instance.
	 */
	private Runnable timeoutTask = new Runnable() {
		
		@Override
		public void run() {
			if (callback != null)
				callback.onSuccess(userId);
			recycleInstance();
		}
	};


}
