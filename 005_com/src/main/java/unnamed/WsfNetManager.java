/*
 * Keeps one process-wide manager that owns a WSF client, a two-thread send pool and a main-thread
 * handler. asyncSend wraps outgoing requests in a WsfConnect, and SendTask runs them on the pool;
 * retry and resend queue an existing wrapper again. Incoming push, disconnect and session events
 * arrive through the three dispatcher classes registered in createClient. These fan the events out
 * to listener maps, where each listener's flag chooses either a direct call on the client's thread
 * or a post to CommandHandler on the main thread. init must run before use, and destroy is
 * one-way: afterwards init creates nothing, and asyncSend and retry refuse to work.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.wsf.client.android.IAliServiceClient;
import com.alibaba.wsf.client.android.IDisconnectCommandListener;
import com.alibaba.wsf.client.android.IDownstreamCommandListener;
import com.alibaba.wsf.client.android.ISessionStateListener;
import com.aliyun.alink.sdk.net.anet.AConnect;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.sdk.net.anet.INet;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * WSF Net Manager <br/>
 */
public class WsfNetManager implements INet {

	/**
	 * appContext is assigned only inside init, together with the first instance, so a getInstance
	 * call before any init passes null to init.
	 */
	private static WsfNetManager instance = null; // 单例
	private static boolean destroyed = false; // true: 已调用了destroy(), 重新调用init()也不允许被重新实例化
	private static Context appContext = null; // App Context
	/**
	 * WSF Client
	 */
	private IAliServiceClient client = null;
	/**
	 * 下行命令响应机制
	 */
	private HashMap<IWSFNetDownstreamCommandListener, Boolean> downstreamListeners = null;
	/**
	 * 斩断云端长链接命令响应机制
	 */
	private HashMap<IDisconnectCommandListener, Boolean> disconnectListeners = null;
	/**
	 * 会话状态变化响应机制
	 */
	private HashMap<ISessionStateListener, Boolean> sessionStateListeners = null;
	/**
	 * 是否屏蔽网络请求
	 */
	private boolean blocked = false; // true: 屏蔽网络请求
	/**
	 * 主线程Handler, 用于在主线程中分发回调
	 */
	private CommandHandler handler = null;
	/**
	 * WSF请求线程池
	 */
	private ScheduledThreadPoolExecutor executor = null;


// ------------------------------------------------------------------------------------------------------
// 外部接口
// ------------------------------------------------------------------------------------------------------

	/**
	 * WSF请求管理器
	 *
	 * @return
	 */
	static public WsfNetManager getInstance() {
		// Creates the instance lazily through init. Once destroy has run, init does nothing, so
		// this returns the existing instance, or null if none was created before.
		if (instance == null) {
			init(appContext); // 该接口的返回值为void, 外面getInstance()时, 若发现instance还是为空, 就init().
		}
		return instance;
	}

	/**
	 * init
	 *
	 * @param context
	 */
	static public void init(Context context) {
		// Creation happens at most once and never after destroy; a later init with another context
		// changes nothing, so the first context stays in appContext.
		if (!destroyed) {
			if (instance == null) {
				instance = new WsfNetManager();
				appContext = context;
				instance.client = instance.createClient();
				instance.handler = new CommandHandler();
				// Both workers serve SendTask jobs from asyncSend and resend; only execute is
				// used, never the scheduling methods.
				instance.executor = new ScheduledThreadPoolExecutor(2);
			}
		}
	}

	/**
	 * 释放资源
	 */
	static public void destroy() {
		// Shuts the pool down, so sends already queued still run but new execute calls are
		// rejected. The client, handler and listener maps are left as they are.
		if (!destroyed) {
			destroyed = true;
			if (instance != null && instance.executor != null) {
				instance.executor.shutdown();
			}
		}
	}

	/**
	 * block、unblock网络请求
	 *
	 * @param blocked true: 屏蔽网络请求
	 */
	public void block(boolean blocked) {
		// Checked only by asyncSend, and only for requests whose force flag is false; retry and
		// resend ignore it.
		this.blocked = blocked;
	}

	/**
	 * 获取网络请求许可状态
	 *
	 * @return true: 禁止网络请求
	 */
	public boolean isBlocked() {
		return this.blocked;
	}
	
	/**
	 ** 添加下行命令监听器
	 * @param listener
	 * @param processInMainThread 下行命令是否在主线程中执行(切换线程)
	 */
	public synchronized void registerDownstreamCommandListener(IWSFNetDownstreamCommandListener listener, boolean processInMainThread) {
		// The map is keyed by listener, so registering the same listener again only replaces its
		// main-thread flag; null is ignored and the map is created on first use.
		if (listener != null) {
			if (null == this.downstreamListeners) {
				this.downstreamListeners = new HashMap<>();
			}
			this.downstreamListeners.put(listener, processInMainThread);
		}
	}

	/**
	 * 移除下行命令监听器
	 *
	 * @param listener
	 */
	public synchronized void unregisterDownstreamCommandListener(IWSFNetDownstreamCommandListener listener) {
		// Does nothing for null, for a listener that was never registered, or when the map is
		// empty or was never created.
		if (listener != null && this.downstreamListeners != null && this.downstreamListeners.size() > 0) {
			// These maps are plain HashMaps and are iterated on the client callback thread.
			// Downstream dispatch iterates a copy taken under this lock.
			this.downstreamListeners.remove(listener);
		}

	}

	/**
	 * 添加斩断长链接命令监听器
	 *
	 * @param disconnectListener
	 * @param processInMainThread 命令是否在主线程中执行(切换线程)
	 */
	public void registerDisconnectCommandListener(IDisconnectCommandListener disconnectListener, boolean processInMainThread) {
		// Follows the same keyed-by-listener rule as downstream registration: a repeat
		// registration only updates the flag.
		if (disconnectListener != null) {
			if (null == this.disconnectListeners) {
				this.disconnectListeners = new HashMap<>();
			}
			this.disconnectListeners.put(disconnectListener, processInMainThread);
		}
	}

	/**
	 * 移除断开命令监听器
	 *
	 * @param disconnectListener
	 */
	public void unregisterDisconnectCommandListener(IDisconnectCommandListener disconnectListener) {
		if (disconnectListener != null && this.disconnectListeners != null && this.disconnectListeners.size() > 0) {
			this.disconnectListeners.remove(disconnectListener);
		}

	}

	/**
	 * 注册会话状态监听器
	 *
	 * @param sessionListener
	 * @param processInMainThread 通知状态改变的线程(主线程或者SDK内部线程)
	 */
	public void registerSessionStateListener(ISessionStateListener sessionListener, boolean processInMainThread) {
		// true posts state changes to the main thread through CommandHandler; false calls the
		// listener on the client's callback thread.
		if (sessionListener != null) {
			if (null == this.sessionStateListeners) {
				this.sessionStateListeners = new HashMap<>();
			}
			this.sessionStateListeners.put(sessionListener, processInMainThread);
		}
	}

	/**
	 * 注销会话状态监听器
	 *
	 * @param sessionListener
	 */
	public void unregisterSessionStateListener(ISessionStateListener sessionListener) {
		if (sessionListener != null && this.sessionStateListeners != null && this.sessionStateListeners.size() > 0) {
			this.sessionStateListeners.remove(sessionListener);
		}
	}

	/**
	 * 异步发起请求
	 *
	 * @param request  the request to send
	 * @param listener the listener of the request
	 * @return wrapper
	 */
	@Override
	public WsfConnect asyncSend(ARequest request, IConnectListener listener) {
		// Returns null without queueing anything after destroy, or for a request without force
		// while blocked. A null request skips the block check and is still wrapped and queued.
		if (destroyed) {
			ALog.e("WSFNet", "asyncSend(): WSFNet.destroy() had been invoked");
			return null;
		}

		ALog.d("WSFNet", "asyncSend(): request: " + (request != null ? request.data : "NULL"));

		/**
		 * 请求被屏蔽
		 */
		if (request != null && !request.force && this.isBlocked()) {
			ALog.d("WSFNet", "asyncSend(): blocking");
			return null;
		}

		/**
		 * new一个WSF请求包装器
		 */
		WsfConnect r = new WsfConnect(request, listener);
		// Sending happens on a pool thread, and the wrapper is returned at once so the caller can
		// later hand it to retry.
		executor.execute(new SendTask(r));
		return r;
	}

	/**
	 * 重发请求
	 *
	 * @param connect wrapper
	 */
	@Override
	public void retry(AConnect connect) {
		if (destroyed) {
			ALog.e("WSFNet", "retry(): WSFNet.destroy() had been invoked");
			return;
		}

		// retry accepts only a WsfConnect with request data, and it resends only completed ones
		// because it passes false below.
		if (null == connect || null == connect.getRequest() || null == connect.getRequest().data) {
			ALog.e("WSFNet", "retry(): bad parameter: NULL");
			return;
		}

		if (!(connect instanceof WsfConnect)) {
			ALog.e("WSFNet", "retry(): bad parameter: only support WSFConnect");
			return;
		}

		this.resend(connect, false /*do not resend pending request*/);
	}

	/**
	 * 获取WsfClient
	 */
	IAliServiceClient getClient() {
		return this.client;
	}

	/**
	 * 重发一个WSF请求包装器
	 *
	 * @param connect
	 * @param includingPendingRequest true: 重发等待中(waitingToSend, waitingToComplete)的请求
	 */
	void resend(AConnect connect, boolean includingPendingRequest) {
		// Decides by status whether to queue the wrapper again. For example, waitingToSend with
		// includingPendingRequest false returns, while the same status with true queues a new
		// SendTask. completed queues one in either case, and any other status returns.
		if (null == connect || null == connect.getRequest() || null == connect.getRequest().data) {
			ALog.e("WSFNet", "retry(): bad parameter: NULL");
			return;
		}

		switch (connect.getStatus()) {
			case waitingToSend:
			case waitingToComplete: {
				if (!includingPendingRequest) {
					return;
				}
				break;
			}
			case completed:
				break;
			default: {
				return;
			}
		}

		// The cast is checked only in retry, so other callers must pass a WsfConnect. After
		// destroy, the shut-down pool throws RejectedExecutionException from execute.
		executor.execute(new SendTask((WsfConnect) connect));
	}


	/**
	 * 获取App Context
	 *
	 * @return
	 */
	static Context getAppContext() {
		return appContext;
	}


// -----------------------------------------------------------------------------------------------
// 内部功能实现
// -----------------------------------------------------------------------------------------------

	/**
	 * 创建WsfClient
	 */
	private IAliServiceClient createClient() {
		// Registers the three dispatcher classes as the client's push, disconnect and session
		// callbacks, so every event from the client reaches the listener maps through them.
		ClientConfig config = new ClientConfig();
		config.setLogLevel("WARN");
		config.setProtocol("simpletcp");
		config.setHost(NetConfig.host);
		config.setTempWorkPath(NetConfig.tempWorkPath);
		config.enableSSL(true);
		config.setCertFileStream(NetConfig.certStream);
		config.setMarshaller(CommandMarshaller.getInstance());
		config.setPushCommandListener(new DownstreamDispatcher());
		config.setDisconnectCommandListener(new DisconnectDispatcher());
		config.setSessionStateListener(new SessionStateDispatcher());
		return AliServiceClientFactory.createAliServiceClient(config);
	}

// -----------------------------------------------------------------------------------------------
// 内部类
// -----------------------------------------------------------------------------------------------

	/**
	 * Command执行器
	 */
	static class CommandHandler extends Handler {
		/**
		 * Carries the listener to call and, for downstream commands, the full command text in tag
		 * rather than just its method name.
		 */
		public static class PendingCommand {
			public Object payload;
			public String tag;

			public PendingCommand(Object payload, String tag) {
				this.payload = payload;
				this.tag = tag;
			}
		}

		public CommandHandler() {
			// Bound to the main looper, so handleMessage, and with it every listener flagged for
			// the main thread, runs on the main thread.
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages not built by sendMessage below carry no PendingCommand and are dropped.
			if (null == msg || null == msg.obj || !(msg.obj instanceof PendingCommand)) {
				return;
			}

			PendingCommand command = (PendingCommand) msg.obj;
			// The codes come from the dispatchers: 1 is downstream, 2 is disconnect, 3 is session
			// effective and 4 is session invalid. The instanceof checks skip a payload of the
			// wrong type, and other codes do nothing.
			switch (msg.what) {
				case 1: {
					if (command.payload instanceof IWSFNetDownstreamCommandListener) {
						((IWSFNetDownstreamCommandListener) command.payload).onCommand(command.tag);
					}
					break;
				}
				case 2: {
					if (command.payload instanceof IDisconnectCommandListener) {
						((IDisconnectCommandListener) command.payload).onDisconnectCommand();
					}
					break;
				}
				case 3: {
					if (command.payload instanceof ISessionStateListener) {
						((ISessionStateListener) command.payload).onSessionEffective();
					}
					break;
				}
				case 4: {
					if (command.payload instanceof ISessionStateListener) {
						((ISessionStateListener) command.payload).onSessionInvalid();
					}
					break;
				}
			}
		}

		/**
		 * Takes a pooled Message and posts it with a 10 ms delay; this overloads, rather than
		 * overrides, Handler.sendMessage(Message).
		 */
		public void sendMessage(int type, Object payload, String tag) {
			Message msg = this.obtainMessage();
			msg.what = type;
			msg.obj = new PendingCommand(payload, tag);
			this.sendMessageDelayed(msg, 10);
		}
	}

	/**
	 * WsfSender
	 */
	static class SendTask implements Runnable {
		/**
		 * Each run builds a fresh WsfConnectExecutor, so a wrapper queued again by resend is sent
		 * by a new executor object.
		 */
		private WsfConnect request = null;

		public SendTask(WsfConnect request) {
			ALog.d("WSFNet", "SendTask(): request: " + ((null != request && null != request.getRequest()) ? request.getRequest().data : "NULL"));
			this.request = request;
		}

		public void run() {
			ALog.d("WSFNet", "SendTask::run(): request: " + ((null != this.request && null != this.request.getRequest()) ? this.request.getRequest().data : "NULL"));
			WsfConnectExecutor executor = new WsfConnectExecutor();
			executor.asyncSend(request);
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	// WsfClient回调
	/////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 下行命令分发器
	 */
	class DownstreamDispatcher implements IDownstreamCommandListener<String> {
		@Override
		public Object onCommand(String command) {
			// Returns null when the command is empty or nobody listens; otherwise it returns the
			// command unchanged after dispatch.
			ALog.d("WSFNet_Downstream", "onCommand(): " + command);

			String tag = null;
			if (null == command || command.length() == 0 || null == WsfNetManager.this.downstreamListeners || WsfNetManager.this.downstreamListeners.size() == 0) {
				return null;
			}

			// The JSON "method" field becomes the filter tag. Unparsable text leaves tag null, and
			// listeners are still asked filter(null).
			try {
				JSONObject commandJson = JSONObject.parseObject(command);
				tag = commandJson != null ? commandJson.getString("method") : null;
			} catch (Exception e) {
				ALog.e("WSFNet_Downstream", "onCommand(): Exception: " + ((null != e) ? e.getMessage() : "unknown"));
				tag = null;
			}

			HashMap<IWSFNetDownstreamCommandListener, Boolean> snapshot;
			synchronized (WsfNetManager.this) {
				snapshot = new HashMap<>(WsfNetManager.this.downstreamListeners);
			}
			Iterator<IWSFNetDownstreamCommandListener> iter = snapshot.keySet().iterator();
			while (iter.hasNext()) {
				final IWSFNetDownstreamCommandListener listener = iter.next();

				// 如果关注指定的命令, 需要先过滤
				if (!listener.filter(tag)) {
					// A listener whose filter rejects the tag gets nothing on either thread.
					continue;
				}

				// true posts code 1 with the whole command to the main thread. false calls the
				// listener here and logs its exception, so the remaining listeners still run.
				if (snapshot.get(listener)) {
					WsfNetManager.this.handler.sendMessage(1, listener, command);
				} else {
					try {
						listener.onCommand(command);
					} catch (Exception e) {
						ALog.e("WSFNet_Downstream", "onCommand(): Exception: " + e.getMessage());
					}
				}
			}

			return command;
		}

		@Override
		public Class<String> getDownstreamCommandType() {
			return String.class;
		}
	}

	/**
	 * 斩断长链接命令分发器
	 */
	class DisconnectDispatcher implements IDisconnectCommandListener {
		@Override
		public void onDisconnectCommand() {
			// Unlike downstream dispatch, this walks the live map rather than a copy. Each
			// listener is posted as code 2 or called directly, with its exception logged.
			if (WsfNetManager.this.disconnectListeners == null || WsfNetManager.this.disconnectListeners.size() == 0) {
				return;
			}

			Iterator<IDisconnectCommandListener> iter = WsfNetManager.this.disconnectListeners.keySet().iterator();
			while (iter.hasNext()) {
				final IDisconnectCommandListener listener = iter.next();

				if (WsfNetManager.this.disconnectListeners.get(listener)) {
					WsfNetManager.this.handler.sendMessage(2, listener, null);
				} else {
					try {
						listener.onDisconnectCommand();
					} catch (Exception e) {
						String msg = "onDisconnectCommand(): Exception: " + e.getMessage();
						ALog.e("WSFNet", msg);
					}
				}
			}
		}
	}

	/**
	 * 会话状态监听器
	 */
	class SessionStateDispatcher implements ISessionStateListener {

		@Override
		public void onSessionEffective() {
			// Posts code 3 to flagged listeners and calls the rest directly, logging exceptions so
			// that one failure does not stop the loop.
			if (WsfNetManager.this.sessionStateListeners == null || WsfNetManager.this.sessionStateListeners.size() == 0) {
				return;
			}

			Iterator<ISessionStateListener> iter = WsfNetManager.this.sessionStateListeners.keySet().iterator();
			while (iter.hasNext()) {
				final ISessionStateListener listener = iter.next();

				if (WsfNetManager.this.sessionStateListeners.get(listener)) {
					WsfNetManager.this.handler.sendMessage(3, listener, null);
				} else {
					try {
						listener.onSessionEffective();
					} catch (Exception e) {
						String msg = "onSessionEffective(): Exception: " + e.getMessage();
						ALog.e("WSFNet", msg);
					}
				}
			}
		}

		@Override
		public void onSessionInvalid() {
			// Mirrors onSessionEffective, using code 4 and onSessionInvalid.
			if (WsfNetManager.this.sessionStateListeners == null || WsfNetManager.this.sessionStateListeners.size() == 0) {
				return;
			}

			Iterator<ISessionStateListener> iter = WsfNetManager.this.sessionStateListeners.keySet().iterator();
			while (iter.hasNext()) {
				final ISessionStateListener listener = iter.next();

				if (WsfNetManager.this.sessionStateListeners.get(listener)) {
					WsfNetManager.this.handler.sendMessage(4, listener, null);
				} else {
					try {
						listener.onSessionInvalid();
					} catch (Exception e) {
						String msg = "onSessionEffective(): Exception: " + e.getMessage();
						ALog.e("WSFNet", msg);
					}
				}
			}
		}
	}
}
