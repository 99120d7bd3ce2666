/*
 * Binds a list row made of a text label and two hint views. The update overloads set the label and
 * show or hide the hints, and the constructor attaches a caller-supplied click listener to the
 * whole row when one is given.
 */
package com.aliyun.alink.scene.viewholder.homelist;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.scene.data.IInfoData;

import unnamed.ResourceIds.ViewIds;

public class SceneNewViewHolder extends AbsViewHolder{

    private TextView mNewTV;
    private View hintView,hintView1;
    private View mNewView;

    public SceneNewViewHolder(View itemView, int channelId, View.OnClickListener listener) {
        super(itemView, channelId);

        mNewTV=(TextView) itemView.findViewById(ViewIds.textview_scene_new);
        hintView=itemView.findViewById(ViewIds.view_scene_newhint);
        hintView1=itemView.findViewById(ViewIds.view_scene_newhint1);
        mNewView=itemView.findViewById(ViewIds.linearlayout_scene_list_new);
        if(listener!=null){
            itemView.setOnClickListener(listener);
        }
    }

    @Override
    public void update(IInfoData data, int position) {
    }

    /**
     * A true flag makes both hint views VISIBLE and a false flag makes both GONE, so the two never
     * differ through this overload.
     */
    public void update(String new_name,boolean invisible) {

        mNewTV.setText(new_name);
        if(invisible==true){
            hintView.setVisibility(View.VISIBLE);
            hintView1.setVisibility(View.VISIBLE);
        }else{
            hintView.setVisibility(View.GONE);
            hintView1.setVisibility(View.GONE);
        }

    }

    /**
     * Each flag controls one view, the first flag hintView and the second hintView1; true shows
     * the view, and false hides it with GONE so it takes no layout space.
     */
    public void update(String new_name,boolean invisible1, boolean invisible2) {

        mNewTV.setText(new_name);
        if(invisible1==true){
            hintView.setVisibility(View.VISIBLE);
        }else{
            hintView.setVisibility(View.GONE);
        }
        if(invisible2==true){
            hintView1.setVisibility(View.VISIBLE);
        }else{
            hintView1.setVisibility(View.GONE);
        }

    }
    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB", and throws
     * IllegalArgumentException for a string it cannot read; that exception reaches the caller.
     */
    public void setTextColor(String color){
        mNewTV.setTextColor(Color.parseColor(color));
    }
}
