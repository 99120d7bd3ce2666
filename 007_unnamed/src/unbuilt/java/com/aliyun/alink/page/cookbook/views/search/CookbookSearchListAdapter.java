/*
 * Shows search results in two sections drawn from one shared list: the first total_runnable_size
 * entries form the first section, and the rest form the second. getCount, getItemViewType and
 * getItemId each rebuild the same row layout from the list size, total_runnable_size and hasMore,
 * so these values should be set before the list asks for rows. getItem maps a row to a header
 * string, an empty-message string or a list entry. getView inflates one of four row layouts and
 * fills it from that.
 */
package com.aliyun.alink.page.cookbook.views.search;

import android.app.Activity;
import android.content.Context;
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

import unnamed.IconfontUtils;
import unnamed.SearchItemImageFailListener;
import unnamed.SearchItemImageSuccessListener;
import unnamed.ResourceIds2;
import unnamed.ImageUrlUtils;
import unnamed.HtmlUtils;
import unnamed.ImageLoader4;
import unnamed.ImageSuccessEvent;

public class CookbookSearchListAdapter extends BaseAdapter {

    private static final String TAG = "SearchListAdapter";
    /**
     * Four row types numbered 0 to 3, matching the count from getViewTypeCount, so the list
     * recycles a layout only into rows of the same type.
     */
    private static int TYPE_HEADER = 0;
    private static int TYPE_FOOTER = 1;
    public static int TYPE_ITEM = 2;
    private static int TYPE_EMPTY = 3;

    private LayoutInflater inflater;
    private Context context;
    private List<CookbookItemModel> listData = new ArrayList<>();
    /**
     * Number of leading entries in listData that belong to the first section; comparing it with
     * listData.size() picks the row layout.
     */
    private int total_runnable_size = 0;
    /**
     * When false and every entry is in the first section, an extra empty-message row is added for
     * the second section, and the footer's more icon is hidden.
     */
    private boolean hasMore = true;
    /**
     * Model string whose matching runnable item gets the running background on its middle button.
     */
    private String curModel = null;

    public CookbookSearchListAdapter(Context context, List<CookbookItemModel> listData) {
        this.context = context;
        // The cast means the context passed in has to be an Activity, or construction throws
        // ClassCastException.
        this.inflater = ((Activity) context).getLayoutInflater();

        // The caller's list is kept by reference, so later changes to it show once the list is
        // refreshed.
        this.listData = listData;
    }

    public void setTotal_runnable_size(int total_runnable_size) {
        this.total_runnable_size = total_runnable_size;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setCurModel(String model) {
        curModel = model;
    }

    /**
     * Walks the same layout getCount builds. Row 0 is the first header. With no runnable entries,
     * row 1 is an empty message and row 2 is the second header; otherwise the second header sits
     * right after the runnable rows. Example with 2 runnable of 5 entries: 0 header, 1–2 items, 3
     * header, 4–6 items, 7 footer.
     */
    @Override
    public int getItemViewType(int position) {
        //position == 0
        if (position == 0) {
            return TYPE_HEADER;
            //可运行内容为空，且position == 1
        } else if (total_runnable_size == 0 && position == 1) {
            return TYPE_EMPTY;
            //可运行内容为空，position == 2
        } else if (total_runnable_size == 0 && position == 2
                //可运行内容不为空，position == 可运行内容长度+1
                || total_runnable_size > 0 && position == total_runnable_size + 1) {
            return TYPE_HEADER;
            //完全没有更多内容，而且可运行内容为空，position == 3
        } else if (!hasMore && total_runnable_size == listData.size() && (total_runnable_size == 0 && position == 3
                //完全没有更多内容，而且可运行内容不为空，position == 可运行内容长度+1+1
                || total_runnable_size > 0 && position == total_runnable_size + 2)) {
            return TYPE_EMPTY;
            //最后一个
        } else if (position == getCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Counts one first header, every entry and one footer, then adds rows for the second section.
     * If total_runnable_size is greater than the size, nothing is added. If it is equal, a second
     * header is added, plus an empty row when hasMore is false. If it is smaller, a second header
     * is added, plus a first-section empty row when nothing is runnable. Example: 0 runnable of 4
     * entries gives 3 + 4 + 1 = 8 rows.
     */
    @Override
    public int getCount() {
        int count = 0;
        // An empty list yields no rows at all, not even headers or the footer.
        if (listData.size() == 0) {
            count = 0;
        } else {
            //说明搜索的内容可运行内容与其他内容之间需要有更多按钮
            if (total_runnable_size > listData.size()) {
                count = 1 + listData.size() + 1;
                //说明不需要更多按钮
            } else if (total_runnable_size == listData.size()) {
                //如果有更多内容，可运行内容放在一起列表，不需要更多按钮
                if (hasMore) {
                    count = 1 + listData.size() + 1 + 1;
                    //完全没有更多的内容了
                } else {
                    count = 1 + listData.size() + 1 + 1 + 1;
                }
            } else if (total_runnable_size < listData.size()) {
                if (total_runnable_size == 0) {
                    count = 3 + listData.size() + 1;
                } else {
                    count = 2 + listData.size() + 1;
                }
            }
        }
        return count;
    }

    /**
     * Turns a row position into an index into listData by subtracting the non-item rows before it.
     * That is 3 (header, empty row, second header) when nothing is runnable, 1 within the first
     * section, and 2 after it. Example with 2 runnable: row 4 maps to index 2. The result is
     * meaningful only for item rows.
     */
    @Override
    public long getItemId(int position) {
        if (total_runnable_size == 0) {
            return position - 3;
        } else if (position <= total_runnable_size) {
            return position - 1;
        } else {
            return position - 2;
        }
    }

    /**
     * Position 1 is the only place the first section's empty row can appear, and row 0 is its only
     * header. Every other header or empty row belongs to the second section.
     */
    @Override
    public Object getItem(int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            if (position == 0) {
                return context.getResources().getString(ResourceIds2.string.search_runnable_header);
            } else {
                return context.getResources().getString(ResourceIds2.string.search_other_header);
            }
        }

        if (viewType == TYPE_EMPTY) {
            if (position == 1) {
                return context.getResources().getString(ResourceIds2.string.search_runnable_empty);
            } else {
                return context.getResources().getString(ResourceIds2.string.search_other_empty);
            }
        }

        return listData.get((int) getItemId(position));
    }

    /**
     * A layout is inflated only when no recycled view is passed in. A convertView is reused as is,
     * relying on the list to hand back one of the same view type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (convertView == null) {
            if (viewType == TYPE_HEADER) {
                convertView = inflater.inflate(ResourceIds2.layout.cookbook_search_list_header, parent, false);
            } else if (viewType == TYPE_EMPTY) {
                convertView = inflater.inflate(ResourceIds2.layout.cookbook_search_list_empty, parent, false);
            } else if (viewType == TYPE_ITEM) {
                convertView = inflater.inflate(ResourceIds2.layout.cookbook_search_list_item, parent, false);
            } else if (viewType == TYPE_FOOTER) {
                convertView = inflater.inflate(ResourceIds2.layout.cookbook_search_list_footer, parent, false);
            }
        }

        if (viewType == TYPE_HEADER) {
            TextView textView = (TextView) convertView.findViewById(ResourceIds2.id.tv_header_title);
            textView.setText((String) getItem(position));
        } else if (viewType == TYPE_EMPTY) {
            TextView textView = (TextView) convertView.findViewById(ResourceIds2.id.tv_empty_text);
            textView.setText((String) getItem(position));
        } else if (viewType == TYPE_FOOTER) {
            ImageView more_text = (ImageView) convertView.findViewById(ResourceIds2.id.iv_more);
            // INVISIBLE rather than GONE keeps the footer's layout space for the icon when nothing
            // more can load.
            if (hasMore) {
                more_text.setVisibility(View.VISIBLE);
            } else {
                more_text.setVisibility(View.INVISIBLE);
            }
        } else if (viewType == TYPE_ITEM) {
            ImageView cover = (ImageView) convertView.findViewById(ResourceIds2.id.iv_cover);
            TextView name = (TextView) convertView.findViewById(ResourceIds2.id.tv_name);
            ImageView iv_right_btn_top = (ImageView) convertView.findViewById(ResourceIds2.id.iv_right_btn_top);
            ImageView iv_right_btn_mid = (ImageView) convertView.findViewById(ResourceIds2.id.iv_right_btn_mid);
            TextView creator = (TextView) convertView.findViewById(ResourceIds2.id.tv_creator);
            TextView run_count = (TextView) convertView.findViewById(ResourceIds2.id.tv_run_count);
            TextView favorite_count = (TextView) convertView.findViewById(ResourceIds2.id.tv_favorite_count);

            CookbookItemModel item = (CookbookItemModel) getItem(position);

            // A recycled cover is cleared, and a load shows its image only while the cover still
            // waits for that url.
            cover.setImageDrawable(null);
            cover.setTag(null);
            if (item != null && !TextUtils.isEmpty(item.main_pic)) {
                try {
                    // The processed url is also stored as the cover's tag, so a late load can tell
                    // whether the cover has since been rebound.
                    int pic_size = ImageUrlUtils.getValidImageSize(170, true);
                    final String url = ImageUrlUtils.picUrlProcessWithQX(item.main_pic, pic_size, "100");
                    final ImageView coverView = cover;
                    final SearchItemImageSuccessListener succListener = new SearchItemImageSuccessListener(this, cover);
                    cover.setTag(url);
                    ImageLoader4.instance().with(context)
                            .load(url)
                            .succListener(new IPhenixListener<ImageSuccessEvent>() {
                                @Override
                                public boolean onHappen(ImageSuccessEvent event) {
                                    return !url.equals(coverView.getTag()) || succListener.onHappen(event);
                                }
                            })
                            .failListener(new SearchItemImageFailListener(this, cover))
                            .fetch();
                } catch (Exception e) {
                    // A failure while building the image request is only logged, and the row still
                    // gets its text with an empty cover.
                    e.printStackTrace();
                }
            }

            // Names longer than 15 characters are cut to their first 14 plus an ellipsis: a
            // 20-character name becomes 14 characters followed by "...". A null name is set
            // unchanged.
            name.setText(item.name != null && item.name.length() > 15 ? item.name.substring(0, 14) + "..." : item.name);
            creator.setText(item.creator);

            // Source 0 and 1 each pick a badge; any other value hides the badge so a recycled row
            // doesn't keep an old one.
            if (item.source == 0) {
                iv_right_btn_top.setVisibility(View.VISIBLE);
                iv_right_btn_top.setImageResource(ResourceIds2.drawable.comui_mark_user);
            } else if (item.source == 1) {
                iv_right_btn_top.setVisibility(View.VISIBLE);
                iv_right_btn_top.setImageResource(ResourceIds2.drawable.comui_mark_airpage);
            } else {
                iv_right_btn_top.setVisibility(View.GONE);
            }

            // Runnable items show the middle button and their run count. Others hide the button
            // and show the view count in the same text view.
            if (item.is_runnable == 1) {
                iv_right_btn_mid.setVisibility(View.VISIBLE);
                run_count.setText(HtmlUtils.fromHtml(context, IconfontUtils.getIconfontStr(AlinkApplication
                        .getInstance().getString(ResourceIds2.string.ic_user_program)) + " " + item.run_count));
                // The running background marks the item whose model equals curModel; an empty or
                // null curModel matches no item.
                if (!TextUtils.isEmpty(curModel) && curModel.equals(item.model)) {
                    iv_right_btn_mid.setBackgroundResource(ResourceIds2.drawable.cookbook_detail_yun_running_bg);
                } else {
                    iv_right_btn_mid.setBackgroundResource(ResourceIds2.drawable.cookbook_detail_yun_bg);
                }
            } else {
                iv_right_btn_mid.setVisibility(View.GONE);
                run_count.setText(HtmlUtils.fromHtml(context, IconfontUtils.getIconfontStr(AlinkApplication
                        .getInstance().getString(ResourceIds2.string.ic_cookbook_views)) + " " + item.view_count));
            }

            favorite_count.setText(HtmlUtils.fromHtml(context, IconfontUtils.getIconfontStr(AlinkApplication
                    .getInstance().getString(ResourceIds2.string.ic_cookbook_favorite)) + " " + item.favorite_count));
        }
        return convertView;
    }

}
