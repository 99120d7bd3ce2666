/*
 * Shows the router's defense history in a pull-to-refresh list backed by DefenseHistroyAdapter. A
 * request goes out on every onResume and on each pull. Only responses for
 * "app.router_queryDefendList" stop the spinner, and a successful one with a payload is parsed and
 * handed to the adapter. The responded flag is shared between those callbacks and a runnable
 * posted from onResume, so the spinner turns on only if no response has arrived first.
 */
package com.aliyun.alink.page.router.safety.detail;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.DefenseHistroyData;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.page.router.safety.adapater.DefenseHistroyAdapter;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.R;
import unnamed.RouterRequests;

public class RouterSafetyDefenseHistroyActivity extends RouterBaseActivity {

    @InjectView("router_safety_defense_histroy_topbar")
    private RouterTopbar topbar;

    @InjectView("router_safety_defense_histroy_list")
    private ListView listView;

    @InjectView("router_safety_defense_histroy_swipe_layout")
    private SwipeRefreshLayout swipeLayout;

    private DefenseHistroyAdapter adapter = null;
    /**
     * Cleared on each onResume and set by either callback for the defense list request.
     */
    private boolean responded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.router_safety_defense_histroy);
        super.onCreate(savedInstanceState);

        adapter = new DefenseHistroyAdapter(this);
        listView.setAdapter(adapter);

        topbar.setTitle(getResources().getString(R.string.router_safety_defense_histroy_title));
        topbar.setWhiteStyle();

        swipeLayout.setColorSchemeColors(new int[]{getResources().getColor(R.color.common_7fc8fb)});

        // Pulling down sends the defense list request again through DefenseListRefreshListener.
        swipeLayout.setOnRefreshListener(new DefenseListRefreshListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        responded = false;
        RouterRequests.requestDefenseList(getBusiness());

        Handler handler = new Handler();
        // Posted 1 ms later rather than run directly, so a response handled before it runs leaves
        // the spinner off.
        handler.postDelayed(new Runnable() {
            public void run() {
                // show the refresh indicator only while no response has arrived yet
                if (responded) { return; }
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(true);
                }
            }
        }, 1);
    }

    public void onDestroy() {
        // With these null, the callbacks' null checks skip all UI work once the activity is
        // destroyed.
        adapter = null;
        swipeLayout = null;
        super.onDestroy();
    }

    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        String dataJson = RouterRequests.getResponseDataJson(response);
        // An empty or missing payload still counts as a response and stops the spinner, but
        // leaves the list as it is.
        if (dataJson == null || TextUtils.isEmpty(dataJson)) {
            if (request.getMethod().equals("app.router_queryDefendList")) {
                responded = true;
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
            return;
        }

        if (request.getMethod().equals("app.router_queryDefendList")) {
            responded = true;
            if (swipeLayout != null) {
                swipeLayout.setRefreshing(false);
            }
            // fastjson parses the payload as a JSON array, one DefenseHistroyData per element,
            // which replaces the whole list shown.
            List<DefenseHistroyData> data = JSON.parseArray(dataJson, DefenseHistroyData.class);
            if (adapter != null) {
                adapter.update(data);
            }
        }
    }

    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        // A failure keeps the rows already shown; it only stops the spinner and shows an error
        // toast.
        if (request.getMethod().equals("app.router_queryDefendList")) {
            responded = true;
            if (swipeLayout != null) {
                swipeLayout.setRefreshing(false);
            }
            Toast.makeText(this, R.string.router_safety_defense_histroy_error, Toast.LENGTH_SHORT).show();
        }
    }
}
