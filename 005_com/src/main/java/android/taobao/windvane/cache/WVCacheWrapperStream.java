/*
 * Serves a cached resource as an InputStream whose data may still be loading. The first read waits
 * once on a shared LockObject. If the lock's result is then 0, each read pulls bytes from the
 * cache entry that WVCacheManager returns for the URL; that entry is opened lazily and kept until
 * close. Otherwise reads return end of stream, and when the URL is the page URL itself, a handler
 * still held gets empty message 402. The other InputStream methods only log and defer to the base
 * class.
 */
package android.taobao.windvane.cache;

import android.os.Handler;
import android.taobao.windvane.thread.LockObject;
import android.taobao.windvane.util.TaoLog;

import java.io.IOException;
import java.io.InputStream;

public class WVCacheWrapperStream extends InputStream {
    private static final String TAG = "WVCacheWrapperStream";
    private InputStream mInput;
    private String mUrl;
    private String mPageUrl;
    private LockObject mLock;
    /**
     * Guards the wait so that only the first read blocks on the lock; later reads go straight to
     * the result check.
     */
    private boolean isStarted = false;
    private Handler mHandler;

    public WVCacheWrapperStream(String url, LockObject lock, String pageUrl, Handler handler) {
        this.mUrl = url;
        this.mLock = lock;
        this.mPageUrl = pageUrl;
        this.mHandler = handler;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if(!isStarted){
            isStarted = true;
            if (mLock != null) {
                if (TaoLog.getLogStatus()) {
                    TaoLog.i(TAG, mUrl + ", wait for prepare data");
                }
                //这个地方会存在没有立刻拿到数据的情况 所以需要锁
                mLock.lwait();
            }
        }
        
        // A result of 0 is the ready state. WVResDownloader sets it to -1 when its HTTP status is
        // neither 200 nor 304, which sends reads down the end-of-stream path, and a null lock ends
        // up there too.
        if (mLock != null && mLock.result == 0) {
            mHandler = null;//去掉就不会发出超时信息出来
            return readCache(mUrl, buffer, offset, length);
        }    
        
        if (mUrl.equals(mPageUrl) && mHandler != null) {
            mHandler.sendEmptyMessage(402);
        }
        return -1;
    }

    private int readCache(String url, byte[] buffer, int offset, int length) throws IOException {
        // The cache lookup happens on the first successful read; with no entry, -1 is returned and
        // the lookup is retried on the next call because mInput stays null.
        if (mInput == null) {
            WVWrapFileInfo info = WVCacheManager.getInstance().getFromCache(url);

            if (info == null) {
                if (TaoLog.getLogStatus()) {
                    TaoLog.w(TAG, "readFile null fileinfo");
                }
                return -1;
            }

            mInput = info.inputStream;
        }

        int ret = mInput.read(buffer, offset, length);

        if (TaoLog.getLogStatus()) {
            TaoLog.d(TAG, "readFile read: " + ret);
        }

        return ret;
    }

    @Override
    public int read() {
        if (TaoLog.getLogStatus()) {
            TaoLog.i(TAG, mUrl + " read() ");
        }
        return 0;
    }

    @Override
    public void close() throws IOException {
        if (TaoLog.getLogStatus()) {
            TaoLog.i(TAG, mUrl + ", close ");
        }

        if (mInput != null) {
            try {
                mInput.close();
            } catch (IOException e) {
                TaoLog.e(TAG, "inputStream close exception, " + e.getMessage());
            } finally {
                // Nulling the stream lets a read after close open the cache entry again instead of
                // using the closed stream.
                mInput = null;
            }
        }
        mHandler = null;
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
