package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The app's remote configuration by group and name; a name that no configuration set answers its default. */
public class gpd {
    private static final gpd INSTANCE = new gpd();
    private final Map<String, String> values = new HashMap<String, String>();

    public static gpd getInstance() {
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
