package unnamed;

import android.content.Context;

import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.IConnectListener;

/**
 * Fetches plain configuration files (request.data is the url) through the shared VolleyNet; the
 * listener hears success, failure or bad network from it.
 */
public class ConfigFetcher2 {
    private IConnectListener listener;

    public ConfigFetcher2(Context context) {
        // The first init wins; later ones, with any context, are ignored by VolleyNet.
        VolleyNet.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public void request(ARequest request, IConnectListener listener) {
        VolleyNet.getInstance().asyncSend(request, listener);
    }

    public void setListener(IConnectListener listener) {
        this.listener = listener;
    }
}
