/*
 * Stores the notification sound and vibration switches as ints in SimpleKVStore under fixed keys.
 * Each reads back as 1 when nothing has been stored.
 */
package unnamed;

import com.alibaba.wxlib.util.SimpleKVStore;

public class SoundVibrationSettings {
    private static String needSoundKey = "need_sound";
    private static String needVibrationKey = "need_vibration";

    public static int getNeedSound() {
        return SimpleKVStore.getIntPrefs(needSoundKey, 1);
    }

    /**
     * The value is stored as given; nothing limits it to 0 or 1.
     */
    public static void setNeedSound(int needSound) {
        SimpleKVStore.setIntPrefs(needSoundKey, needSound);
    }

    public static int getNeedVibration() {
        return SimpleKVStore.getIntPrefs(needVibrationKey, 1);
    }

    public static void setNeedVibration(int needVibration) {
        SimpleKVStore.setIntPrefs(needVibrationKey, needVibration);
    }
}
