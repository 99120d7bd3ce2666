/*
 * Abstract base for cookbook detail row holders that gives each one a shared loadData hook.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.view.View;

import com.aliyun.alink.page.cookbook.base.AbsRecyclerViewHolder;
import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;

public abstract class AbsCBDetailViewHolder extends AbsRecyclerViewHolder {
    /**
     * The default binding does nothing, so a row that shows no model data need not override it.
     */
    public void loadData(Context context, CookbookDetailModel cookbookDetailModel) {
    }

    public AbsCBDetailViewHolder(View itemView) {
        super(itemView);
    }
}
