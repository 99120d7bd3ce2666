package unnamed;

/**
 * A prompt to play and the music to play after it, handed to MusicTaskController's task thread in
 * one Message.
 */
public class TtsMusicTask {
    public final String url;
    public final String accessId;

    public TtsMusicTask(String url, String accessId) {
        this.url = url;
        this.accessId = accessId;
    }
}
