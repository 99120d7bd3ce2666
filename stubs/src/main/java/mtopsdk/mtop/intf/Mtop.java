// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.intf;

import android.content.Context;

import com.taobao.wswitch.business.ConfigContainer;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.config.SwitchConfigManager;
import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopRequest;

/**
 * A named client of the request layer ("INNER" is the default one). It holds the environment, the
 * ttid and the signed-in session; its builders send calls to the LocalCloud stand-in.
 */
public class Mtop {
    public static final String DEFAULT_INSTANCE = "INNER";
    /** The config center's groups that the SDK's own settings come from. */
    static final String[] CONFIG_GROUPS = {"mtopsdk_android_switch", "mtopsdk_apicache_blockinfo", "mtopsdk_upload_switch"};
    private static final Map<String, Mtop> instances = new HashMap<String, Mtop>();

    static {
        LocalCloud.get(); // sets up the cloud stand-in (and keeps traffic on this machine) early
    }

    private final String instanceId;
    private Context context;
    private String ttid;
    private volatile EnvModeEnum envMode = EnvModeEnum.ONLINE;
    private volatile String sid;
    private volatile String userId;

    private Mtop(String instanceId) {
        this.instanceId = instanceId;
    }

    public static Mtop instance(Context context) {
        return instance(DEFAULT_INSTANCE, context, null);
    }

    public static synchronized Mtop instance(String instanceId, Context context, String ttid) {
        String id = instanceId != null ? instanceId : DEFAULT_INSTANCE;
        Mtop mtop = instances.get(id);
        if (mtop == null) {
            mtop = new Mtop(id);
            instances.put(id, mtop);
        }
        if (context != null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            boolean started = DEFAULT_INSTANCE.equals(id) && mtop.context != app;
            mtop.context = app;
            if (started) {
                startConfigLayer(app);
            }
        }
        if (ttid != null) {
            mtop.ttid = ttid;
        }
        return mtop;
    }

    /**
     * When the app sets the SDK up: the config center loads and syncs the SDK's groups (on its own
     * worker), and the SDK's config receivers are registered for their updates.
     */
    private static void startConfigLayer(Context app) {
        ConfigContainer.getInstance().initialize(app, CONFIG_GROUPS);
        SwitchConfigManager.getInstance().initConfigReceiverAndLoadLocalConfig();
    }

    public MtopBuilder build(IMTOPDataObject pojo, String ttid) {
        return new MtopBuilder(this, pojo, ttid);
    }

    public MtopBuilder build(MtopRequest request, String ttid) {
        return new MtopBuilder(this, request, ttid);
    }

    public Mtop registerTtid(String ttid) {
        this.ttid = ttid;
        return this;
    }

    public Mtop switchEnvMode(EnvModeEnum envMode) {
        if (envMode != null) {
            this.envMode = envMode;
        }
        return this;
    }

    public Mtop registerSessionInfo(String sid, String userId) {
        this.sid = sid;
        this.userId = userId;
        return this;
    }

    public Mtop logout() {
        this.sid = null;
        this.userId = null;
        return this;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public Context getContext() {
        return context;
    }

    public String getTtid() {
        return ttid;
    }

    public EnvModeEnum getEnvMode() {
        return envMode;
    }

    public String getSid() {
        return sid;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppVersion() {
        return MtopSetting.getAppVersion(instanceId);
    }
}
