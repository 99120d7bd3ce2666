package com.aliyun.alink.page.router.tool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.pagemanage.APageConfigure;
import com.aliyun.alink.page.router.common.RouterContainerActivity;
import com.aliyun.alink.page.router.common.base.InjectTableBar;
import com.aliyun.alink.page.router.common.base.RouterBaseFragment;
import com.aliyun.alink.page.router.common.data.RouterToolData;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.page.router.setting.RouterSettingFragment;
import com.aliyun.alink.page.router.setting.detail.WifiSettingActivity;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;
import unnamed.VolleyNet;

/**
 * Configured as a single-task root page and anchored to the Tool tab, so only one instance of this
 * grid is kept as a tab root.
 */
@APageConfigure(launchMode = APageConfigure.LaunchMode.SingleTask,pageType = APageConfigure.PageType.Root)
@InjectTableBar(anchor = InjectTableBar.Anchor.Tool)
public class RouterToolNativeGridFragment extends RouterBaseFragment {

    @InjectView("router_tool_native_topbar")
    private RouterTopbar topbar;
    @InjectView("router_tool_natove_list")
    private ListView routerToolListView;

    @InjectView("router_tool_native_recyclerview")
    private RecyclerView recyclerView;

    /**
     * Null until the config request succeeds; getItemCount treats null as an empty grid, so
     * binding before the response shows nothing rather than failing.
     */
    private List<RouterToolData> toolList;
    /**
     * Entries removed from toolList after parsing; rebuilt on every successful response.
     */
    private List<RouterToolData> hiddenTools;
    private GridLayoutManager gridLayoutManager;
    private ToolRecycleViewAdapter toolAdapter;

    /**
     * 默认不支持模式切换
     */
    private boolean modeSwitchSupported = false;


    /**
     * The layout is inflated with attachToRoot false because the fragment framework attaches the
     * returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(ResourceIds.Layout.fragment_router_tool_native, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must be set before the request is sent, since the success callback calls
        // toolAdapter.notifyDataSetChanged.
        initGridView();
        topbar.setTitle(this.getString(ResourceIds.StringIds.router_home_tab_tool));
        topbar.setWhiteStyle();
        topbar.hideBack();
        showLoading(ResourceIds.StringIds.router_refresh_doing);
        /**
         * 配置数据请求
         */
        ARequest areq = new ARequest();
        // The tool list comes from a remote JSON config rather than being built into the page.
        areq.data = "https://config.example/tms/alink_router_tools_config.json";

        // Read before the request so the filter in the callback sees the router's mode-switch
        // support.
        modeSwitchSupported = RouterUtils.isRouterVersionSupportModelSwitch();
        // VolleyNet is initialised with the application context, not the activity, so the shared
        // instance does not hold this page.
        VolleyNet.init(this.getActivity().getApplicationContext());
        VolleyNet.getInstance().asyncSend(areq, new IConnectListener() {

            @Override
            public boolean needUISafety() {
                // Returning true asks the listener to deliver callbacks in a UI-safe way, since
                // they touch views and the adapter.
                return true;
            }

            @Override
            public void onSuccess(final ARequest aRequest, final AResponse aResponse) {
                hideLoading();
                if (aResponse != null) {
                    try {
                        String result = (String) aResponse.data;
                        if (!TextUtils.isEmpty(result)) {
                            // The body is re-read as UTF-8 after taking its bytes as ISO-8859-1,
                            // which undoes a Latin-1 decoding of UTF-8 text; for example, "é"
                            // arriving as the two chars "Ã©" becomes "é" again.
                            String iso = new String(result.getBytes("iso-8859-1"), "UTF-8");

                            if (!TextUtils.isEmpty(iso)) {
                                ALinkResponse aLinkResponse = ALinkResponse.parse(iso);
                                String data = RouterMtopApi.getResponseDataJson(aLinkResponse);
                                if (!TextUtils.isEmpty(data)) {
                                    // Replaces the whole list; a missing or empty data field
                                    // leaves the previous list and grid untouched.
                                    toolList = JSON.parseArray(data, RouterToolData.class);
                                    hiddenTools = new ArrayList<>();
                                    // Entries with a null pagePath are always kept. "security" is
                                    // always hidden; "mode" is hidden only when the router does
                                    // not support mode switching.
                                    for (RouterToolData data1 : toolList) {
                                        if (data1.pagePath != null) {
                                            if ("security".equals(data1.pagePath)) {
                                                hiddenTools.add(data1);
                                            } else {
                                                if (!modeSwitchSupported && "mode".equals(data1.pagePath)) {
                                                    hiddenTools.add(data1);
                                                }
                                            }
                                        }
                                    }
                                    // Removal happens after the loop, because removing while
                                    // iterating toolList would throw
                                    // ConcurrentModificationException.
                                    toolList.removeAll(hiddenTools);
                                    toolAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailed(ARequest aRequest, String s) {
                hideLoading();
                Toast.makeText(getActivity(), ResourceIds.StringIds.router_refresh_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBadNetwork(ARequest aRequest) {
                hideLoading();
                Toast.makeText(getActivity(), ResourceIds.StringIds.router_refresh_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initGridView() {
        // Three columns per row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        toolAdapter = new ToolRecycleViewAdapter();
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(toolAdapter);
    }

    class ToolRecycleViewAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The list view is passed only as the parent for layout params, with attachToRoot
            // false; the RecyclerView attaches the item itself.
            View view = LayoutInflater.from(getActivity())
                    .inflate(ResourceIds.Layout.listitem_router_tool_native_recyclegrid, routerToolListView, false);
            return new RouterToolItemHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final RouterToolData data = toolList.get(position);
            ((RouterToolItemHolder) holder).setData(data);
            ((RouterToolItemHolder) holder).setOnRcycleItemclickListener(new RouterToolItemHolder.OnRcycleItemclickListener() {
                // Known keys open native screens; any other non-null key, including "mode" after
                // tracking, is opened as an H5 page by key. A null key does nothing.
                @Override public void guideRouterToolPage(String pagekey) {
                    Intent intent = new Intent();
                    if (pagekey != null) {
                        if ("setting".equals(pagekey)) {
                            RouterUtils.track("clickRouterSetItem");
                            intent.setClass(getActivity(), RouterContainerActivity.class);
                            intent.putExtra("class", RouterSettingFragment.class.getName());
                            startActivity(intent);
                        } else if ("wlanswitch".equals(pagekey)) {
                            RouterUtils.track("clickWlanSwitchItem");
                            intent.setClass(getActivity(), WifiSettingActivity.class);
                            startActivity(intent);
                        } else if ("mode".equals(pagekey)) {
                            RouterUtils.track("clickModeItem");
                            RouterUtils.gotoH5(RouterToolNativeGridFragment.this.getActivity(), pagekey);
                        } else {
                            RouterUtils.gotoH5(RouterToolNativeGridFragment.this.getActivity(), pagekey);
                        }

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return toolList == null ? 0 : toolList.size();
        }
    }
}
