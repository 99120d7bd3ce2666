/*
 * Holds encoded image data as either an open file source or a slice of a byte array given by
 * offset and length, plus a cacheable flag. doRelease frees whichever backing it has, at most
 * once.
 */
package unnamed;

import com.taobao.phenix.bytes.BytesPool;

public class EncodedData {
    public final boolean cacheable;
    public final byte[] bytes;
    public final int offset;
    public final int length;
    public final DecodableFileDescriptor fileSource;
    protected boolean released;

    private EncodedData(boolean cacheable, DecodableFileDescriptor fileSource, byte[] bytes, int offset, int length) {
        this.cacheable = cacheable;
        this.fileSource = fileSource;
        this.bytes = bytes;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Copies the field references, so the copy shares the same file source and byte array as the
     * original.
     */
    protected EncodedData(EncodedData data) {
        this(data.cacheable, data.fileSource, data.bytes, data.offset, data.length);
    }

    public EncodedData(boolean cacheable, DecodableFileDescriptor fileSource, int length) {
        this(cacheable, fileSource, null, 0, length);
    }

    public EncodedData(boolean cacheable, byte[] bytes, int offset, int length) {
        this(cacheable, null, bytes, offset, length);
    }

    public EncodedData(byte[] bytes, int offset, int length) {
        this(true, null, bytes, offset, length);
    }

    /**
     * For example, a byte-backed instance with length 0 is unavailable, while a file-backed one
     * stays available until it is released.
     */
    public boolean isAvailable() {
        return !released && (fileSource != null || bytes != null && length > 0);
    }

    /**
     * File-backed instances count as empty here, because their bytes field is null.
     */
    public boolean isDataEmpty() {
        return bytes == null || length <= 0;
    }

    /**
     * The file is closed, or the array is handed back to the shared pool, only while the data is
     * still available. released is set either way, so a second call only logs, and only when show
     * is true.
     */
    protected synchronized void doRelease(boolean show) {
        if (isAvailable()) {
            if (fileSource != null) {
                fileSource.close();
            } else {
                BytesPool bytesPool = ImageLoader2.instance().bytesPoolBuilder().build();
                if (bytesPool != null) {
                    bytesPool.release(bytes);
                }
            }
        } else if (show) {
            Logger.w("EncodedData", "not available when trying to release it");
        }
        released = true;
    }
}
