/*
 * Handles the network reply for the tool grid of a RouterToolNativeGridFragment. The reply is
 * re-decoded as UTF-8, its data JSON is extracted through RouterStatusApi and parsed into
 * RouterToolData items, and some of these are then moved from the main tool list into a separate
 * secondary list. Only after both lists are final is the adapter notified. Failure and bad-network
 * callbacks call fragment helpers and show a refresh-failed toast.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.router.common.data.RouterToolData;
import com.aliyun.alink.page.router.tool.RouterToolNativeGridFragment;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;

import java.util.ArrayList;

public class RouterToolGridConnectListener implements IConnectListener {
    final RouterToolNativeGridFragment gridFragment;

    public RouterToolGridConnectListener(RouterToolNativeGridFragment gridFragment) {
        this.gridFragment = gridFragment;
    }

    public void onSuccess(ARequest aRequest, AResponse aResponse) {
        // Runs before any check on the response, so it happens even when nothing is parsed.
        RouterToolNativeGridFragment.triggerUpdateView(this.gridFragment);
        if (aResponse != null) {
            try {
                String str = (String) aResponse.data;
                if (!TextUtils.isEmpty(str)) {
                    // Characters are read back as ISO-8859-1 bytes and decoded as UTF-8, restoring
                    // multi-byte text that arrived split into single characters.
                    String translation = new String(str.getBytes("iso-8859-1"), "UTF-8");
                    if (!TextUtils.isEmpty(translation)) {
                        String data = RouterStatusApi.getResponseDataJson(ALinkResponse.parse(translation));
                        if (!TextUtils.isEmpty(data)) {
                            RouterToolNativeGridFragment.setRouterTools(this.gridFragment, JSON.parseArray(data, RouterToolData.class));

                            // A fresh list each time, so secondary tools from an earlier reply do
                            // not pile up.
                            RouterToolNativeGridFragment.setSecondaryTools(this.gridFragment, new ArrayList());
                            for (RouterToolData toolData : RouterToolNativeGridFragment.getRouterTools(this.gridFragment)) {
                                String pagePath = toolData.pagePath;
                                // Entries with a null pagePath are never moved and stay in the
                                // main list.
                                if (pagePath != null) {
                                    // "security" is always moved; "mode" is moved only when model
                                    // switching is unsupported. For [setting, security, mode]
                                    // without support the main list ends as [setting] and the
                                    // secondary list as [security, mode]; with support it is
                                    // [setting, mode] and [security].
                                    if ("security".equals(pagePath)) {
                                        RouterToolNativeGridFragment.getSecondaryTools(this.gridFragment).add(toolData);
                                    } else if (!RouterToolNativeGridFragment.isModelSwitchSupported(this.gridFragment) && "mode".equals(pagePath)) {
                                        RouterToolNativeGridFragment.getSecondaryTools(this.gridFragment).add(toolData);
                                    }
                                }
                            }
                            // Removal happens after the loop, since removing inside the for-each
                            // over the same list would break the iteration.
                            RouterToolNativeGridFragment.getRouterTools(this.gridFragment).removeAll(RouterToolNativeGridFragment.getSecondaryTools(this.gridFragment));
                            RouterToolNativeGridFragment.getAdapter(this.gridFragment).notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, from the cast to the JSON parse, skips the adapter notification;
                // if it happens after setRouterTools, the lists may be left only partly updated.
                e.printStackTrace();
            }
        }
    }

    public void onFailed(ARequest aRequest, String str) {
        RouterToolNativeGridFragment.triggerReload(this.gridFragment);
        Toast.makeText(this.gridFragment.getActivity(), ResourceIds.StringIds.router_refresh_failed, Toast.LENGTH_SHORT).show();
    }

    public void onBadNetwork(ARequest aRequest) {
        RouterToolNativeGridFragment.triggerRefresh(this.gridFragment);
        Toast.makeText(this.gridFragment.getActivity(), ResourceIds.StringIds.router_refresh_failed, Toast.LENGTH_SHORT).show();
    }

    public boolean needUISafety() {
        return true;
    }
}
