package unnamed;

import com.alibaba.wsf.common.IPayload;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One frame of the service TCP link, in the layout the receive loop reads back:
 * [4 head bytes][4-byte total length, head and length included][1 byte type][4-byte message id][payload].
 */
public class Message2 {

    /** The head bytes that open every frame; the reader scans for them. */
    public static final byte[] EMPTY_PAYLOAD = new byte[] {0, 0, 0, 0};

    private static final AtomicInteger NEXT_ID = new AtomicInteger(0);

    private final int messageType;
    private final IPayload payload;
    private int messageId;

    public Message2(int messageType, IPayload payload) {
        this.messageType = messageType;
        this.payload = payload;
        this.messageId = NEXT_ID.incrementAndGet();
    }

    public int getMessageId() {
        return messageId;
    }

    /** A reply to the server reuses the id of the server's message. */
    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public IPayload getPayload() {
        return payload;
    }

    public byte[] getBytes(String charset) {
        byte[] body = payload == null ? null : payload.getBytes(charset);
        int bodyLen = body == null ? 0 : body.length;
        int total = EMPTY_PAYLOAD.length + 4 + 1 + 4 + bodyLen;
        ByteBuffer buffer = ByteBuffer.allocate(total);
        buffer.put(EMPTY_PAYLOAD);
        buffer.putInt(total);
        buffer.put((byte) (messageType & 15));
        buffer.putInt(messageId);
        if (body != null) {
            buffer.put(body);
        }
        return buffer.array();
    }

    @Override
    public String toString() {
        return "Message2[type=" + messageType + ", id=" + messageId + ", payload=" + payload + "]";
    }
}
