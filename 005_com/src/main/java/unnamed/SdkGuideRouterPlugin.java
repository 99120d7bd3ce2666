/*
 * Bridges web pages, under the name AlinkSdkGuideRouter, to a full-screen map page and to the app
 * version, and relays bus events back to the page. Each instance takes its own channel id at
 * construction. initialize attaches onBundleDelegateEvent to the app bus for BundleDelegateEvent
 * and onDestroy detaches it, so events reach the page only between those two calls. The same id is
 * sent to the map page as channelID and is the only postCode the event handler forwards.
 */
package unnamed;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.events.BundleDelegateEvent;
import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

public class SdkGuideRouterPlugin extends PluginBase implements IChannel{

    private int channelId;

    public SdkGuideRouterPlugin() {
        channelId = AApplication.getInstance().generateChannelID();
    }

    @Override
    public void initialize(Context context, IWVWebView iWVWebView) {
        super.initialize(context, iWVWebView);
        // The handler is attached by its method name as a string, so renaming
        // onBundleDelegateEvent stops delivery.
        AApplication.getInstance().getBus().attachListener(channelId, this, "onBundleDelegateEvent", BundleDelegateEvent.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AApplication.getInstance().getBus().detachListener(channelId, "onBundleDelegateEvent", BundleDelegateEvent.class);
    }

    /**
     * 此方法是注册bridge的方法名
     */
    @Override
    public void register(PluginManager windVaneBridge) {
        windVaneBridge.registerPlugin("AlinkSdkGuideRouter", this);
    }

    /**
     * jsbridge交互方法：打开全屏地图
     */
    public boolean executeGuideFullScreenMap(String paramString, WVCallBackContext callback) {
        ALog.i("GuideBusiness", "open full screen map,  :" + paramString);
        JSONObject oj = JSON.parseObject(paramString);
        // params is read as text and parsed again, so it works whether the page sends it as a
        // nested object or as a JSON string.
        JSONObject je = JSONObject.parseObject(oj.getString("params"));
        String from = je.getString("from");
        String lat = je.getString("lat");
        String lon = je.getString("lon");
        String address = je.getString("address");


        URL url = URL.get("https://guide.example/guide/full_screenmap.php");
        url.addParameter("GUIDE_FROM", from);
        url.addParameter("channelID", channelId);
        url.addParameter("GUIDE_LON", lon);
        url.addParameter("GUIDE_LAT", lat);
        url.addParameter("GUIDE_ADDR", address);
        // Navigation starts from the application context rather than the web view's.
        ARouter.navigate(AlinkApplication.getInstance(), url.toString());

        callback.success();
        return true;
    }

    /**
     * 获取App当前版本号
     */
    public boolean executeGetCurrentVersion(String s, WVCallBackContext callback) {
        String version = AConfigure.getAppVersion();

        JSONObject resultJo = new JSONObject();
        // The page receives {"version": ...} as a JSON string.
        resultJo.put("version", version);

        callback.success(resultJo.toJSONString());
        return true;
    }

    /**
     * 将本通道的事件作为 GuideMapEvent 转发给页面
     */
    public void onBundleDelegateEvent(BundleDelegateEvent event) {
        // Events from other channels are ignored. A matching event is fired to the page as
        // GuideMapEvent with its JSON unchanged, and is dropped if no web view is attached.
        if (event.getPostCode() == channelId) {
            ALog.i("AlinkSdkGuideRouter", "got GuideMapEvent" + event.getPostJson());
            if(mWebView!=null) {
                mWebView.fireEvent("GuideMapEvent", event.getPostJson());
            }
        }
    }

    @Override
    public int getChannelID() {
        return channelId;
    }

    @Override
    public void blockChannel(boolean b) {
        AApplication.getInstance().getBus().blockChannel(getChannelID(), b);
    }

    @Override
    public void cancelChannel() {
        AApplication.getInstance().getBus().cancelChannel(getChannelID());
    }
}
