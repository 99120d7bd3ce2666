/*
 * Reports player actions to the UT analytics tracker. Every public method passes an action name
 * and a string parameter to hit, which sends a custom event with the fixed name
 * "View_Play_Operate" on page "douglas_v2_play". Actions with no value send an empty parameter.
 */
package unnamed;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

public class PlayerUtTracker {
    public static void hitVolumeUp(int volume) {
        hit("VolumeUp", String.valueOf(volume));
    }

    public static void hitVolumeDown(int volume) {
        hit("VolumeDown", String.valueOf(volume));
    }

    public static void hitSeekProgress(int second) {
        hit("SeekProgress", String.valueOf(second));
    }

    public static void hitViewLyrics() {
        hit("ViewLyrics", "");
    }

    public static void hitViewPlayList() {
        hit("ViewPlayList", "");
    }

    public static void hitSetPlayMode(int mode) {
        // Only mode 4 is reported as "loop". Every other value is reported as "sequence".
        hit("SetPlayMode", 4 == mode ? "loop" : "sequence");
    }

    public static void hitPlayPrevious() {
        hit("PlayControl", "previous");
    }

    public static void hitPlayNext() {
        hit("PlayControl", "next");
    }

    public static void hitPlayPause() {
        hit("PlayControl", "pause");
    }

    public static void hitPlayContinue() {
        hit("PlayControl", "continue");
    }

    public static void hitLike(long id) {
        hit("love", String.valueOf(id));
    }

    public static void hitUnlike(long id) {
        hit("unlike", String.valueOf(id));
    }

    /**
     * Sends the action and the parameter in the second and third custom fields, and repeats the
     * event name in the first.
     */
    public static void hit(String action, String param) {
        UTHitBuilders.UTCustomHitBuilder hitBuilder = new UTHitBuilders.UTCustomHitBuilder("View_Play_Operate");
        hitBuilder.setEventPage("douglas_v2_play");
        hitBuilder.setProperty("_field_arg1", "View_Play_Operate");
        hitBuilder.setProperty("_field_arg2", action);
        hitBuilder.setProperty("_field_arg3", param);
        UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
    }
}
