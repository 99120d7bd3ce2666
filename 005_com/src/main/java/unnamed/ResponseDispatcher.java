/*
 * Reads frames from a TcpClient on a background loop and routes them by message type. Replies are
 * parked in a cache keyed by message id, where awaitResponse polls for them. Server-initiated
 * requests are decoded, passed to the downstream listener and answered on a pooled thread. A
 * disconnect command kills the client and clears its session. The reader loop and the command
 * handlers share one cached thread pool, and TcpClient replaces the reader after every connect.
 */
package unnamed;

import com.alibaba.wsf.client.android.IDisconnectCommandListener;
import com.alibaba.wsf.client.android.IDownstreamCommandListener;
import com.alibaba.wsf.client.android.cache.Cache;
import com.alibaba.wsf.client.android.cache.ICacheStateListener;
import com.alibaba.wsf.client.android.logging.Logger;
import com.alibaba.wsf.client.android.marshaller.IMarshaller;
import com.alibaba.wsf.client.android.simple.tcp.ClientState;
import com.alibaba.wsf.common.MessageType;
import com.alibaba.wsf.common.ResultCode;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ResponseDispatcher {
    private static Logger logger = LoggerFactory.getInstance(ResponseDispatcher.class);

	private ReceiveLoop readerTask = null;
	private ExecutorService parserExecutor = Executors.newCachedThreadPool(
		new NamedThreadFactory("TCPResponseParser"));
	private Cache<Integer, byte[]> responseCache = new Cache(new CountingWeigher(10000),
		ICacheStateListener.LAZY_CACHE_STATE_LISTENER);
	private IDownstreamCommandListener downstreamListener;
	private IMarshaller marshaller;
	private TcpClient client;
	private FileStore sessionStore;
	private FileStore deviceStore;
	private IDisconnectCommandListener disconnectListener;

	public ResponseDispatcher(IDownstreamCommandListener downstreamListener, IMarshaller marshaller,TcpClient client,
		FileStore sessionStore, FileStore deviceStore, IDisconnectCommandListener disconnectListener) {
		this.downstreamListener = downstreamListener;
		this.marshaller = marshaller;
		this.client = client;
		this.sessionStore = sessionStore;
		this.deviceStore = deviceStore;
		// A null disconnect listener is replaced with LAZY_LISTENER so the reader never calls
		// through null.
		this.disconnectListener = disconnectListener == null ? IDisconnectCommandListener.LAZY_LISTENER : disconnectListener;
	}

    /**
     * 等待messageid对应的响应，超时时间为timeout
     */
    byte[] awaitResponse(int messageId, TimeUnit timeoutType, int timeout, ClientState state) {
        // Polls the cache every 50 ms. The state argument is the caller's value at call time and
        // does not change during the wait, while client.isKilled() reads the live state on each
        // pass. remove takes the entry out, so each reply reaches one waiter. Example: a timeout
        // of 5 SECONDS gives 5000 ms, and the wait fails on the first check after more than 5000
        // ms, so it can end up to about 50 ms late.
        long startTime = System.currentTimeMillis();
        byte[] bytes = null;
        try {
            while (!state.equals(ClientState.Killed) && !client.isKilled()) {
                bytes = responseCache.remove(messageId);
                if (bytes != null) {
                    return bytes;
                }
                // 实际等待时间不能超过超时时间,否则抛出异常
                if (System.currentTimeMillis() - startTime > timeoutType.toMillis(timeout)) {
                    String errStr = "could not get result for a long time! + messgaeId is " + messageId;
                    logger.error(errStr);
                    throw new IllegalStateException(errStr);
                }
				TimeUnit.MILLISECONDS.sleep(50);// 50毫秒
            }    
            throw new IllegalStateException("get response failed!,Connection is not available yet!");
        } catch (InterruptedException e) {
            // Restores the interrupt flag before converting to an unchecked exception, so callers
            // further up can still see the interrupt.
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted while waiting for response! messageId is " + messageId, e);
        }
    }

	/**
	 * Creates a fresh loop on each call. TcpClient calls stopReader first, so the previous loop
	 * exits at its next check of running.
	 */
	void startReader() {
		readerTask = new ReceiveLoop(this.client);
		parserExecutor.execute(readerTask);
	}

	void stopReader() {
		if (readerTask != null) {
			readerTask.stop();
		}
	}

	/**
	 * 接收线程
	 */
	class ReceiveLoop implements Runnable {
		/**
		 * volatile so that stop(), called from the connecting thread, is seen by the reader
		 * thread.
		 */
		private volatile boolean running = true;
		private TcpClient client;

		public ReceiveLoop(TcpClient client) {
			this.client = client;
		}

		public void stop() {
			this.running = false;
		}

		@Override
		public void run() {
			while (this.running) {
				try {
					// While the client is killed, the loop only sleeps in 2-second steps and does
					// not read, until a connect changes the state.
					if (this.client.isKilled()) {
						try {
							TimeUnit.SECONDS.sleep(2);
						} catch (InterruptedException e) {
						}
						continue;
					}
					logger.debug("begin to reviceData from server.");
					byte[] bytes = this.client.reviceData(4, 4, false, true, Message2.EMPTY_PAYLOAD);
					// A null read is treated as a lost connection: the client is moved back to
					// WatingInit and the loop pauses 2 seconds before reading again.
					if (bytes == null) {
						logger.warn("end to reviceData from server. bytes is null.");
						this.client.inactive();
						try {
							TimeUnit.SECONDS.sleep(2);
						} catch (InterruptedException e) {
							logger.debug("interrupted.",e);
						}
						continue;
					}
					logger.debug("end to reviceData from server. bytes length is " + bytes.length);
					// 读取放回的响应消息
					int messageLength = bytes.length;
	                // Frame layout: the low four bits of the first byte give the type, the next
	                // four bytes the message id, and the rest the body. Example: a 12-byte frame
	                // whose first byte is 0x23 has type 3 and a 7-byte body (12 - 5).
	                ByteBuffer bb = ByteBuffer.wrap(bytes);
					// 消息类型
	                int messgeType = bb.get() & 15;
					// 消息id
					int messageId = bb.getInt();
					// 消息体
					byte[] byteArray = new byte[messageLength - 5];
					bb.get(byteArray);
					logger.debug("Data byte has recived from server.messageId is {} , messageLength is {}  , messgeType is {} ,responsePayload is {}.",messageId,messageLength,messgeType,byteArray);
					// 下发
					if (messgeType == MessageType.Request.getNum()) {
						dispatchCommand(messageId, byteArray);
					} else if (messgeType == MessageType.DisConnectCommand.getNum()) {
						this.client.disconnect();
						this.client.clearSession();
						disconnectListener.onDisconnectCommand();
					} else {
						responseCache.put(messageId, byteArray);
					}
				} catch (Exception e) {
					// Any failure, including a malformed frame, is logged and followed by a
					// 2-second pause, so the loop keeps running until stop().
					logger.warn("read data from socket failed!" + e.getMessage());
					try {
						TimeUnit.SECONDS.sleep(2);
					} catch (InterruptedException e1) {
					}
				}
            }
        }

		/**
		 * Runs on the shared pool so a slow listener does not block the reader. Each parameter is
		 * unmarshalled to the listener's command type, but only the first is passed on, and an
		 * empty list passes null. The reply reuses the server's message id so the server can match
		 * it, and it carries the stored session and device ids.
		 */
		private void dispatchCommand(int messageId,byte[] payload) {
			parserExecutor.execute(new Runnable() {
				@Override
				public void run() {
					logger.debug("hanlde downstream command , messageid(server gennerated) is {} ,downStreamCommandPayload is {}.",messageId,payload);
					InvocationPayload downStreamCommand = InvocationPayload.create(payload, "UTF-8");
					List<byte[]> paramList = downStreamCommand.getParams();
					Object[] params = new Object[paramList.size()];
					try {
						for (int i = 0; i < paramList.size(); i++) {
							params[i] = marshaller.unmarshal(paramList.get(i),
								downstreamListener.getDownstreamCommandType());
						}
						Object downstreamCommand = null;
						if (params.length > 0) {
							downstreamCommand = params[0];
						}
						logger.debug("before invoke downstreamCommandListener onCommand method , downstreamCommandListener is {} , downstreamCommand is {}.",downstreamListener,downstreamCommand);
						Object result = downstreamListener.onCommand(downstreamCommand);
						logger
							.debug(
								"invoke downstreamCommandListener onCommand method sussessed, downstreamCommandListener is {} , downstreamCommand is {} , result is {} .",
								downstreamListener, downstreamCommand, result);
						byte[] resultBytes = marshaller.marshal(result);
						// 构造响应并发回服务端
						ResultPayload response = new ResultPayload(ResultCode.right.getCode(), sessionStore.get(), deviceStore.get(),resultBytes);
						Message2 message = new Message2(MessageType.Response.getNum(), response);
						message.setMessageId(messageId);
						logger.debug("send downstream command response. messageid(server gennerated) is {} ,response is {}",messageId,message);
						client.sendAndWait(message, false, TimeUnit.SECONDS, 5);
					} catch (Exception e) {
						// Any failure in decoding, in the listener or in sending produces a
						// serverError reply under the same id. If sending that reply fails as
						// well, the failure is only logged.
						logger.warn("handle downStream command failed!",e);
						ResultPayload response = new ResultPayload(ResultCode.serverError.getCode());
						Message2 message = new Message2(MessageType.Response.getNum(), response);
						message.setMessageId(messageId);
						logger.debug("send error downstream command response. messageid(server gennerated) is {} ,response is {}",messageId,message);
						try {
							client.sendAndWait(message,true, TimeUnit.SECONDS, 5);
						} catch (Exception e1) {
							logger.warn("send downstream command response failed!",e1);
						}
					}
				}
			});
		}
	}
}
