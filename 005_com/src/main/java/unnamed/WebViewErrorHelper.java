/*
 * Shows the error view of the ALinkH5Container that wraps a web view. A tap on that view hides it
 * and reloads the given url, but only while the network is connected; otherwise the tap does
 * nothing and the error view stays.
 */
package unnamed;

import android.taobao.windvane.webview.IWVWebView;
import android.view.View;

import com.aliyun.alink.auikit.web.ALinkH5Container;

public class WebViewErrorHelper {
    public static void loadUrl(final IWVWebView webView, final String url) {
        View webViewView = (View) webView;
        if (webViewView.getParent() == null) {
            return;
        }
        // The container is expected to be the web view's grandparent, and for any other layout
        // this method does nothing.
        if (webViewView.getParent().getParent() instanceof ALinkH5Container) {
            final ALinkH5Container container = (ALinkH5Container) (webViewView.getParent().getParent());
            container.showError(webView.getContext(), "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hasNetwork()) {
                        container.hide();
                        webView.loadUrl(url);
                    }
                }
            });
        }
    }

    public static boolean hasNetwork() {
        return NetworkStatusMonitor.getInstnce().isNetWorkConnect();
    }
}
