/*
 * Fills the cookbook summary row with a shortened name, then shows one of two layouts chosen by
 * the numeric source. Source 2 shows only a notes block, which is hidden when the notes are empty.
 * Every other source shows the creator, the summary, icon-font counts, a head icon and badges that
 * depend on the source. The head icon loads asynchronously, its success and failure listeners
 * receive this holder, and setDefaultHeadIcon is the fallback.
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

import unnamed.HtmlUtils;
import unnamed.IconfontUtils;
import unnamed.ImageLoader4;
import unnamed.ResourceIds2;
import unnamed.SummaryHeadBitmapListener;
import unnamed.SummaryHeadFailListener;

public class CBDetailSummaryViewHolder extends AbsCBDetailViewHolder {
    private static final String TAG = "CBDetailSummaryViewHolder";
    @InjectView(value = "linearlayout_cookbook_detail_summary_customize")
    LinearLayout customizeLayout;
    @InjectView(value = "textview_cookbook_detail_summary_notes")
    TextView notesTV;
    @InjectView(value = "linearlayout_cookbook_detail_summary_normal")
    LinearLayout normalLayout;
    @InjectView(value = "textview_cookbook_detail_summary_creator")
    TextView creatorTV;
    @InjectView(value = "imageview_cookbook_detail_summary_headicon")
    public ImageView headIconIV;
    @InjectView(value = "textview_cookbook_detail_summary_summary")
    TextView summaryTV;
    @InjectView(value = "textview_cookbook_detail_summary_counts")
    TextView countsTV;
    @InjectView(value = "imageview_cookbook_detail_summary_tagicon")
    ImageView tagIconIV;
    @InjectView(value = "textview_cookbook_detail_summary_source")
    TextView sourceTV;
    @InjectView(value = "textview_cookbook_detail_summary_name")
    TextView nameTV;
    @InjectView(value = "textview_cookbook_detail_summary_srctag")
    TextView srcTagTV;
    public CBDetailSummaryViewHolder(View v) {
        super(v);
    }

    @Override
    public void loadData(Context context, CookbookDetailModel data) {
        if (data == null) {
            return;
        }

        // Names longer than 15 characters are cut to their first 14 plus "...", so a 20-character
        // name becomes 17 characters.
        String name = "";
        if (data != null) {
            name = data.name;
            if (name.length() > 15) {
                name = name.substring(0, 14) + "...";
            }
        }
        nameTV.setText(name);
        if (data.source == 2) {
            //如果是自定义菜谱
            customizeLayout.setVisibility(View.VISIBLE);
            // Both layouts are set on every bind because a recycled holder may previously have
            // shown a cookbook with a different source.
            normalLayout.setVisibility(View.GONE);
            String notes = data.getDetailModel().notes;
            if (TextUtils.isEmpty(notes)) {
                // With no notes the custom block is hidden too, so neither layout shows.
                customizeLayout.setVisibility(View.GONE);
            } else {
                notesTV.setText(data.getDetailModel().notes);
            }
        } else {
            customizeLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
            creatorTV.setText(data.creator);

            summaryTV.setText(data.summary);

            String favicon_url = data.avatar;

            // The counts line joins icon-font glyphs and numbers with two spaces between groups,
            // and the run group appears only when is_runnable is 1. For example, runnable with 3
            // runs, 10 views and 2 favourites gives run-icon 3, view-icon 10, favourite-icon 2 in
            // that order, which HtmlUtils.fromHtml then turns into the displayed text.
            String summaryCount = "";
            if (data.is_runnable == 1) {
                String iconRun = AlinkApplication.getInstance().getString(ResourceIds2.string.icon_cookbook_run);
                iconRun = IconfontUtils.getIconfontStr(iconRun);
                summaryCount = iconRun + " " + data.run_count + "  ";
            }
            String iconView = AlinkApplication.getInstance().getString(ResourceIds2.string.icon_cookbook_view);
            iconView = IconfontUtils.getIconfontStr(iconView);
            summaryCount += iconView + " " + data.view_count +"  ";

            String iconFav = AlinkApplication.getInstance().getString(ResourceIds2.string.icon_cookbook_favorite);
            iconFav = IconfontUtils.getIconfontStr(iconFav);
            summaryCount += iconFav + " " + data.favorite_count;

            countsTV.setText(HtmlUtils.fromHtml(context, summaryCount));

            // Only source 21 shows the source label; INVISIBLE rather than GONE keeps its space in
            // the layout otherwise.
            if (data.source == 21) {
                sourceTV.setVisibility(View.VISIBLE);
            } else {
                sourceTV.setVisibility(View.INVISIBLE);
            }

            // The image is fetched rather than loaded straight into the view, and the listeners
            // built with this holder handle the result. An empty avatar goes straight to the
            // default icon.
            if (!TextUtils.isEmpty(favicon_url)) {
                ImageLoader4.instance().with(context)
                        .load(favicon_url)
                        .succListener(new SummaryHeadBitmapListener(this))
                        .failListener(new SummaryHeadFailListener(this))
                        .fetch();
            } else {
                setDefaultHeadIcon();
            }

            // Source 1 is the only value that shows the tag icon, and the icon keeps its space
            // when hidden.
            if ((data.source == 1)) {
                tagIconIV.setVisibility(View.VISIBLE);
            } else {
                tagIconIV.setVisibility(View.INVISIBLE);
            }

            // Sources 0 and 1 each get their own badge text and background colour; any other
            // source removes the badge and its space.
            if (data.source == 0) {
                srcTagTV.setVisibility(View.VISIBLE);
                srcTagTV.setText(context.getResources().getString(ResourceIds2.string.cookbook_detail_srctag_source0));
                srcTagTV.setBackgroundColor(context.getResources().getColor(ResourceIds2.color.cookbook_detail_srctag_bg_source0));
            } else if (data.source == 1) {
                srcTagTV.setVisibility(View.VISIBLE);
                srcTagTV.setText(context.getResources().getString(ResourceIds2.string.cookbook_detail_srctag_source1));
                srcTagTV.setBackgroundColor(context.getResources().getColor(ResourceIds2.color.cookbook_detail_srctag_bg_source1));
            } else {
                srcTagTV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decodes the bundled default head drawable into a new bitmap on each call and shows it. It is
     * public final, so it can be called through a holder reference from outside this class.
     */
    public final void setDefaultHeadIcon() {
        Bitmap bitmap = BitmapFactory.decodeResource(AlinkApplication.getInstance().getResources(), ResourceIds2.drawable.cookbook_head_defaulticon);
        headIconIV.setImageBitmap(bitmap);
    }
}
