/*
 * Lays search results out in one ListView as two sections: a header, the first total_runnable_size
 * items, a second header, the remaining items and a footer whose image shows while hasMore is
 * true. getCount and getItemViewType derive each row's kind from the list size,
 * total_runnable_size and hasMore. getItemId maps an item row back to its index in listData, and
 * getItem and getView use these to return header strings, empty notes or recipe models. listData
 * is the caller's own list, which the caller refills before calling notifyDataSetChanged.
 */
package com.aliyun.alink.page.cookbook.views.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.cookbook.models.CookbookItemModel;
import com.taobao.phenix.intf.event.IPhenixListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.SearchItemImageSuccessListener;
import unnamed.SearchItemImageFailListener;
import unnamed.IconFontHelper;
import unnamed.ImageLoader3;
import unnamed.ImageSuccessEvent;
import unnamed.ImageUrlUtils;
import unnamed.BitmapUtils;
import unnamed.HtmlUtils;
import unnamed.ResourceIds.drawable2;
import unnamed.ResourceIds.id;
import unnamed.ResourceIds.layout;
import unnamed.ResourceIds.string;
import unnamed.ResultEvent;

/**
 * 菜谱搜索结果列表适配器
 */
public class CookbookSearchListAdapter extends BaseAdapter{
    private static final String TAG = "SearchListAdapter";

    private LayoutInflater inflater;
    private Context context;

    /**
     * Row kinds are 0 to 3, and getViewTypeCount returns 4 to match, so ListView recycles a row
     * only into a row of the same kind.
     */
    private static int TYPE_HEADER = 0;
    private static int TYPE_FOOTER = TYPE_HEADER + 1;
    public static int TYPE_ITEM = TYPE_FOOTER + 1;
    private static int TYPE_EMPTY = TYPE_ITEM + 1;

    private List<CookbookItemModel> listData = new ArrayList<CookbookItemModel>();
    //logic
    private int total_runnable_size = 0;
    /**
     * total_runnable_size is how many leading items sit under the first header, and hasMore
     * decides the footer image and whether the second section gets an empty note.
     */
    private boolean hasMore = true;
    private String curModel = null;

    /**
     * context must be an Activity, because its layout inflater is taken; list is kept by
     * reference.
     */
    public CookbookSearchListAdapter(Context context, List<CookbookItemModel> list) {
        this.context = context;
        inflater = ((Activity)context).getLayoutInflater();
        listData = list;
    }

    public void setTotal_runnable_size(int total_runnable_size) {
        this.total_runnable_size = total_runnable_size;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore(){
        return hasMore;
    }

    public void setCurModel(String curModel) {
        this.curModel = curModel;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a total of 2 with 5 items gives: row 0 header, rows 1–2 items, row 3
        // header, rows 4–6 items and row 7 footer. With a total of 0, row 1 is the first section's
        // empty note and the second header moves to row 2.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (total_runnable_size == 0 && position == 1) {
            return TYPE_EMPTY;
        }else if ((total_runnable_size == 0 && position == 2) ||
                (total_runnable_size > 0 && position == total_runnable_size + 1)) {
            return TYPE_HEADER;
        } else if (!hasMore && total_runnable_size == listData.size()
                && ((total_runnable_size == 0 && position == 3) || (total_runnable_size > 0 && position == total_runnable_size + 2))) {
            // When every loaded item is in the first section and no pages remain, the row after
            // the second header is that section's empty note; a total of 3 with 3 items gives a
            // header, 3 items, a header at row 4, the note at row 5 and the footer at row 6.
            return TYPE_EMPTY;
        } else if (position == getCount() - 1) {
            return TYPE_FOOTER;
        }

        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getCount() {
        // Empty data gives no rows at all, not even headers.
        if (listData.size() == 0) {
            return 0;
        } else if (total_runnable_size > listData.size()) {
            // More first-section items are expected than are loaded, so only the first header, the
            // items and the footer appear; a total of 20 with 15 loaded gives 17 rows.
            return listData.size() + 1 /* footer*/+ 1/* header*/;
        } else if (total_runnable_size == listData.size()) {
            // With all loaded items in the first section, the added row is the second header,
            // followed by its empty note once hasMore is false.
            if (hasMore) {
                return listData.size() + 1/* footer*/ + 1/* header*/  + 1/* aloadview*/;
            } else {
                return listData.size() + 1/* footer*/ + 1/* header*/  + 1/* aloadview*/  + 1/* header*/;
            }
        } else if (total_runnable_size < listData.size()) {
            // A total of 0 puts the first header, its empty note and the second header ahead of
            // the items, so the items start at row 3.
            if (total_runnable_size == 0) {
                return listData.size()+ 3/* header*/ + 1/* footer in last*/;
            } else {
                return listData.size() + 2 /* header*/ + 1/* footer in last*/;
            }
        }

        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The rows above each item are subtracted: 3 when the total is 0, 1 in the first section
        // and 2 after the second header; with a total of 2, row 5 maps to index 3.
        if (total_runnable_size == 0) {
            return position -3;
        }

        if (position <= total_runnable_size) {
            return position - 1;
        }

        return position - 2;
    }

    @Override
    public Object getItem(int position) {
        int viewType = getItemViewType(position);

        // Header text is chosen by position: row 0 is the runnable section and any later header is
        // the other section; empty notes likewise use row 1 or a later row.
        if (viewType == TYPE_HEADER) {
            if (position == 0) {
                return context.getResources().getString(string.cookbook_runnable);
            } else {
                return context.getResources().getString(string.cookbook_other);
            }
        } else if (viewType == TYPE_EMPTY) {
            if (position == 1) {
                return context.getResources().getString(string.cookbook_runnable_empty);
            } else {
                return context.getResources().getString(string.cookbook_other_empty);
            }
        }

        return  listData.get((int) getItemId(position));
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        int viewType = getItemViewType(position);

        // A recycled convertView already has the right layout for viewType, because ListView
        // recycles by the kind that getItemViewType reports.
        if (convertView == null) {
            if (viewType == TYPE_HEADER) {
                convertView = inflater.inflate(layout.listitem_cookbook_search_header, parent, false);
            } else if (viewType == TYPE_EMPTY) {
                convertView = inflater.inflate(layout.listitem_cookbook_search_empty, parent, false);
            } else if (viewType == TYPE_ITEM) {
                convertView = inflater.inflate(layout.listitem_cookbook_search_single_item, parent, false);
            } else if (viewType == TYPE_FOOTER) {
                convertView = inflater.inflate(layout.listitem_cookbook_homelist_footer, parent, false);
            }
        }

        // set value
        if (viewType == TYPE_HEADER) {
            TextView headerTxt = (TextView) convertView.findViewById(id.textview_cookbook_search_header_text);
            headerTxt.setText((String) getItem(position));
        } else if (viewType == TYPE_EMPTY) {
            TextView emptyTxt = (TextView) convertView.findViewById(id.textview_cookbook_search_empty_text);
            emptyTxt.setText((String) getItem(position));
        } else if (viewType == TYPE_FOOTER) {
            ImageView footerImg = (ImageView) convertView.findViewById(id.imageview_cookbooklist_item_footer_img);
            // The footer image shows only while more pages may come.
            if (hasMore) {
                footerImg.setVisibility(View.VISIBLE);
            } else {
                footerImg.setVisibility(View.INVISIBLE);
            }
        } else if (viewType == TYPE_ITEM) { //show item
            final ImageView mainImg = (ImageView) convertView.findViewById(id.imageview_cookbook_search_single_item_img);
            TextView nameText = (TextView) convertView.findViewById(id.textview_cookbook_search_single_item_name);
            ImageView iconFirst = (ImageView) convertView.findViewById(id.imageview_cookbook_search_single_item_icon1);
            ImageView iconSecond = (ImageView) convertView.findViewById(id.imageview_cookbook_search_single_item_icon2);
            TextView creatorText = (TextView) convertView.findViewById(id.textview_cookbook_search_single_item_creator);
            TextView viewCountText = (TextView) convertView.findViewById(id.textview_cookbook_search_single_item_count);
            TextView favoriteCountText = (TextView) convertView.findViewById(id.textview_cookbook_search_single_item_favorites);
            final CookbookItemModel model = (CookbookItemModel) getItem(position);

            // The picture and tag are cleared first, so a recycled row does not keep the previous
            // recipe's image while the new one loads.
            mainImg.setImageDrawable(null);
            mainImg.setTag(null);
            if (model != null && !TextUtils.isEmpty(model.main_pic)) {
                // An exception while building the URL or starting the load is printed, and the row
                // is still filled with its text below.
                try {
                    int size = ImageUrlUtils.getValidImageSize(170,true);

                    // The success callback sets the image on mainImg only while the row still
                    // shows the URL it was requested for.
                    final String url = ImageUrlUtils.picUrlProcessWithQX(model.main_pic, size, "100");
                    mainImg.setTag(url);
                    final SearchItemImageSuccessListener succListener = new SearchItemImageSuccessListener(this, mainImg);
                    ImageLoader3.instance().with(context).load(
                            url
                    ).succListener(new IPhenixListener<ImageSuccessEvent>() {
                        @Override
                        public boolean onHappen(ImageSuccessEvent event) {
                            if (!url.equals(mainImg.getTag())) {
                                return true;
                            }
                            return succListener.onHappen(event);
                        }
                    }).failListener(new SearchItemImageFailListener(this, mainImg)).fetch();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            // Names longer than 15 characters are cut to 14 and given "..."; a 20-character name
            // therefore shows as 17 characters.
            nameText.setText(
                    (model.name != null && model.name.length() > 15) ? (model.name.substring(0, 14) + "...") : model.name
                    );

            creatorText.setText(model.creator);

            // Source 0 and 1 each get a badge icon, and any other value removes the badge from the
            // layout.
            if (model.source == 0) { // 0:官方 1：超级
                iconFirst.setVisibility(View.VISIBLE);
                iconFirst.setImageResource(drawable2.ic_cookbook_office);
            } else if (model.source == 1) {
                iconFirst.setVisibility(View.VISIBLE);
                iconFirst.setImageResource(drawable2.ic_cookbook_super);
            } else {
                iconFirst.setVisibility(View.GONE);
            }

            // Runnable recipes show the run count and a run icon, which is the normal icon only
            // when the item's model equals curModel; other recipes show the view count and no run
            // icon.
            if (model.is_runnable == 1) {
                iconSecond.setVisibility(View.VISIBLE);
                viewCountText.setText(HtmlUtils.fromHtml(context, IconFontHelper.getIconfontStr(AlinkApplication.getInstance().getString(string.cookbook_iconfont_run)) + " " + model.run_count));

                if (!TextUtils.isEmpty(curModel) && curModel.equals(model.model)) {
                    iconSecond.setBackgroundResource(drawable2.ic_cookbook_run);
                } else {
                    iconSecond.setBackgroundResource(drawable2.ic_cookbook_run_invalid);
                }
            } else {
                iconSecond.setVisibility(View.GONE);
                viewCountText.setText(HtmlUtils.fromHtml(context, IconFontHelper.getIconfontStr(AlinkApplication.getInstance().getString(string.cookbook_iconfont_view)) + " " + model.view_count));
            }

            // The favourite count is shown for every recipe row, after the icon-font glyph built
            // from the string resource.
            favoriteCountText.setText(HtmlUtils.fromHtml(context, IconFontHelper.getIconfontStr(AlinkApplication.getInstance().getString(string.cookbook_iconfont_favorite)) + " " + model.favorite_count));
        }

        return convertView;
    }
}
