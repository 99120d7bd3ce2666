/*
 * Row holder for the bottom of a cookbook detail view that shows its injected layout only when a
 * model is present and its is_runnable is zero.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.sdk.injector.InjectView;
import com.pnf.dex2jar0;

public class CBDetailBottomViewHolder extends AbsCBDetailViewHolder {
    @InjectView("layout_cookbook_detail_bottom")
    LinearLayout layout;

    public CBDetailBottomViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void loadData(Context context, CookbookDetailModel model) {
    	dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // INVISIBLE rather than GONE keeps the layout's space, so a null model or any nonzero
        // is_runnable hides the row without shifting anything.
        if (model == null || model.is_runnable != 0) {
            this.layout.setVisibility(View.INVISIBLE);
        } else {
            this.layout.setVisibility(View.VISIBLE);
        }
    }
}
