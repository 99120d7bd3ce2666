/*
 * Handles the network reply for the router tool list shown by a RouterToolNativeFragment. A
 * successful reply is re-decoded as UTF-8, its data JSON is extracted through RouterStatusApi and
 * parsed into RouterToolData items, and these replace the fragment's tool list before the adapter
 * is told to redraw. Failure and bad-network callbacks each call a fragment helper and show the
 * same refresh-failed toast.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.router.common.data.RouterToolData;
import com.aliyun.alink.page.router.tool.RouterToolNativeFragment;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;

public class RouterToolFragmentConnectListener implements IConnectListener {
    final RouterToolNativeFragment toolFragment;

    public RouterToolFragmentConnectListener(RouterToolNativeFragment routerToolNativeFragment) {
        this.toolFragment = routerToolNativeFragment;
    }

    public void onSuccess(ARequest aRequest, AResponse aResponse) {
        // Called before any check on the response, so it runs even when the reply is null, empty
        // or fails to parse.
        RouterToolNativeFragment.triggerUpdateView(this.toolFragment);
        if (aResponse != null) {
            try {
                String str = (String) aResponse.data;
                if (!TextUtils.isEmpty(str)) {
                    // The characters are turned back into their ISO-8859-1 bytes and decoded as
                    // UTF-8: "é" arriving as the two characters U+00C3 U+00A9 gives bytes C3 A9,
                    // which decode back to "é".
                    String translation = new String(str.getBytes("iso-8859-1"), "UTF-8");
                    if (!TextUtils.isEmpty(translation)) {
                        String data = RouterStatusApi.getResponseDataJson(ALinkResponse.parse(translation));
                        if (!TextUtils.isEmpty(data)) {
                            // The parsed list replaces the fragment's previous tools, and the
                            // adapter is notified only after that.
                            RouterToolNativeFragment.setRouterTools(this.toolFragment, JSON.parseArray(data, RouterToolData.class));
                            RouterToolNativeFragment.getAdapter(this.toolFragment).notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception e) {
                // Any cast, encoding or JSON error ends here, leaving the old tool list in place
                // and the adapter not notified.
                e.printStackTrace();
            }
        }
    }

    public void onFailed(ARequest aRequest, String str) {
        // A failed request goes to triggerReload, while a bad network goes to triggerRefresh, yet
        // both show the same toast.
        RouterToolNativeFragment.triggerReload(this.toolFragment);
        Toast.makeText(this.toolFragment.getActivity(), ResourceIds.StringIds.router_refresh_failed, Toast.LENGTH_SHORT).show();
    }

    public void onBadNetwork(ARequest aRequest) {
        RouterToolNativeFragment.triggerRefresh(this.toolFragment);
        Toast.makeText(this.toolFragment.getActivity(), ResourceIds.StringIds.router_refresh_failed, Toast.LENGTH_SHORT).show();
    }

    public boolean needUISafety() {
        return true;
    }
}
