package unnamed;

import android.content.Context;
import android.os.Build;

/** Whether the app runs on an emulator rather than a phone (by the build's names). */
public final class EmulatorChecker {
    private EmulatorChecker() {
    }

    public static boolean isEmulator(Context context) {
        String names = (Build.FINGERPRINT + " " + Build.MODEL + " " + Build.HARDWARE + " " + Build.PRODUCT).toLowerCase();
        return names.contains("generic") || names.contains("emulator") || names.contains("goldfish")
                || names.contains("ranchu") || names.contains("robolectric") || names.startsWith("sdk");
    }
}
