/*
 * Wraps a byte array with its capacity and a count of valid bytes, so one array can be filled from
 * an input stream, written out, and handed back to ByteBufferPool for reuse. create allocates a
 * new array and wrap adopts the caller's array. compareTo orders instances by capacity, then by
 * hashCode.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 可复用的ByteBuffer封装类
 */
public class PooledByteBuffer implements Comparable<PooledByteBuffer> {
	int bufferLength;
	/**
	 * Count of valid bytes from index 0; writeTo sends exactly this many.
	 */
	int dataLength;
	final byte[] buffer;

	public static PooledByteBuffer create(int length) {
		// dataLength starts equal to length, so the whole zero-filled array counts as data until
		// readFrom or setDataLength changes it.
		return new PooledByteBuffer(null, length);
	}

	public static PooledByteBuffer wrap(byte[] obj, int length) {
		// Returns null instead of throwing for a null array or a length outside 0..obj.length;
		// e.g. a 10-byte array with length 4 gives capacity 10 and 4 valid bytes.
		return (obj != null && length >= 0 && length <= obj.length) ? new PooledByteBuffer(obj, length) 
																	: null;
	}

	public static PooledByteBuffer wrap(byte[] obj) {
		return (obj == null) ? null : wrap(obj, obj.length);
	}

	private PooledByteBuffer(byte[] obj, int length) {
		buffer = obj == null ? new byte[length] : obj;
		bufferLength = buffer.length;
		dataLength = length;
	}

	public byte[] getBuffer() {
		return buffer;
	}

	public int getBufferLength() {
		return bufferLength;
	}

	public int getDataLength() {
		return dataLength;
	}

	public void setDataLength(int dataLength) {
		this.dataLength = dataLength;
	}

	public void recycle() {
		// zero-length buffers are not returned to the pool
		if (bufferLength != 0) {
			ByteBufferPool.getInstance().refund(this);
		}
	}

	public int readFrom(InputStream input) throws IOException {
		// Fills from the start of the array, at most bufferLength bytes; at end of stream
		// dataLength becomes 0 but -1 is still returned so the caller sees the end.
		int r = input.read(buffer, 0, bufferLength);
		dataLength = (r != -1) ? r : 0;
		return r;
	}

	public void writeTo(OutputStream output) throws IOException {
		output.write(buffer, 0, dataLength);
	}

	@Override
	public int compareTo(PooledByteBuffer another) {
		// Smaller capacity sorts first, e.g. 512 against 1024 gives -512; equal capacities fall
		// back to hashCode, so two distinct buffers of one size usually compare unequal.
		return bufferLength != another.bufferLength ? 
									
						bufferLength - another.bufferLength 
						:
								
								(buffer == null) ? -1 
												 : ((another.buffer == null) ? 1
												 							 : hashCode() - another.hashCode());
	}
	
}
