package unnamed;

import android.content.Context;

import com.taobao.accs.AccsClientConfig;

import java.util.HashMap;
import java.util.Map;

/** Keeps the push channel's client settings, one per tag, for the application. */
public class AccsClientManager {
    private static final Map<String, AccsClientConfig> CONFIGS = new HashMap<>();
    private static Context appContext;

    public static synchronized void init(Context context, AccsClientConfig config) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        CONFIGS.put(config.getTag(), config);
    }
}
