// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.webview;

import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The container web view on the system core, with the JS bridge attached. */
public class WVWebView extends WebView implements IWVWebView {
    private final WVUIModel wvUIModel = new WVUIModel();

    public WVWebView(Context context) {
        super(context);
        setUp(context);
    }

    public WVWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    public WVWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp(context);
    }

    private void setUp(Context context) {
        WVJsBridge.attach(this, this);
        setWebViewClient(new WVWebViewClient(context));
    }

    public WVUIModel getWvUIModel() {
        return wvUIModel;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WVJsBridge.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void refresh() {
        reload();
    }

    @Override
    public boolean back() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public void fireEvent(String name) {
        fireEvent(name, "{}");
    }

    @Override
    public void fireEvent(String name, String data) {
        WVJsBridge.fireEvent(this, name, data);
    }

    @Override
    public Object getJsObject(String name) {
        return WVJsBridge.getJsObject(this, name);
    }

    @Override
    public void addJsObject(String name, Object object) {
        WVJsBridge.addJsObject(this, name, object);
    }

    @Override
    public void destroy() {
        WVJsBridge.onDestroy(this);
        super.destroy();
    }
}
