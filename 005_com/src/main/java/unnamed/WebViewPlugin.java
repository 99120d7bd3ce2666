package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.mobileim.extra.xblink.webview.XBHybridWebView;

/**
 * WebView框架插件基类
 */
public abstract class WebViewPlugin {

    /**
     * 上下文
     */
    protected Context context;

    /**
     * webview
     */
    protected XBHybridWebView webView;

    /**
     * 当前资源是存在状态
     */
    protected boolean resumed = true;

    /**
     * 初始化插件和WebView对象
     *
     * @param context 上下文
     * @param webView WebView对象
     */
    public void initialize(Context context, XBHybridWebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * 处理JavaScript接口
     *
     * @param action 插件对应的JavaScrip对象方法
     * @param param  JSON格式的参数
     * @param cb     本地方法的回调对象
     */
    public abstract boolean execute(String action, String param, JsCallback cb);

    /**
     * Activity的OnDestroy时触发，插件可在此回收资源
     */
    public void onDestroy() {
        // Clearing the context lets the activity be collected; subclasses must not use context
        // after destroy.
        resumed = false;
        context = null;
    }

    /**
     * Activity的OnPause时触发
     */
    public void onPause() {
        // Subclasses can check resumed to skip work while the activity is paused.
        resumed = false;
    }

    /**
     * Activity的OnResume时触发
     */
    public void onResume() {
        resumed = true;
    }

    /**
     * Activity的OnActivityResult时触发，处理一些系统界面的结果
     *
     * @param requestCode 请求ID
     * @param resultCode  结果代码
     * @param data        返回数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //empty implementation
    }
}
