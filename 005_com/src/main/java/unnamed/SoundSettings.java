/*
 * Stores two integer preferences, for sound and for vibration, in a simple key-value store. Either
 * one reads as 1 until a value has been written.
 */
package unnamed;

import com.alibaba.wxlib.util.SimpleKVStore;

public class SoundSettings {
    private static String needSoundKey = "need_sound";
    private static String needVibrationKey = "need_vibration";

    public static int getNeedSound() {
        return SimpleKVStore.getIntPrefs(needSoundKey, 1);
    }

    public static void setNeedSound(int value) {
        SimpleKVStore.setIntPrefs(needSoundKey, value);
    }

    public static int getNeedVibration() {
        return SimpleKVStore.getIntPrefs(needVibrationKey, 1);
    }

    public static void setNeedVibration(int value) {
        SimpleKVStore.setIntPrefs(needVibrationKey, value);
    }
}
