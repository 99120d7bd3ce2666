/*
 * Binds an extra card on a cookbook detail page that holds a title, a text and the recipe's main
 * picture. shouldShouldExtra decides whether it appears: only runnable recipes with no
 * operating_info get the card, and any other model, including null, hides it with GONE. The caller
 * passes the title and content separately from the model.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.page.cookbook.base.AbsRecyclerViewHolder;
import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;

public class CBDetailOperationViewHolder extends AbsRecyclerViewHolder {

    private static final String TAG = "CBDetailOperationViewHolder";

    public CBDetailOperationViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * True only for a non-null model with is_runnable 1 and a null operating_info; loadData uses
     * this same test.
     */
    public static boolean shouldShouldExtra (CookbookDetailModel detailModel) {
        if (detailModel != null && detailModel.is_runnable == 1 && detailModel.operating_info == null) {
            return true;
        } else {
            return false;
        }
    }

    @InjectView("relativelayout_cookbook_detail_operation_extra")
    RelativeLayout extraReliveLayout;
    @InjectView("imageview_cookbook_detail_operation_extra_image")
    ImageView mainIV;
    @InjectView("textview_cookbook_detail_operation_extra_run_title")
    TextView runTitleTV;
    @InjectView("textview_cookbook_detail_operation_extra_run_content")
    TextView runContentTV;

    /**
     * An empty title or content leaves the view's existing text. The card is shown again when a
     * recycled view is bound to a model that has it.
     */
    public void loadData(final Context context, final CookbookDetailModel detailModel, String title, String content) {
        if (shouldShouldExtra(detailModel)) {
            extraReliveLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                runTitleTV.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                runContentTV.setText(content);
            }
            // No placeholder is set here, so an empty main_pic keeps whatever image the view last
            // showed; otherwise the picture is requested at the valid size for 960.
            if (!TextUtils.isEmpty(detailModel.main_pic)) {
                try {
                    int imageSize = ImageUrlUtils.getValidImageSize(960, true);
                    ImageLoader3.instance().with(context).load(ImageUrlUtils.picUrlProcessWithQX(detailModel.main_pic, imageSize, "100")).into(mainIV);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            extraReliveLayout.setVisibility(View.GONE);
        }
    }
}
