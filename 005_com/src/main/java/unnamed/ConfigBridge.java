/*
 * Exposes bridge methods that store a config object, a provider list and four channel ids in
 * public static fields, shared by every instance. setConfig and setSyncAccount round-trip the
 * incoming org.json value through fastjson to build typed objects, reporting INVALID_PARAMS with
 * the exception message on failure and an empty object on success. The four channel setters
 * truncate the numeric argument to long and report success. Each call replaces the value stored
 * before it.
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

public class ConfigBridge extends BasePlugin {


    /**
     * Starts as a fresh config and an empty provider list, so readers see non-null values before
     * any setter is called.
     */
    public static RNDouglasConfig config = new RNDouglasConfig();
    public static List<Provider> providers = new ArrayList<Provider>();
    public static long musicFavoriteChannelId;
    public static long broadcastFavoriteChannelId;
    public static long programFavoriteChannelId;
    public static long programSubscribeChannelId;


    @MethodExported
    public void setConfig(JSONObject data, BoneCallback callback) {

        try {
            // The text round-trip turns the org.json value into fastjson structures, which are
            // serialized again and mapped onto RNDouglasConfig.
            Object obj = JSON.parseObject(data.toString());
            String str = JSON.toJSONString(obj);
            // Assigned only after parsing succeeds, so on an exception the previous config stays
            // in place.
            config = JSON.parseObject(str, RNDouglasConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            callback.failed("INVALID_PARAMS", String.valueOf(e.getMessage()));
            return;
        }

        // Success is reported only when parsing succeeded; a failure is passed to the caller.
        callback.success(new JSONObject());
    }

    @MethodExported
    public void setSyncAccount(JSONArray data, BoneCallback callback) {

        try {
            Object obj = JSON.parseArray(data.toString());
            String str = JSON.toJSONString(obj);
            // Same round-trip as setConfig; on failure the previous provider list is kept.
            providers = JSON.parseArray(str, Provider.class);
        } catch (Exception e) {
            e.printStackTrace();
            callback.failed("INVALID_PARAMS", String.valueOf(e.getMessage()));
            return;
        }
        callback.success(new JSONObject());
    }

    @MethodExported
    public void setMusicFavoriteChannel(double data, BoneCallback callback) {
        try {
            // The cast drops any fraction, so 12.9 becomes 12, NaN becomes 0 and values past the
            // long range clamp to Long.MAX_VALUE or Long.MIN_VALUE; the cast itself never throws.
            musicFavoriteChannelId = (long) data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.success(new JSONObject());
    }

    @MethodExported
    public void setBroadcastFavoriteChannel(double data, BoneCallback callback) {
        try {
            broadcastFavoriteChannelId = (long) data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.success(new JSONObject());
    }

    @MethodExported
    public void setProgramSubscribeChannel(double data, BoneCallback callback) {
        try {
            programSubscribeChannelId = (long) data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.success(new JSONObject());
    }

    @MethodExported
    public void setProgramFavoriteChannel(double data, BoneCallback callback) {
        try {
            programFavoriteChannelId = (long) data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.success(new JSONObject());
    }
}
