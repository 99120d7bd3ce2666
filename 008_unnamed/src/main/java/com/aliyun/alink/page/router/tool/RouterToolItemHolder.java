/*
 * Holds and fills one tool tile in a RecyclerView. The constructor looks up the icon and title
 * text views once. setData stores a RouterToolData and binds it, which draws the icon font glyph,
 * sets the title, paints an oval background in the tool's colour and attaches a click listener
 * built from this holder and the data.
 */
package com.aliyun.alink.page.router.tool;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.page.router.common.data.RouterToolData;

import unnamed.R;
import unnamed.RouterToolItemClickListener;
import unnamed.RouterUtils;

public class RouterToolItemHolder extends RecyclerView.ViewHolder{

    private View itemView;
    private TextView icon;
    private TextView title;
    /**
     * Public, and set separately through setOnRcycleItemclickListener after setData; the click
     * listener made in bind is handed this holder.
     */
    public OnRcycleItemclickListener onRcycleItemclickListener;

    private RouterToolData routerToolData;


    public RouterToolItemHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        icon = (TextView)itemView.findViewById(R.id.icon);
        title = (TextView)itemView.findViewById(R.id.title);
    }


    public void setData(RouterToolData routerToolData){
        this.routerToolData = routerToolData;
        bind(routerToolData);
    }
    public void bind(final RouterToolData routerToolData){
        if (routerToolData != null) {
            RouterUtils.setIconfont(icon, routerToolData.iconFont);

            title.setText(routerToolData.title);

            ShapeDrawable shape = new ShapeDrawable(new OvalShape());
            // Color.parseColor throws IllegalArgumentException when bgColor is not a colour string
            // such as "#00C7B2".
            shape.getPaint().setColor(Color.parseColor(routerToolData.bgColor));
            icon.setBackgroundDrawable(shape);
            itemView.setOnClickListener(new RouterToolItemClickListener(this,routerToolData));
        }
    }

    public void setOnRcycleItemclickListener(OnRcycleItemclickListener onRcycleItemclickListener) {
        this.onRcycleItemclickListener = onRcycleItemclickListener;
    }

    public interface OnRcycleItemclickListener{
        void guideRouterToolPage(String pageSrc);
    }
}
