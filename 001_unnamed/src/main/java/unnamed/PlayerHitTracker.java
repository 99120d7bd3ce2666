/*
 * Sends playback page usage events to the UT analytics tracker. Every public helper funnels into
 * hit, which fixes the page name and event id and passes an action name and a value. Helpers
 * without a value send an empty string.
 */
package unnamed;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

/**
 * 播放页面的统计信息
 */
public class PlayerHitTracker {

    public static void hitVolumeUp(int volume) {
        hit("VolumeUp", String.valueOf(volume));
    }

    public static void hitVolumeDown(int volume) {
        hit("VolumeDown", String.valueOf(volume));
    }


    public static void hitSeekProgress(int posPer) {
        hit("SeekProgress", String.valueOf(posPer));
    }

    public static void hitViewLyrics() {
        hit("ViewLyrics", "");
    }

    public static void hitViewPlayList() {
        hit("ViewPlayList", "");
    }


    /**
     * Mode 4 is recorded as "loop" and any other mode as "sequence".
     */
    public static void hitSetPlayMode(int mode) {
        String value = 4 == mode ? "loop" : "sequence";
        hit("SetPlayMode", value);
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
        // The id is sent as its decimal text, e.g. 42 becomes "42".
        hit("love", "" + id);
    }

    public static void hitUnlike(long id) {
        hit("unlike", "" + id);
    }

    /**
     * Each event carries the event id in _field_arg1, the action in _field_arg2 and the value in
     * _field_arg3, all sent through the default tracker.
     */
    public static void hit(String arg2, String arg3) {
        String pagename = "douglas_v2_play";
        String arg1 = "View_Play_Operate";
        UTHitBuilders.UTCustomHitBuilder customHitBuilder = new UTHitBuilders.UTCustomHitBuilder(arg1);
        customHitBuilder.setEventPage(pagename);
        customHitBuilder.setProperty("_field_arg1", arg1);
        customHitBuilder.setProperty("_field_arg2", arg2);
        customHitBuilder.setProperty("_field_arg3", arg3);
        UTAnalytics.getInstance().getDefaultTracker().send(customHitBuilder.build());
    }
}
