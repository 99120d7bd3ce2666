/*
 * Receives settings from the script bridge and keeps them in static fields that the adapters read,
 * such as the favorite channel ids used when removing favorites. Each exported setter replaces one
 * field and then reports to the caller through the BoneCallback. The config and account setters
 * parse their JSON into typed objects and report INVALID_PARAMS with the exception message when
 * parsing throws.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglasv2.bone.plugins.douglasconfig.RNDouglasConfig;
import com.aliyun.alink.sdk.jsbridge.BoneCallback;
import com.aliyun.alink.sdk.jsbridge.methodexport.MethodExported;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DouglasSettings extends AbstractBonePlugin {

    /**
     * Static, so all plugin instances and adapters share one copy; each value lasts until a setter
     * replaces it.
     */
    public static RNDouglasConfig config = new RNDouglasConfig();
    public static List<Provider> syncAccounts = new ArrayList<>();

    public static long musicFavoriteChannel;
    public static long broadcastFavoriteChannel;

    public static long programSubscribeChannel;
    public static long programFavoriteChannel;

    /**
     * Any parse failure keeps the previous config, and the callback reports the failure to the
     * caller.
     */
    @MethodExported
    public void setConfig(JSONObject args, BoneCallback callback) {
        try {
            String arg = args.toString();
            // The argument goes through fastjson twice: it is parsed to a JSON object and written
            // back to a string, and that string is bound to RNDouglasConfig.
            config = JSON.parseObject(JSON.toJSONString(JSON.parseObject(arg)), RNDouglasConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            callback.failed("INVALID_PARAMS", String.valueOf(e.getMessage()));
            return;
        }
        callback.success(new JSONObject());
    }

    @MethodExported
    public void setSyncAccount(JSONArray args, BoneCallback callback) {
        try {
            String arg = args.toString();
            // Replaces the whole list; a parse failure keeps the previous list, and String.valueOf
            // turns a null exception message into the text null.
            syncAccounts = JSON.parseArray(JSON.toJSONString(JSON.parseArray(arg)), Provider.class);
        } catch (Exception e) {
            e.printStackTrace();
            callback.failed("INVALID_PARAMS", String.valueOf(e.getMessage()));
            return;
        }
        callback.success(new JSONObject());
    }

    @MethodExported
    public void setMusicFavoriteChannel(double args, BoneCallback callback) {
        try {
            // The cast drops any fraction toward zero, so 12.9 is stored as 12, and values beyond
            // the long range are clamped to its limits; success is reported after the assignment.
            musicFavoriteChannel = (long) args;
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.success(new JSONObject());
    }

    @MethodExported
    public void setBroadcastFavoriteChannel(double args, BoneCallback callback) {
        try {
            broadcastFavoriteChannel = (long) args;
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.success(new JSONObject());
    }

    @MethodExported
    public void setProgramSubscribeChannel(double args, BoneCallback callback) {
        try {
            programSubscribeChannel = (long) args;
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.success(new JSONObject());
    }

    @MethodExported
    public void setProgramFavoriteChannel(double args, BoneCallback callback) {
        try {
            programFavoriteChannel = (long) args;
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.success(new JSONObject());
    }
}
