/*
 * Fills one cookbook list cell from a CookbookItemModel: picture, name, creator, source icon, run
 * or view count, favorite count and a corner tag. The list adapter calls loadData on every bind,
 * so each branch sets visibility both ways to undo whatever a recycled cell showed before. The
 * picture is fetched asynchronously through ImageLoader3, with success and failure listeners that
 * are handed this holder.
 */
package com.aliyun.alink.page.cookbook.views.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.cookbook.base.AbsRecyclerViewHolder;
import com.aliyun.alink.page.cookbook.models.CookbookItemModel;
import com.aliyun.alink.sdk.injector.InjectView;
import com.taobao.phenix.intf.event.IPhenixListener;

import unnamed.ListItemImageSuccessListener;
import unnamed.ListItemImageFailListener;
import unnamed.AlinkConfig;
import unnamed.ImageLoader3;
import unnamed.ImageSuccessEvent;
import unnamed.ImageUrlUtils;
import unnamed.HtmlUtils;
import unnamed.IconFontHelper;
import unnamed.BitmapUtils;
import unnamed.ResultEvent;
import unnamed.ResourceIds;

public class CookbookListItemViewHolder extends AbsRecyclerViewHolder {

    @InjectView("imageview_cookbooklist_item_img")
    public ImageView imgView;

    @InjectView("textview_cookbooklist_item_name")
    TextView nameTextView;

    @InjectView("imageview_cookbooklist_item_tagimg")
    ImageView tagImageView;

    @InjectView("imageview_cookbooklist_item_typeicon")
    ImageView typeiconIV;

    @InjectView("imageview_cookbooklist_item_runnableicon")
    ImageView runnableiconIV;

    @InjectView("textview_cookbooklist_item_creator")
    TextView creatorTextView;

    @InjectView("textview_cookbooklist_item_count")
    TextView countTextView;

    @InjectView("textview_cookbooklist_item_favorites")
    TextView favoritesTextView;

    public CookbookListItemViewHolder(View itemView) {
        super(itemView);
    }

    public void loadData(final Context context, final CookbookItemModel item, final String curModel) {
        if (item == null) {
            return;
        }

        // The loading drawable goes in first so a recycled cell does not show the previous item's
        // picture while the new one loads.
        imgView.setImageResource(ResourceIds.drawable2.soundbox_ic_loading);

        String url = item.main_pic;
        if (!TextUtils.isEmpty(url)) {
            try {
                // The URL is rewritten for a size derived from 350 and the "100" parameter before
                // fetching; any exception here is caught and printed, so the text fields below are
                // still bound.
                int size = ImageUrlUtils.getValidImageSize(350, true);
                String imgUrl = ImageUrlUtils.picUrlProcessWithQX(url,size,"100");
                ImageLoader3.instance()
                        .with(context)
                        .load(imgUrl)
                        .succListener(new ListItemImageSuccessListener(this))
                        .failListener(new ListItemImageFailListener(this))
                        .fetch();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        nameTextView.setText(item.name);
        creatorTextView.setText(item.creator);

        // Sources 0 and 1 each get their own icon; any other value hides the icon with GONE, which
        // frees its space.
        if (item.source == 0) {
            typeiconIV.setVisibility(View.VISIBLE);
            typeiconIV.setImageResource(ResourceIds.drawable2.ic_cookbook_office);
        } else if (item.source == 1) {
            typeiconIV.setVisibility(View.VISIBLE);
            typeiconIV.setImageResource(ResourceIds.drawable2.ic_cookbook_super);
        } else {
            typeiconIV.setVisibility(View.GONE);
        }

        // Runnable items show their run count and other items show their view count, each after an
        // icon-font glyph, with the text parsed as HTML.
        if (item.is_runnable == 1) {
            runnableiconIV.setVisibility(View.VISIBLE);
            countTextView.setText(HtmlUtils.fromHtml(context,
                    IconFontHelper.getIconfontStr(AlinkApplication.getInstance().getString(ResourceIds.string.cookbook_iconfont_run))
                            + " " + item.run_count));

            // The active run background is used only when a non-empty curModel equals the item's
            // model; a null or empty curModel always gives the invalid one.
            if (!TextUtils.isEmpty(curModel) && curModel.equals(item.model)) {
                runnableiconIV.setBackgroundResource(ResourceIds.drawable2.ic_cookbook_run);
            } else {
                runnableiconIV.setBackgroundResource(ResourceIds.drawable2.ic_cookbook_run_invalid);
            }
        } else {
            runnableiconIV.setVisibility(View.GONE);
            countTextView.setText(HtmlUtils.fromHtml(context,
                    IconFontHelper.getIconfontStr(AlinkApplication.getInstance().getString(ResourceIds.string.cookbook_iconfont_view))
                            + " " + item.view_count));
        }

        favoritesTextView.setText(HtmlUtils.fromHtml(context,
                IconFontHelper.getIconfontStr(AlinkApplication.getInstance().getString(ResourceIds.string.cookbook_iconfont_favorite))
                        + " " + item.favorite_count));

        if (item.status == 1) {//测试则显示测试图标
            tagImageView.setVisibility(View.VISIBLE);
            tagImageView.setImageDrawable(context.getResources().getDrawable(ResourceIds.drawable2.ic_cookbook_list_tag_test));
        } else {
            // Integer division turns milliseconds into seconds, and 259200 is 3 × 86400 seconds.
            // For example, if startTime plus the current seconds exceeds item.time by 100000, that
            // is under 259200 and the new tag shows; at 300000 the tag turns INVISIBLE and keeps
            // its space.
            if ((AlinkConfig.startTime + Long.valueOf(System.currentTimeMillis()) / 1000 - item.time) < 259200) {//3天之内
                tagImageView.setVisibility(View.VISIBLE);
                tagImageView.setImageDrawable(context.getResources().getDrawable(ResourceIds.drawable2.ic_cookbook_list_tag_new));
            } else {
                tagImageView.setVisibility(View.INVISIBLE);
            }
        }

    }
}
