/*
 * Carries the client's requests over one TCP socket: each request becomes a TcpMessage, is written
 * to the socket, and its reply is collected by id from the dispatcher's receive loop. Before any
 * send, connect brings the client to Actived under a lock by resetting and opening the socket,
 * restarting the receive loop, optionally fetching a challenge code, sending an activation
 * handshake with the stored session and device ids, and starting a heartbeat. The clientState
 * field is shared by sending threads, the receive loop (which sets Killed or WatingInit) and the
 * heartbeat, which sends through the same path and drops the state to WatingInit on failure.
 * Session and device ids persist in two IdHolder stores that are updated from every decoded
 * response, and the session state listener is told when the session is judged invalid or when
 * saving a session id returns true.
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

/**
 * 与服务端以TCP的方式通信
 */
public class TcpSessionClient extends AbstractAliServiceClient {

	private static Logger logger = LogManager.getInstance(TcpSessionClient.class);

	
	/**
	 * The heartbeat for the current connection; each successful connect kills the previous one
	 * before starting a new one.
	 */
	private HeartbeatTask heartbeatTask;
	
	/**
	 * Its last write time decides when the next heartbeat is due.
	 */
	private final TrafficMonitor trafficMonitor = new TrafficMonitor();
	
	/**
	 * Set from a challenge reply with result code 0.
	 */
	private String challengeCode = null;
	
	/**
	 * One thread runs all heartbeat scheduling, since each heartbeat run reschedules itself.
	 */
	private final ScheduledExecutorService heartbeatExecutor = Executors.newScheduledThreadPool(1,
			new NamedThreadFactory("TCPHeatBeat", true));
	
	/**
	 * Volatile because sending threads, the receive loop and the heartbeat all write it, and
	 * connect reads it without the lock on its fast path.
	 */
	private volatile ClientState clientState = ClientState.WatingInit;
	
	/**
	 * Counts consecutive failed connect attempts; reset to 0 on success or when the limit is hit.
	 */
	private AtomicInteger reconnectCount = new AtomicInteger(0);
	
	private int maxReconnectCount = 10;

	private final IdHolder sessionStore;

	private final IdHolder deviceStore;
	
	private final ISessionStateListener sessionStateListener;
	
	private IDownstreamCommandListener downstreamCommandListener;

	private SocketConnection socketConnection;

	/**
	 * Serialises connection setup and heartbeat sends so only one thread builds a connection at a
	 * time.
	 */
	private final ReentrantLock connectLock;

	private TcpMessageDispatcher responseDispatcher;

	@Override
	protected Object marshalRequest(IRequest request, IMarshaller marshaller) {
		return asRequest(request, marshaller);
	}

	@Override
	protected Object decodeResponse(Object response, Class type, IMarshaller marshaller) {
		return decodeResponse((byte[]) response, type, marshaller);
	}

	@Override
	protected Object encodeRequest(Object request) {
		// Does the whole send and wait here and returns the raw reply bytes, which decodeResponse
		// later unwraps.
		return sendRequest((WsfRequest) request);
	}

	public TcpSessionClient(IAliServiceClientConfig config) {
		super(config);
		sessionStore = new IdHolder(config.getTempWorkPath() + "/session", "session.tcp");
		deviceStore = new IdHolder(config.getTempWorkPath() + "/device", "device");
		sessionStateListener = config.getSessionStateListener() == null ? ISessionStateListener.LAZY_LISTENER
				: config.getSessionStateListener();

		downstreamCommandListener = config.getDownstreamCommandListener() == null ? IDownstreamCommandListener.LAZY_LISTENER
				: config.getDownstreamCommandListener();

		String host = config.getHost();
		// A host of "h:8080" connects to h on port 8080; without a colon port 443 is used, and
		// only the first two colon-separated parts are read.
		if (host.contains(":")) {
			String[] strings = host.split(":");
			socketConnection = new SocketConnection(strings[0], Integer.valueOf(strings[1]), config.enableSSL(),
					config.certFileStream());
		} else {
			socketConnection = new SocketConnection(host, 443, config.enableSSL(), config.certFileStream());
		}

		connectLock = new ReentrantLock();
		
		// The dispatcher gets this client and the same id stores, so downstream replies carry the
		// ids current at reply time.
		responseDispatcher = new TcpMessageDispatcher(
				downstreamCommandListener,
				config.getMarshaller(),
				this,
				sessionStore, deviceStore,
				config.getDisconnectCommandListener());
	}

	/**
	 * Parses the envelope, updates session and device ids, then unmarshals the result; a missing
	 * or empty result gives null, and any failure is wrapped in RequestHandleExecption.
	 */
	protected <R> R decodeResponse(byte[] bytes, Class<R> type, final IMarshaller marshaller) {
		R r = null;
		ResponseEnvelope responseEnvelope =null;
		try {
			responseEnvelope = ResponseEnvelope.create(bytes, "UTF-8");
			int resultCode = responseEnvelope.getResultCode();

			// Session handling runs before the result is unmarshalled, so the stored ids reflect
			// this response even if unmarshalling then fails.
			handleSession(responseEnvelope.getSessionId(), resultCode);
			saveDeviceId(responseEnvelope.getDeviceId());

			byte[] resultData = responseEnvelope.getResultData();
			if(resultData != null && resultData.length != 0){
				r =  marshaller.unmarshal(resultData , type);
			}
		} catch (Exception e) {
			logger.error("decode response failed! response is " + responseEnvelope, e);
			throw new RequestHandleExecption(e);
		}
		return r;
	}

	private void saveDeviceId(String deviceId) throws IOException {
		deviceStore.save(deviceId);
	}

	/**
	 * Exceptions from the listener are only logged, so a faulty listener cannot stop the response
	 * from being decoded.
	 */
	private void handleSession(String sessionId, int code) throws IOException {
		logger.debug("handle session, sessionId is {} , code is {}." , sessionId , code);
		boolean invalid = isSessionInvalid(code, sessionId);
		if (invalid) {
			sessionStore.clear();
			try {
				logger.debug("befor invoke onSessionInvalid , sessionStateListener is {}." , sessionStateListener);
				sessionStateListener.onSessionInvalid();
				logger.debug("after invoke onSessionInvalid , sessionStateListener is {}." , sessionStateListener);
			} catch (Exception e) {
				logger.error("invoke onSessionInvalid , sessionStateListener is " +  sessionStateListener, e);
			}
		} else if(sessionStore.save(sessionId)){
			try {
				logger.debug("befor invoke onSessionEffective , sessionStateListener is {}." , sessionStateListener);
				sessionStateListener.onSessionEffective();
				logger.debug("after invoke onSessionEffective , sessionStateListener is {}." , sessionStateListener);
			} catch (Exception e) {
				logger.error("invoke onSessionEffective , sessionStateListener is " +  sessionStateListener, e);
			}
		}
		
	}

	protected WsfRequest asRequest(IRequest request, IMarshaller marshaller) {
		// Only a cast; any request that is not a WsfRequest throws ClassCastException here.
		return (WsfRequest) request;
	}

	/**
	 * 向server端发起业务请求
	 */
	protected byte[] sendRequest(WsfRequest request) {
		// The default call waits up to 20 seconds for the reply.
		return sendRequest(request, true, TimeUnit.SECONDS, 20);
	}

	protected byte[] sendRequest(WsfRequest request, final boolean waitResponse, TimeUnit timeUnit, int timeout) {
		ensureConnected();
		return encodeAndSend(request, waitResponse, timeUnit, timeout);
	}

	protected byte[] sendMessage(TcpMessage message, final boolean waitResponse, TimeUnit timeUnit, int timeout) {
	    // Used by the heartbeat, so a heartbeat on an inactive client first reconnects.
	    ensureConnected();
        return transmitMessage(message, waitResponse, timeUnit, timeout);
	}

	private void ensureConnected() {
		if (!connect()) {
			logger.warn("handle request failed!,Connection is not available yet!");
			throw new IllegalStateException("handle request failed!,Connection is not available yet!");
		}
	}

	/**
	 * The stored session and device ids are read at encode time, so a reconnect that changes them
	 * affects only later requests.
	 */
	byte[] encodeAndSend(WsfRequest request, final boolean waitResponse, TimeUnit timeUnit, int timeout) {
		TcpMessage message = null;
		try {
			message = MessageBuilder.createRequestMessage(request, sessionStore.get(), deviceStore.get(), marshaller);
		} catch (Exception e) {
			logger.error("encode message failed!request is " + request, e);
			throw new RequestHandleExecption(e);
		}
		return transmitMessage(message, waitResponse, timeUnit, timeout);
	}

	byte[] transmitMessage(TcpMessage message, final boolean waitResponse, final TimeUnit timeUnit,
			final int timeout) {
		final int messageId = message.getMessageId();
		logger.debug("send request. messageid is {} , messtype is {}." , messageId , message.getMessageType());
		final byte[] payload = message.getBytes("UTF-8");
		boolean send = false;
		try {
			// Returns false instead of writing when the client is killed and the message is not a
			// handshake.
			send = sendBytes(payload, message);
		} catch (IOException e) {
			// A write failure drops the client to WatingInit, the state a new client starts in, so
			// the next call reconnects.
			inactive();
			throw new RequestHandleExecption(e);
		}
		if (!send) {
			logger.warn("handle request failed!,Connection is not available yet!");
			throw new IllegalStateException("handle request failed!,Connection is not available yet!");
		}
		// Counted before waiting, so any successful write, not only heartbeats, pushes the next
		// heartbeat back.
		recordWrite(payload.length);
		byte[] result = null;
		if (waitResponse) {
			// The state passed in is the value read at this moment; the wait loop also checks the
			// client, so a later kill ends it.
			result = responseDispatcher.awaitResponse(messageId, timeUnit, timeout, clientState);
			logger.debug("get response. messageid = {}" , messageId);
			if(result != null){
				recordRead(result.length + 13);
			}
			
		}
		return result;
	}

	private boolean sendBytes(byte[] payload, TcpMessage message) throws IOException {
		if (canSend(message)) {
			socketConnection.send(payload);
			return true;
		}
		return false;
	}

	private boolean canSend(TcpMessage message) {
		// A killed client refuses every message except those carrying a HandshakePayload.
		return !isKilled() || message.getPayload() instanceof HandshakePayload;
	}

	private boolean connect() {
		// Fast path without the lock when the connection is already active.
		if (!clientState.isActived()) {
			final ReentrantLock rLock = connectLock;
			try {
				// Waits up to 20 seconds for another thread's connect to finish, then fails the
				// caller.
				if (!rLock.tryLock(20, TimeUnit.SECONDS)) {
					logger.warn("Connection is not available yet!");
					throw new IllegalStateException("Connection is not available yet!");
				}
				// Every exit from this block unlocks explicitly rather than in a finally, so any
				// new return or throw path must unlock too.
				try {
					// Another thread may have finished connecting while this one waited for the
					// lock.
					if (clientState.isActived()) {
						rLock.unlock();
						return true;
					}
					logger.debug("invoke initConnection()");
					socketConnection.reset();
					
					socketConnection.connect();

					// The old loop is flagged to stop before a new one starts reading from the
					// fresh socket.
					responseDispatcher.stopReceiving();
					responseDispatcher.startReceiving();

					// Set before the handshakes because their waits receive this state, and a
					// Killed state would end each wait at once.
					clientState = ClientState.Inited;
					
					if(config.enableChallengeCode()){
						ChallengePayload response = requestChallengeCode();
						handleChallengeResponse(response);
					}
                    
                    boolean actived = activate();
                    if (!actived) {
                        rLock.unlock();
                        return false;
                    }

                    // Without configured intervals the heartbeat uses 10, 20, 40 and then 60
                    // seconds.
                    int[] heartbeatIntervalArray = config.getHeatbeatInterval();
                    if (heartbeatIntervalArray == null) {
                        heartbeatIntervalArray = new int[] { 10, 20, 40, 60 };
                    }
                    if (heartbeatTask != null) {
                        heartbeatTask.kill();
                    }
                    heartbeatTask = new HeartbeatTask(heartbeatIntervalArray);
                    heartbeatExecutor.execute(heartbeatTask);

                    // Actived is set last, so other threads see an active client only once the
                    // handshake and heartbeat are in place.
                    clientState = ClientState.Actived;

					reconnectCount.set(0);
					rLock.unlock();
				} catch (SessionInvalidException e) {
					rLock.unlock();
					throw e;
				} catch (Exception e) {
					rLock.unlock();
					disconnect();
					if (reconnectCount.incrementAndGet() >= maxReconnectCount) {
						disconnect();
						reconnectCount.set(0);
						logger.warn("reconnect count is more than max reconnect count");
						throw new IllegalStateException("reconnect count is more than max reconnect count");
					}
					try {
						TimeUnit.SECONDS.sleep(2);
					} catch (InterruptedException ignore) {
						Thread.currentThread().interrupt();
					}
					logger.warn("connect to remote failed!begin to reconnect.Because of " + e.getMessage());
					// The retry runs after the lock is released and takes it again through the
					// same path.
					return connect();
				}
			} catch (InterruptedException e) {
				logger.warn("InterruptedException {} " , Thread.currentThread());
				return false;
			}
		}
		return true;
	}

	private void handleChallengeResponse(ChallengePayload response) {
		int resultCode = response.getResultCode();
		logger.info("handle ChanllengeCode reqsponse. result code = {} , ChanllengeCode is  = {}" , resultCode , response.getChallengeCode());
		// Only result code 0 is accepted; any other code fails the connect, which then retries.
		if(resultCode == 0){
			challengeCode = String.valueOf(response.getChallengeCode());
		}else{
			logger.error("could not get chanllengeCodeResponse .Please check! ");
			throw new IllegalStateException("could not get chanllengeCodeResponse .Please check! ");
		}
	}

    private ChallengePayload requestChallengeCode() {
        // The secret key is null when no generator is configured.
        SecretKeyPayload secretKeyPayload = new SecretKeyPayload(generateSecretKey());
        TcpMessage message = new TcpMessage(MessageType.ChallengeCodeRequest.getNum(), secretKeyPayload);
        int messageId = message.getMessageId();
        logger.info("send challenge Code request. messageid = {}" , messageId);
        byte[] payload = transmitMessage(message, true, TimeUnit.SECONDS, 5);
        ChallengePayload challengePayload = ChallengePayload.create(payload, "UTF-8");
        logger.info("send challenge Code request successed. messageid = {},result is {}" , messageId, challengePayload.getResultCode());
        return challengePayload;
    }

	/**
	 * A session-invalid code with a stored session clears it, notifies the listener and throws,
	 * which connect rethrows without a retry. The same code with no stored session is accepted.
	 * Code right saves the device id, logging a failed save. Any other code throws, which connect
	 * treats as a retryable failure.
	 */
	private boolean handleActiveResponse(DeviceResultPayload deviceResultPayload, String sessionId) {
		int resultCode = deviceResultPayload.getResultCode();
		logger.info("handle active reqsponse. result code = {} , deviceId = {} , sessionId = {}" , resultCode , deviceResultPayload.getDeviceId() , sessionId);
        if(resultCode == ResultCode.sessionInvalid.getCode() && sessionId != null){
            clearSession();
            sessionStateListener.onSessionInvalid();
            throw new SessionInvalidException("session is invalid,invalid session is " + sessionId);
        }else if (resultCode == ResultCode.sessionInvalid.getCode() && sessionId == null) {
            // ignore it
		}else if (resultCode == ResultCode.right.getCode()) {
			try {
                deviceStore.save(deviceResultPayload.getDeviceId());
			} catch (IOException e) {
				logger.error("save deviceId failed." , e);
			}
		} else {
            String message = "could not register device .Please check!deviceId is " + deviceResultPayload.getDeviceId() + " , session id is " + sessionId;
            logger.error(message);
			throw new IllegalStateException(message);
		}

		return true;
	}

	/**
	 * Sends the stored session and device ids with a fresh secret key and waits up to 5 seconds
	 * for the device result.
	 */
	private boolean activate() {
		String sessionid = sessionStore.get();
		String deviceId = deviceStore.get();
		String secretKey = generateSecretKey();
		HandshakePayload handshakePayload = new HandshakePayload(sessionid, deviceId, secretKey, 0);
		TcpMessage message = new TcpMessage(MessageType.ActiveRequest.getNum(), handshakePayload);
		logger.info("send active request. messageid = {} ,sessionid = {} , deviceId = {}" , message.getMessageId() , sessionid , deviceId);
		byte[] payload = transmitMessage(message, true, TimeUnit.SECONDS, 5);
		DeviceResultPayload deviceResultPayload = DeviceResultPayload.create(payload, "UTF-8");
		logger.info("send active request successed. messageid = {} ,sessionid = {} , deviceId = {} , result is {}" , message.getMessageId() , sessionid , deviceId , deviceResultPayload.getResultCode());
		return handleActiveResponse(deviceResultPayload , sessionid);
	}

	private String generateSecretKey() {
		String secretKey;
		ISecretKeyGennerator secretKeyGennerator = config.getSecretKeyGennerator();
		// Each call asks the generator again, so the challenge request and the handshake may carry
		// different keys.
		secretKey = secretKeyGennerator == null ? null : secretKeyGennerator.gennerate();
		return secretKey;
	}

	private void recordRead(int count) {
		trafficMonitor.doRead(count);
	}

	private void recordWrite(int count) {
		trafficMonitor.doWrite(count);
	}

	private boolean isSessionInvalid(int code, String sessionId) {
		// A missing session id counts as invalid whatever the result code.
		return sessionId == null || ResultCode.loginError.equals(ResultCode.getResultCode(code));
	}

	boolean isKilled() {
		return clientState.isKilled();
	}

	/**
	 * Only sets the state; afterwards non-handshake sends are refused and pending waits end.
	 */
	public void disconnect() {
		logger.warn("Connection will be disconnect.");
		clientState = ClientState.Killed;
	}

	public void clearSession() {
		try {
			sessionStore.clear();
		} catch (IOException e) {
			logger.error("clear session failed!" , e);
		}
	}

	public void inactive() {
		// Returns the client to WatingInit, the state a new client starts in.
		clientState = ClientState.WatingInit;
	}

	public byte[] reviceData(int whead, int wlen, boolean whATLeast, boolean wlATLeast, byte[] b) throws IOException {
		// Passes straight through to the socket for the dispatcher's receive loop.
		return socketConnection.reviceData(whead, wlen, whATLeast, wlATLeast, b);
	}
	
	/**
	 * Reschedules itself after every run instead of using a fixed rate, stepping through the
	 * intervals while heartbeats succeed.
	 */
	class HeartbeatTask implements Runnable {

		/**
		 * Position in intervals; it rises to the last entry and stays there, and goes back to 0
		 * after a failure.
		 */
		private int index = 0;

		private final int[] intervals;

		/**
		 * kill only sets this flag; the task sees it at its next run and stops rescheduling.
		 */
		private boolean cancelled = false;

		HeartbeatTask(int[] intervals) {
			this.intervals = intervals;
		}

		public void kill() {
			cancelled = true;
		}

		@Override
		public void run() {
			if (cancelled) {
				return;
			}

			final long nowTime = System.currentTimeMillis();
			// Due time is the last write plus the current interval: a last write at 100000 ms with
			// index 0 and 10 seconds gives 110000.
			final long shouldInvokeTime = trafficMonitor.getLastWriteTime() + intervals[index] * 1000L;

			logger.debug("heatbeat nowIndex is {} , nowTime is {} , shouldInvokeTime is {}. " , index , nowTime , shouldInvokeTime);

			// Compared in whole seconds: due at 110000 and now 109600 gives 110 against 109, so it
			// is not yet due.
			if (shouldInvokeTime / 1000 <= nowTime / 1000) {
				final ReentrantLock rLock = connectLock;
				// The lock is reentrant, so the connect inside sendMessage can take it again on
				// this thread.
				rLock.lock();

				try {
					// While killed, the task checks again every 5 seconds and starts over from the
					// first interval.
					if (isKilled()) {
						index = 0;
						heartbeatExecutor.schedule(this, 5, TimeUnit.SECONDS);
						return;
					}

					EmptyPayload heatbeat = new EmptyPayload();
					TcpMessage heartbeatMessage = new TcpMessage(MessageType.HeartbeatRequest.getNum(), heatbeat);
					byte[] responseb = sendMessage(heartbeatMessage, true, TimeUnit.SECONDS, 5);
					// A null reply is treated as a dead link, and the task rechecks in 5 seconds
					// from the first interval.
					if(responseb == null){
						logger.debug("send heatbeat failed.Connection is invalid.");
						heartbeatExecutor.schedule(this, 5000, TimeUnit.MILLISECONDS);
						inactive();
						index = 0;
						return;
					}
					logger.debug("send heatbeat successed.");
				} catch (Exception e) {
					logger.warn("send heatbeat failed." , e);
					// After a failure index is reset to 0, but the step below raises it to 1, so
					// the next try comes after the second interval, 20 seconds with the defaults.
					inactive();
					index = 0;
				} finally {
					rLock.unlock();
				}
				// With the defaults successive heartbeats use 10, 20, 40, 60, 60 seconds.
				index = (index < intervals.length - 1 ? index + 1 : index);
				heartbeatExecutor.schedule(this, this.intervals[index], TimeUnit.SECONDS);
			} else {
				// Not due yet; checking again in 3 seconds lets ordinary traffic keep pushing the
				// heartbeat back.
				heartbeatExecutor.schedule(this, 3, TimeUnit.SECONDS);
			}
		}
	}

}
