/*
 * Wraps one FrameEncoder made at construction, forwarding open, close and frame encoding to it.
 */
package unnamed;

public class AudioFrameEncoder {

	private FrameEncoder encoder = null;

	public AudioFrameEncoder() {

		encoder = new FrameEncoder();
	}
	
	public boolean open(boolean wideBand) {
		return encoder.open(wideBand);
	}

	public void close() {
		encoder.close();
	}

	public int bufferFrame(short[] inData, byte[] outData) {	

		// Always passes offset 0 and count 320, whatever inData's length.
		return encoder.encodec(inData, 0, MAX_BUF_SIZE, outData);
	}

	private static final int MAX_BUF_SIZE = 320;
}
