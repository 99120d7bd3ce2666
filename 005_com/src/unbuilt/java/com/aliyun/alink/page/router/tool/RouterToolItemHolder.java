/*
 * Displays one tool in a RecyclerView row: its icon font on an oval of the tool's color, and its
 * title. A click on the row passes the tool's page path to the listener registered with
 * setOnRcycleItemclickListener, which must be set before any click, since onClick calls it without
 * a null check.
 */
package com.aliyun.alink.page.router.tool;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.page.router.common.data.RouterToolData;

import unnamed.ResourceIds;
import unnamed.RouterUtils;

public class RouterToolItemHolder extends RecyclerView.ViewHolder {
    private View itemView;
    private TextView icon;
    private TextView title;
    private RouterToolData routerToolData;
    private OnRcycleItemclickListener onRcycleItemclickListener;

    public RouterToolItemHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        icon = (TextView) itemView.findViewById(ResourceIds.id.router_listitem_tool_icon);
        title = (TextView) itemView.findViewById(ResourceIds.id.router_listitem_tool_title);
    }

    public void setData(RouterToolData routerToolData) {
        this.routerToolData = routerToolData;
        bind(routerToolData);
    }

    /**
     * Null data returns early, so the row keeps its previous icon, title and click listener.
     */
    public void bind(final RouterToolData data) {
        if (data == null) {
            return;
        }
        RouterUtils.setIconfont(icon, data.iconFont);
        title.setText(data.title);
        ShapeDrawable bg = new ShapeDrawable(new OvalShape());
        // A new oval drawable is built on every bind. Color.parseColor throws on a malformed
        // bgColor string.
        bg.getPaint().setColor(Color.parseColor(data.bgColor));
        icon.setBackgroundDrawable(bg);
        // Each bind replaces the row's click listener with one that captures this call's data, so
        // a click always reports the page path of the most recently bound tool.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRcycleItemclickListener.guideRouterToolPage(data.pagePath);
            }
        });
    }

    public void setOnRcycleItemclickListener(OnRcycleItemclickListener onRcycleItemclickListener) {
        this.onRcycleItemclickListener = onRcycleItemclickListener;
    }

    public interface OnRcycleItemclickListener {
        void guideRouterToolPage(String url);
    }
}
