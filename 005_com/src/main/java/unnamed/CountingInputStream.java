/*
 * Wraps another InputStream and keeps a running total of the bytes that reads actually return, so
 * a caller can check progress through getReadByteCount while it reads through this wrapper.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * 对 InputStream 进行包裹，记录读取的字节数
 *
 */
public class CountingInputStream extends InputStream {
    private InputStream input = null;
    private long readCount = 0;

    public CountingInputStream(InputStream input) {
        if (input == null) {
            throw new NullPointerException("input stream cannot be null");
        }

        this.input = input;
    }

    /**
     * 获取已读取的字节数
     */
    public long getReadByteCount() {
        return readCount;
    }

    @Override
    public int read() throws IOException {
        int value = input.read();
        if (value != -1) {
            readCount++;
        }
        return value;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // A -1 result at end of stream is left out of the total, and a read that returns 0 bytes
        // adds nothing.
        int readBytes = input.read(buffer, offset, length);
        if (readBytes != -1) {
            readCount += readBytes;
        }
        return readBytes;
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}
