package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The app's remote configuration by group and name; a name that no configuration set answers its default. */
public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();
    private final Map<String, String> values = new HashMap<String, String>();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized String getConfig(String group, String name, String defaultValue) {
        String value = values.get(group + "/" + name);
        return value != null ? value : defaultValue;
    }

    public synchronized void setConfig(String group, String name, String value) {
        values.put(group + "/" + name, value);
    }
}
