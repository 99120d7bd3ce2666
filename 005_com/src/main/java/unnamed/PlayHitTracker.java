/*
 * Reports playback-screen actions to the UT analytics tracker. Each public helper turns its
 * argument into a string and passes a fixed event name to hit, which builds one custom hit with a
 * fixed event id and page and sends it on the default tracker.
 */
package unnamed;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

public class PlayHitTracker {

    public static void hitVolumeUp(int volume) {

        hit("VolumeUp", String.valueOf(volume));
    }

    public static void hitVolumeDown(int volume) {

        hit("VolumeDown", String.valueOf(volume));
    }

    public static void hitSeekProgress(int percent) {

        hit("SeekProgress", String.valueOf(percent));
    }

    public static void hitViewLyrics() {

        // View events carry an empty value in the third argument.
        hit("ViewLyrics", "");
    }

    public static void hitViewPlayList() {

        hit("ViewPlayList", "");
    }

    public static void hitSetPlayMode(int mode) {

        // Mode 4 is reported as loop; every other value, including unknown ones, is reported as
        // sequence.
        String modeStr = 4 == mode ? "loop" : "sequence";
        hit("SetPlayMode", modeStr);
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
     * The event id and _field_arg1 carry the same constant, so hits differ only in _field_arg2 and
     * _field_arg3.
     */
    public static void hit(String event, String value) {

        UTHitBuilders.UTCustomHitBuilder customHitBuilder = new UTHitBuilders.UTCustomHitBuilder(
                "View_Play_Operate");
        customHitBuilder.setEventPage("douglas_v2_play");
        customHitBuilder.setProperty("_field_arg1",
                "View_Play_Operate");
        customHitBuilder.setProperty("_field_arg2", event);
        customHitBuilder.setProperty("_field_arg3", value);
        UTAnalytics.getInstance().getDefaultTracker().send(customHitBuilder.build());

    }
}
