/*
 * Shows the tool tab as a native list of two fixed entries (router settings and safety) followed
 * by tools loaded from a remote config. Rows run as: 0 spacer, 1 settings, 2 safety, 3 spacer,
 * then one row per loaded tool, then a trailing spacer. onViewCreated builds the adapter and click
 * handler, shows the loading indicator, and starts a config fetch whose listener is given this
 * fragment. That listener uses the static accessors at the end to store tools, reach the adapter
 * and hide the indicator.
 */
package com.aliyun.alink.page.router.tool;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.pagemanage.APageConfigure;
import com.aliyun.alink.page.router.common.RouterContainerActivity;
import com.aliyun.alink.page.router.common.base.InjectTableBar;
import com.aliyun.alink.page.router.common.base.RouterBaseFragment;
import com.aliyun.alink.page.router.common.data.RouterToolData;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.page.router.safety.RouterSafetyFragment;
import com.aliyun.alink.page.router.setting.RouterSettingFragment;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;

import java.util.List;

import unnamed.ConfigFetcher2;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.RouterToolFragmentConnectListener;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;

@APageConfigure(pageType = APageConfigure.PageType.Root, launchMode = APageConfigure.LaunchMode.SingleTask)
@InjectTableBar(anchor = InjectTableBar.Anchor.Tool)
@Deprecated
public class RouterToolNativeFragment extends RouterBaseFragment {

    /**
     * Both views are looked up by resource name strings, so these must match the layout's ids
     * exactly as spelled.
     */
    @InjectView("router_tool_native_topbar")
    private RouterTopbar topbar;

    @InjectView("router_tool_natove_list")
    private ListView listView;

    private ToolAdapter adapter;

    /**
     * Null until the config listener stores a list. Every reader guards against null before
     * indexing with position minus 4.
     */
    private List<RouterToolData> tools;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(ResourceIds.layout.fragment_router_tool_native, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new ToolAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                switch (position) {
                    // Rows 1 and 2 record a tracking event, then open RouterContainerActivity with
                    // the target fragment's class name in the class extra.
                    case 1: {
                        RouterUtils.track("clickPlanRouterSetItem");
                        intent.setClass(getActivity(), RouterContainerActivity.class);
                        intent.putExtra("class", RouterSettingFragment.class.getName());
                        startActivity(intent);
                    }
                    break;
                    case 2: {
                        RouterUtils.track("clickPlanSecureItem");
                        intent.setClass(getActivity(), RouterContainerActivity.class);
                        intent.putExtra("class", RouterSafetyFragment.class.getName());
                        startActivity(intent);
                    }
                    break;
                    default: {
                        // rows 0 and 3 are spacers; loaded tools start at row 4
                        if (tools != null && position >= 4 && (position - 4) < tools.size() && tools.get(position - 4) != null) {
                            RouterUtils.gotoH5(getActivity(), tools.get(position - 4).pagePath);
                        }
                        break;
                    }
                }

            }
        });


        topbar.setTitle(getString(ResourceIds.string.router_home_tab_tool));
        topbar.setWhiteStyle();
        topbar.hideBack();

        showLoading(ResourceIds.string.router_refresh_doing);
        ARequest request = new ARequest();
        request.data = "https://cdn.example/tms/router_tools_config.json";
        // The tools are replaced only when the config's data is non-empty; a failure keeps the
        // fixed rows and shows a toast.
        new ConfigFetcher2(AlinkApplication.getInstance()).request(request, new RouterToolFragmentConnectListener(this));
    }

    class ToolAdapter extends BaseAdapter {
        private ToolAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            // Spacer rows are 0, 3 and the one just after the last tool. For example, with 3 tools
            // the count is 8: rows 4 to 6 are tools and row 7 is the trailing spacer.
            if (position == 0 || position == 3 || (tools != null && position == tools.size() + 4)) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Must stay at 2 to match the values 0 and 1 returned by getItemViewType, or view
            // recycling will hand back the wrong kind of view.
            return 2;
        }

        @Override
        public int getCount() {
            // With no tools only rows 0 to 3 exist, so there is no trailing spacer. Otherwise the
            // 4 fixed rows and 1 trailing spacer are added to the tool count.
            if (tools == null || tools.size() == 0) {
                return 4;
            } else {
                return tools.size() + 5;
            }
        }

        @Override
        public Object getItem(int position) {
            if (tools == null || tools.size() <= position) {
                return null;
            } else {
                return tools.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the row position, matching the positions the click handler switches
            // on.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);

            // A spacer is a plain view 12dp tall with a background color. A recycled spacer is
            // returned unchanged.
            if (viewType == 1) {
                if (convertView == null) {
                    convertView = new View(getActivity());
                    convertView.setBackgroundResource(ResourceIds.color.color_f4f4f4);
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) DisplayUtils.convertDp2Px(getActivity(), 12.0F));
                    convertView.setLayoutParams(params);
                }
            } else {
                if (convertView == null) {
                    // Inflated against the list without attaching, so the item's layout params
                    // resolve as list params. The holder is cached in the tag so recycled rows
                    // skip the view lookups.
                    convertView = LayoutInflater.from(getActivity()).inflate(ResourceIds.layout.listitem_router_tool_native_list, listView, false);
                    ToolItemViewHolder holder = new ToolItemViewHolder(convertView);
                    convertView.setTag(holder);
                }
                ToolItemViewHolder holder = (ToolItemViewHolder) convertView.getTag();
                holder.bind(position);
            }

            return convertView;
        }
    }

    class ToolItemViewHolder {
        private TextView iconView;
        private TextView titleView;
        private TextView tipView;

        public ToolItemViewHolder(View view) {
            iconView = (TextView) view.findViewById(ResourceIds.id.router_listitem_tool_icon);
            titleView = (TextView) view.findViewById(ResourceIds.id.router_listitem_tool_title);
            tipView = (TextView) view.findViewById(ResourceIds.id.router_listitem_tool_tip);
            TextView arrowView = (TextView) view.findViewById(ResourceIds.id.router_listitem_tool_arrow);
            // The arrow's icon font is applied once, when the holder is created, not on each bind.
            RouterUtils.setIconfont(arrowView);
        }

        public void bind(int position) {
            RouterToolData data = null;
            switch (position) {
                // Rows 1 and 2 are built from fixed title, subtitle, icon and color values rather
                // than from the loaded config.
                case 1: {
                    data = new RouterToolData("路由器设置", "轻松更改路由器的各项常用设置", "https://m.taobao.com",
                            getString(ResourceIds.string.router_iconfont_setting), "#00C7B2");
                    break;
                }

                case 2: {
                    data = new RouterToolData("阿里安全", "阿里安全五重防护，全面防护网络安全", "https://m.taobao.com",
                            getString(ResourceIds.string.router_iconfont_safety), "#52B7FF");
                }
                break;

                default: {
                    // Rows from 4 onward read tools[position - 4]. If tools is null or the index
                    // is out of range, the method returns without binding, so a recycled row keeps
                    // its previous content.
                    if (tools != null && (position - 4) < tools.size()) {
                        data = tools.get(position - 4);
                    } else {
                        return;
                    }
                }
            }
            if(data!=null){
                RouterUtils.setIconfont(iconView, data.iconFont);
                titleView.setText(data.title);
                tipView.setText(data.subTitle);
                ShapeDrawable bg = new ShapeDrawable(new OvalShape());
                // Color.parseColor throws IllegalArgumentException for a malformed bgColor, and
                // for config-sourced rows that string comes straight from the loaded data.
                bg.getPaint().setColor(Color.parseColor(data.bgColor));
                iconView.setBackgroundDrawable(bg);
            }
        }
    }

    /* accessors that the config listener (unnamed.RouterToolFragmentConnectListener) calls */
    public static void triggerUpdateView(RouterToolNativeFragment fragment) {
        // This method, triggerReload and triggerRefresh all do the same thing: hide the loading
        // indicator and nothing more.
        fragment.hideLoading();
    }

    public static void triggerReload(RouterToolNativeFragment fragment) {
        fragment.hideLoading();
    }

    public static void triggerRefresh(RouterToolNativeFragment fragment) {
        fragment.hideLoading();
    }

    /**
     * Only replaces the list reference. The adapter reads tools on demand, so the rows change only
     * after notifyDataSetChanged is called on the adapter returned by getAdapter.
     */
    public static void setRouterTools(RouterToolNativeFragment fragment, List<RouterToolData> tools) {
        fragment.tools = tools;
    }

    public static BaseAdapter getAdapter(RouterToolNativeFragment fragment) {
        return fragment.adapter;
    }
}
