/*
 * Fills the summary row of the cookbook detail list from the detail model and picks its layout by
 * the source code. Source 2 shows only the notes block. Every other source shows the normal block
 * with creator, summary, icon-font counters, the author's avatar and source markers. The avatar is
 * fetched with listeners that receive this holder, and setDefaultHeadIcon supplies the fallback
 * picture.
 */
package com.aliyun.alink.page.cookbook.views.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.sdk.injector.InjectView;
import com.taobao.phenix.intf.event.IPhenixListener;

import unnamed.SummaryHeadBitmapListener;
import unnamed.SummaryHeadLoadListener;
import unnamed.ResourceIds;
import unnamed.IconFontHelper;
import unnamed.BitmapUtils;
import unnamed.HtmlUtils;
import unnamed.ImageLoader3;
import unnamed.ResultEvent;
import unnamed.ImageSuccessEvent;

public class CBDetailSummaryViewHolder extends AbsCBDetailViewHolder{

    private static final String TAG         = "CBDetailSummaryViewHolder";

    @InjectView("textview_cookbook_detail_summary_name")
    TextView     nameTV;

    @InjectView("textview_cookbook_detail_summary_creator")
    TextView     creatorTV;

    @InjectView("textview_cookbook_detail_summary_counts")
    TextView     countsTV;

    @InjectView("textview_cookbook_detail_summary_source")
    TextView     sourceTV;

    @InjectView("textview_cookbook_detail_summary_summary")
    TextView     summaryTV;

    @InjectView("textview_cookbook_detail_summary_srctag")
    TextView     srcTagTV;

    @InjectView("imageview_cookbook_detail_summary_headicon")
    public ImageView    headIconIV;

    @InjectView("imageview_cookbook_detail_summary_tagicon")
    ImageView    tagIconIV;

    @InjectView("linearlayout_cookbook_detail_summary_customize")
    LinearLayout customizeLayout;

    @InjectView("linearlayout_cookbook_detail_summary_normal")
    LinearLayout normalLayout;

    @InjectView("textview_cookbook_detail_summary_notes")
    TextView     notesTV;

    public CBDetailSummaryViewHolder(View itemView) {

        super(itemView);
    }

    @Override
    public void loadData(Context context, CookbookDetailModel detailData) {

        if(detailData == null) return;

        // Names longer than 15 characters are cut to their first 14 and get "..." appended: a
        // 20-character name becomes 14 characters plus the ellipsis, 17 in all.
        int MaxCharLength = 15;
        String name = detailData.name;

        if(detailData.name.length() > MaxCharLength){

            name = detailData.name.substring(0, MaxCharLength - 1) + "...";
        }

        nameTV.setText(name);

        // 自定义食谱
        if(detailData.source == 2){

            // Source 2 swaps the normal block for the notes block.
            customizeLayout.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.GONE);

            // Empty notes hide the notes block as well, so neither block is visible.
            if(TextUtils.isEmpty(detailData.getDetailModel().notes)){

                customizeLayout.setVisibility(View.GONE);
            }else {

                notesTV.setText(detailData.getDetailModel().notes);
            }
        }
        // 非自定义食谱
        else {

            // Every other source value shows the normal block.
            customizeLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);

            creatorTV.setText(detailData.creator);
            summaryTV.setText(detailData.summary);

            String iconfontCountStr = "";

            // The run counter is added only when is_runnable is 1. Views and favorites always
            // follow, each pair written as icon, space and number, with two spaces between pairs.
            if(detailData.is_runnable == 1) {

                iconfontCountStr += IconFontHelper.getIconfontStr(AlinkApplication.getInstance().getString(ResourceIds.string.cookbook_iconfont_run))
                        + " " + detailData.run_count + "  ";
            }

            iconfontCountStr += IconFontHelper.getIconfontStr(AlinkApplication.getInstance().getString(ResourceIds.string.cookbook_iconfont_view))
                    + " " + detailData.view_count + "  "
                    + IconFontHelper.getIconfontStr(AlinkApplication.getInstance().getString(ResourceIds.string.cookbook_iconfont_favorite))
                    + " " + detailData.favorite_count;

            countsTV.setText(HtmlUtils.fromHtml(context, iconfontCountStr));

            // Source 21 shows the source label. Other sources use INVISIBLE, which keeps the
            // label's space in the layout.
            if(detailData.source == 21){

                sourceTV.setVisibility(View.VISIBLE);
            }else {

                sourceTV.setVisibility(View.INVISIBLE);
            }

            // The avatar is fetched instead of being loaded into a view. The outcome goes to the
            // success and failure listeners, each built with this holder.
            if(!TextUtils.isEmpty(detailData.avatar)){

                ImageLoader3.instance()
                        .with(context)
                        .load(detailData.avatar)
                        .succListener(new SummaryHeadBitmapListener(this))
                        .failListener(new SummaryHeadLoadListener(this))
                        .fetch();
            }else {

                // With no avatar URL, the default user logo is shown at once.
                setDefaultHeadIcon();
            }

            // Only source 1 shows the tag icon; INVISIBLE keeps the row's spacing for other
            // sources.
            if(detailData.source == 1) {

                tagIconIV.setVisibility(View.VISIBLE);
            }else {

                tagIconIV.setVisibility(View.INVISIBLE);
            }

            // Source 0 and source 1 each get their own label text and background colour. Any other
            // source hides the tag with GONE, which frees its space.
            if(detailData.source == 0){

                srcTagTV.setVisibility(View.VISIBLE);
                srcTagTV.setText(context .getResources().getString(ResourceIds.string.cookbook_detail_mianpic_source_offical));
                srcTagTV.setBackgroundColor(context.getResources().getColor(ResourceIds.color.color_FFB500));
            }else if(detailData.source == 1){

                srcTagTV.setVisibility(View.VISIBLE);
                srcTagTV.setText(context.getResources().getString(ResourceIds.string.cookbook_detail_mianpic_source_super));
                srcTagTV.setBackgroundColor(context.getResources().getColor(ResourceIds.color.color_FF864F));
            }else {

                srcTagTV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decodes the default user logo from the application's resources on every call, so it needs no
     * Context argument.
     */
    public void setDefaultHeadIcon(){

        Bitmap bitmap = BitmapFactory.decodeResource(AlinkApplication.getInstance().getResources(), ResourceIds.drawable.ic_defaultuserlogo);
        headIconIV.setImageBitmap(bitmap);
    }
}
