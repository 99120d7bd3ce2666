/*
 * A RecyclerView holder base for guidance rows; bindView does nothing here, so rows using this
 * class directly keep their layout unchanged.
 */
package com.aliyun.alink.page.guidance.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aliyun.alink.page.guidance.viewdata.IViewData;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(IViewData viewData) {

    }
}
