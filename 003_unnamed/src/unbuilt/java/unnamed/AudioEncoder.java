/*
 * Wraps an EncoderCore, forwarding open and close, and encodes one fixed frame of 320 samples per
 * call into the output array.
 */
package unnamed;

public class AudioEncoder
{
    private EncoderCore encoder = null;
    public AudioEncoder()
    {
        encoder = new EncoderCore();
    }
    public boolean open(boolean disableOpus)
    {
        return encoder.open(disableOpus);
    }
    public void close()
    {
        encoder.close();
    }
    /**
     * 编码一帧（320个采样）
     */
    public int bufferFrame(short[] frame, byte[] output)
    {
        return encoder.encodec(frame, 0, 320, output);
    }
}
