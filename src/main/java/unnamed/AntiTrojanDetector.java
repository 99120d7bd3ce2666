package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The sign-in pages' anti-trojan check: keeps the options it is set up with; it detects nothing here. */
public class AntiTrojanDetector {
    private static AntiTrojanDetector instance;
    private final Map<String, Object> config = new HashMap<String, Object>();

    public static synchronized AntiTrojanDetector getInstance(Context context) {
        if (instance == null) {
            instance = new AntiTrojanDetector();
        }
        return instance;
    }

    public synchronized void init(Map<String, Object> options) {
        config.clear();
        if (options != null) {
            config.putAll(options);
        }
    }
}
