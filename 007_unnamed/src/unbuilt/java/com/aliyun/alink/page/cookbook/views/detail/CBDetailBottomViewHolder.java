/*
 * Shows the bottom layout only for cookbooks whose is_runnable is 0. For a null model or any other
 * value it hides the layout with INVISIBLE, which keeps its space.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.sdk.injector.InjectView;

public class CBDetailBottomViewHolder extends AbsCBDetailViewHolder {
    @InjectView("layout_cookbook_detail_bottom")
    LinearLayout layout;

    public CBDetailBottomViewHolder(View view) {
        super(view);
    }

    @Override
    public void loadData(Context context, CookbookDetailModel model) {
        if (model != null && model.is_runnable == 0) {
            layout.setVisibility(View.VISIBLE);
        }else{
            layout.setVisibility(View.INVISIBLE);
        }
    }
}
