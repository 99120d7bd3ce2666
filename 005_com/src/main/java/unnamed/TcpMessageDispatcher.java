/*
 * Reads framed messages from the session client on a background loop and routes each one by type.
 * Replies are parked in a cache keyed by message id, a disconnect command kills the client and
 * clears its session, and server-initiated requests are decoded, passed to the downstream listener
 * and answered with a reply carrying the same id. A thread that sent a request blocks in
 * awaitResponse, polling that cache for its id until the reply arrives, the wait expires or the
 * client is killed. The client calls stopReceiving then startReceiving on each connect, so a fresh
 * loop reads from the new socket. The receive loop and every downstream handler run on one cached
 * thread pool.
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

public class TcpMessageDispatcher {

    private static Logger logger = LogManager.getInstance(TcpMessageDispatcher.class);

    /**
     * The most recently started loop; stopReceiving can only stop this one.
     */
    private ReceiveLoop receiveLoop = null;

    /**
     * Runs both the receive loop and each downstream command handler, so a slow listener does not
     * hold up reading.
     */
    private ExecutorService responseExecutor = Executors.newCachedThreadPool(
            new NamedThreadFactory("TCPResponseParser"));
    /**
     * Shared between the receive loop, which puts reply payloads under their message id, and
     * awaitResponse, which removes them.
     */
    private Cache<Integer, byte[]> responseCache = new Cache<Integer, byte[]>(new CountingWeigher(10000),
            ICacheStateListener.LAZY_CACHE_STATE_LISTENER);
    private IDownstreamCommandListener downstreamListener;
    private IMarshaller marshaller;
    private TcpSessionClient client;
    private IdHolder sessionStore;
    private IdHolder deviceStore;
    private IDisconnectCommandListener disconnectListener;

    public TcpMessageDispatcher(IDownstreamCommandListener downstreamListener, IMarshaller marshaller, TcpSessionClient client, IdHolder sessionStore, IdHolder deviceStore, IDisconnectCommandListener disconnectListener) {
        this.downstreamListener = downstreamListener;
        this.marshaller = marshaller;
        this.client = client;
        this.sessionStore = sessionStore;
        this.deviceStore = deviceStore;
        // A null listener is swapped for LAZY_LISTENER so the receive loop can call
        // onDisconnectCommand without a null check.
        this.disconnectListener = (disconnectListener == null ? IDisconnectCommandListener.LAZY_LISTENER : disconnectListener);
    }

    /**
     * Polls the cache every 50 ms. Timing out, a Killed state or an interruption throws.
     */
    byte[] awaitResponse(int messageId, final TimeUnit timeUnit, final int timeout, final ClientState clientState) {
        byte[] result = null;
        long startTime = System.currentTimeMillis();
        try {
            // Checks both the state snapshot the caller passed and the client's live state, so a
            // kill after the call started also ends the wait.
            while (!clientState.equals(ClientState.Killed) && !client.isKilled()) {
                // Uses remove rather than get, so each reply is handed out once and does not
                // linger in the cache after its caller has it.
                result = responseCache.remove(messageId);
                if (result != null) {
                    break;
                }
                // The deadline is measured from entry; with a 5 second timeout the check fires on
                // the first poll after more than 5000 ms, so the wait can overrun by up to one 50
                // ms sleep.
                if ((System.currentTimeMillis() - startTime) > (timeUnit.toMillis(timeout))) {
                    String message = "could not get result for a long time! + messgaeId is " + messageId;
                    logger.error(message);
                    throw new IllegalStateException(message);
                }
                TimeUnit.MILLISECONDS.sleep(50);
            }
            // Reached only when the loop ended because the client was killed, including when it
            // was already killed on entry.
            if (result == null) {
                throw new IllegalStateException("get response failed!,Connection is not available yet!");
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag before turning the interruption into an unchecked
            // exception.
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted while waiting for response! messageId is " + messageId, e);
        }
        return result;
    }

    /**
     * Creates a new loop on every call; the client passes itself so the loop reads through its
     * connection.
     */
    void startReceiving() {
        receiveLoop = new ReceiveLoop(client);
        responseExecutor.execute(receiveLoop);
    }

    /**
     * Only flags the loop; a read already in progress finishes first and the loop exits at its
     * next check.
     */
    void stopReceiving() {
        if (receiveLoop != null) {
            receiveLoop.stop();
        }
    }

    /**
     * Handles one frame per pass: read, split into type, id and payload, then route.
     */
    class ReceiveLoop implements Runnable {
        /**
         * Volatile so a stop called from the connecting thread is seen by the pool thread running
         * the loop.
         */
        private volatile boolean running = true;
        private TcpSessionClient client;

        public ReceiveLoop(TcpSessionClient client) {
            this.client = client;
        }
        public void stop(){
            running = false;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    // While the client is killed the loop idles in 2 second steps instead of
                    // reading, and stays alive for the next connection.
                    if (client.isKilled()) {
                        try {
                            TimeUnit.SECONDS.sleep(2);
                        } catch (InterruptedException ignore) {
                            // ignore
                        }
                        continue;
                    }
                    logger.debug("begin to reviceData from server.");
                    // Blocks for one frame; the returned bytes start with a type byte and a 4-byte
                    // message id, followed by the payload.
                    byte[] b = client.reviceData(4, 4, false, true, TcpMessage.EMPTY_BYTES);
                    // No data is taken as a lost link: the client drops to WatingInit so the next
                    // send reconnects, and reading resumes after 2 seconds.
                    if (b == null) {
                        logger.warn("end to reviceData from server. bytes is null.");
                        client.inactive();
                        try {
                            TimeUnit.SECONDS.sleep(2);
                        } catch (InterruptedException e) {
                            logger.debug("interrupted." , e);
                        }
                        continue;
                    }
                    logger.debug("end to reviceData from server. bytes length is " + b.length);
                    int messageLength = b.length;
                    ByteBuffer wrap = ByteBuffer.wrap(b);
                    byte b2 = wrap.get();
                    // Only the low four bits carry the type; a first byte of 0x23 gives type 3.
                    int messageType = b2 & 0xF;
                    // ByteBuffer reads big-endian by default, so the id must arrive most
                    // significant byte first.
                    int messageId = wrap.getInt();
                    // 1 byte message type + 4 bytes message id
                    byte[] responsePayload = new byte[messageLength - 5];
                    // Copies all bytes after the 5-byte header; a frame shorter than 5 bytes
                    // throws at the array allocation above and lands in the catch below.
                    wrap.get(responsePayload);
                    logger.debug("Data byte has recived from server.messageId is {} , messageLength is {}  , messgeType is {} ,responsePayload is {}." , messageId , messageLength ,  messageType , responsePayload);
                    // Server requests go to the listener, a disconnect command kills the client,
                    // and every other type is treated as a reply to a pending call.
                    if (messageType != MessageType.Request.getNum()) {
                        if (messageType == MessageType.DisConnectCommand.getNum()) {
                            // Marking the client Killed first makes pending waits end and stops
                            // further sends before the session is cleared and the listener runs.
                            client.disconnect();
                            client.clearSession();
                            disconnectListener.onDisconnectCommand();
                        } else {
                            // Replies to requests, heartbeats, challenge and activation messages
                            // all land here, keyed by the id the sender is polling for.
                            responseCache.put(messageId, responsePayload);
                        }
                    } else {
                        // Handed off to the pool so reading continues while the listener runs.
                        handleDownstreamCommand(messageId, responsePayload);
                    }
                } catch (Exception e) {
                    logger.warn("read data from socket failed!" + e.getMessage());
                    try {
                        TimeUnit.SECONDS.sleep(2);
                    } catch (InterruptedException ignore) {
                        // ignore
                    }
                }
            }
        }

        private void handleDownstreamCommand(final int messageId, final byte[] payload) {
            responseExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    logger.debug("hanlde downstream command , messageid(server gennerated) is {} ,downStreamCommandPayload is {}." , messageId, payload);
                    // The payload is parsed as an invocation whose parameters are separate byte
                    // arrays.
                    InvocationPayload invocationPayload = InvocationPayload.create(payload, "UTF-8");
                    List<byte[]> byteList = invocationPayload.getParams();
                    Object[] params = new Object[byteList.size()];
                    try {
                        for (int i = 0; i < byteList.size(); i++) {
                            // Every parameter is unmarshalled to the listener's command type,
                            // though only the first is passed on.
                            params[i] = marshaller.unmarshal(byteList.get(i), downstreamListener.getDownstreamCommandType());
                        }
                        Object downstreamCommand = null;
                        // With no parameters the listener receives null.
                        if(params.length > 0){
                            downstreamCommand = params[0];
                        }
                        logger.debug("before invoke downstreamCommandListener onCommand method , downstreamCommandListener is {} , downstreamCommand is {}.", downstreamListener, downstreamCommand);
                        Object result = downstreamListener.onCommand(downstreamCommand);
                        logger.debug("invoke downstreamCommandListener onCommand method sussessed, downstreamCommandListener is {} , downstreamCommand is {} , result is {} .", downstreamListener, downstreamCommand, result);
                        byte[] marshal = marshaller.marshal(result);

                        // A success reply carries the current stored session and device ids
                        // alongside the marshalled result.
                        ResponseEnvelope responseEnvelope = new ResponseEnvelope(ResultCode.right.getCode(), sessionStore.get(), deviceStore.get(), marshal);
                        TcpMessage message = new TcpMessage(MessageType.Response.getNum(), responseEnvelope);
                        // Reuses the server-generated id so the server can match the reply to its
                        // command.
                        message.setMessageId(messageId);

                        logger.debug("send downstream command response. messageid(server gennerated) is {} ,response is {}" , messageId , message);

                        // Sent without waiting, so the timeout is not used on this path.
                        client.transmitMessage(message, false, TimeUnit.SECONDS, 5);

                    } catch (Exception e) {
                        logger.warn("handle downStream command failed!" , e);
                        // Any failure in decoding, the listener, marshalling or sending produces a
                        // server-error reply with only a result code.
                        ResponseEnvelope responseEnvelope = new ResponseEnvelope(ResultCode.serverError.getCode());
                        TcpMessage message = new TcpMessage(MessageType.Response.getNum(), responseEnvelope);
                        message.setMessageId(messageId);
                        logger.debug("send error downstream command response. messageid(server gennerated) is {} ,response is {}" , messageId , message);
                        try {
                            // Sent with waiting on, so this worker polls for an answer for up to 5
                            // seconds; a timeout throws and is logged by the catch below.
                            client.transmitMessage(message, true, TimeUnit.SECONDS, 5);
                        } catch (Exception e1) {
                            logger.warn("send downstream command response failed!" , e1);
                        }
                    }
                }
            });
        }
    }
}
