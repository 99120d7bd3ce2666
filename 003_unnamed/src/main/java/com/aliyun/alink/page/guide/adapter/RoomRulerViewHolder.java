/*
 * Holds a ruler item's short tick, long tick and number label, looked up once when the item view
 * is created so RoomRulerAdapter can toggle them on each bind.
 */
package com.aliyun.alink.page.guide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import unnamed.ResourceIds3;

public class RoomRulerViewHolder extends RecyclerView.ViewHolder {

    View line;
    View line1;
    TextView num;

    public RoomRulerViewHolder(View view) {
        super(view);
        this.line = view.findViewById(ResourceIds3.DrawableIds.ruler_line);
        this.line1 = view.findViewById(ResourceIds3.DrawableIds.ruler_line_long);
        this.num = (TextView) view.findViewById(ResourceIds3.DrawableIds.ruler_num);
    }

}
