package unnamed;

/** The PCM format an AudioTrack plays: sample rate, channel configuration and encoding. */
public class AudioParam {
    public int sampleRate;
    public int channelConfig;
    public int audioFormat;

    public AudioParam(int sampleRate, int channelConfig, int audioFormat) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
    }
}
