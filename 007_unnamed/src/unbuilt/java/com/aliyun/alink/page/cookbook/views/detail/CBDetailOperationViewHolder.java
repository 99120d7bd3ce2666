/*
 * Binds the block shown with a cookbook's operation steps. The extra "run" panel appears only when
 * shouldShouldExtra holds: the cookbook is runnable and has no operating_info, which is exactly
 * the case where the shop banner's shouldShow is false. The panel's title and content come from
 * the caller, and its picture comes from the model's main_pic.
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

import unnamed.ImageLoader4;
import unnamed.ImageUrlUtils;

public class CBDetailOperationViewHolder extends AbsRecyclerViewHolder{
    private static final String TAG = "CBDetailOperationViewHolder";

    @InjectView("relativelayout_cookbook_detail_operation_extra")
    RelativeLayout extraReliveLayout;
    @InjectView("textview_cookbook_detail_operation_extra_run_title")
    TextView runTitleTV;
    @InjectView("textview_cookbook_detail_operation_extra_run_content")
    TextView runContentTV;
    @InjectView("imageview_cookbook_detail_operation_extra_image")
    ImageView mainIV;

    public CBDetailOperationViewHolder(View view) {
        super(view);
    }
    /**
     * True only when is_runnable is 1 and operating_info is null; a null model gives false.
     */
    public static boolean shouldShouldExtra(CookbookDetailModel model){
        if (model != null && model.is_runnable == 1 && model.operating_info == null){
            return true;
        }
        return false;
    }

    public void loadData(Context context, CookbookDetailModel model, String content, String devicename) {
        if (shouldShouldExtra(model)){
            extraReliveLayout.setVisibility(View.VISIBLE);
            // Empty strings leave the text views' previous content in place.
            if (!TextUtils.isEmpty(content)){
                runTitleTV.setText(content);
            }
            if (!TextUtils.isEmpty(devicename)){
                runContentTV.setText(devicename);
            }

            // No placeholder is set here, so an empty main_pic or a failed request leaves whatever
            // image mainIV already shows.
            if (!TextUtils.isEmpty(model.main_pic)){
                try {
                    int size = ImageUrlUtils.getValidImageSize(960, true);
                    ImageLoader4.instance().with(context)
                            .load(ImageUrlUtils.picUrlProcessWithQX(model.main_pic, size, "100"))
                            .into(mainIV);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }else{
            // The else branch hides the block, and the if branch sets it back to VISIBLE
            // when the holder is rebound.
            extraReliveLayout.setVisibility(View.GONE);
        }
    }
}
