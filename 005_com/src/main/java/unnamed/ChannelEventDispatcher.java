/*
 * Fans out events from the IM channel listener interface to sets of registered callbacks grouped
 * by kind (login, P2P, tribe, room, contact, plugin, public, read receipt, trade), and lowers the
 * ding-dong flag when the session reports a PC client online with notification turned off for that
 * case. Chat and public pushes go through a cross-instance check: whichever dispatcher delivers a
 * message sends a system broadcast carrying the message id and its own hashCode. Other dispatchers
 * that receive it either deliver their queued copy silently or remember the id for when their copy
 * arrives. When TimeOutNegotiator gives a nonzero timeout, unclaimed pushes wait in
 * pendingDispatchQueue until their deadline, which a lazily started HandlerThread checks and
 * logout stops. After login or reconnect, a sync chain runs in order: online status, session info,
 * message confirm, then offline pull, with timings reported; session renewals and login step
 * timings from onUpdateData are stored or reported.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.DegradeStrategyMgr;
import com.alibaba.mobileim.channel.IDispatchMsg;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IContactCallback;
import com.alibaba.mobileim.channel.event.ILoginCallback;
import com.alibaba.mobileim.channel.event.IMessgaeReadedCallback;
import com.alibaba.mobileim.channel.event.IP2PMessageCallback;
import com.alibaba.mobileim.channel.event.IPluginCallback;
import com.alibaba.mobileim.channel.event.IPublicMessageCallback;
import com.alibaba.mobileim.channel.event.IRoomMessageCallback;
import com.alibaba.mobileim.channel.event.ITradeInfoCallback;
import com.alibaba.mobileim.channel.event.ITribeMessageCallback;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.FriendRecommendItem;
import com.alibaba.mobileim.channel.itf.mimsc.NotifyPlugin;
import com.alibaba.mobileim.channel.itf.mimsc.UserChggroup;
import com.alibaba.mobileim.channel.itf.mpcsc.RoomUserInfo;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.mobileim.channel.message.ReadTimeItem;
import com.alibaba.mobileim.channel.service.IChannelListener;
import com.alibaba.mobileim.channel.util.AlarmReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelEventDispatcher implements IChannelListener {
	
	private static final String logTag = ChannelEventDispatcher.class.getSimpleName();
	
	/**
	 * Each callback kind has its own HashSet, so registering the same object twice has no effect
	 * and the order in which callbacks of one kind are called is not defined.
	 */
	private Set<ILoginCallback> loginCallbacks = new HashSet<ILoginCallback>();
	private Set<ITribeMessageCallback> tribeCallbacks = new HashSet<ITribeMessageCallback>();
	private Set<IRoomMessageCallback> roomCallbacks = new HashSet<IRoomMessageCallback>();
	private Set<IContactCallback> contactCallbacks = new HashSet<IContactCallback>();
	private Set<IP2PMessageCallback> p2pMessageCallbacks = new HashSet<IP2PMessageCallback>();
	private Set<IPluginCallback> pluginCallbacks = new HashSet<IPluginCallback>();
	private Set<IPublicMessageCallback> publicMessageCallbacks = new HashSet<IPublicMessageCallback>();
	private Set<IMessgaeReadedCallback> messageReadCallbacks = new HashSet<IMessgaeReadedCallback>();
    private Set<ITradeInfoCallback> tradeInfoCallbacks = new HashSet<ITradeInfoCallback>();
	
	/**
	 * Delayed pushes waiting for their deadline; guarded by locking on the list itself, and
	 * entries leave it either when checkTimeoutMessages finds them due or when
	 * handleNotifyBroadcast matches their id.
	 */
	private ArrayList<IDispatchMsg> pendingDispatchQueue = new ArrayList<IDispatchMsg>();	
	/**
	 * Created together with dispatchThread by the first scheduleTimeoutCheck and cleared by
	 * stopDispatchThread, so a schedule after logout starts a fresh thread.
	 */
	private Handler dispatchHandler;
	private HandlerThread dispatchThread;
	
	/**
	 * Ids that another dispatcher announced while no queued message here matched them; touched
	 * from the broadcast receiver and from the dispatch thread, hence the synchronized wrapper. An
	 * id is dropped once the matching push is delivered.
	 */
	private Map<String, IDispatchMsg> dispatchedMsgMap = Collections.synchronizedMap(new HashMap<String, IDispatchMsg>());
	/**
	 * Filled by callers through getLoginTimeMap, which returns this same map, and read by
	 * getTBSTimeArray; each value string is either a time or a time and result joined by a pipe.
	 */
	private Map<String, List<String>> loginTimes = new HashMap<String, List<String>>();
	/**
	 * Set when the offline pull starts so both onFinishPushOfflineMsg variants can report elapsed
	 * time.
	 */
	private long offlineSyncStartTime;
	/**
	 * Newest e-service status timestamp accepted by onNtfEsSysMsg; older or equal ones are
	 * dropped.
	 */
	private long eServiceStatusTimeStamp = 0L;
	private Context context;
	private ImAccountSession loginSession;
	
	public static void dispatchReceivedBroadcast(ChannelEventDispatcher receiver,Context context,Intent intent){
		receiver.handleNotifyBroadcast(context, intent); 
	}
	
	/**
	 * Listens for the same action that broadcastMsgNotified sends, so it also receives this
	 * instance's own broadcasts; handleNotifyBroadcast filters those out by hashCode.
	 */
	private BroadcastReceiver notifyReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			dispatchReceivedBroadcast(ChannelEventDispatcher.this, context, intent);
		}
	};
	
	public ChannelEventDispatcher(ImAccountSession session, Context context) {
		this.loginSession = session;
		this.context = context;
		// Registered without a Handler, so Android runs onReceive on the main thread;
		// announcements are tracked from construction on.
		this.context.registerReceiver(notifyReceiver, new IntentFilter("com.alibaba.mobileim.action_broadcast_notifyed2"));
	}
	
	/**
	 * Quitting the looper drops pending timeout checks; entries already in pendingDispatchQueue
	 * stay there until a later scheduleTimeoutCheck starts a new thread or a broadcast removes
	 * them.
	 */
	private synchronized void stopDispatchThread() {
		if (dispatchThread != null) {
			dispatchThread.quit();
			dispatchThread = null;
		}
		dispatchHandler = null;
	}
	
	@Override
	public void onInputStatus(byte status, String userId) {
		for (IP2PMessageCallback callback : p2pMessageCallbacks) {
			callback.onInputStatus(status, userId);
		}
	}
	
	/**
	 * 得到收到消息的通知
	 * @param fromId：收到消息的发送方tbid
	 * @param msgArray：收到的消息list
	 * @param msgCollectionType:消息来源类型
	 * @param msg_identify：收到的消息唯一id
	 * @param bDingDong：是否需要声音和震动消息
	 *  @return 收到的消息是否已经处理
	 * */
	@Override
	public boolean onPushMessage(String fromId, List<MessageItem> msgArray, int msgCollectionType, String msg_identify, boolean bDingDong) {
		boolean bHandled = false;
		if(IMChannel.a_4){
			LogUploader2.d(logTag, "onPushMessage uuid="+msg_identify+" dingdong="+bDingDong+" appid=" + IMChannel.b+" msgCollectionType="+msgCollectionType);
		}
		
		// For IMChannel.b equal to 3 or 8, a batch whose first item has sub type 20, 8 or 52 is
		// refused without notifying anyone; only the first item is checked.
		if(IMChannel.b == 3 || IMChannel.b == 8){
			if(msgArray!=null && msgArray.size()>0){
				int type = msgArray.get(0).getSubType();
				if(type == 20 || type ==8 || type == 52){
					return false;
				}
			}
		}
		
		// A zero timeout means no delay: the id is announced and every P2P callback gets the batch
		// at once with the flag starting from true and only lowered by the PC-online rule, so the
		// caller's bDingDong is not used on this path.
		if(TimeOutNegotiator.getTimeOut() == 0){
			if(p2pMessageCallbacks != null && p2pMessageCallbacks.size() > 0){
				if(msgArray != null && msgArray.size()>0){
				    // Only the id matters for the broadcast, so a bare DispatchMsgImpl without
				    // type or params is enough.
				    DispatchMsgImpl dispatchMsg = new DispatchMsgImpl();
			        dispatchMsg.setMsgIdentify(msg_identify);
					broadcastMsgNotified(dispatchMsg);
				}
				for (IP2PMessageCallback callback : p2pMessageCallbacks) {
					// Using |= instead of || lets every callback run even after one reports
					// handled; each callback gets its own copy of the list.
					bHandled |= callback.onPushMessage(fromId, new ArrayList<MessageItem>(msgArray), adjustForPcOnline(true));
					LogUploader2.d(logTag, "onPushMessage, " + callback + " is notified, dingdong=true.");
				}
			}
		}else{
			// With a delay, the batch is wrapped with its deadline, for example timeout 3000 ms at
			// clock 10000 gives timeToNotify 13000, and with fromId then msgArray as params, the
			// order dispatchDelayedMsg reads them in.
			if(msgArray != null && msgArray.size()>0){
			    DispatchMsgImpl dispatchMsg = new DispatchMsgImpl();
				dispatchMsg.setDispatchMsgType(IDispatchMsg.DispatchMsgType.P2P_Online_Msg);
				dispatchMsg.setMsgIdentify(msg_identify);
				dispatchMsg.setTimeToNotify(TimeOutNegotiator.getTimeOut() + System.currentTimeMillis());
				dispatchMsg.addParam(fromId);
				dispatchMsg.addParam(msgArray);
		
				// Another dispatcher already announced this id, so this copy is delivered now
				// without sound, and the cached id is dropped so it is not matched again.
				if (isMsgNotified(dispatchMsg)) {
					if(IMChannel.a_4){
						LogUploader2.d(logTag, "hasNotifyed uuid="+msg_identify);
					}
					
					removeDispatchedMsg(dispatchMsg);
					for (IP2PMessageCallback callback : p2pMessageCallbacks) {
						bHandled  |= callback.onPushMessage(fromId, new ArrayList<MessageItem>(msgArray), adjustForPcOnline(false));
						LogUploader2.d(logTag, "onPushMessage, " + callback + " is notified, dingdong=false.");
					}
					
				} else {
					if(IMChannel.a_4){
						LogUploader2.d(logTag, "addMsgToDispatchingQueue uuid="+msg_identify+" timeOut="+TimeOutNegotiator.getTimeOut());
					}
					
					// Not yet claimed: the batch is queued and a check is posted one timeout
					// later; returning true tells the caller the push is taken even though no
					// callback has run yet.
					enqueueDispatchMsg(dispatchMsg);
					scheduleTimeoutCheck(TimeOutNegotiator.getTimeOut());
					bHandled = true;
				}
			}
		}
		// When IMChannel.a_4 is set, an empty P2P callback set throws here, after any queuing or
		// delivery above has already happened.
		if (IMChannel.a_4 && (p2pMessageCallbacks == null
				|| p2pMessageCallbacks.size() == 0)) {
			throw new IllegalStateException("messageCallbacks is empty");
		}
		LogUploader2.d(logTag, "onPushMessage bHandled" + bHandled);
		return bHandled;
	}
	
	@Override
	public boolean onPushPlugin(NotifyPlugin notifyPanel,int plugin, String msg_identify, boolean bDingDong) {
		boolean bHandled = false;
		for (IPluginCallback callback : pluginCallbacks) {
			// Calling the callback before || bHandled keeps short-circuit evaluation from skipping
			// later callbacks; the flag is only adjusted for plugin id 2.
			bHandled  = callback.onPushPlugin(notifyPanel,
					plugin, adjustPluginNotify(notifyPanel,bDingDong)) || bHandled;
		}
		return bHandled;
	}

	@Override
	public boolean onPushPlugins(List<NotifyPlugin> notifyPanel,int plugin, String msg_identify,
			boolean bDingDong) {
		boolean bHandled = false;
		for (IPluginCallback callback : pluginCallbacks) {
			// Same pattern for a list; the flag passed is adjustPluginsNotify folded over every
			// plugin in the list.
			bHandled  = callback.onPushPlugin(notifyPanel,
					plugin, adjustPluginsNotify(notifyPanel,bDingDong)) || bHandled;
		}
		return bHandled;
	}
		
	@Override
	public boolean onContactNotify(byte contactNotify, String groupId, String groupName,
			String userId, String info, boolean bDingDong) {
		// Returns true when at least one contact callback ran, without asking the callbacks.
		boolean bHandled = false;
		for (IContactCallback callback : contactCallbacks) {
			callback.onContactOperate(contactNotify, groupId, groupName, userId, adjustForPcOnline(bDingDong));
			
			bHandled = true;
		}
		return bHandled;
	}

	@Override
	public void onRecommendFriend(List<FriendRecommendItem> list, String items, boolean bDingDong) {
		for (IContactCallback callback : contactCallbacks) {
			callback.onRecommendFriend(list, adjustForPcOnline(bDingDong));
		}
	}

	@Override
	public boolean onCreateRoom(String ownerId, String roomId, long maxSize, long accessType,
			List<RoomUserInfo> roomUsers) {
		boolean bHandled = false;
		for (IRoomMessageCallback callback : roomCallbacks) {
			callback.onCreateRoom(ownerId, roomId, maxSize, accessType, roomUsers);
			bHandled = true;
		}
		return bHandled;
	}

	@Override
	public void onRoomMessageNotify(String fromId, String msgItem, boolean bDingDong) {
		for (IRoomMessageCallback callback : roomCallbacks) {
			callback.onRoomMessageNotify(fromId);
		}
	}
	
	@Override
	public boolean onRoomsMessageNotify(List<String> roomIds, String msgItem, boolean bDingDong) {
		boolean bHandled = false;
		for (IRoomMessageCallback callback : roomCallbacks) {
			callback.onRoomsMessageNotify(roomIds);
			bHandled = true;
		}
		return bHandled;
	}

	@Override
	public void onRoomMemberChange(String roomId, String account, String tbid, String nick, byte status, long state1,
			String operator,boolean isSelf) {
		for (IRoomMessageCallback callback : roomCallbacks) {
			callback.onRoomMemberChange(roomId, account, tbid, nick, status, state1, isSelf);
		}
	}

	/**
	 * 收到监听者服务器的离线消息通知，需要继续拉取离线的消息
	 * @param: msgCollectionType： 收到的消息类型
	 * @param: beginIndex：后台开始计数的位置
	 * */
	@Override
	public void onOfflineMessageMore(int msgCollectionType, long beginIndex) {
		// Asks the channel for more offline messages from beginIndex; every callback branch is
		// empty, so nothing here reacts to the outcome of this request.
		SocketChannelApi.getInstance().getOfflineMsg(loginSession, new IWxCallback(){

			@Override
			public void onSuccess(Object... objects) {
			}

			@Override
			public void onError(int i, String s) {
			}

			@Override
			public void onProgress(int i) {
			}},beginIndex,msgCollectionType,10);
				
	}

	@Override
	public boolean onTribeInvite(long tribeId, String adminId,
			int requestType, String tribeName, String reason , String nick ,String shortnick,
			boolean bDingDong) {
		// Returns whether any tribe callback exists, not whether one handled the invite; the flag
		// is lowered by the PC-online rule.
		for (ITribeMessageCallback callback : tribeCallbacks) {
			callback.onTribeInvite(tribeId, adminId, requestType, tribeName, reason , nick ,
					adjustForPcOnline(bDingDong));
		}
		return tribeCallbacks.size() > 0;
	}

    @Override
    public boolean onTribeMessage(long teamId, List<MessageItem> msgItems,
            String msgId, boolean bDingDong) {
        // An empty batch skips the callbacks but still returns true when tribe callbacks are
        // registered; each callback receives its own copy of the list.
        if(msgItems.size()>0){
            for (ITribeMessageCallback callback : tribeCallbacks) {
                callback.onTribeMessage(teamId, new ArrayList(msgItems),
                        adjustForPcOnline(bDingDong));
            }
        }
        return tribeCallbacks.size() > 0;
    }

	@Override
	public boolean onTribeSysMessage(long tribeId, List<MessageItem> msgItems,
			String msgId, boolean bDingDong) {
        // Same rule as onTribeMessage, applied to tribe system messages.
        if (msgItems.size() > 0) {
            for (ITribeMessageCallback callback : tribeCallbacks) {
                callback.onTribeSysMessage(tribeId,new ArrayList(msgItems),
                        adjustForPcOnline(bDingDong));
            }
        }
        return tribeCallbacks.size() > 0;
	}

	@Override
	public void onOtherPlatformLoginStateChange(int nClientType,
			int nClientState, int nTcpAddress) {
		LogUploader2.d(logTag, "onOtherPlatformLoginStateChange appId:"+nClientType+" devType:"+nClientState+" status:"+nTcpAddress);
		// Only client type 6 in client state 0 updates the session's PC-online flag, set true when
		// nTcpAddress equals the online state value; every login callback is told either way.
		if (nClientType == 6
				&& nClientState == 0) {
			loginSession.setPcWWOnline2(nTcpAddress == WXType.WXOnlineState.online.getValue());
		}
		for (ILoginCallback callback : loginCallbacks) {
			callback.onOtherPlatformLoginStateChange(
					nClientType, nClientState, nTcpAddress);
			LogUploader2.d(logTag, "onOtherPlatformLoginStateChange " + callback + " is notified.");
		}
	}

	@Override
	public void loginSuccess(String fullUserId, String userId, String[] deviceId, 
			String rediretTime, String updateUrl, String clientVersion,
			String token, String newClientVersion ,long loginSpendTime) {
		// Releases the wake lock taken in doLogining, ending the hold that started when the login
		// attempt began.
		AlarmReceiver.releaseLoginWakeLock();
		
		LogUploader2.d(logTag, "loginSuccess" + ", loginNotifys.size=" + loginCallbacks.size());
		// Per callback the order is server address, then version, then success, so a callback has
		// the address and version before it learns login finished.
		for (ILoginCallback callback : loginCallbacks) {
			callback.onServerAddressNotify(updateUrl);

			callback.onVersionNotify(clientVersion, newClientVersion);
			callback.onLoginSuccess(userId, token);
			LogUploader2.d(logTag, "loginSuccess " + callback + " is notified.");
		}
		DegradeStrategyMgr.a().a(0);
		TbsReporter.commitLoginInfoTBSEvent("WxLogin_INFO", "loginSuccess");
		if(loginSession != null && IMChannel.b != 2 && IMChannel.b != 3 && IMChannel.b == 8){
		}
		// The sync chain starts only after all login callbacks have been told, same as in
		// reconnLoginSuccess.
		syncAfterLogin();
	}
	
	/**
	 * Builds a comma separated report string from loginTimes. For dns, allot, checkversion, login
	 * and renewal only the first entry counts; for connect all entries are summed and the status
	 * comes from the last one. A result of true adds Status=1, false adds Status=2, anything else
	 * adds none. Example: consume_dns ["120|true"], consume_connect ["30|true","45|false"] and
	 * stat 5 give dns=120,dnsStatus=1,ct=75,ctStatus=2,ec=5.
	 */
	public String getTBSTimeArray(int stat){
		StringBuilder sb = new StringBuilder();

		List<String> dnslist = loginTimes.get("consume_dns");
		if (dnslist != null && dnslist.size()>0) {
			String domain = dnslist.get(0);
			if(domain != null){
				// The pipe is escaped because split takes a regex; a value with no pipe still
				// yields one piece, the time.
				String[] split = domain.split("\\|");
				if(split != null && split.length >= 1){
					String time = split[0];
					try{
						// Long.parseLong runs before anything is appended, so an unparsable time
						// adds neither the time nor its status, and the exception is swallowed.
						sb.append("dns" + "=" + Long.parseLong(time) + ",");
						if(split.length ==2){
							String dns_result = split[1];
							if(!TextUtils.isEmpty(dns_result) && dns_result.equals("true")){
								sb.append("dnsStatus=1,");
							}else if(!TextUtils.isEmpty(dns_result) && dns_result.equals("false")){
								sb.append("dnsStatus=2,");
							}
						}
					}catch(Exception ee){
						if(IMChannel.a_4){
							ee.printStackTrace();
						}
					}
				}
			}
		}
		
		List<String> allotlist = loginTimes.get("consume_allot");
		if (allotlist != null && allotlist.size()>0) {
			String domain = allotlist.get(0);
			String[] split = domain.split("\\|");
			if(split != null && split.length >= 1){
				String time = split[0];
				try{
					sb.append("allot" + "=" + Long.parseLong(time) + ",");
					if(split.length ==2){
						String allot_result = split[1];
						if(!TextUtils.isEmpty(allot_result) && allot_result.equals("true")){
							sb.append("allotStatus=1,");
						}else if(!TextUtils.isEmpty(allot_result) && allot_result.equals("false")){
							sb.append("allotStatus=2,");
						}
					}
				}catch(Exception ee){
					if(IMChannel.a_4){
						ee.printStackTrace();
					}
				}
					
			}
		}
		
		long ct_time = 0;
		List<String> ctlist = loginTimes.get("consume_connect");
		if (ctlist != null && ctlist.size()>0) {
			String[] split = null;
			// An unparsable connect entry is skipped, but the others still add to the sum.
			for(String time:ctlist){	
				split = time.split("\\|");
				if(split !=null && split.length >= 1){
					String time2 = split[0];
					try{
						ct_time = ct_time + Long.parseLong(time2);
					}catch(Exception ee){
						if(IMChannel.a_4){
							ee.printStackTrace();
						}
					}
					
				}
			}
			// split still holds the pieces of the last entry after the loop, so the status
			// reflects only the final connect attempt.
			sb.append("ct" + "=" + ct_time + ",");
			if(split !=null && split.length == 2){
				String ct_result = split[1];
				if(!TextUtils.isEmpty(ct_result) && ct_result.equals("true")){
					sb.append("ctStatus=1,");
				}else if(!TextUtils.isEmpty(ct_result) && ct_result.equals("false")){
					sb.append("ctStatus=2,");
				}
			}
		}	
		
		List<String> cvlist = loginTimes.get("consume_checkversion");
		if (cvlist != null && cvlist.size()>0) {
			String domain = cvlist.get(0);
			String[] split = domain.split("\\|");
			if(split != null && split.length >= 1){
				String time = split[0];
				try{
					sb.append("cv" + "=" + Long.parseLong(time) + ",");
					if(split.length ==2){
						String cv_result = split[1];
						if(!TextUtils.isEmpty(cv_result) && cv_result.equals("true")){
							sb.append("cvStatus=1,");
						}else if(!TextUtils.isEmpty(cv_result) && cv_result.equals("false")){
							sb.append("cvStatus=2,");
						}
					}
				}catch(Exception ee){
					if(IMChannel.a_4){
						ee.printStackTrace();
					}
				}
					
			}
		}	
		
		List<String> loginlist = loginTimes.get("consume_login");
		if (loginlist != null && loginlist.size()>0) {
			String domain = loginlist.get(0);
			String[] split = domain.split("\\|");
			if(split != null && split.length >= 1){
				String time = split[0];
				try{
					sb.append("login" + "=" + Long.parseLong(time) + ",");
					if(split.length ==2){
						String login_result = split[1];
						if(!TextUtils.isEmpty(login_result) && login_result.equals("true")){
							sb.append("loginStatus=1,");
						}else if(!TextUtils.isEmpty(login_result) && login_result.equals("false")){
							sb.append("loginStatus=2,");
						}
					}
				}catch(Exception ee){
					if(IMChannel.a_4){
						ee.printStackTrace();
					}
				}
					
			}
		}	
		
		List<String> relist = loginTimes.get("consume_renewal");
		if (relist != null && relist.size()>0) {
			String domain = relist.get(0);
			String[] split = domain.split("\\|");
			if(split != null && split.length >= 1){
				String time = split[0];
				try{
					sb.append("renewal" + "=" + Long.parseLong(time) + ",");
					if(split.length ==2){
						String renewal_result = split[1];
						if(!TextUtils.isEmpty(renewal_result) && renewal_result.equals("true")){
							sb.append("renewalStatus=1,");
						}else if(!TextUtils.isEmpty(renewal_result) && renewal_result.equals("false")){
							sb.append("renewalStatus=2,");
						}
					}
				}catch(Exception ee){
					if(IMChannel.a_4){
						ee.printStackTrace();
					}
				}
					
			}
		}	
		
		// A stat of zero adds no ec field.
		if(stat != 0){
			sb.append("ec" + "=" + stat + ",");
		}
		
		// Drops the trailing comma; when no key is present and stat is zero the builder is empty
		// and an empty string is returned.
		if(sb.length()>0){
			int tt = sb.length();
			sb.deleteCharAt(tt-1);
		}
		
		return sb.toString();
	}
	
	/**
	 * 登录成功后的同步操作
	 */
	private void syncAfterLogin() {
		// Only for account type 0: a stored offline state is switched to online and saved before
		// being sent, any other non-online state is sent unchanged, and an online state sends
		// nothing.
		if(loginSession.getLoginParam().getAccountType() == 0){
			WXType.WXOnlineState ack =  loginSession.getOnlineState();
			if(ack != WXType.WXOnlineState.online){
				if(ack == WXType.WXOnlineState.offline){
				    ack = WXType.WXOnlineState.online;
					loginSession.setOnlineState(ack);
				}
				SocketChannelApi.getInstance().changeOnlineStatus(loginSession, ack,10);
			}
		}
		// Session info is requested with a null callback, so its result is not handled here.
		SocketChannelApi.getInstance().getLogonSessionInfo(loginSession, null, 10);
		
		// Elapsed realtime keeps counting across sleep and ignores wall clock changes, so the
		// reported duration stays valid.
		final long startTime = SystemClock.elapsedRealtime();
		// The offline pull starts only after the confirm request answers, on success or error, so
		// confirm always comes first; both branches report elapsed time, differing in the error
		// flag and the 1 or 0 result.
		SocketChannelApi.getInstance().confirmMessage(loginSession, new IWxCallback() {
			@Override
			public void onSuccess(Object... result) {
				UTReporter.commitCustomUTEvent("Page_SessionList", 65116, false, null, "1", String.valueOf(SystemClock.elapsedRealtime() - startTime), null);
				pullOfflineMessages();
			}
			
			@Override
			public void onError(int code, String info) {
				 UTReporter.commitCustomUTEvent("Page_SessionList", 65116, true, null, "0", String.valueOf(SystemClock.elapsedRealtime() - startTime), null);
				pullOfflineMessages();
			}

			@Override
			public void onProgress(int progress) {

			}
		}, 10);
		// Only app id 1 also asks for e-service status.
		int appId = IMChannel.getAppId();
		if (appId == 1){
			SocketChannelApi.getInstance().getEServicceStatus(loginSession);
		}
		
	}

    private void pullOfflineMessages() {
    	// Stamped before the request so onFinishPushOfflineMsg measures the whole pull.
    	offlineSyncStartTime = SystemClock.elapsedRealtime();
        SocketChannelApi.getInstance().getOfflineMsg(loginSession, new IWxCallback() {
            @Override
			public void onSuccess(Object... result) {
			}

			@Override
			public void onError(int code, String info) {		
                // On failure, P2P and public callbacks each get an empty map with the flag true,
                // then onFinishPushOfflineMsg(code) tells read callbacks the offline phase ended
                // and reports the failure; an exception there is logged, not thrown.
                for(IP2PMessageCallback callback: p2pMessageCallbacks) {
                	callback.onPushMessages(new HashMap<String, List<MessageItem>>(), true);
                }
				
				for(IPublicMessageCallback callback : publicMessageCallbacks){
                    callback.onPushPublicMessages(new HashMap<String, List<MessageItem>>(),true);
                }
				try {
                    onFinishPushOfflineMsg(code);
                } catch (Exception e) {
                	LogUploader2.e("WxException",e.getMessage(),e);
                }
			}

			@Override
			public void onProgress(int progress) {

			}}, 0L, 50, 10);
    }
	
	/**
	 * 登录失败时的通知
	 */
	@Override
	public void loginFail(String userId, int errcode, String errstr,
			String clientVersion, String newClientVersion) {
		LogUploader2.d(logTag, "loginFail, uid="+userId+" errcode="+errcode);
		AlarmReceiver.releaseLoginWakeLock();
		// For the listed error codes the stored password and token are cleared, unless the
		// password type is password or auth, in which case they are kept.
		if(errcode == 1 ||
			errcode == 2 ||
			errcode == 35 ||
			errcode == 37 ||
			errcode == 3 ||
			errcode == 254 ||
			errcode == 38 ||
			errcode == 32 ||
			errcode == -3 ||
			errcode == 128){
			if (loginSession.getLoginParam().getPwdType() != WXType.WXPwdType.password
					&& loginSession.getLoginParam().getPwdType() != WXType.WXPwdType.auth) {
				loginSession.getLoginParam().setPassword(null);
				loginSession.getLoginParam().setToken(null);
			}		
		}
		
		// Each callback gets version info before the failure code; after all callbacks, the
		// channel is logged out and the failure reported.
		for (ILoginCallback callback : loginCallbacks) {
			callback.onVersionNotify(clientVersion, newClientVersion);
			callback.onFail(errcode);
			LogUploader2.d(logTag, "loginFail, " + callback + " is notified.");
		}
		SocketChannelApi.getInstance().logout(loginSession);
		TbsReporter.commitLoginInfoTBSEvent("WxLogin_INFO", "loginFail errcode="+errcode);
		DegradeStrategyMgr.a().a(errcode);
	}
	
	/**
	 * 接收到服务端要求客户端强制下线的消息时的通知
	 */
	@Override
	public void logonKickedOff(byte payload, String account, String sec) {
		LogUploader2.d(logTag, "logonKickedOff, type="+payload+" remark="+sec);
		for (ILoginCallback callback : loginCallbacks) {
			callback.onForceDisconnect(payload, account, sec);
			LogUploader2.d(logTag, "logonKickedOff, " + callback);
		}
	}
	
	/**
	 * Adds to a HashSet, so adding the same callback again is ignored; the other add methods below
	 * behave the same.
	 */
	public void addLoginNotify(ILoginCallback loginCallback) {
		LogUploader2.d(logTag, "addLoginNotify " + loginCallback);
		loginCallbacks.add(loginCallback);
	}
	
	public void addTribeMsgCallback(ITribeMessageCallback callback) {
		tribeCallbacks.add(callback);
	}

	public void addRoomMsgCallback(IRoomMessageCallback callback) {
		roomCallbacks.add(callback);
	}

	public void addContactCallback(IContactCallback callback) {
		contactCallbacks.add(callback);
	}
	
	public void addMessageCallback(IP2PMessageCallback callback) {
		LogUploader2.d(logTag, "addMessageCallback " + callback);
		p2pMessageCallbacks.add(callback);
	}
	
	public void addTradeInfoCallback(ITradeInfoCallback callback) {
		tradeInfoCallbacks.add(callback);
	}
	
	public void addMessageReadCallback(IMessgaeReadedCallback callback){
		messageReadCallbacks.add(callback);
	}

	public void addPluginCallback(IPluginCallback callback) {
		pluginCallbacks.add(callback);
	}

	@Override
	public void reconnLoginSuccess() {
		LogUploader2.d(logTag, "reconnLoginSuccess.");
		// Like loginSuccess, this releases the wake lock and reruns the sync chain, but callbacks
		// get onReLoginSuccess instead of the address, version and success calls.
		AlarmReceiver.releaseLoginWakeLock();
		for (ILoginCallback callback : loginCallbacks) {
			callback.onReLoginSuccess();
			LogUploader2.d(logTag, "reconnLoginSuccess. " + callback + " is notified.");
		}
		syncAfterLogin();
	}

	@Override
	public void doLogining() {
		LogUploader2.d(logTag, "doLogining.");
		// Holds a wake lock for the login attempt; loginSuccess, loginFail and reconnLoginSuccess
		// release it.
		AlarmReceiver.acquireLoginWakeLock();
		for (ILoginCallback callback : loginCallbacks) {
			callback.onLogining();
			LogUploader2.d(logTag, "doLogining, " + callback + " is notified.");
		}
	}
	
	@Override
	public void logout() {
		LogUploader2.d(logTag, "logout notifyed.");
		for (ILoginCallback callback : loginCallbacks) {
			callback.onLogout();
			LogUploader2.d(logTag, "logout " + callback + " is notified.");
		}
		// The timeout-check thread is stopped only after every login callback has been told.
		stopDispatchThread();
	}
	
	@Override
	public boolean onPushMessages(Map message, int msgCollType, String msg_identify, boolean bDingDong) {
		// Starts true, so the result is false only for a null or empty map or an empty id;
		// queuing, or a zero timeout with no callbacks, still returns true.
		boolean bHandled = true;		
		if(message == null || message.isEmpty() || TextUtils.isEmpty(msg_identify)){
			bHandled = false;
		}else{
			if(IMChannel.a_4){
				LogUploader2.d(logTag, "onPushMessages offlineMsg"+" uuid="+msg_identify+" dingdong="+bDingDong+" appid=" + IMChannel.b+" msgCollectionType="+msgCollType);
			}
			// Zero timeout: announce and deliver at once; unlike onPushMessage, this path keeps
			// the caller's bDingDong, lowered only by the PC-online rule.
			if(TimeOutNegotiator.getTimeOut() == 0){
				if(p2pMessageCallbacks != null && p2pMessageCallbacks.size() > 0){				
					DispatchMsgImpl dispatchMsg = new DispatchMsgImpl();
					dispatchMsg.setMsgIdentify(msg_identify);
					broadcastMsgNotified(dispatchMsg);
					for (IP2PMessageCallback callback : p2pMessageCallbacks) {
						callback.onPushMessages(new HashMap(message), adjustForPcOnline(bDingDong));
						LogUploader2.d(logTag, "onPushMessages offlineMsg, IP2PMessageCallback "+callback+" uuid:"+msg_identify+" notified, dingdong="+bDingDong);
					}
					
					bHandled = true;
				}
			} else {
				// The whole map is the single param, matching how dispatchDelayedMsg reads
				// P2P_Offline_Msg.
				DispatchMsgImpl dispatchMsg = new DispatchMsgImpl();
		  		dispatchMsg.setDispatchMsgType(IDispatchMsg.DispatchMsgType.P2P_Offline_Msg);
		  		dispatchMsg.setMsgIdentify(msg_identify);
		  		dispatchMsg.setTimeToNotify(TimeOutNegotiator.getTimeOut() + System.currentTimeMillis());
		  		dispatchMsg.addParam(message);				
				// Already announced by another dispatcher: the cached id is dropped and the batch
				// is delivered silently.
				if (isMsgNotified(dispatchMsg)) {
					if(IMChannel.a_4){
						LogUploader2.d(logTag, "offlineMsg hasNotifyed uuid=" + msg_identify);
					}
					removeDispatchedMsg(dispatchMsg);
					for (IP2PMessageCallback callback : p2pMessageCallbacks) {
						callback.onPushMessages(new HashMap(message), false);
						LogUploader2.d(logTag, "onPushMessages offlineMsg, IP2PMessageCallback "+callback+" uuid:"+msg_identify+" notified, dingdong=false");
					}
					bHandled = true;
				}else{
					if(IMChannel.a_4){
						LogUploader2.d(logTag, "addMsgToDispatchingQueue offlineMsg uuid=" + msg_identify + " timeOut=" + TimeOutNegotiator.getTimeOut());
					}
					enqueueDispatchMsg(dispatchMsg);
					scheduleTimeoutCheck(TimeOutNegotiator.getTimeOut());
				}
			}			
		
			LogUploader2.d(logTag, "onPushMessages bHandled" + bHandled);
		}
		return bHandled;
	}

	@Override
	public boolean onPushPublicMessage(String fromId, List<MessageItem> msgArray, String msg_identify, boolean bDingDong) {
		boolean bHandled = false;
		if(IMChannel.a_4){
			LogUploader2.d(logTag, "onPushPublicMessage"+" uuid="+msg_identify+" dingdong="+bDingDong+" appid=" + IMChannel.b);
		}
		// Public pushes pick their path from bDingDong, not from the timeout: with ding-dong, the
		// id is announced and callbacks run at once with the flag unchanged by the PC-online rule.
		if(bDingDong == true){
			// The announcement needs at least one public callback and a non-empty batch.
			if(publicMessageCallbacks.size()>0 && msgArray!= null && msgArray.size()>0){
			    DispatchMsgImpl dispatchMsg = new DispatchMsgImpl();
				dispatchMsg.setMsgIdentify(msg_identify);
				broadcastMsgNotified(dispatchMsg);
			}
			for(IPublicMessageCallback callback: publicMessageCallbacks) {
				bHandled  = callback.onPushPublicMessage(fromId, new ArrayList<MessageItem>(msgArray), bDingDong) || bHandled;
			}
			LogUploader2.d(logTag, "onPushPublicMessage, " + publicMessageCallbacks + " is notified, dingdong=true.");
		} else {
			// Without ding-dong the batch goes through the announce-or-queue path; a queued one
			// that reaches its deadline unclaimed is delivered by checkTimeoutMessages with the
			// flag it computes, which can be true.
			if(msgArray != null && msgArray.size()>0){
			    DispatchMsgImpl dispatchMsg = new DispatchMsgImpl();
		        dispatchMsg.setDispatchMsgType(IDispatchMsg.DispatchMsgType.PubPrivate_Online_Msg);
		        dispatchMsg.setMsgIdentify(msg_identify);
		        dispatchMsg.setTimeToNotify(TimeOutNegotiator.getTimeOut() + System.currentTimeMillis());
		        dispatchMsg.addParam(fromId);
		        dispatchMsg.addParam(msgArray);
	            
				if (isMsgNotified(dispatchMsg)) {
					if(IMChannel.a_4){
						LogUploader2.d(logTag, "hasNotifyed uuid="+msg_identify);
					}
					
					for(IPublicMessageCallback callback: publicMessageCallbacks) {
						bHandled  = callback.onPushPublicMessage(fromId, new ArrayList<MessageItem>(msgArray), false) || bHandled;
					}
					LogUploader2.d(logTag, "onPushPublicMessage, " + publicMessageCallbacks + " is notified, dingdong=false.");					
				} else {
					if(IMChannel.a_4){
						LogUploader2.d(logTag, "addMsgToDispatchingQueue pubMsg uuid="+msg_identify+" timeOut="+TimeOutNegotiator.getTimeOut());
					}
					
					enqueueDispatchMsg(dispatchMsg);
					scheduleTimeoutCheck(TimeOutNegotiator.getTimeOut());
					bHandled = true;
				}	
			}
		}
		return bHandled;
	}
	
	@Override
	public boolean onPushPublicMessages(Map message, String msg_identify, boolean bDingDong) {
		boolean bHandled = false;
		
		// For IMChannel.b equal to 2 or 3 the result starts true, so queued or already-announced
		// batches still report handled; a null or empty map or an empty id resets it to false.
		if(IMChannel.b==2||IMChannel.b==3){
			bHandled =true;
		}
		
		if(message == null || message.isEmpty() || TextUtils.isEmpty(msg_identify)){
			bHandled = false;
		}else{
			if(IMChannel.a_4){
				LogUploader2.d(logTag, "onPushPublicMessages offlineMsg"+" uuid="+msg_identify+" dingdong="+bDingDong+" appid=" + IMChannel.b);
			}
			
			// With ding-dong, the id is announced when any public callback exists, and each
			// callback gets its own copy of the map; results are OR-ed without skipping callbacks.
			if(bDingDong == true){
				if(publicMessageCallbacks.size()>0){
			        DispatchMsgImpl dispatchMsg = new DispatchMsgImpl();
					dispatchMsg.setMsgIdentify(msg_identify);
					broadcastMsgNotified(dispatchMsg);
				}
				for(IPublicMessageCallback callback: publicMessageCallbacks) {
					bHandled  = callback.onPushPublicMessages(new HashMap<String, List<MessageItem>>(message), bDingDong) || bHandled;
				}
				LogUploader2.d(logTag, "onPushPublicMessages offlineMsg, mPublicCallbacks " + publicMessageCallbacks +" uuid:"+msg_identify+" notified, dingdong="+bDingDong);
			} else {
			    DispatchMsgImpl dispatchMsg = new DispatchMsgImpl();
		        dispatchMsg.setDispatchMsgType(IDispatchMsg.DispatchMsgType.PubPrivate_Offline_Msg);
		        dispatchMsg.setMsgIdentify(msg_identify);
		        dispatchMsg.setTimeToNotify(TimeOutNegotiator.getTimeOut() + System.currentTimeMillis());
		        dispatchMsg.addParam(message);
		        
				if (isMsgNotified(dispatchMsg)) {
					if(IMChannel.a_4){
						LogUploader2.d(logTag, "offlinePubMsg hasNotifyed uuid="+msg_identify);
					}
				
					for(IPublicMessageCallback callback: publicMessageCallbacks) {
						bHandled  = callback.onPushPublicMessages(new HashMap<String, List<MessageItem>>(message), false) || bHandled;
					}
					LogUploader2.d(logTag, "onPushPublicMessages offlineMsg, mPublicCallbacks " + publicMessageCallbacks +" uuid:"+msg_identify+" notified, dingdong="+bDingDong);
				}else{
					if(IMChannel.a_4){
						LogUploader2.d(logTag, "addMsgToDispatchingQueue offlinePublicMsg uuid=" + msg_identify + " timeOut=" + TimeOutNegotiator.getTimeOut());
					}
					enqueueDispatchMsg(dispatchMsg);
					scheduleTimeoutCheck(TimeOutNegotiator.getTimeOut());
				}
			}
			LogUploader2.d(logTag, "onPushPublicMessages bHandled" + bHandled);
		}
		return bHandled;
	}

	public void addPublicCallback(IPublicMessageCallback callback) {
		publicMessageCallbacks.add(callback);
	}

	@Override
	public void onMessageReadTimeNotify(ReadTimeItem readTimeItem) {
		// Null entries in the set are skipped.
		for (IMessgaeReadedCallback callback : messageReadCallbacks) {
			if(callback != null){
				callback.onReadTimesNotify(readTimeItem);
			}
				
		}
	}
	
	@Override
	public void onMessageReadTimeRsp(List<ReadTimeItem> readTimes, int errCode) {
		for (IMessgaeReadedCallback callback : messageReadCallbacks) {
			if(callback != null){
				callback.onReadTimesRsp(readTimes, errCode);
			}
				
		}		
	}
	
	/**
	 * Success end of the offline pull: read callbacks are told the phase ended, then the time
	 * since offlineSyncStartTime is reported with result 1.
	 */
	@Override
	public void onFinishPushOfflineMsg() {
		for (IMessgaeReadedCallback callback : messageReadCallbacks) {
			if(callback != null){
				callback.onFinishPushOfflineMsg();
			}
				
		}
		UTReporter.commitCustomUTEvent("Page_SessionList", 65120, false, null, "1", String.valueOf(SystemClock.elapsedRealtime() - offlineSyncStartTime), null);
	}

	/**
	 * Failure variant called from pullOfflineMessages; it gives read callbacks the same notice,
	 * then reports elapsed time with the error flag, result 0 and the code as an extra field.
	 */
	public void onFinishPushOfflineMsg(int errCode) {
		for (IMessgaeReadedCallback callback : messageReadCallbacks) {
			if(callback != null){
				callback.onFinishPushOfflineMsg();
			}
				
		}
		long cost = SystemClock.elapsedRealtime() - offlineSyncStartTime;
		Map<String , String> args = new HashMap<String, String>();
		args.put("code", String.valueOf(errCode));
		UTReporter.commitCustomUTEvent("Page_SessionList", 65120, true, null, "0", String.valueOf(cost), args);
	}
		
	@Override
	public void onMessageReadTime(String tbid, int readTime) {
		for (IP2PMessageCallback callback : p2pMessageCallbacks) {
			callback.onReadTime(tbid, readTime);
		}		
	}

	@Override
	public void onTribeMessageReadTime(long teamid, int readTime) {
		for (ITribeMessageCallback callback : tribeCallbacks) {
			callback.onTribeReadTime(teamid, readTime);
		}		
	}

	@Override
	public void onMessageReadTimes(List<ReadTimeItem> readTimes, boolean isBatch) {
		for (IP2PMessageCallback callback : p2pMessageCallbacks) {
			// Each callback gets its own copy of the list.
			callback.onReadTimes(new ArrayList<ReadTimeItem>(readTimes), isBatch);
		}
	}

	@Override
	public void onTribeMessageReadTimes(List<ReadTimeItem> readTimes, boolean isBatch) {
		for (ITribeMessageCallback callback : tribeCallbacks) {
			callback.onTribeReadTimes(new ArrayList(readTimes), isBatch);
		}
	}
	@Override
	public void onPubMessageReadTime(String fromId, int readTime) {
		for (IPublicMessageCallback callback : publicMessageCallbacks) {
			callback.onPublicReadTime(fromId, readTime);
		}
	}
	@Override
	public void onPubMessageReadTimes(List<ReadTimeItem> readTimes,
			boolean bMyMessage) {
		for (IPublicMessageCallback callback : publicMessageCallbacks) {
			callback.onPublicReadTimes(new ArrayList<ReadTimeItem>(readTimes), bMyMessage);
		}
	}
	
	/**
	 * Locks both this object and the queue; other readers lock only the queue, which is enough
	 * because every change to the list happens under the queue lock.
	 */
	private synchronized void enqueueDispatchMsg(IDispatchMsg dispatchMsg) {
		if (dispatchMsg != null) {
			synchronized (pendingDispatchQueue) {
				pendingDispatchQueue.add(dispatchMsg);
			}
		}	
	}
	
	/**
	 * Keyed by message id, so a second announcement for the same id replaces the first.
	 */
	private void cacheDispatchedMsg(IDispatchMsg dispatchMsg) {
		if (dispatchMsg != null) {
			dispatchedMsgMap.put(dispatchMsg.getMsgIdentify(), dispatchMsg);
		}		
	}
	
	private void removeDispatchedMsg(IDispatchMsg dispatchMsg) {
		if (dispatchMsg != null) {
			dispatchedMsgMap.remove(dispatchMsg.getMsgIdentify());
		}		
	}
	
	/**
	 * Sends the id with this instance's hashCode so each receiver, this one included, can tell who
	 * sent it; it is called on each immediate delivery and each timed-out delivery.
	 */
	private void broadcastMsgNotified(IDispatchMsg dispatchMsg) {
		if (dispatchMsg != null){
			if(IMChannel.a_4){
				LogUploader2.d(logTag, "broadCastMsgNotifyed msgid=" + dispatchMsg.getMsgIdentify() + " appid=" + IMChannel.b);
			}
			Intent intent = new Intent("com.alibaba.mobileim.action_broadcast_notifyed2");
			intent.putExtra("param_broadcast_msgid", dispatchMsg.getMsgIdentify());
			intent.putExtra("param_sender_hash_code", hashCode());
			context.sendBroadcast(intent);
		}
	}
	
	/**
	 * The first call after construction or logout starts a new HandlerThread; each call posts one
	 * check, so each queued message gets a check about one timeout after it was queued. Example:
	 * two pushes queued 500 ms apart with a 3000 ms timeout post checks at 3000 and 3500 ms.
	 */
	private synchronized void scheduleTimeoutCheck(long timeOut) {
		if (dispatchHandler == null) {
			dispatchThread = new HandlerThread("dispatchTimeOutCheckThread");
			dispatchThread.start();
			dispatchHandler = new Handler(dispatchThread.getLooper());
		}
		
		dispatchHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				checkTimeoutMessages();					
			}
		}, timeOut);
	}
	
	/**
	 * True only when another dispatcher's broadcast for this id arrived while no queued message
	 * matched it.
	 */
	private boolean isMsgNotified(IDispatchMsg dispatchMsg) {
		boolean bRet = false;
		if (dispatchMsg != null) {
			bRet = dispatchedMsgMap.containsKey(dispatchMsg.getMsgIdentify());
		}
		return bRet;
	}
	
	/**
	 * Runs on the dispatch thread and holds the queue lock while callbacks run, so
	 * handleNotifyBroadcast waits until delivery ends.
	 */
	private void checkTimeoutMessages() {
		boolean bIsDispatchQueueEmpty = false;
		synchronized(pendingDispatchQueue) {
			if(pendingDispatchQueue.size()>0){
				bIsDispatchQueueEmpty = false;
			}else{
				bIsDispatchQueueEmpty = true;
			}
			Iterator<IDispatchMsg> iter = pendingDispatchQueue.iterator();
			while (iter.hasNext()) {
				IDispatchMsg dispatchMsg = iter.next();	
				// A due entry is announced first, then delivered with ding-dong only if no other
				// dispatcher has announced the id, then its cached id and queue entry are removed.
				// Example: timeToNotify 13000 fires at a check at 13002 but stays queued at a
				// check at 12990.
				if (dispatchMsg.getTimeToNotify() <= System.currentTimeMillis()) {

					broadcastMsgNotified(dispatchMsg);
					boolean bNotify = !isMsgNotified(dispatchMsg);
					dispatchDelayedMsg(dispatchMsg, bNotify);
					removeDispatchedMsg(dispatchMsg);
					iter.remove();					
					// Once any entry fires, no new check is posted from here; entries not yet due
					// still have the checks posted when they were queued.
					bIsDispatchQueueEmpty = true;
				} 
			}
		}
		
		// A non-empty queue with nothing due gets another check one timeout later.
		if (!bIsDispatchQueueEmpty) {
			scheduleTimeoutCheck(TimeOutNegotiator.getTimeOut());
		}
	}
	
	/**
	 * Unpacks params by type: P2P online takes fromId and a list, P2P offline a map, public online
	 * fromId and a list, public offline a map. The P2P types apply the PC-online rule, the public
	 * types pass the flag as given, and each callback gets its own copy. An unknown type throws
	 * only when IMChannel.a_4 is set; otherwise it is dropped.
	 */
	private void dispatchDelayedMsg(IDispatchMsg dispatchMsg, boolean bDingDong) {
		if (dispatchMsg != null && p2pMessageCallbacks!=null) {
			List pParamList = dispatchMsg.getParamList();
			IDispatchMsg.DispatchMsgType msgType = dispatchMsg.getMsgType();
			if (msgType == IDispatchMsg.DispatchMsgType.P2P_Online_Msg) {		
				for (IP2PMessageCallback callback : p2pMessageCallbacks) {
					String fromId = (String)pParamList.get(0);
					List msgArray = (List)pParamList.get(1);
					callback.onPushMessage(fromId, new ArrayList<MessageItem>(msgArray), adjustForPcOnline(bDingDong));
					LogUploader2.d(logTag, "dispatchDelayedMsg, " + callback + " notified. dingdong=" + bDingDong);
				}
			} else if (msgType == IDispatchMsg.DispatchMsgType.P2P_Offline_Msg) {
				for (IP2PMessageCallback callback : p2pMessageCallbacks) {
					Map msgArray = (Map)pParamList.get(0);
					callback.onPushMessages(new HashMap(msgArray), adjustForPcOnline(bDingDong));
					LogUploader2.d(logTag, "dispatchDelayedMsg offlineMsg, " + callback + " notified. dingdong=" + bDingDong);
				}
			}else if(msgType == IDispatchMsg.DispatchMsgType.PubPrivate_Online_Msg){
			    String fromId = (String)pParamList.get(0);
                List msgArray = (List)pParamList.get(1);
                for (IPublicMessageCallback callback : publicMessageCallbacks) {
        			callback.onPushPublicMessage(fromId, new ArrayList<MessageItem>(msgArray), bDingDong);
        			LogUploader2.d(logTag, "dispatchDelayedMsg publicMsg, " + publicMessageCallbacks + " notified. dingdong=" + bDingDong);        		
			    }
			}else if(msgType == IDispatchMsg.DispatchMsgType.PubPrivate_Offline_Msg){		
				for (IPublicMessageCallback callback : publicMessageCallbacks) {
					Map msgArray = (Map)pParamList.get(0);
					callback.onPushPublicMessages(new HashMap(msgArray), bDingDong);
					LogUploader2.d(logTag, "dispatchDelayedMsg offlinePublicMsg, " + publicMessageCallbacks + " notified. dingdong=" + bDingDong);
				}
			} else {
				if (IMChannel.a_4) {
					throw new RuntimeException("should deal with new msgType=" + msgType);
				}
			}
		}
	}
	
	/**
	 * 收到广播
	 * 
	 * @param context
	 * @param intent
	 *            ,包含hashcode和msgid
	 */
	private void handleNotifyBroadcast(Context context, Intent intent) {
		if (context == null || intent == null) {
			return;
		}
		// A missing extra reads as 0 and is treated as coming from another sender; an equal
		// hashCode means this instance's own announcement, which is ignored.
		int sendHashCode = intent.getIntExtra("param_sender_hash_code", 0);
		if (sendHashCode == 0 || sendHashCode != hashCode()) {
			String msgId = intent.getStringExtra("param_broadcast_msgid");
			if (TextUtils.isEmpty(msgId)) {
				LogUploader2.e(logTag, "handleReceiveBroadCast msgId is null");
					return;
			}

			IDispatchMsg dispatchMsg = null;
			// Searches the queue for the same id under the queue lock and takes the match out, so
			// checkTimeoutMessages can no longer fire it.
			synchronized (pendingDispatchQueue) {
				for (int i = 0; i < pendingDispatchQueue.size(); i++) {
					IDispatchMsg tmpdispatchMsg = pendingDispatchQueue.get(i);
					if (msgId.equals(tmpdispatchMsg.getMsgIdentify())) {
						dispatchMsg = tmpdispatchMsg;
						pendingDispatchQueue.remove(i);
						break;
					}
				}
			}

			// Found: another dispatcher has already alerted, so this copy goes out silently now
			// instead of waiting for its deadline. Not found: the id is cached so that when the
			// push arrives here later, the push methods see isMsgNotified and deliver it silently.
			if (dispatchMsg != null) {
				dispatchDelayedMsg(dispatchMsg , false);
				removeDispatchedMsg(dispatchMsg);
			} else {
				dispatchMsg = new DispatchMsgImpl();
				dispatchMsg.setMsgIdentify(msgId);
				cacheDispatchedMsg(dispatchMsg);
			}
		}
	}
	
	/**
	 * Returns false when the session reports the PC client online and has notification while PC
	 * online turned off; otherwise the flag passes through. Example: PC online with the setting
	 * off turns true into false; PC offline returns true unchanged.
	 */
	private boolean adjustForPcOnline(boolean bDingDong) {
		if (!loginSession.isNotifyMsgWhenPCWWOnline() && loginSession.isPCWWOnline()) {
			return false;
		}
		return bDingDong;
	}
	
	private boolean adjustPluginNotify(NotifyPlugin notifyPlugin, boolean bDingDong) {
		// Only plugin id 2 follows the PC-online rule; other plugins keep the flag as given.
		return notifyPlugin.getPluginid() == 2 ? adjustForPcOnline(bDingDong) : bDingDong; 
	}
	
	/**
	 * Folds over the list; a false flag stays false through adjustPluginNotify, so one plugin id 2
	 * under the rule makes the result false. An empty list returns the flag unchanged.
	 */
	private boolean adjustPluginsNotify(List<NotifyPlugin> notifyPlugins, boolean bDingDong) {
		for (NotifyPlugin notify: notifyPlugins) {
			bDingDong = adjustPluginNotify(notify, bDingDong);
		}
		return bDingDong;
	}

	@Override
	public void onMsgFilter(long startTime, String tbId) {
		// Ids accepted by the UserIdUtil check are converted by UserIdUtil before any callback
		// sees them; onMsgSecurity below does the same.
		if (UserIdUtil.isCnTaobaoUserId(tbId)) {
			tbId = UserIdUtil.tbIdToHupanId(tbId);
		}
		for (IP2PMessageCallback callback : p2pMessageCallbacks) {
			callback.onMsgFilter(startTime, tbId);
		}
	}
	
	/**
	 * 消息安全通知
	 */
	@Override
	public void onMsgSecurity(long ack,String uid,List<String> securityList, int securityType){
		//转换成hupan id
		if (UserIdUtil.isCnTaobaoUserId(uid)) {
			uid = UserIdUtil.tbIdToHupanId(uid);
		}
		for (IP2PMessageCallback callback : p2pMessageCallbacks) {
			callback.onMsgSecurity(ack, uid, securityList, securityType);
		}
	}
	
	@Override
	public void onOrderStatusChange(long orderId, String orderNo,
			int changeValue) {
		for (ITradeInfoCallback callback : tradeInfoCallbacks) {
			// The raw int is turned into an order status enum value before callbacks see it.
			callback.onOrderStatusChange(orderId,orderNo,WXType.WxOrderStatus.valueOf(changeValue));
		}
		
	}

	@Override
	public boolean onPushSyncContactMsg(String fromId, MessageItem msg, boolean bDingDong){
		// Always reports handled, and the flag reaches callbacks without the PC-online rule.
		boolean bHandled = true;
		for (IP2PMessageCallback callback : p2pMessageCallbacks) {
			callback.onPushSyncContactMsg(fromId, msg, bDingDong);
			
			
			LogUploader2.d(logTag, "onPushSyncContactMsg, " + callback + " is notified, dingdong=true.");
		}
		return bHandled;
	}

	@Override
	public void onNeedAuthCheck(long startTime, String tbId, String reason) {
		for (IP2PMessageCallback callback : p2pMessageCallbacks) {
			callback.onNeedAuthCheck(startTime, tbId, reason);
		}
	}

	@Override
	public void onUpdateData(String account,String prefix,String action,String content) {
		// renewal_session content carries the session secret, so it is not logged
		LogUploader2.v(logTag, "onUpdateData:" + action+ " " + ("renewal_session".equals(action) ? "" : content));
		// An empty account stops processing after the log line.
		if(TextUtils.isEmpty(account)){
			return;
		}
		if ("renewal_session".equals(action)) { // 更新sid & secret
			LogUploader2.i(logTag, "onUpdateData");
			// Both fields are read before either is stored, so content missing id or secret stores
			// nothing and only logs the JSON error; keys are the given prefix plus _sessionId and
			// _secret.
			try {
				JSONObject object = new JSONObject(content);
				String sessionId = object.getString("id");
				String secret = object.getString("secret");
				SecurityStoreWrapper.putString(prefix+"_sessionId", sessionId);
				SecurityStoreWrapper.putString(prefix+"_secret", secret);
			} catch (JSONException e) {
				LogUploader2.w(logTag, e);
			}
		} else if ("track".equals(action)) {
			try {
				JSONObject object = new JSONObject(content);
				// Only a track event named login is reported; the durations are read from the key
				// spelled comsume, so the data must use that spelling.
				if ("login".equals(object.optString("name"))) {
					int consume = object.optInt("comsume");
					int success = object.optInt("result");
					Map<String, String> args = new HashMap<String, String>();
					JSONArray array = object.optJSONArray("steps");
					if (array != null) {
						Map<String, Integer[]> m = new HashMap<String, Integer[]>();
						// Collects each step as name to result and duration; a repeated name keeps
						// the last entry, and missing fields read as 0 or an empty name through
						// optInt and optString.
						for (int j = 0; j < array.length(); ++j) {
							JSONObject o = array.optJSONObject(j);
							if (o != null) {
								String name = o.optString("name");
								int comsume = o.optInt("comsume");
								m.put(name, new Integer[] {
										o.optInt("result"), comsume });
							}
						}

						if (m.size() > 0) {
							// Maps step names to report fields: allot_dns to dns, allot to allot,
							// connect2ims to ct, exchangekey to cv, loginstep to login, renewal to
							// renewal; result 0 gives Status 1, any other gives 2, and unknown
							// names are ignored. Example: allot with comsume 80 and result 0 gives
							// allot=80 and allotStatus=1.
							for (Map.Entry<String, Integer[]> entry : m
									.entrySet()) {
								String name = entry.getKey();
								Integer[] value = entry.getValue();
								if ("allot_dns".equals(name)) {
									args.put("dns", String.valueOf(value[1]));
									if (value[0] == 0){
										args.put("dnsStatus","1");
									} else {
										args.put("dnsStatus","2");
									}
								} else if ("allot"
										.equals(name)) {
									args.put("allot", String.valueOf(value[1]));
									if (value[0] == 0){
										args.put("allotStatus","1");
									} else {
										args.put("allotStatus","2");
									}
								} else if ("connect2ims".equals(name)) {
									args.put("ct", String.valueOf(value[1]));
									if (value[0] == 0){
										args.put("ctStatus","1");
									} else {
										args.put("ctStatus","2");
									}
								} else if ("exchangekey".equals(name)) {
									args.put("cv", String.valueOf(value[1]));
									if (value[0] == 0){
										args.put("cvStatus","1");
									} else {
										args.put("cvStatus","2");
									}
								} else if ("loginstep".equals(name)) {
									args.put("login", String.valueOf(value[1]));
									if (value[0] == 0){
										args.put("loginStatus","1");
									} else {
										args.put("loginStatus","2");
									}
								} else if ("renewal".equals(name)) {
									args.put("renewal", String.valueOf(value[1]));
									if (value[0] == 0){
										args.put("renewalStatus","1");
									} else {
										args.put("renewalStatus","2");
									}
								}

							}
						}
						LogUploader2.d("onUpdateData", args.toString());
						// The event is committed only when a steps array exists; a top-level
						// result of 0, including a missing one, is reported as success.
						if(success ==0){
							UTReporter.commitCustomUTEvent("Page_Login", 65101, false, "1", "1", String.valueOf(consume), args);
						}else{
							UTReporter.commitCustomUTEvent("Page_Login", 65101, true, "0", "0", String.valueOf(consume), args);
						}
					
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onNtfEsSysMsg(int serviceType, Bundle bundle){
		if(bundle == null){
			LogUploader2.e(logTag, "onNtfEsSysMsg bundle is null");
			return;
		}
		// Type 0 carries e-service status and needs both fields; the mask value skips the
		// timestamp check, while any other value must be newer than the last accepted one.
		// Example: last 100 and new 90 is dropped, new 120 is stored and passed on.
		if (serviceType == 0){
			String onService = bundle.getString("onService");
			String timestamp = bundle.getString("timestamp");
			if(TextUtils.isEmpty(onService) || TextUtils.isEmpty(timestamp)){
				LogUploader2.e(logTag,"onNtfEsSysMsg bundle value err onService=" + onService
						+ " timestamp=" + timestamp);
				return;
			}
			byte flag = 0;
			try{
				flag = Byte.valueOf(onService);
				if (flag != TcmsConstants.NetStatusType.STATUS_MASK){
					long newTimeStamp = Long.valueOf(timestamp);
					if (newTimeStamp <= eServiceStatusTimeStamp){
						LogUploader2.w(logTag, "eServiceStatusTimeStamp=" + eServiceStatusTimeStamp +
								" newTimeStamp=" +newTimeStamp);
						return;
					}
					eServiceStatusTimeStamp = newTimeStamp;
				}
				for (ILoginCallback callback : loginCallbacks) {
					if(callback != null){
						callback.onEServiceStatusUpdate(flag);
						LogUploader2.d(logTag, "onEServiceStatusUpdate " + callback + " is notified.");
					}
				}
			}catch(NumberFormatException e){
			
				}
		}else if(serviceType == 2){
				// Type 2 passes toId to P2P callbacks; other service types are ignored.
				String toId = bundle.getString("toId");
				if(TextUtils.isEmpty(toId)){
					LogUploader2.e(logTag, "onNtfEsSysMsg bundle value err toId is empty");
					return;
				}			
				for (IP2PMessageCallback callback : p2pMessageCallbacks) {
					if(callback != null){
						callback.onConversationAccountChanged(toId);
					}
				}			
		}
	}
	
	/**
	 * Returns the live map, not a copy, so callers fill it directly for getTBSTimeArray.
	 */
	public Map<String,List<String>> getLoginTimeMap() {
		return loginTimes;
	}
	
	@Override
	public void onNtfGroupOperate(int op, List<UserChggroup> userChggroups,
			long updateStamp) {
		for (IContactCallback callback : contactCallbacks) {
			callback.onGroupInfoChanged(op, userChggroups, updateStamp);
		}

	}
	
	@Override
	public boolean onOtherTribeMsg(String uid, String from,int type,
			int mark, String content, boolean bDingDong) {
		// Returns whether tribe callbacks exist, with the flag lowered by the PC-online rule.
		for (ITribeMessageCallback callback : tribeCallbacks) {
			callback.onOtherTribeMsg(uid, from, type, mark, content, adjustForPcOnline(bDingDong));
		}
		return tribeCallbacks.size() > 0;
	}

	@Override
	public void onMsgReallyReaded(List<IMsg> msgs,String selfId) {
		for (IP2PMessageCallback callback : p2pMessageCallbacks) {
			callback.onMsgReallyReaded(msgs,selfId);
			LogUploader2.d(logTag, "onMsgReallyReaded, " + callback);
		}
		
	}
	
}
