// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.global;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Map;

import mtopsdk.mtop.dispatch.DispatchConfig;
import mtopsdk.mtop.dispatch.DispatchStatistics;
import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.intf.Mtop;

/**
 * The SDK's global settings, read from the default Mtop instance: its context, environment and app
 * version. The app key is the one the security store holds for this app; here, the app's package.
 */
public class SDKConfig {
    private static final SDKConfig INSTANCE = new SDKConfig();
    private volatile DispatchConfig dispatchConfig;
    private final DispatchStatistics dispatchStatistics = new DispatchStatistics(5);

    public static SDKConfig getInstance() {
        return INSTANCE;
    }

    public Context getGlobalContext() {
        return Mtop.instance(null).getContext();
    }

    public EnvModeEnum getGlobalEnvMode() {
        return Mtop.instance(null).getEnvMode();
    }

    public String getGlobalAppKey() {
        Context context = getGlobalContext();
        return context != null ? context.getPackageName() : null;
    }

    public String getGlobalAppVersion() {
        return Mtop.instance(null).getAppVersion();
    }

    public String getGlobalUtdid() {
        Context context = getGlobalContext();
        return context != null ? android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID) : null;
    }

    public DispatchConfig getGlobalDispatchConfig() {
        return dispatchConfig;
    }

    public void setGlobalDispatchConfig(DispatchConfig config) {
        this.dispatchConfig = config;
    }

    public DispatchStatistics getDispatchStatistics() {
        return dispatchStatistics;
    }

    public Sign getGlobalSign() {
        return Sign.INSTANCE;
    }

    /** Signs what the server sends: the MD5 (hex) of the input and the app key. */
    public static final class Sign {
        static final Sign INSTANCE = new Sign();

        public String getMtopRespSign(Map<String, String> input, String appKey) throws Exception {
            byte[] d = MessageDigest.getInstance("MD5").digest((input.get("INPUT") + "&" + appKey).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        }
    }
}
