/*
 * A long-lived TCP service client. It turns requests into framed messages, writes them on a
 * SocketConnection and waits for the matching replies, which ResponseDispatcher's reader thread
 * collects by message id. Each send first ensures a connection: under connectLock it connects the
 * socket, restarts the reader, optionally obtains a challenge code, sends an activation handshake
 * and starts a heartbeat task. The volatile state field is shared by senders, the reader, the
 * heartbeat and awaitResponse. Session and device ids persist in two FileStores and are refreshed
 * from every decoded reply.
 */
package unnamed;

import com.alibaba.wsf.client.android.IAliServiceClientConfig;
import com.alibaba.wsf.client.android.IDownstreamCommandListener;
import com.alibaba.wsf.client.android.IRequest;
import com.alibaba.wsf.client.android.ISecretKeyGennerator;
import com.alibaba.wsf.client.android.ISessionStateListener;
import com.alibaba.wsf.client.android.RequestHandleExecption;
import com.alibaba.wsf.client.android.exception.SessionInvalidException;
import com.alibaba.wsf.client.android.logging.Logger;
import com.alibaba.wsf.client.android.marshaller.IMarshaller;
import com.alibaba.wsf.client.android.simple.tcp.ClientState;
import com.alibaba.wsf.common.MessageType;
import com.alibaba.wsf.common.ResultCode;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class TcpClient extends AbstractServiceClient {
    private static Logger logger = LoggerFactory.getInstance(TcpClient.class);

    private final TrafficStats trafficStats = new TrafficStats();
    //接入码
    private String challengeCode = null;
    private final ScheduledExecutorService heartbeatExecutor = Executors.newScheduledThreadPool(1, new NamedThreadFactory(
                                                                 "TCPHeatBeat", true));
    private HeartbeatTask heartbeatTask;
    //连接状态
    private volatile ClientState state = ClientState.WatingInit;
    //重连次数
    private AtomicInteger reconnectCount = new AtomicInteger(0);
    private int maxReconnectCount = 10;
    private SocketConnection connection;
	private final FileStore sessionStore;
	private final FileStore deviceStore;
	private final ISessionStateListener sessionStateListener;
	private IDownstreamCommandListener downstreamListener;
    private final ReentrantLock connectLock;
    private ResponseDispatcher responseDispatcher;

    /**
     * Hooks for AbstractServiceClient: requests must already be ClientRequest instances, and
     * replies travel as raw byte arrays.
     */
    @Override
    protected Object encodeRequest(IRequest request, IMarshaller marshaller) {
        return this.castRequest(request, marshaller);
    }

    @Override
    protected Object decodeResponse(Object response, Class resultClass, IMarshaller marshaller) {
        return this.decodeResponse((byte[]) response, resultClass, marshaller);
    }

    /**
     * Sends through sendClientRequest with a 20-second reply timeout.
     */
    @Override
    protected Object transport(Object request) {
        return this.sendClientRequest((ClientRequest) request);
    }

    /**
     * 初始化连接
     */
    public TcpClient(IAliServiceClientConfig config) {
        super(config);

		// Session and device ids are stored under the configured temp work path, each in its own
		// subfolder.
		sessionStore = new FileStore(config.getTempWorkPath() + "/" + "session", "session.tcp");
		deviceStore = new FileStore(config.getTempWorkPath() + "/" + "device", "device");
			
		sessionStateListener = config.getSessionStateListener() == null ? ISessionStateListener.LAZY_LISTENER : config
			.getSessionStateListener();
		downstreamListener = config.getDownstreamCommandListener() == null ? IDownstreamCommandListener.LAZY_LISTENER : config
			.getDownstreamCommandListener();
			
        // A host of the form name:port is split on the colon; without a colon, port 443 is used.
        // Example: "svc:8443" connects to svc on port 8443.
        String host = config.getHost();
        if (host.contains(":")) {
            String[] ss = host.split(":");
            connection = new SocketConnection(ss[0], Integer.valueOf(ss[1]), config.enableSSL(), config.certFileStream());
        }else {
            connection = new SocketConnection(host, 443, config.enableSSL(), config.certFileStream());
        }
        connectLock = new ReentrantLock();
		// The dispatcher receives this client so it can read frames, answer downstream commands
		// and change the connection state.
		this.responseDispatcher = new ResponseDispatcher(downstreamListener,config.getMarshaller(),this,sessionStore,deviceStore,config.getDisconnectCommandListener());
    }

    /**
     * Parses the reply envelope, updates the session state and device id from it, then unmarshals
     * the result data. Missing or empty result data yields null. Any failure, including a store
     * write error, is rethrown as RequestHandleExecption.
     */
    protected <R> R decodeResponse(byte[] data, Class<R> resultClass, IMarshaller marshaller) {
        Object result = null;
        ResultPayload response = null;
        try {
            response = ResultPayload.create(data, "UTF-8");
			int resultCode = response.getResultCode();
			handleSessionState(response.getSessionId(),resultCode);
			saveDeviceId(response.getDeviceId());
			byte[] resultData = response.getResultData();
			if(resultData != null && resultData.length != 0) {
				return marshaller.unmarshal(resultData, resultClass);
			}
        } catch (Exception e) {
            logger.error("decode response failed! response is " + response, e);
            throw new RequestHandleExecption(e);
        }
        return (R) result;
    }

	private void saveDeviceId(String deviceId) throws IOException {
		deviceStore.save(deviceId);
	}

	/**
	 * A reply without a session id, or with a code that maps to loginError, clears the stored
	 * session and calls onSessionInvalid. Otherwise the id is saved, and onSessionEffective fires
	 * only when save returns true. Listener exceptions are logged so they cannot fail the request.
	 */
	private void handleSessionState(String sessionId,int code) throws IOException {
		logger.debug("handle session, sessionId is {} , code is {}.",sessionId,code);
		if(isSessionInvalid(code,sessionId)) {
			sessionStore.clear();
			try {
				logger.debug("befor invoke onSessionInvalid , sessionStateListener is {}.",sessionStateListener);
				sessionStateListener.onSessionInvalid();
				logger.debug("after invoke onSessionInvalid , sessionStateListener is {}.",sessionStateListener);
			} catch (Exception e) {
				logger.error("invoke onSessionInvalid , sessionStateListener is " + sessionStateListener,e);
			}
		}else {
			if(sessionStore.save(sessionId)) {
				try {
					logger.debug("befor invoke onSessionEffective , sessionStateListener is {}.",sessionStateListener);
					sessionStateListener.onSessionEffective();
					logger.debug("after invoke onSessionEffective , sessionStateListener is {}.",sessionStateListener);
				} catch (Exception e) {
					logger.error("invoke onSessionEffective , sessionStateListener is " + sessionStateListener,e);
				}
			}
		}
	}	

    /**
     * A plain cast: any other IRequest type fails with ClassCastException.
     */
    protected ClientRequest castRequest(IRequest request, IMarshaller marshaller) {
        return (ClientRequest) request;
    }

    protected byte[] sendClientRequest(ClientRequest request) {
        return this.sendWithTimeout(request, true, TimeUnit.SECONDS, 20);
    }

    /**
     * 发送消息
     * 
     * @param request 请求体
     * @param readResponse 同步or异步 是否等待返回
     * @param timeoutType  超时时间类型(毫秒、秒等)
     * @param timeout    超时时间
     * @return 结果
     */
    protected byte[] sendWithTimeout(ClientRequest request, boolean readResponse, TimeUnit timeoutType, int timeout) {
        // Connects first if needed, so the first request on a fresh client also bears the connect
        // and handshake cost.
        this.ensureConnected();
        return encodeAndSend(request, readResponse, timeoutType, timeout);
    }

    protected byte[] sendMessage(Message2 message, boolean readResponse, TimeUnit timeoutType, int timeout) {
        this.ensureConnected();
        return this.sendAndWait(message, readResponse, timeoutType, timeout);
    }

    /**
     * Turns an unavailable connection into IllegalStateException and an IOException into
     * RequestHandleExecption, so callers only see unchecked exceptions.
     */
    private void ensureConnected() {
        try {
            if (!connectIfNeeded()) {
                logger.warn("handle request failed!,Connection is not available yet!");
                throw new IllegalStateException("handle request failed!,Connection is not available yet!");
            }
        } catch (IOException e) {
            throw new RequestHandleExecption(e);
        }
    }

    byte[] encodeAndSend(ClientRequest request, boolean needResponse, TimeUnit timeoutType, int timeout) {
    	Message2 message;
        try {
			// The stored session and device ids are read for every message, so a session cleared
			// by one reply applies from the next request.
			message = MessageFactory.createRequestMessage(request, sessionStore.get(), this.deviceStore.get(), this.marshaller);
        } catch (Exception e) {
            logger.error("encode message failed!request is " + request, e);
            throw new RequestHandleExecption(e);
        }
	        
        return sendAndWait(message, needResponse, timeoutType, timeout);
    }

    byte[] sendAndWait(Message2 message, boolean needResponse, TimeUnit timeoutType, int timeout) {
		// The id is read before sending so awaitResponse looks under the same key the reader will
		// cache the reply under. No connect check happens here, which lets the challenge and
		// activation steps call this while a connection is being set up.
		int messageId = message.getMessageId();
		logger.debug("send request. messageid is {} , messtype is {}.",messageId,message.getMessageType());
        byte[] messageData = message.getBytes("UTF-8");

		boolean writed;
		try {
            writed = this.writeMessage(messageData, message);
		} catch (IOException e) {
            // A write failure moves the client to WatingInit before the exception is rethrown.
            this.inactive();
            throw new RequestHandleExecption(e);
        }
        
		// The write is recorded only after it succeeds. Recording also updates lastWriteTime,
		// which the heartbeat reads, so ordinary traffic postpones heartbeats. When no reply is
		// requested, null is returned.
		if (writed) {
			// 记录发送的字节数
            recordWrite(messageData.length);
            byte[] bytes = null;
            if (needResponse) {
                //阻塞等待响应
				bytes = responseDispatcher.awaitResponse(messageId, timeoutType, timeout, this.state);
				logger.debug("get response. messageid = {}", messageId);
                // Example: a 20-byte reply body records 33 bytes read.
                if (bytes != null) {
                    // 记录接收的字节数
                    recordRead(bytes.length+ 4 + 9);
                }
            }
            return bytes;
        }else {
            logger.warn("handle request failed!,Connection is not available yet!");
            throw new IllegalStateException("handle request failed!,Connection is not available yet!");
        }
    }

    //写入数据
    private boolean writeMessage(byte[] messageData, Message2 message) throws IOException {
        if (this.canSend(message)) {
            this.connection.send(messageData);
            return true;
        } else {
            return false;
        }
    }
    //判断能否发送
    private boolean canSend(Message2 message) {
        // Once the client is killed, only messages whose payload is a HandshakePayload can still
        // be written; anything else makes sendAndWait throw.
        return !this.isKilled() || message.getPayload() instanceof HandshakePayload;
    }
    //建立连接
    private boolean connectIfNeeded() throws IOException {
        // Fast path without the lock. Because state is volatile, a connect completed on another
        // thread is seen here.
        if (this.state.isActived()) {
            return true;
        }
        final ReentrantLock lock = this.connectLock;
        // Waits at most 20 seconds for another thread's connect to finish. An interrupt while
        // waiting returns false, which ensureConnected reports as an unavailable connection.
        try {
            // 获取连接锁  先尝试创建连接
            if (!lock.tryLock(20, TimeUnit.SECONDS)) {
                logger.warn("Connection is not available yet!");
                throw new IllegalStateException("Connection is not available yet!");
            }
            try {
                // 获取锁后双重验证，连接是否已创建
                if (this.state.isActived()) {
                    lock.unlock();
                    return true;
                }
                logger.debug("invoke initConnection()");
                // 创建新连接
                this.connection.reset();
                // Order matters: the socket is connected and the old reader replaced before any
                // handshake, because the handshake replies are read by the new reader.
                this.connection.connect();
				this.responseDispatcher.stopReader();
				this.responseDispatcher.startReader();

				// The state must leave Killed before the challenge and activation exchanges,
				// because awaitResponse gives up at once when the passed state equals Killed.
				state = ClientState.Inited;

				if (this.config.enableChallengeCode()) {
                    handleChallengeResponse(requestChallengeCode());
                }

                if (!activateSession()) {
                    //释放锁
                    lock.unlock();
                    return false;
                }

				// A missing heartbeat schedule falls back to 10, 20, 40 and 60 seconds.
				int[] heatbeatInterval = config.getHeatbeatInterval();
				if (heatbeatInterval == null) {
					heatbeatInterval = new int[] { 10, 20, 40, 60 };
				}
                // The old heartbeat is only flagged and stops at its next scheduled run. The new
                // one runs immediately on the single heartbeat thread.
                if (heartbeatTask != null) {
                    heartbeatTask.kill();
                }
                heartbeatTask = new HeartbeatTask(heatbeatInterval);
                this.heartbeatExecutor.execute(heartbeatTask);

				// Actived is set last, so the lock-free fast path succeeds only after the
				// heartbeat is in place. A successful connect resets the retry counter.
				state = ClientState.Actived;
				reconnectCount.set(0);
                lock.unlock();
            } catch (SessionInvalidException e) {
                lock.unlock();
                throw e;
            } catch (Exception e) {
                // 释放锁
                lock.unlock();
                // 连接已断开
                this.disconnect();
                // 增加重连次数
                int tmp = this.reconnectCount.incrementAndGet();
                // 判断，超出最大重试次数，重置
                if (tmp >= this.maxReconnectCount) {
                    // Reaching the limit resets the counter before throwing, so a later call
                    // starts a fresh run of 10 attempts. Failures from separate calls add up:
                    // after 9 earlier failures, the next one throws instead of retrying.
                    this.disconnect();
                    this.reconnectCount.set(0);
                    logger.warn("reconnect count is more than max reconnect count");
                    throw new IllegalStateException("reconnect count is more than max reconnect count");
                }
                try {
                    TimeUnit.SECONDS.sleep(2);
                } catch (InterruptedException e1) {
                    // Restores the interrupt flag. The retry still runs, and unless the state
                    // became active meanwhile, its tryLock throws InterruptedException, so that
                    // call returns false.
                    Thread.currentThread().interrupt();
                }
                logger.warn("connect to remote failed!begin to reconnect.Because of " + e.getMessage());
                // Retries by recursion after the lock was released; the counter bounds the depth.
                return this.connectIfNeeded();
            }
        } catch (InterruptedException e) {
            logger.warn("InterruptedException {} ",Thread.currentThread());
            return false;
        }

        return true;
    }

    // 处理接入码请求结果
    private void handleChallengeResponse(ChallengePayload response) {
        // Any non-zero result stops the connect attempt. connectIfNeeded catches the exception and
        // counts it as a failed attempt.
        int resultCode = response.getResultCode();
        logger.info("handle ChanllengeCode reqsponse. result code = {} , ChanllengeCode is  = {}", resultCode,response.getChallengeCode());
        if (resultCode != 0) {
            logger.error("could not get chanllengeCodeResponse .Please check! ");
            throw new IllegalStateException("could not get chanllengeCodeResponse .Please check! ");
        }
        challengeCode = String.valueOf(response.getChallengeCode());
    }

    // 请求接入码
    private ChallengePayload requestChallengeCode() {
        // 组件请求
        String secretKey = this.generateSecretKey();
        SecretKeyPayload request = new SecretKeyPayload(secretKey);
        Message2 message = new Message2(MessageType.ChallengeCodeRequest.getNum(), request);
        logger.info("send challenge Code request. messageid = {}", message.getMessageId());
        // 连接建立过程中直接发送，不再检查连接状态
        byte[] bytes = this.sendAndWait(message, true, TimeUnit.SECONDS, 5);
        ChallengePayload response = ChallengePayload.create(bytes, "UTF-8");
        logger.info("send challenge Code request successed. messageid = {},result is {}", message.getMessageId(),response.getResultCode());
        return response;
    }

    /**
     * Three outcomes. sessionInvalid with a stored session clears it, notifies the listener and
     * throws SessionInvalidException. sessionInvalid with no stored session is accepted without
     * saving anything. Otherwise only the right code succeeds and saves the returned device id,
     * where a save failure is just logged; any other code throws IllegalStateException, which
     * connectIfNeeded retries.
     */
    private boolean handleActiveResponse(DeviceResultPayload response, String sessionId) {
        int resultCode = response.getResultCode();
        logger.info("handle active reqsponse. result code = {} , deviceId = {} , sessionId = {}", resultCode,response.getDeviceId(),sessionId);
        if (resultCode == ResultCode.sessionInvalid.getCode() && sessionId != null) {
            this.clearSession();
            this.sessionStateListener.onSessionInvalid();
            throw new SessionInvalidException("session is invalid,invalid session is " + sessionId);
        } else if (resultCode != ResultCode.sessionInvalid.getCode() || sessionId != null) {
            if (resultCode != ResultCode.right.getCode()) {
                String errorMessage = "could not register device .Please check!deviceId is " + response.getDeviceId()
                        + " , session id is " + sessionId;
                logger.error(errorMessage);
                throw new IllegalStateException(errorMessage);
            }else {
				try {
					this.deviceStore.save(response.getDeviceId());
				} catch (IOException e) {
					logger.error("save deviceId failed.", e);
				}
            }
        }
        return true;
    }

    /**
     * Sends the stored session id, the stored device id and a fresh secret key as an
     * ActiveRequest. Its HandshakePayload lets it pass canSend even while the client is killed.
     */
    private boolean activateSession() {
        // 创建设备
        String sessionId = sessionStore.get();
        String deviceId = deviceStore.get();
        String secretKey = this.generateSecretKey();
        HandshakePayload request = new HandshakePayload(sessionId, deviceId, secretKey, 0);
        Message2 message = new Message2(MessageType.ActiveRequest.getNum(), request);
        logger.info("send active request. messageid = {} ,sessionid = {} , deviceId = {}", message.getMessageId(),sessionId, deviceId);
        byte[] bytes = this.sendAndWait(message, true, TimeUnit.SECONDS, 5);
        DeviceResultPayload response = DeviceResultPayload.create(bytes, "UTF-8");
        logger.info("send active request successed. messageid = {} ,sessionid = {} , deviceId = {} , result is {}", message.getMessageId(),sessionId, deviceId,response.getResultCode());
        return this.handleActiveResponse(response, sessionId);
    }

    /**
     * Returns null when no generator is configured, and the payloads then carry a null key.
     */
    private String generateSecretKey() {
        ISecretKeyGennerator generator = this.config.getSecretKeyGennerator();
        return generator == null ? null : generator.gennerate();
    }

    //记录读取的字节数
    private void recordRead(int len) {
        this.trafficStats.doRead(len);
    }
    //记录写入的字节数
    private void recordWrite(int len) {
        this.trafficStats.doWrite(len);
    }

	/**
	 * A missing session id counts as invalid whatever the code.
	 */
	private boolean isSessionInvalid(int code,String sessionId) {
		return (sessionId == null) || ResultCode.loginError.equals(ResultCode.getResultCode(code));
	}
    /*----------------------------长连接独有-----------------------------*/
    //连接是否断开
    boolean isKilled() {
        return this.state.isKilled();
    }
    //需要重连
    public void disconnect() {
        // Only changes the state; the socket itself is reset on the next connect in
        // connectIfNeeded.
        logger.warn("Connection will be disconnect.");
        this.state = ClientState.Killed;
    }
	//需要重新认证
	public void clearSession() {
		try {
			sessionStore.clear();
		} catch (IOException e) {
			logger.error("clear session failed!",e);
		}
	}
    //连接断开
    public void inactive() {
        // Returns to the state the field starts in and leaves the socket untouched.
        this.state = ClientState.WatingInit;
    }
    //接收数据
    public byte[] reviceData(int headLength, int bodyLengthOffset, boolean containHead, boolean openEnd, byte[] bytesSuffix) throws IOException {    
        return connection.reviceData(headLength, bodyLengthOffset, containHead, openEnd, bytesSuffix);
    }

    //心跳线程
	class HeartbeatTask implements Runnable {
        /**
         * Index into intervals. It climbs one step after each due heartbeat, up to the last entry,
         * and returns to 0 after a failure or while the client is killed.
         */
        private int index = 0;
        private boolean killed = false;
		private final int[] intervals;

		HeartbeatTask(int[] intervals) {
			this.intervals = intervals;
		}

        public void kill() {
            this.killed = true;
        }
		/**
		 * 心跳
		 */
        @Override
        public void run() {
            // A replaced task stops here at its next run and does not reschedule itself, which
            // ends its chain.
            if (this.killed) {
                return;
            }
            long currentTime = System.currentTimeMillis();
			// The interval, in seconds, is converted to milliseconds before it is added to the timestamp.
			long shouldInvokeTime = trafficStats.getLastWriteTime() + intervals[this.index] * 1000L;
			// The due time is compared in whole seconds. Example: a last write at 100200 ms with a
			// 10-second interval gives 110200, and at 110000 ms both sides are 110, so the
			// heartbeat can fire up to a second early. When it is not due, it is rechecked after 3
			// seconds.
			logger.debug("heatbeat nowIndex is {} , nowTime is {} , shouldInvokeTime is {}. ", index,currentTime,shouldInvokeTime);
            // 判断是否到达下次心跳间隔时间
            if ((shouldInvokeTime / 1000) <= (currentTime / 1000)) {
                ReentrantLock lock = connectLock;
                // Holding connectLock keeps heartbeats from interleaving with a connect.
                // sendMessage may itself call connectIfNeeded, which takes the same reentrant lock
                // again on this thread.
                lock.lock();// 锁
                try {
                    if (TcpClient.this.isKilled()) {
                        this.index = 0;
                        heartbeatExecutor.schedule(this, 5, TimeUnit.SECONDS);
                        return;
                    }

                    // 创建心跳请求
                    EmptyPayload request = EmptyPayload.getInstance();
                    Message2 message = new Message2(MessageType.HeartbeatRequest.getNum(), request);
                    byte[] bytes = TcpClient.this.sendMessage(message, true, TimeUnit.SECONDS, 5);
                    // A null reply restarts the schedule at 5 seconds with index 0. finally still
                    // releases the lock on this early return.
                    if (bytes == null) {
                        logger.debug("send heatbeat failed.Connection is invalid.");
						heartbeatExecutor.schedule(this, 5 * 1000, TimeUnit.MILLISECONDS);
                        TcpClient.this.inactive();
                        this.index = 0;
                        return;
                    }
                    logger.debug("send heatbeat successed.");
                } catch (Exception e) {
                    // After an exception, execution continues below: index is set to 0 and then
                    // advanced, so the next heartbeat uses intervals[1] when there are at least
                    // two entries.
                    logger.warn("send heatbeat failed.", e);
                    TcpClient.this.inactive();
                    this.index = 0;
                } finally {
                    lock.unlock();
                }
				// Example with the default schedule: successive heartbeats follow the last write
				// by 10, 20, 40, then 60 seconds, and stay at 60.
				this.index = this.index < (this.intervals.length - 1) ? this.index + 1 : this.index;// 不断增加
																									// 直到最大
				heartbeatExecutor.schedule(this, this.intervals[this.index], TimeUnit.SECONDS);
            } else {
                // 延迟3秒心跳检测
                heartbeatExecutor.schedule(this, 3, TimeUnit.SECONDS);
            }
        }
    }
}
