/*
 * Shows router tools as a three-column grid in a RecyclerView, binding each cell through
 * RouterToolItemHolder. onViewCreated sets up the grid and top bar, shows loading and records
 * whether the router supports model switching. It then sends an asynchronous request for a grid
 * configuration file, passing this fragment to RouterToolGridConnectListener. The static
 * setRouterTools and getAdapter methods expose the tool list that the adapter reads and the
 * adapter itself.
 */
package com.aliyun.alink.page.router.tool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.aliyun.alink.page.pagemanage.APageConfigure;
import com.aliyun.alink.page.router.common.base.InjectTableBar;
import com.aliyun.alink.page.router.common.base.RouterBaseFragment;
import com.aliyun.alink.page.router.common.data.RouterToolData;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.sdk.net.anet.ARequest;

import java.util.List;

import unnamed.RequestSender;
import unnamed.ResourceIds5;
import unnamed.RouterToolGridConnectListener;
import unnamed.RouterToolItemActionListener;
import unnamed.RouterUtils;

/**
 * 原生方式展示桌面
 */
@APageConfigure(
        launchMode = APageConfigure.LaunchMode.SingleTask,
        pageType = APageConfigure.PageType.Root
)
@InjectTableBar(
        anchor = InjectTableBar.Anchor.Tool
)
public class RouterToolNativeGridFragment extends RouterBaseFragment {

    @InjectView("router_tool_natove_list")
    private ListView listView;
    @InjectView("router_tool_native_topbar")
    private RouterTopbar topbar;
    @InjectView("router_tool_native_recyclerview")
    private RecyclerView recyclerView;

    private ToolRecycleViewAdapter adapter;
    private GridLayoutManager layoutManager;

    private List<RouterToolData> routerTools;

    private List<RouterToolData>secondaryTools;

    /**
     * Set once in onViewCreated from RouterUtils before the request is sent; nothing in this class
     * reads it.
     */
    private boolean modelSwitchSupported = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(ResourceIds5.Drawables.router_tool_native_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        topbar.setTitle(getString(ResourceIds5.Layouts.router_tool_title));
        topbar.setWhiteStyle();
        topbar.hideBack();
        showLoading(ResourceIds5.Layouts.loading);

        ARequest request = new ARequest();
        request.data = "https://cdn.example/tms/grid_router_tools_config.json";
        modelSwitchSupported = RouterUtils.isRouterVersionSupportModelSwitch();
        // RequestSender is initialised with the application context before getInstance is used.
        // The application context outlives this fragment.
        RequestSender.init(getActivity().getApplicationContext());
        RequestSender.getInstance().asyncSend(request,new RouterToolGridConnectListener(this));

    }

    private void setupRecyclerView() {
        layoutManager = new GridLayoutManager(getActivity(),3);
        adapter = new ToolRecycleViewAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    public class ToolRecycleViewAdapter extends RecyclerView.Adapter{
        private ToolRecycleViewAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getActivity())
                    .inflate(ResourceIds5.Drawables.router_tool_item_grid_layout,parent,false);
            return new RouterToolItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding only happens below getItemCount, which is 0 while routerTools is null.
            RouterToolData data = routerTools.get(position);
            RouterToolItemHolder hd = (RouterToolItemHolder) holder;
            hd.setData(data);
            // Each bind attaches a new RouterToolItemActionListener built from this adapter,
            // replacing the holder's previous one.
            hd.setOnRcycleItemclickListener(new RouterToolItemActionListener(this));
        }

        @Override
        public int getItemCount() {
            return routerTools == null ? 0: routerTools.size();
        }
    }

    /* members that the config listener (unnamed.RouterToolGridConnectListener) calls to deliver the tools */
    public static void setRouterTools(RouterToolNativeGridFragment fragment, List<RouterToolData> tools) {
        // Replacing the list does not refresh the grid by itself; RecyclerView shows the change
        // only after the adapter is notified.
        fragment.routerTools = tools;
    }

    public static ToolRecycleViewAdapter getAdapter(RouterToolNativeGridFragment fragment) {
        // Returns null if called before onViewCreated has run setupRecyclerView.
        return fragment.adapter;
    }

}
