/*
 * Thin wrapper that owns one AudioCodec and forwards open, close and frame encoding to it.
 */
package unnamed;

public class AudioEncoder {
    private AudioCodec encoder = null;

    public AudioEncoder() {
        encoder = new AudioCodec();
    }

    /**
     * 打开编码器
     */
    public boolean open(boolean hasHead) {
        return encoder.open(hasHead);
    }

    public void close() {
        encoder.close();
    }

    /**
     * 编码一帧数据（320个采样）
     */
    public int bufferFrame(short[] inAudio, byte[] outBuffer) {
        // Always passes offset 0 and length 320, whatever the length of inAudio.
        return encoder.encodec(inAudio, 0, 320, outBuffer);
    }

}
