/*
 * Registers the app's JavaScript bridge plugin classes with WindVane's WVPluginManager under the
 * names pages call, and adds one method alias that forwards to the OSS plugin.
 */
package unnamed;

import android.taobao.windvane.jsbridge.WVPluginManager;

import com.aliyun.alink.container.web.wvplugin.globalplugins.component.timerpicker.DateTimePickerPlugin;
import com.aliyun.alink.container.web.wvplugin.globalplugins.sdk.alipay.AliPayPlugin;

public class PluginRegistrar {

    /**
     * Each name must match the one used in JavaScript, as "AlinkColorPicker" does for
     * AlinkColorPicker.show. ColorPickerPlugin and SharePlugin also register "AlinkColorPicker"
     * and "AlinkShare" through their own register methods, so these names must stay in step with
     * those.
     */
    public void setupPlugins() {
        /**
         * 注册 ColorPickerPlugin 打开 WebView 中的取色弹框
         * AlinkColorPicker.show
         */
        WVPluginManager.registerPlugin("AlinkColorPicker", ColorPickerPlugin.class);

        /**
         * 注册日期时间拾取器
         */
        WVPluginManager.registerPlugin("AlinkDateTimePicker", DateTimePickerPlugin.class);


        // These two plugins supply their names through their own NAME constants instead of
        // literals.
        WVPluginManager.registerPlugin(IRobotBridgePlugin.NAME, IRobotBridgePlugin.class);

        WVPluginManager.registerPlugin(SmurfsBridgePlugin.NAME, SmurfsBridgePlugin.class);


        WVPluginManager.registerPlugin("AlinkComponentTimer", TimingPlugin.class);

        WVPluginManager.registerPlugin("ALinkPhoneSettings", GpsSettingPlugin.class);

        /**
         * 页面打点
         */
        WVPluginManager.registerPlugin("AlinkUserTrack", UserTrackPlugin.class);

        /**
         * AlinkShare.show
         */
        WVPluginManager.registerPlugin("AlinkShare", SharePlugin.class);

        WVPluginManager.registerPlugin("AlinkSdkGuideRouter", GuideBusinessPlugin.class);

        /**
         * 阿里云 Oss 上传
         */
        WVPluginManager.registerPlugin("AlinkSdkOSS", OssUploadPlugin.class);
        // AlinkHybrid.uploadOSSFile 转发到 AlinkSdkOSS.uploadOSSFile
        WVPluginManager.registerAlias("AlinkHybrid", "uploadOSSFile", "AlinkSdkOSS", "uploadOSSFile");

        /**
         * 支付宝支付
         */
        WVPluginManager.registerPlugin("AlinkSDKAliPay", AliPayPlugin.class);
    }
}
