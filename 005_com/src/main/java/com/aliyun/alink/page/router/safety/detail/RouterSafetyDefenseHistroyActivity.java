/*
 * Fetches the router's defense history and shows it in a pull-to-refresh list. Each onResume
 * clears hasResponded, sends the list request through getMtopBusiness, and posts a runnable that
 * reads this activity's flag and refresh layout through the two static accessors. Results can come
 * back on the MTOP callbacks, matched by API name, or on the ALink callbacks, matched by method
 * name. On either path the callback sets the flag and stops the spinner. A non-empty body is
 * parsed as a JSON array of DefenseHistroyData and handed to the adapter, and a failure shows a
 * short toast.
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
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.DefenseHistroyData;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.page.router.safety.adapater.DefenseHistroyAdapter;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.ResourceIds;
import unnamed.RouterMtopApi;
import unnamed.SafetyHistoryRefreshRunnable;

//入侵记录
public class RouterSafetyDefenseHistroyActivity extends RouterBaseActivity {

    @InjectView(value = "router_safety_defense_histroy_swipe_layout")
    private SwipeRefreshLayout refreshLayout;
    @InjectView(value = "router_safety_defense_histroy_list")
    private ListView listView;
    @InjectView(value = "router_safety_defense_histroy_topbar")
    private RouterTopbar topbar;

    private DefenseHistroyAdapter adapter = null;
    //已经响应
    private boolean hasResponded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, and the injected view fields are used
        // right after super returns, so they must already be filled by then.
        setContentView(ResourceIds.layout.activity_router_safety_defense_histroy);
        super.onCreate(savedInstanceState);

        adapter = new DefenseHistroyAdapter(this);
        listView.setAdapter(adapter);

        topbar.setTitle(getResources().getString(ResourceIds.string.router_safety_defent_histroy));
        topbar.setWhiteStyle();

        refreshLayout.setColorSchemeColors(getResources().getColor(ResourceIds.color.color_00c7b2));
        refreshLayout.setOnRefreshListener(new DefenseListRefreshListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared before each request, so the posted runnable treats the list as still loading
        // until one of the four callbacks sets the flag again.
        hasResponded = false;
        RouterMtopApi.requestDefenseListMtop(getMtopBusiness());

        // The Handler is created here on the main thread, so the runnable runs on the main looper
        // after the current resume work, about 1 ms later.
        new Handler().postDelayed(new SafetyHistoryRefreshRunnable(this), 1);
    }

    @Override
    public void onDestroy() {
        // Both fields are nulled here, and every callback checks them for null first, so a
        // response that arrives after destroy leaves the views alone.
        refreshLayout = null;
        adapter = null;
        super.onDestroy();
    }

    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        super.onBusinessSucceedMtop(request, response);

        final String responseData = RouterMtopApi.getResponseDataJsonMtop(response);
        // An empty or null body stops the spinner and leaves the list unchanged.
        if (responseData == null || TextUtils.isEmpty(responseData)) {
            // Only the defend-list API touches this screen's state; responses for other APIs are
            // handled by the superclass call alone.
            if (response.getApi().equals("mtop.alink.router.defend.list")) {
                hasResponded = true;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
            return;
        }

        if (response.getApi().equals("mtop.alink.router.defend.list")) {
            hasResponded = true;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }

            // fastjson maps each element of the body's JSON array to a DefenseHistroyData, and the
            // adapter receives the whole list at once.
            List<DefenseHistroyData> datas = JSON.parseArray(responseData, DefenseHistroyData.class);
            if (adapter != null) {
                adapter.update(datas);
            }
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        super.onBusinessFailedMtop(request, response);

        if (response.getApi().equals("mtop.alink.router.defend.list")) {
            hasResponded = true;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            Toast.makeText(this, ResourceIds.string.router_refresh_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // This is the ALink form of the same flow, keyed by the request method name instead of the
        // response API, and unlike the MTOP path it does not call super.
        final String responseData = RouterMtopApi.getResponseDataJson(response);
        if (responseData == null || TextUtils.isEmpty(responseData)) {
            if (request.getMethod().equals("app.router_queryDefendList")) {
                hasResponded = true;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
            return;
        }

        if (request.getMethod().equals("app.router_queryDefendList")) {
            hasResponded = true;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }

            List<DefenseHistroyData> datas = JSON.parseArray(responseData, DefenseHistroyData.class);
            if (adapter != null) {
                adapter.update(datas);
            }
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        if (request.getMethod().equals("app.router_queryDefendList")) {
            hasResponded = true;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            Toast.makeText(this, ResourceIds.string.router_refresh_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /* accessors that the spinner's runnable (unnamed.SafetyHistoryRefreshRunnable) calls */
    public static boolean isLoadFinished(RouterSafetyDefenseHistroyActivity activity) {
        // True once any callback has matched the list request since the last onResume reset.
        return activity.hasResponded;
    }

    public static SwipeRefreshLayout getRefreshLayout(RouterSafetyDefenseHistroyActivity activity) {
        return activity.refreshLayout;
    }
}
