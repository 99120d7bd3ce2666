// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.global;

import com.taobao.wswitch.business.ConfigContainer;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.common.util.RemoteConfig;
import mtopsdk.mtop.config.ApiConfig;

/**
 * The SDK's switches at run time. Each update reads its key of the config center's switch group
 * ("mtopsdk_android_switch") into the switches held; the SDK switch also refreshes RemoteConfig.
 */
public class SwitchConfig {
    private static final String GROUP = "mtopsdk_android_switch";
    private static final SwitchConfig INSTANCE = new SwitchConfig();

    private final Map<String, String> switches = new ConcurrentHashMap<String, String>();
    private final Map<String, Integer> individualApiLockIntervalMap = new ConcurrentHashMap<String, Integer>();
    private final Set<String> securityApiSets = ConcurrentHashMap.newKeySet();
    private final Set<String> validateRespSignApiSets = ConcurrentHashMap.newKeySet();
    private final Map<String, ApiConfig> apiConfigs = new ConcurrentHashMap<String, ApiConfig>();

    public static SwitchConfig getInstance() {
        return INSTANCE;
    }

    private void update(String key) {
        String value = ConfigContainer.getInstance().getConfig(GROUP, key, null);
        if (value == null) {
            switches.remove(key);
        } else {
            switches.put(key, value);
        }
    }

    private boolean isOpen(String key, boolean byDefault) {
        String value = switches.get(key);
        return value == null ? byDefault : Boolean.parseBoolean(value);
    }

    public void updateSDKValidateTimeOffsetMap() { update("validateTimeOffsetMap"); }
    public void updateSDKWuaRetryApiMap() { update("wuaRetryApiMap"); }
    public void updateSDKAntisdkDowngradeFlag() { update("antisdkDowngrade"); }
    public void updateSDKDegradeAppKeyAuthApiSet() { update("degradeAppKeyAuthApiList"); }
    public void updateSDKOnlyAppKeyAuthApiSet() { update("onlyAppKeyAuthApiList"); }
    public void updateSDKSecurityAppUpdate() { update("securityAppUpdate"); }
    public void updateSDKDegradeFlag() { update("degrade"); }
    public void updateSDKLogCloseFlag() { update("logClose"); }
    public void updateSmsTokenFromTopFlag() { update("smsTokenFromTop"); }
    public void updateTBDomains() { update("tbDomains"); }
    public void updateMtopDomains() { update("mtopDomains"); }
    public void updateSDKAwcnConfig() { update("awcnConfig"); }

    public void updateSDKSwitch() {
        update("sdkSwitch");
        update("accsDispatchSwitch");
        update("tlogUploadSwitch");
        RemoteConfig.getInstance().updateRemoteConfig();
    }

    public boolean isGlobalAccsDispatchOpen() {
        return isOpen("accsDispatchSwitch", false);
    }

    public boolean isGlobalTlogUploadSwitchOpen() {
        return isOpen("tlogUploadSwitch", true);
    }

    public Map<String, Integer> getIndividualApiLockIntervalMap() {
        return individualApiLockIntervalMap;
    }

    public Set<String> getSecurityApiSets() {
        return securityApiSets;
    }

    public Set<String> getValidateRespSignApiSets() {
        return validateRespSignApiSets;
    }

    public void setApiConfig(String apiKey, ApiConfig config) {
        apiConfigs.put(apiKey, config);
    }
}
