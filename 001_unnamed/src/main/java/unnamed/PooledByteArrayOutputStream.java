package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 自定义ByteArrayOutputStream，使用ByteArrayPool。
 **/
public class PooledByteArrayOutputStream extends ByteArrayOutputStream {

    @Override
    public void close() throws IOException {
        // Setting buf to null after returning it stops the same array going back to the pool twice
        // through finalize.
        pool.returnBuf(buf);
        buf = null;
        super.close();
    }

    @Override
    protected void finalize() throws Throwable {
        // Covers streams never closed; after close, buf is already null.
        pool.returnBuf(buf); // Ensure we don't leak the buffer.
        super.finalize();
    }

    private final ByteArrayPool pool;

    /**
     * Constructs a new ByteArrayOutputStream with a default size of 256 bytes. If more bytes are written to this
     * instance, then the size is increased dynamically.
     */
    public PooledByteArrayOutputStream(ByteArrayPool pool) {
        this(pool, 256);
    }

    /**
     * Constructs a new ByteArrayOutputStream with an initial size of at least 256 bytes. If more bytes are written
     * to this instance, then the size is increased dynamically.
     *
     * @param pool the pool the buffers are taken from and returned to.
     * @param size the initial size.
     */
    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // Sizes below 256 are raised to 256; the pool may hand back a larger array.
        buf = this.pool.getBuf(Math.max(size, 256));
    }

    private void ensureCapacity(int length) {
        if (count + length > buf.length) {
            // The buffer grows to double the needed size, e.g. count 300 plus 100 asks for 800,
            // which keeps regrowth rare.
            byte[] newBuf = pool.getBuf((count + length) * 2);
            System.arraycopy(buf, 0, newBuf, 0, count);
            // The old buffer goes back to the pool only after its bytes are copied.
            pool.returnBuf(buf);
            buf = newBuf;
        }
    }

    /**
     * Writes the byteCount bytes contained in the byte array buffer starting at offset to this ByteArrayOutputStream.
     *
     * @param buffer    the buffer to be written.
     * @param offset    the index of the first byte in buf to be written.
     * @param byteCount the number of bytes to be written.
     * @throws NullPointerException      if buffer is null.
     * @throws IndexOutOfBoundsException if offset < 0 or byteCount < 0, or if offset + byteCount > buffer.length.
     */
    @Override
    public synchronized void write(byte[] buffer, int offset, int byteCount) {
        // Capacity must be ensured first, because growing in the superclass would drop the pooled
        // buffer.
        ensureCapacity(byteCount);
        super.write(buffer, offset, byteCount);
    }

    /**
     * Writes the specified byte to this ByteArrayOutputStream. Only the least significant byte of the integer oneByte
     * is written to the ByteArrayOutputStream.
     *
     * @param oneByte the byte to be written.
     */
    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }


}
