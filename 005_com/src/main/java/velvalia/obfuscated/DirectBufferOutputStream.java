/*
 * Collects written bytes in a direct ByteBuffer and replaces it with a larger copy when a write
 * would pass its capacity. Every write path holds the instance lock. Callers flip the buffer to
 * read what was written and clear it to start over.
 */
package velvalia.obfuscated;

import com.pnf.dex2jar0;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class DirectBufferOutputStream extends OutputStream {
    private final int chunkSize;
    /**
     * Size unit for growth; new capacities are whole multiples of it, and 0 would make growth
     * divide by zero.
     */
    private final int growthStep;
    private ByteBuffer buffer;

    public DirectBufferOutputStream() {
        this(131072, 65536);
    }

    public DirectBufferOutputStream(int initialSize, int growthSize) {
        this.chunkSize = initialSize;
        this.growthStep = growthSize;
        this.buffer = ByteBuffer.allocateDirect(this.chunkSize);
        ((Buffer) this.buffer).clear();
    }

    public final ByteBuffer getBuffer() {
        return this.buffer;
    }

    /**
     * Sets the limit to the written length and the position to 0 for reading. Clear before writing
     * again, since writes check capacity but put stops at the limit.
     */
    public final Buffer flipBuffer() {
        return ((Buffer) this.buffer).flip();
    }

    public final Buffer clearBuffer() {
        return ((Buffer) this.buffer).clear();
    }

    public final int remaining() {
        return this.buffer.remaining();
    }

    // Grows the buffer to the next multiple of growthStep above n, keeping content and position.
    private void ensureCapacity(int n) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        synchronized(this) {
            if(n > this.buffer.capacity()) {
                ByteBuffer old = this.buffer;
                int pos = this.buffer.position();
                // Example: with capacity 131072 and position 131000, a 100-byte write requests
                // 131172, giving (131172 / 65536 + 1) * 65536 = 196608.
                this.buffer = ByteBuffer.allocateDirect((n / this.growthStep + 1) * this.growthStep);
                ((Buffer) old).clear();
                ((Buffer) this.buffer).clear();
                // old was cleared, so its whole capacity is copied, not only the written bytes.
                // Restoring pos then places the next write right after the old content.
                this.buffer.put(old);
                ((Buffer) this.buffer).position(pos);
            }

        }
    }

    @Override
    public final void write(int value) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        synchronized(this) {
            if(this.buffer.position() + 1 > this.buffer.capacity()) {
                this.ensureCapacity(this.buffer.capacity() + 1);
            }

            this.buffer.put(((byte)value));
        }
    }

    @Override
    public final void write(byte[] data, int offset, int length) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        synchronized(this) {
            if(this.buffer.position() + length > this.buffer.capacity()) {
                // Asks for capacity plus length rather than position plus length; that is never
                // less, so one growth always fits the write.
                this.ensureCapacity(this.buffer.capacity() + length);
            }

            this.buffer.put(data, offset, length);
        }
    }

    @Override
    public final void write(byte[] data) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        synchronized(this) {
            this.write(data, 0, data.length);
        }
    }

    public final synchronized void writeString(String text) throws UnsupportedEncodingException {
        this.write(text.getBytes("UTF-8"));
    }

    public final synchronized void writeNewLine() {
        // Bytes 13 and 10 form a CR LF line ending.
        this.write(13);
        this.write(10);
    }
}
