/*
 * Binds a cookbook's tip text into one note view; the static shouldShow lets the adapter decide
 * whether a tips row exists at all.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.sdk.injector.InjectView;

public class CBDetailTipsViewHolder extends AbsCBDetailViewHolder {
    private static final String TAG = "CBDetailTipsViewHolder";

    @InjectView(value = "imageview_cookbook_detail_tips_note")
    TextView noteTV;

    public CBDetailTipsViewHolder(View v) {
        super(v);
    }

    /**
     * Returns true only when data, its detail model and a non-empty tips string are all present,
     * and the adapter counts and positions the tips row by this result.
     */
    static boolean shouldShow(CookbookDetailModel data) {
        boolean shouldShow = false;
        if (data != null && data.getDetailModel() != null) {
            if (!TextUtils.isEmpty(data.getDetailModel().tips)) {
                shouldShow = true;
            }
        }
        return shouldShow;
    }

    @Override
    public void loadData(Context context, CookbookDetailModel data) {
        if (data == null) {
            return;
        }
        String tips = data.getDetailModel().tips;
        // Empty tips leave the view's current text untouched.
        if (!TextUtils.isEmpty(tips)) {
            noteTV.setText(tips);
        }
    }
}
