package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.taobao.update.datasource.LifeCycle;

import java.util.HashMap;
import java.util.Map;

/** Where update data comes from: its settings, the listeners of each kind of data, and whether the app is in front. */
public class UpdateDataSource implements LifeCycle {
    private static final UpdateDataSource INSTANCE = new UpdateDataSource();
    private final Map<String, Listener> listeners = new HashMap<String, Listener>();
    private Context context;
    private String ttid;
    private String group;
    private int initOption;
    private boolean foreground = true;

    public interface Listener {
        void onUpdate(JSONObject result);
    }

    public static UpdateDataSource getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String ttid, String group, String appKey, int initOption, String extra) {
        this.context = context;
        this.ttid = ttid;
        this.group = group;
        this.initOption = initOption;
    }

    public synchronized void registerListener(String type, Listener listener) {
        listeners.put(type, listener);
    }

    @Override
    public void onForeground() {
        foreground = true;
    }

    @Override
    public void onBackground() {
        foreground = false;
    }

    @Override
    public void onExit() {
        foreground = false;
    }
}
