/*
 * Binds one step of a recipe's instructions: a heading with the step number and the total, the
 * step text, and an optional picture. The caller passes the step's position in descStepList. A
 * null model, detail or step list leaves the view untouched.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.cookbook.base.AbsRecyclerViewHolder;
import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.page.cookbook.models.CookbookDetailModelDetail;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;

public class CBDetailOperationItemViewHolder extends AbsRecyclerViewHolder {

    private static final String TAG = "CBDetailOperationItemViewHolder";

    public CBDetailOperationItemViewHolder(View itemView) {
        super(itemView);
    }

    @InjectView("imageview_cookbook_detail_operation_image")
    ImageView opretionIV;
    @InjectView("textview_cookbook_detail_operation_index")
    TextView indexTV;
    @InjectView("textview_cookbook_detail_operation_content")
    TextView contentTV;

    public void loadData(Context context, CookbookDetailModel cookbookDetailModel, int index) {
        if (cookbookDetailModel != null && cookbookDetailModel.getDetailModel() != null && cookbookDetailModel.getDetailModel().descStepList != null) {
            // index must lie within descStepList, or get throws.
            CookbookDetailModelDetail.descStepListModel detailModel = cookbookDetailModel.getDetailModel().descStepList.get(index);
            // The number is the step's own step field, while the total is the list size; e.g. step
            // 3 in a list of 8 gives "<label> 3/8".
            indexTV.setText(context.getResources().getString(ResourceIds.StringIds.cookbook_detail_step) + " " + detailModel.step + "/" + cookbookDetailModel.getDetailModel().descStepList.size());
            contentTV.setText(detailModel.desc);
            // A step without an image hides the picture; otherwise the loading drawable goes in
            // before the picture is requested at the valid size for 170.
            if (cookbookDetailModel == null || TextUtils.isEmpty(detailModel.image)) {
                opretionIV.setVisibility(View.GONE);
            } else {
                opretionIV.setVisibility(View.VISIBLE);
                opretionIV.setImageResource(ResourceIds.Drawable2.soundbox_ic_loading);
                try {
                    int imageSize = ImageUrlUtils.getValidImageSize(170, true);
                    ImageLoader3.instance().with(context).load(ImageUrlUtils.picUrlProcessWithQX(detailModel.image, imageSize, "100")).into(opretionIV);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
