/*
 * Exposes a React Native native module through which JavaScript pushes configuration into static
 * fields that native pages read. Map and array arguments are converted to JSON text and parsed
 * with fastjson into typed objects. The same parsed instance is then assigned to several static
 * holders, while channel ids are stored as plain statics. Every setter prints and swallows its own
 * exceptions.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglasv2.bone.plugins.douglasconfig.RNDouglasConfig;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

public class DouglasConfigModule extends ReactContextBaseJavaModule {

    /**
     * Static state is replaced wholesale by the setters below. It starts as a default
     * RNDouglasConfig and an empty provider list until JavaScript calls them.
     */
    public static RNDouglasConfig config = new RNDouglasConfig();
    public static List<Provider> providers = new ArrayList<>();
    /**
     * Channel ids stay 0 until set. They are long, but the setters take int, so each value is
     * widened on assignment.
     */
    public static long musicFavoriteChannelId;
    public static long broadcastFavoriteChannelId;
    public static long programFavoriteChannelId;
    public static long programSubscribeChannelId;

    public DouglasConfigModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript looks up this module under this name.
        return "DouglasConfig";
    }

    @ReactMethod
    public void setConfig(ReadableMap config) {
        try {
            // Parsing finishes before any holder is assigned. A failure therefore leaves all three
            // holders on the old config rather than out of step with each other.
            RNDouglasConfig theConfig = (RNDouglasConfig) JSON.parseObject(
                    ConvertUtils.ReadableMap2JSONObject(config).toString(), RNDouglasConfig.class);
            DouglasConfigModule.config = theConfig;
            // douglasv2's search pages read the bone plug-ins' holders (music, programmes; broadcasts)
            DouglasSettings.config = theConfig;
            ConfigBridge.config = theConfig;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void setSyncAccount(ReadableArray providers) {
        try {
            // The list is parsed in full first, so on failure neither providers nor
            // DouglasSettings.syncAccounts changes.
            List<Provider> theProviders = JSON.parseArray(ConvertUtils.ReadableArray2JSONArray(providers).toString(), Provider.class);
            DouglasConfigModule.providers = theProviders;
            // the accounts page (douglasv2's SyncFragment) lists the bone plug-in's holder
            DouglasSettings.syncAccounts = theProviders;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void setMusicFavoriteChannel(int channelId) {
        try {
            musicFavoriteChannelId = channelId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void setBroadcastFavoriteChannel(int channelId) {
        try {
            broadcastFavoriteChannelId = channelId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void setProgramSubscribeChannel(int channelId) {
        try {
            programSubscribeChannelId = channelId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void setProgramFavoriteChannel(int channelId) {
        try {
            programFavoriteChannelId = channelId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
