/*
 * Process-wide holder of the current session's token, content text and screen parameters. The JVM
 * builds the single instance lazily when InstanceHolder is first loaded, which happens on the
 * first getInstance call. The setters just overwrite fields, and all fields start as null.
 */
package unnamed;

/**
 * 当前网络会话的状态保持
 */
public class SpeechSession {
    private SpeechSession() {
    }

    private String token;
    private String content;
    private ScreenParams screenParams;

    static class InstanceHolder {
        public static final SpeechSession instance = new SpeechSession();
    }


    public static SpeechSession getInstance() {
        return InstanceHolder.instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public String getContent() {
        return content;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setScreenParams(ScreenParams screenParams) {
        this.screenParams = screenParams;
    }

    public ScreenParams getScreenParams() {
        return screenParams;
    }

}
