package unnamed;

/**
 * The broadcast actions of the remote-help notification's buttons.
 */
public class NotificationActions {
    public static final String ACTION_DISCONNECT = "com.zalnolio.smartsdk.action.DISCONNECT";
    public static final String ACTION_VIDEO_TOGGLE = "com.zalnolio.smartsdk.action.VIDEO_TOGGLE";
    public static final String ACTION_VOICE_TOGGLE = "com.zalnolio.smartsdk.action.VOICE_TOGGLE";
}
