/*
 * Exposes guide actions to a WindVane web page under the name registered in register, and relays
 * GuideMapEvent instances from the app bus back to that page. initialize attaches onGuideMapEvent
 * to the bus on this instance's channel id, and onDestroy detaches it, so events reach the page
 * only between those two calls. Each execute method reads its JSON string argument, acts on it,
 * then reports success through the callback context.
 */
package unnamed;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.page.guide.event.GuideMapEvent;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

public class GuideBusinessPlugin extends PluginBase implements IChannel {

    /**
     * One id per instance, taken from the application at construction; it keys the bus attach and
     * detach calls, the channel block and cancel calls, and is sent to the map page as channelID.
     */
    private int channelId = AApplication.getInstance().generateChannelID();

    public GuideBusinessPlugin() {
    }

    @Override
    public void initialize(Context context, IWVWebView iwvWebView) {
        super.initialize(context, iwvWebView);

        AApplication.getInstance().getBus().attachListener(channelId, this, "onGuideMapEvent", GuideMapEvent.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AApplication.getInstance().getBus().detachListener(channelId, "onGuideMapEvent", GuideMapEvent.class);
    }

    @Override
    public void register(PluginManager pluginRegistry) {
        pluginRegistry.registerPlugin("AlinkSdkGuideRouter", this);
    }

    public boolean executeGuideRouter(String paramsJson, WVCallBackContext callBackContext) {
        // json: {uuid:""}
        ALog.i("GuideBusiness", "start guide:" + paramsJson);

        // Expects an object with a uuid field; a missing field passes null to the router, and
        // success is reported whatever the routing does.
        JSONObject jsonObject = JSON.parseObject(paramsJson);
        String uuid = jsonObject.getString("uuid");
        GuideRouter.rooterForGuide(uuid);
        callBackContext.success();
        return true;
    }

    public boolean executeGuideFullScreenMap(String paramsJson, WVCallBackContext callBackContext) {
        // json: {params: "{from:"", lat:"", lon:"", address:""}"}
        ALog.i("GuideBusiness", "open full screen map,  :" + paramsJson);

        JSONObject jsonObject = JSON.parseObject(paramsJson);
        // params is itself a JSON string nested in the outer object, so it is parsed a second time
        // before its fields are read.
        String paramsStr = jsonObject.getString("params");
        JSONObject params = JSONObject.parseObject(paramsStr);

        String from = params.getString("from");
        String lat = params.getString("lat");
        String lon = params.getString("lon");
        String address = params.getString("address");

        URL url = URL.get("https://act.example/guide/full_screenmap.php");

        // Each location field becomes a query parameter of the map URL, alongside this plugin's
        // channel id.
        url.addParameter("GUIDE_FROM", from);
        url.addParameter("channelID", channelId);
        url.addParameter("GUIDE_LON", lon);
        url.addParameter("GUIDE_LAT", lat);
        url.addParameter("GUIDE_ADDR", address);

        ARouter.navigate(AlinkApplication.getInstance(), url.toString());

        callBackContext.success();
        return true;
    }

    public boolean executeGetCurrentVersion(String paramsJson, WVCallBackContext callBackContext) {
        String version = AConfigure.getAppVersion();

        JSONObject result = new JSONObject();
        result.put("version", version);

        // Replies with an object such as {"version": ...} serialized to a string; paramsJson is
        // not read.
        callBackContext.success(result.toJSONString());
        return true;
    }


    public void onGuideMapEvent(GuideMapEvent event) {
        ALog.i("AlinkSdkGuideRouter", "got GuideMapEvent" + event.toJsonString());

        // mWebView comes from PluginBase; an event that arrives while it is null is logged and
        // then dropped.
        if (mWebView != null) {
            mWebView.fireEvent("GuideMapEvent", event.toJsonString());
        }
    }

    @Override
    public int getChannelID() {
        return channelId;
    }

    @Override
    public void blockChannel(boolean blocked) {
        AApplication.getInstance().getBus().blockChannel(getChannelID(), blocked);
    }

    @Override
    public void cancelChannel() {
        AApplication.getInstance().getBus().cancelChannel(getChannelID());
    }
}
