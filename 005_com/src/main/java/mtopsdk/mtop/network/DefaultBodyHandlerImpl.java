/*
 * Hands a fixed byte array to the network layer in chunks sized by the caller's buffer, keeping
 * the read offset between calls. isCompleted reports the end once and then rewinds, so the same
 * body can be read again from the start.
 */
package mtopsdk.mtop.network;

import anetwork.channel.IBodyHandler;

import com.pnf.dex2jar0;

import unnamed.ClassRefAnchor;

/**
 * IBodyHandler的默认实现类,可以实现对请求body的post功能
 */
public class DefaultBodyHandlerImpl implements IBodyHandler {

    private static final String TAG = "mtopsdk.DefaultHttpBodyHandler";

    private byte[] postData;
    private int postedLength;
    private boolean isCompleted;


    public DefaultBodyHandlerImpl(byte[] postData) {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
        isCompleted = false;
        postedLength = 0;
        this.postData = postData;
    }

    @Override
    public int read(byte[] buffer) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        int ret = 0;
        // A null or empty buffer or a null body counts as finished and yields 0 bytes.
        if (buffer != null && postData != null && buffer.length != 0) {
            int bodyLength = postData.length;
            if (postedLength >= bodyLength) {
                isCompleted = true;
            } else {
                int bufferLength = buffer.length;
                ret = bodyLength - postedLength;
                // For a 10-byte body and a 4-byte buffer, reads return 4, 4 and 2, the third one
                // marks completion, and a further read returns 0.
                ret = (ret < bufferLength) ? ret : bufferLength;
                System.arraycopy(postData, postedLength, buffer, 0, ret);
                postedLength += ret;
                if (postedLength >= bodyLength) {
                    isCompleted = true;
                }
            }
        } else {
            isCompleted = true;
        }
        return ret;
    }

    @Override
    public boolean isCompleted() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Reporting completion resets the flag and the offset, so a second call returns false and
        // the next read starts at byte 0.
        if (isCompleted) {
            isCompleted = false;
            postedLength = 0;
            return true;
        }
        return isCompleted;
    }
}
