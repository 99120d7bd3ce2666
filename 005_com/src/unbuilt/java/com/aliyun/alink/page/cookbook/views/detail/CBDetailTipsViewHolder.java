/*
 * Shows a cookbook's tips text in a detail-page row: shouldShow decides whether the row is needed,
 * and loadData copies the tips string into the injected note text view.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.sdk.injector.InjectView;
import com.pnf.dex2jar0;

public class CBDetailTipsViewHolder extends AbsCBDetailViewHolder {
    private static final String TAG = "CBDetailTipsViewHolder";
    @InjectView("imageview_cookbook_detail_tips_note")
    TextView noteTV;

    public CBDetailTipsViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * True only when the model, its detail model and a non-empty tips string all exist.
     */
    static boolean shouldShow(CookbookDetailModel model) {
        return model != null && model.getDetailModel() != null && !TextUtils.isEmpty(model.getDetailModel().tips);
    }

    @Override
    public void loadData(Context context, CookbookDetailModel detailModel) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (detailModel != null) {
            String tips = detailModel.getDetailModel().tips;
            // Null or empty tips leave the text view's earlier text unchanged.
            if (!TextUtils.isEmpty(tips)) {
                noteTV.setText(tips);
            }
        }
    }
}
