/*
 * Shows the error screen of an ALinkH5Container that is the web view's grandparent. A tap on it
 * retries loading a given URL only when NetworkStatusMonitor reports a connection.
 */
package unnamed;

import android.taobao.windvane.webview.IWVWebView;
import android.view.View;
import android.view.ViewParent;

import com.aliyun.alink.auikit.web.ALinkH5Container;

public class WebViewRetryHelper {
    public static boolean hasNetwork() {
        boolean isNetWorkConnect = NetworkStatusMonitor.getInstnce().isNetWorkConnect();
        return isNetWorkConnect;
    }

    /**
     * Nothing loads at once. A tap without network leaves the error screen up and does nothing,
     * and a web view outside such a container gets no screen at all.
     */
    public static void loadUrl(final IWVWebView view, final String url) {
        ViewParent viewParent0 = ((View) view).getParent();
        if (viewParent0 != null) {
            ViewParent viewParent1 = viewParent0.getParent();
            if (viewParent1 instanceof ALinkH5Container) {
                final ALinkH5Container container = (ALinkH5Container) viewParent1;
                container.showError(view.getContext(), "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hasNetwork()) {
                            container.hide();
                            view.loadUrl(url);
                        }
                    }
                });
            }
        }
    }
}
