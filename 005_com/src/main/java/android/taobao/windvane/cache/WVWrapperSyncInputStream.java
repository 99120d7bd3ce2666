/*
 * A stream created before its data exists, which setData fills later from another thread. It owns
 * its LockObject: every read call lwaits on it, and setData wraps the bytes in a
 * ByteArrayInputStream before calling lnotify. Reads return -1 when no data was set. A null
 * setData for the page URL posts empty message 402 to a handler still held.
 */
package android.taobao.windvane.cache;

import android.os.Handler;
import android.taobao.windvane.thread.LockObject;
import android.taobao.windvane.util.TaoLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class WVWrapperSyncInputStream extends InputStream {
    private static final String TAG = "WVWrapperSyncInputStream";
    private InputStream mInput;
    private String mUrl;
    private String mPageUrl;
    private LockObject mLock;
    private Handler mHandler;

    public WVWrapperSyncInputStream(String url, String pageUrl, Handler handler) {
        this.mLock = new LockObject();
        this.mUrl = url;
        this.mPageUrl = pageUrl;
        this.mHandler = handler;
    }

    public void setData(byte[] buffer) {
        if (buffer != null) {
            mInput = new ByteArrayInputStream(buffer);
            // The stream is assigned before lnotify so that a reader released by it finds the
            // data.
            mLock.lnotify();
            // Clearing the handler means a later null setData can no longer post 402.
            mHandler = null;
        } else {
            if (TaoLog.getLogStatus()) {
                TaoLog.i(TAG, mUrl + "setData: failed , buffer=null ");
            }
            if (mUrl.equals(mPageUrl) && mHandler != null) {
                mHandler.sendEmptyMessage(402);
            }
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Unlike WVCacheWrapperStream, this waits on every call, not only the first; the lock is
        // created in the constructor, so this check always passes.
        if (mLock != null) {
            if (TaoLog.getLogStatus()) {
                TaoLog.i(TAG, mUrl + ", wait for prepare data");
            }
            mLock.lwait();
        }
        if (TaoLog.getLogStatus()) {
            TaoLog.i(TAG, mUrl + ", data read ok " + " currentThread=" + Thread.currentThread().getName());
        }
        return (mInput != null) ? mInput.read(buffer, offset, length) : -1;
    }

    @Override
    public int read() {
        if (TaoLog.getLogStatus()) {
            TaoLog.i(TAG, mUrl + " read() ");
        }
        byte[] one = new byte[1];
        try {
            int n = read(one, 0, 1);
            // Masking with 0xff keeps byte values in 0..255, so a 0xFF byte returns 255 instead of
            // -1, which would mean end of stream.
            return n == 1 ? (one[0] & 0xff) : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public void close() throws IOException {
        if (TaoLog.getLogStatus()) {
            TaoLog.i(TAG, mUrl + ", close ");
        }

        // The base close does nothing, and the buffered ByteArrayInputStream needs no closing.
        super.close();
    }

    @Override
    public int available() throws IOException {
        if (TaoLog.getLogStatus()) {
            TaoLog.i(TAG, mUrl + ", available ");
        }
        return super.available();
    }

    @Override
    public void mark(int readlimit) {
        if (TaoLog.getLogStatus()) {
            TaoLog.i(TAG, mUrl + ", mark ");
        }
        super.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        if (TaoLog.getLogStatus()) {
            TaoLog.i(TAG, mUrl + ", markSupported ");
        }
        return super.markSupported();
    }

    @Override
    public synchronized void reset() throws IOException {
        if (TaoLog.getLogStatus()) {
            TaoLog.i(TAG, mUrl + ", reset ");
        }
        super.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        if (TaoLog.getLogStatus()) {
            TaoLog.i(TAG, mUrl + ", skip byteCount:" + byteCount);
        }
        return super.skip(byteCount);
    }

}
