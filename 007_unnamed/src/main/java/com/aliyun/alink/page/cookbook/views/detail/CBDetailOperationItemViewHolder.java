/*
 * Binds one cooking step from the detail model's step list to a recycler row. It shows a "step
 * N/total" label and the step text, and an optional picture that is loaded asynchronously. The row
 * for the picture is removed from the layout when the step has no image.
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
import unnamed.R;

public class CBDetailOperationItemViewHolder extends AbsRecyclerViewHolder{
    private static final String TAG = "CBDetailOperationItemViewHolder";

    @InjectView("textview_cookbook_detail_operation_index")
    TextView indexTV;
    @InjectView("imageview_cookbook_detail_operation_image")
    ImageView opretionIV;
    @InjectView("textview_cookbook_detail_operation_content")
    TextView contentTV;
    public CBDetailOperationItemViewHolder(View view) {
        super(view);
    }



    public void loadData(Context context, CookbookDetailModel model, int position) {
        if (model != null && model.getDetailModel() != null && model.getDetailModel().descStepList != null) {
            // position is used directly as an index into descStepList, so it must be in range; get
            // would throw IndexOutOfBoundsException and nothing here catches it.
            CookbookDetailModelDetail.descStepListModel stepModel = model.getDetailModel().descStepList.get(position);
            // The numerator is the step's own step field, not position. The denominator is the
            // list size, so a step numbered 2 in a five-entry list shows the label text followed
            // by " 2/5".
            indexTV.setText(context.getResources().getString(R.string.stepLabel) + " " + stepModel.step + "/" + model.getDetailModel().descStepList.size());
            contentTV.setText(stepModel.desc);
            if (model != null && !TextUtils.isEmpty(stepModel.image)) {
                opretionIV.setVisibility(View.VISIBLE);
                // The placeholder is set before the asynchronous load so a recycled row does not
                // briefly show the previous step's picture.
                opretionIV.setImageResource(R.drawable.cover_placeholder);
                try {
                    int size = ImageUrlUtils.getValidImageSize(170, true);
                    ImageLoader3.instance().with(context)
                            .load(ImageUrlUtils.picUrlProcessWithQX(stepModel.image, size, "100"))
                            .into(opretionIV);
                } catch (Exception e) {
                    // A failed load request is only printed, so the placeholder stays visible.
                    e.printStackTrace();
                }
            } else {
                // GONE, not INVISIBLE, so a step without a picture takes no space in the row.
                opretionIV.setVisibility(View.GONE);
            }
        }
    }
}
