/*
 * Shows the router's tools as a three-column grid on a root tab page. onViewCreated builds the
 * grid and top bar, shows a loading indicator, then sends an asynchronous request for a tools
 * config through VolleyNet, with RouterToolGridConnectListener handling the reply. The grid is
 * built before the request goes out, so the adapter and layout manager already exist when a reply
 * arrives. The fields toolList, hiddenTools and modeSwitchSupported are state shared with the
 * listeners through the static accessors at the end. The adapter reads toolList again on every
 * count and bind.
 */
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
import unnamed.RouterToolGridConnectListener;
import unnamed.RouterToolItemActionListener;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;
import unnamed.VolleyNet;

@APageConfigure(launchMode = APageConfigure.LaunchMode.SingleTask,pageType = APageConfigure.PageType.Root)
@InjectTableBar(anchor = InjectTableBar.Anchor.Tool)
public class RouterToolNativeGridFragment extends RouterBaseFragment {

    @InjectView("router_tool_native_topbar")
    private RouterTopbar topbar;
    @InjectView("router_tool_natove_list")
    private ListView routerToolListView;

    /**
     * Hosts the tool grid; initGridView gives it its layout manager and adapter.
     */
    @InjectView("router_tool_native_recyclerview")
    private RecyclerView recyclerView;

    /**
     * Stays null until setRouterTools is called; getItemCount treats null as an empty grid.
     */
    private List<RouterToolData> toolList;
    /**
     * Only the static accessors read or write this list; the fragment never reads it itself.
     */
    private List<RouterToolData> hiddenTools;
    private GridLayoutManager gridLayoutManager;
    private ToolRecycleViewAdapter toolAdapter;

    /**
     * 默认不支持模式切换
     */
    private boolean modeSwitchSupported = false;


    /**
     * super runs first for the base fragment's setup. The layout is inflated with attachToRoot
     * false because the returned view is attached by the fragment manager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(ResourceIds.Layout.fragment_router_tool_native, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initGridView();
        topbar.setTitle(this.getString(ResourceIds.StringIds.router_home_tab_tool));
        topbar.setWhiteStyle();
        topbar.hideBack();
        // This indicator stays up until one of the trigger accessors calls hideLoading.
        showLoading(ResourceIds.StringIds.router_refresh_doing);
        /**
         * 配置数据请求
         */
        ARequest areq = new ARequest();
        areq.data = "https://config.example/tms/alink_router_tools_config.json";

        // Replaces the false default before the request is sent, so the reply listener sees the
        // router's real capability.
        modeSwitchSupported = RouterUtils.isRouterVersionSupportModelSwitch();
        // This initialises the network helper with the application context just before getInstance
        // is used. It runs again on each view creation.
        VolleyNet.init(this.getActivity().getApplicationContext());
        // On success the list is replaced from the config's data; "security" is always hidden and
        // "mode" is hidden when the router does not support mode switching.
        VolleyNet.getInstance().asyncSend(areq, new RouterToolGridConnectListener(this));
    }

    /**
     * Three columns: for example, seven tools lay out as rows of 3, 3 and 1.
     */
    private void initGridView() {
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        toolAdapter = new ToolRecycleViewAdapter();
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(toolAdapter);
    }

    /**
     * This is an inner class, so it reads the fragment's toolList directly. The fragment field
     * exposes the outer instance to RouterToolItemActionListener, which is given the adapter.
     */
    public class ToolRecycleViewAdapter extends RecyclerView.Adapter {
        public final RouterToolNativeGridFragment fragment = RouterToolNativeGridFragment.this;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The grid is passed only as the parent for layout params, with attachToRoot
            // false; the RecyclerView attaches the item itself.
            View view = LayoutInflater.from(getActivity())
                    .inflate(ResourceIds.Layout.listitem_router_tool_native_recyclegrid, parent, false);
            return new RouterToolItemHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position is always below toolList.size(), because getItemCount reports that size.
            final RouterToolData data = toolList.get(position);
            ((RouterToolItemHolder) holder).setData(data);
            // Known keys open native screens; any other non-null key is opened as an H5 page by key.
            ((RouterToolItemHolder) holder).setOnRcycleItemclickListener(new RouterToolItemActionListener(this));
        }

        /**
         * Returns 0 for a null list, so the grid can draw empty before the config reply arrives.
         */
        @Override
        public int getItemCount() {
            return toolList == null ? 0 : toolList.size();
        }
    }

    /* accessors that the config and item listeners (unnamed.RouterToolGridConnectListener, RouterToolItemActionListener) call */
    public static void triggerUpdateView(RouterToolNativeGridFragment fragment) {
        // This only hides the loading indicator shown in onViewCreated. It does not touch the
        // adapter or either list.
        fragment.hideLoading();
    }

    public static void triggerReload(RouterToolNativeGridFragment fragment) {
        // Same as triggerUpdateView: this only hides the loading indicator.
        fragment.hideLoading();
    }

    public static void triggerRefresh(RouterToolNativeGridFragment fragment) {
        // Same as triggerUpdateView: this only hides the loading indicator.
        fragment.hideLoading();
    }

    public static List<RouterToolData> getRouterTools(RouterToolNativeGridFragment fragment) {
        // Returns the live list rather than a copy, so a caller's changes show up in the grid on
        // the next bind.
        return fragment.toolList;
    }

    public static void setRouterTools(RouterToolNativeGridFragment fragment, List<RouterToolData> tools) {
        // Replaces the list the adapter reads. The grid only shows the new list once the adapter
        // is notified.
        fragment.toolList = tools;
    }

    public static List<RouterToolData> getSecondaryTools(RouterToolNativeGridFragment fragment) {
        return fragment.hiddenTools;
    }

    public static void setSecondaryTools(RouterToolNativeGridFragment fragment, ArrayList tools) {
        // Takes a raw ArrayList and stores it as List<RouterToolData> with no element check.
        fragment.hiddenTools = tools;
    }

    public static boolean isModelSwitchSupported(RouterToolNativeGridFragment fragment) {
        // Holds the value read from RouterUtils in onViewCreated, or false before that runs.
        return fragment.modeSwitchSupported;
    }

    public static ToolRecycleViewAdapter getAdapter(RouterToolNativeGridFragment fragment) {
        // This is null until initGridView has run in onViewCreated.
        return fragment.toolAdapter;
    }
}
