package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
	private final ByteArrayPool bufferPool;

	/**
	 * Constructs a stream with pooling, and an initial buffer the same size as
	 * the pool's minimum size
	 * 
	 * @param pool
	 */
	public PooledByteArrayOutputStream(ByteArrayPool pool) {
		this(pool, 256);
	}

	/**
	 * Constructs a stream with pooling and a particular initial size
	 * 
	 * @param pool
	 * @param size
	 */
	public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
		bufferPool = pool;
		// At least 256 bytes are always requested, even when size is 0 or negative.
		buf = bufferPool.getBuf(Math.max(size, 256));
	}

	@Override
	public void close() throws IOException {
		// The array goes back to the pool here, so the stream must not be written after close.
		bufferPool.returnBuf(buf);
		buf = null;
		super.close();
	}

	@Override
	protected void finalize() throws Throwable {
		bufferPool.returnBuf(buf);
		super.finalize();
	}

	/**
	 * Ensures there is enough space in the buffer for the given number of
	 * additional bytes.
	 */
	private void ensureCapacity(int extra) {
		// Check if we need to grow the buffer
		if (count + extra > buf.length) {
			// Asks for double the needed size. With count 300, extra 100 and a 256-byte buf, it
			// requests 800. The old array is returned only after its data has been copied.
			byte[] newbuf = bufferPool
					.getBuf((count + extra) * 2);
			System.arraycopy(buf, 0, newbuf, 0, count);
			bufferPool.returnBuf(buf);
			buf = newbuf;
		}
	}

	@Override
	public synchronized void write(byte[] buffer, int offset, int len) {
		// Growing through the pool first means super.write never has to reallocate.
		ensureCapacity(len);
		super.write(buffer, offset, len);
	}

	@Override
	public synchronized void write(int oneByte) {
		ensureCapacity(1);
		super.write(oneByte);
	}
}
