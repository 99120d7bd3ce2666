/*
 * Lists router tools natively in a ListView. onViewCreated installs an adapter and click handler,
 * styles the top bar, shows loading and requests a tool configuration file, passing this fragment
 * to RouterToolFragmentConnectListener. Rows follow a fixed layout: dividers at positions 0 and 3
 * and after the last tool, two built-in entries (settings and safety) at 1 and 2, and fetched
 * tools from position 4. The adapter, view holder and click handler all apply these offsets to the
 * shared routerTools field.
 */
package com.aliyun.alink.page.router.tool;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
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

import java.util.List;

import unnamed.DisplayUtils;
import unnamed.HttpRequestClient;
import unnamed.ResourceIds5;
import unnamed.RouterToolFragmentConnectListener;
import unnamed.RouterUtils;

/**
 * 原生方式展示桌面
 * @deprecated
 */
@APageConfigure(
        launchMode = APageConfigure.LaunchMode.SingleTask,
        pageType = APageConfigure.PageType.Root
)
@InjectTableBar(
        anchor = InjectTableBar.Anchor.Tool
)
@Deprecated
public class RouterToolNativeFragment extends RouterBaseFragment {

    @InjectView("router_tool_natove_list")
    private ListView listView;
    @InjectView("router_tool_native_topbar")
    private RouterTopbar topbar;
    private ToolAdapter adapter;

    /**
     * Package-visible and initially null. While it is null or empty, the list shows only the two
     * built-in entries and their dividers.
     */
    List<RouterToolData> routerTools;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(ResourceIds5.Drawables.router_tool_native_fragment, container,false);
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
                String pagePath = "";


                // Positions 1 and 2 log a tracking event and open a fixed page in
                // RouterContainerActivity, naming the fragment class in the "class" extra. Divider
                // rows 0 and 3 go to the default branch and do nothing, because they are below 4.
                switch (position) {
                    case 1:
                        //路由器设置
                        RouterUtils.track("clickPlanRouterSetItem");
                        intent.setClass(getActivity(), RouterContainerActivity.class);
                        intent.putExtra("class",RouterSettingFragment.class.getName());
                        startActivity(intent);
                        return;
                    case 2:
                        //路由器安全
                        RouterUtils.track("clickPlanSecureItem");
                        intent.setClass(getActivity(), RouterContainerActivity.class);
                        intent.putExtra("class",RouterSafetyFragment.class.getName());

                        startActivity(intent);
                        break;

                    default:
                        // Tool rows are offset by 4. For example, with three tools position 6
                        // opens routerTools.get(2), while the trailing divider at position 7 fails
                        // the size check and is ignored.
                        if (routerTools != null && position >= 4 && position - 4 < routerTools.size() && routerTools.get(position - 4) != null) {
                            pagePath = routerTools.get(position - 4).pagePath;
                            RouterUtils.gotoH5(getActivity(), pagePath);
                        }
                        break;
                }



            }
        });

        topbar.setTitle(getString(ResourceIds5.Layouts.router_tool_title));
        topbar.setWhiteStyle();
        topbar.hideBack();
        // The loading view is shown before the request; nothing in this class hides it.
        showLoading(ResourceIds5.Layouts.loading);

        ARequest request = new ARequest();
        request.data = "https://cdn.example/tms/router_tools_config.json";
        new HttpRequestClient(AlinkApplication.getInstance()).request(request, new RouterToolFragmentConnectListener(this));

    }


    public class ToolAdapter extends BaseAdapter {
        private ToolAdapter() {}

        @Override
        public int getItemViewType(int position) {
            // Type 1 is a divider: positions 0 and 3, plus position size + 4 when tools exist.
            // With no tools the count is 4, so only the built-in rows 1 and 2 are not dividers.
            return position == 0 || position == 3 || (routerTools != null && position == routerTools.size() + 4) ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            // With n tools the count is n + 5: three dividers, two built-in rows and n tool rows.
            // An empty list is treated like null and gives 4 rows, which leaves out the trailing
            // divider.
            return (routerTools == null || routerTools.size() == 0) ?
                    4 : routerTools.size() + 5;
        }

        @Override
        public Object getItem(int position) {
            return (routerTools != null && routerTools.size() > position) ? routerTools.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // ListView recycles views per item type, so a non-null convertView here is already a
            // divider and is returned unchanged.
            if (getItemViewType(position) == 1) {
                if (convertView == null) {
                    convertView = new View(getActivity());
                    convertView.setBackgroundResource(ResourceIds5.Colors.router_tool_item_divider);
                    // Dividers are 12 dp tall, converted to pixels for the current display.
                    convertView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT,
                            (int) DisplayUtils.convertDp2Px(getActivity(), 12.0F)));
                }
            } else {

                ToolViewHolder holder;

                // Tool rows keep their ToolViewHolder in the view tag, so a recycled row skips the
                // findViewById lookups.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(ResourceIds5.Drawables.router_tool_item_layout, listView,false);

                    holder = new ToolViewHolder(convertView);
                    convertView.setTag(holder);
                }else {
                    holder = (ToolViewHolder)convertView.getTag();
                }

                holder.bind(position);

            }
            return convertView;
        }
    }


    /**
     * Caches the icon, title and subtitle views of one tool row. The arrow view gets its icon font
     * once in the constructor, and bind never changes it.
     */
    class ToolViewHolder {
        private TextView iconView;
        private TextView titleView;
        private TextView subTitleView;


        public ToolViewHolder(View view) {
            iconView = (TextView) view.findViewById(ResourceIds5.Ids.icon);
            titleView = (TextView) view.findViewById(ResourceIds5.Ids.title);
            subTitleView = (TextView) view.findViewById(ResourceIds5.Ids.subtitle);

            RouterUtils.setIconfont(((TextView)view.findViewById(ResourceIds5.Ids.arrow)));
        }



        public void bind(int position) {
            RouterToolData routerToolData = null;
            // Positions 1 and 2 build fixed entries with their own title, subtitle, icon font
            // string and colour. Other positions read routerTools at position - 4.
            switch (position) {
                case 1:

                    routerToolData = new RouterToolData("路由器设置",
                            "轻松更改路由器的各项常用设置", "https://m.taobao.com",getString(ResourceIds5.Layouts.iconfont_router_setting), "#00C7B2");
                    break;
                case 2:
                    routerToolData = new RouterToolData("安全卫士",
                            "安全卫士五重防护，全面防护网络安全", "https://m.taobao.com",getString(ResourceIds5.Layouts.iconfont_router_safety), "#52B7FF");
                    break;

                default:
                    // If routerTools is null or the position is past its end, the method returns
                    // and the recycled row keeps its previous content.
                    if (routerTools != null && position - 4 < routerTools.size()) {
                        routerToolData = routerTools.get(position - 4);
                    } else {
                        return;
                    }
                    break;
            }

            // A null element in routerTools also leaves the row untouched.
            if (routerToolData != null) {
                RouterUtils.setIconfont(iconView, routerToolData.iconFont);

                titleView.setText(routerToolData.title);
                subTitleView.setText(routerToolData.subTitle);

                ShapeDrawable shape = new ShapeDrawable(new OvalShape());
                shape.getPaint().setColor(Color.parseColor(routerToolData.bgColor));
                iconView.setBackgroundDrawable(shape);
            }
        }

    }


}
