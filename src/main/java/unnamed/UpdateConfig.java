package unnamed;

import android.taobao.atlas.framework.Atlas;

import com.taobao.update.adapter.UpdateLifecycle;

/** How UpdateManager.initialize sets the update SDK up. */
public class UpdateConfig {
    public boolean switchEnabled = true;
    public Atlas.ClassNotFoundInterceptorCallback classNotFoundCallback;
    /** Check once, checkDelay ms after the start. */
    public boolean delayedCheck;
    public long checkDelay = 10 * 1000;
    /** How long after onAppExit the process ends, once a bundle update was installed. */
    public int exitDelay = 5 * 1000;
    public String group;
    public String appName;
    public String ttid;
    public int initOption;
    public UpdateLifecycle lifecycle;
    public int flag;
    public Class componentClass;
    public Class sysNotifyClass;
    public Class notifyClass;
    public Class extensionClass;
    public Object componentInstance;
    public Object extensionInstance;
    public int countLimit;
    public int runtimeOption;
    public String runtimeSetting;
    public int runtimeMode;
}
