/*
 * Holds a load-more row whose only content is a spinner drawable, built once when the holder is
 * created.
 */
package com.aliyun.alink.page.home3.device.viewholder;

import android.graphics.Color;
import android.graphics.SweepGradient;
import android.view.View;
import android.widget.ImageView;

import com.aliyun.alink.page.home3.device.viewdata.IViewData;

import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.SpinnerConfig;
import unnamed.SpinnerDrawable;

public class LoadMoreViewHolder extends AbsViewHolder {
    private ImageView iconIV;

    public LoadMoreViewHolder(int viewType, View view) {
        super(viewType, view);
        iconIV = (ImageView) view.findViewById(ResourceIds.ViewIds.imageview_load);
        // The sweep gradient is centred at 7dp, converted to pixels, and fades from transparent to
        // white.
        float radius = (float) DisplayUtils.convertDp2Px(view.getContext(), 7);
        SpinnerDrawable drawable = new SpinnerDrawable(new SpinnerConfig(view.getContext(), 2f, 0, 360f), 500);
        drawable.getPaint().setShader(new SweepGradient(radius, radius, new int[] {0, Color.WHITE}, null));
        iconIV.setBackground(drawable);
    }

    /**
     * Nothing depends on the item, so binding leaves the row as it was built.
     */
    @Override
    public void update(IViewData viewData, int index) {

    }
}
