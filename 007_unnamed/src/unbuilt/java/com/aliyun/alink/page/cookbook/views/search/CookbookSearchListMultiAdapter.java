/*
 * Shows a search landing list of up to three sections: history, with a header and one row per
 * saved search string, then hot and newest, each with a header and one row showing up to four
 * entries of its list as tappable tags. notifyDataSetChanged recomputes which sections are
 * non-empty, and getCount, getItemViewType and getItem all read those flags, so no rows appear
 * until it has been called once. Tapping a tag image hands the model and app id stored on that
 * image to the CookbookSearchListOnClickListner.
 */
package com.aliyun.alink.page.cookbook.views.search;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.cookbook.models.CookbookItemModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClearHistoryClickListener;
import unnamed.MultiSearchItemFailListener;
import unnamed.MultiSearchItemSuccessListener;
import unnamed.MultiSearchRetryFailListener;
import unnamed.MultiSearchRetrySuccessListener;
import unnamed.MultiSearchPlaceholderFailListener;
import unnamed.MultiSearchPlaceholderSuccessListener;
import unnamed.ImageLoadFailListener;
import unnamed.ImageLoadSuccessListener;
import unnamed.ResourceIds2;
import unnamed.ImageUrlUtils;
import unnamed.ImageLoader4;

public class CookbookSearchListMultiAdapter extends BaseAdapter implements View.OnClickListener {
    private static final String TAG = "SearchListAdapter";
    /**
     * Three row types, matching getViewTypeCount, so recycled views come back only to rows of the
     * same type.
     */
    private static int TYPE_HEADER = 0;
    private static int TYPE_ITEM = 1;
    public static int TYPE_SEARCHED_ITEM = 2;

    private LayoutInflater inflater;
    private Context context;
    /**
     * The caller's lists are kept by reference. A change in whether a list is empty alters the
     * layout only after notifyDataSetChanged updates the flags below.
     */
    private List<CookbookItemModel> hotList = new ArrayList<>();
    private List<CookbookItemModel> newestList = new ArrayList<>();
    private List<String> searchedList = new ArrayList<>();

    /**
     * Section flags, each true when its list is non-null and non-empty. They start false and
     * change only in notifyDataSetChanged.
     */
    private boolean isHot = false;
    private boolean isSearched = false;
    private boolean isNewest = false;

    /**
     * Receives tag taps; onClick does nothing when this is null.
     */
    public CookbookSearchListOnClickListner listner;

    /**
     * onClick receives the model and app id that were stored on a tapped tag image.
     */
    public interface CookbookSearchListOnClickListner {
        void onClick(String model, int app_id);

        void cleanSearchHistory();
    }

    public CookbookSearchListMultiAdapter(Context context, List<CookbookItemModel> hotList
            , List<CookbookItemModel> newestList, List<String> searchedList,
                                          CookbookSearchListOnClickListner listner) {
        this.context = context;
        this.inflater = ((Activity) context).getLayoutInflater();
        this.hotList = hotList;
        this.newestList = newestList;
        this.searchedList = searchedList;

        this.listner = listner;
    }

    /**
     * The flags are refreshed before the base call so that, when the list redraws, the count and
     * row types match the current lists.
     */
    @Override
    public void notifyDataSetChanged() {
        if (hotList != null && hotList.size() != 0) {
            isHot = true;
        } else {
            isHot = false;
        }

        if (newestList != null && newestList.size() != 0) {
            isNewest = true;
        } else {
            isNewest = false;
        }

        if (searchedList != null && searchedList.size() != 0) {
            isSearched = true;
        } else {
            isSearched = false;
        }

        super.notifyDataSetChanged();
    }

    /**
     * The model and app id come from the tag_model and tag_app_id tags that getView sets on each
     * filled tag image.
     */
    @Override
    public void onClick(View v) {
        if (listner != null) {
            listner.onClick((String) v.getTag(ResourceIds2.id.tag_model), (Integer) v.getTag(ResourceIds2.id.tag_app_id));
        }
    }

    /**
     * Headers sit at row 0, right after the history rows, and just before the newest tag row.
     * Example with 3 history entries, hot and newest: 0 header, 1–3 history, 4 hot header, 5 hot
     * row, 6 newest header, 7 newest row. Without history but with hot, the newest header is row
     * 2. Every other row past the history is a tag row.
     */
    @Override
    public int getItemViewType(int position) {
        //position == 0
        if (position == 0
                //有历史记录  , position == size+1
                || isSearched && position == searchedList.size() + 1
                //有历史记录  , 有热搜 , position == size+3
                || isSearched && isHot && position == searchedList.size() + 3
                //没历史记录  , 有热搜 , position == 2
                || !isSearched && isHot && position == 2) {

            return TYPE_HEADER;

        } else if (isSearched && position <= searchedList.size()) {
            return TYPE_SEARCHED_ITEM;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * History adds its header plus one row per saved string. Hot and newest add two rows each,
     * header and tag row, however many entries their lists hold. The example above gives 3 + 1 + 2
     * + 2 = 8.
     */
    @Override
    public int getCount() {
        int count = 0;

        //有历史记录 ,  head+item
        if (isSearched) {
            count = count + searchedList.size() + 1;
        }
        //有热搜  , 热搜head+标签内容
        if (isHot) {
            count = count + 2;
        }
        //有最新可运行  , 最新内容head+标签内容
        if (isNewest) {
            count = count + 2;
        }

        return count;
    }

    /**
     * A position is its own id, because rows don't map one-to-one onto any single list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Checks the sections in display order. History rows return the saved string at position - 1,
     * headers return strings, and tag rows return the whole hot or newest list. The newest section
     * is always the last two rows, so it is found through getCount. A position matching no section
     * returns null.
     */
    @Override
    public Object getItem(int position) {
        if (isSearched) {
            if (position == 0) {
                return context.getResources().getString(ResourceIds2.string.search_history_header);
            }

            if (position <= searchedList.size()) {
                return searchedList.get(position - 1);
            }
        }

        if (isHot) {
            if (isSearched && position == searchedList.size() + 1
                    || !isSearched && position == 0) {

                return context.getResources().getString(ResourceIds2.string.search_hot_header);

            } else if (isSearched && position == searchedList.size() + 2
                    || !isSearched && position == 1) {

                return hotList;
            }
        }

        if (isNewest) {
            if (position == getCount() - 2) {

                return context.getResources().getString(ResourceIds2.string.search_newest_header);

            } else if (position == getCount() - 1) {

                return newestList;

            }
        }

        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // A recycled view is reused without checking its layout, relying on the list to pass back
        // one of the same type.
        if (convertView == null) {
            if (getItemViewType(position) == TYPE_HEADER) {
                view = inflater.inflate(ResourceIds2.layout.cookbook_search_list_header, parent, false);
            } else if (getItemViewType(position) == TYPE_SEARCHED_ITEM) {
                view = inflater.inflate(ResourceIds2.layout.cookbook_search_history_item, parent, false);
            } else {
                view = inflater.inflate(ResourceIds2.layout.cookbook_search_tags_item, parent, false);
            }
        } else {
            view = convertView;
        }

        try {
            if (getItemViewType(position) == TYPE_HEADER) {
                TextView textView = (TextView) view.findViewById(ResourceIds2.id.tv_header_title);
                Button clean = (Button) view.findViewById(ResourceIds2.id.btn_clean);
                // Every header gets a clear listener, but only the history header at row 0 shows
                // the button; the hot and newest headers hide it.
                clean.setOnClickListener(new ClearHistoryClickListener(this));
                textView.setText((String) getItem(position));

                if (isSearched && position == 0) {
                    clean.setVisibility(View.VISIBLE);
                } else {
                    clean.setVisibility(View.GONE);
                }

            } else if (getItemViewType(position) == TYPE_SEARCHED_ITEM) {
                TextView tag1 = (TextView) view.findViewById(ResourceIds2.id.tv_history_item);
                tag1.setText((String) getItem(position));
            } else {
                // For a tag row getItem returns the hot or newest list itself, and only its first
                // four entries are drawn here.
                List<CookbookItemModel> item = (List<CookbookItemModel>) getItem(position);
                TextView tag1 = (TextView) view.findViewById(ResourceIds2.id.tv_tag1);
                ImageView img1 = (ImageView) view.findViewById(ResourceIds2.id.iv_img1);
                TextView tag2 = (TextView) view.findViewById(ResourceIds2.id.tv_tag2);
                ImageView img2 = (ImageView) view.findViewById(ResourceIds2.id.iv_img2);
                TextView tag3 = (TextView) view.findViewById(ResourceIds2.id.tv_tag3);
                ImageView img3 = (ImageView) view.findViewById(ResourceIds2.id.iv_img3);
                TextView tag4 = (TextView) view.findViewById(ResourceIds2.id.tv_tag4);
                ImageView img4 = (ImageView) view.findViewById(ResourceIds2.id.iv_img4);

                img1.setOnClickListener(this);
                img2.setOnClickListener(this);
                img3.setOnClickListener(this);
                img4.setOnClickListener(this);

                // Each tag slot is filled only when all earlier slots are filled. Every slot starts
                // hidden and empty, so a list shorter than 4 leaves the later slots blank.
                img1.setVisibility(View.INVISIBLE);
                img2.setVisibility(View.INVISIBLE);
                img3.setVisibility(View.INVISIBLE);
                img4.setVisibility(View.INVISIBLE);
                tag1.setText("");
                tag2.setText("");
                tag3.setText("");
                tag4.setText("");
                if (item.size() > 0 && item.get(0) != null) {
                    img1.setVisibility(View.VISIBLE);
                    // The app id and model stored here are what onClick passes on when this image
                    // is tapped.
                    img1.setTag(ResourceIds2.id.tag_app_id, item.get(0).app_id);
                    img1.setTag(ResourceIds2.id.tag_model, item.get(0).model);
                    tag1.setText(item.get(0).name);
                    // This requested size is reused for all four slots.
                    int pic_size = ImageUrlUtils.getValidImageSize(170, true);
                    String url = item.get(0).main_pic;
                    // The background drawable is set first, so the slot shows it when the url is
                    // empty and until a load finishes.
                    img1.setImageResource(ResourceIds2.drawable.cookbook_icon_bg);
                    if (!TextUtils.isEmpty(url)) {
                        ImageLoader4.instance().with(context)
                                .load(ImageUrlUtils.picUrlProcessWithQX(
                                        url, pic_size, "100"))
                                .succListener(new MultiSearchItemSuccessListener(this, img1))
                                .failListener(new MultiSearchItemFailListener(this, img1))
                                .fetch();
                    }

                    if (item.size() > 1 && item.get(1) != null) {
                        img2.setVisibility(View.VISIBLE);
                        img2.setTag(ResourceIds2.id.tag_app_id, item.get(1).app_id);
                        img2.setTag(ResourceIds2.id.tag_model, item.get(1).model);
                        tag2.setText(item.get(1).name);
                        url = item.get(1).main_pic;
                        img2.setImageResource(ResourceIds2.drawable.cookbook_icon_bg);
                        if (!TextUtils.isEmpty(url)) {
                            ImageLoader4.instance().with(context)
                                    .load(ImageUrlUtils.picUrlProcessWithQX(
                                            url, pic_size, "100"))
                                    .succListener(new MultiSearchRetrySuccessListener(this, img2))
                                    .failListener(new MultiSearchRetryFailListener(this, img2))
                                    .fetch();
                        }

                        if (item.size() > 2 && item.get(2) != null) {
                            img3.setVisibility(View.VISIBLE);
                            img3.setTag(ResourceIds2.id.tag_app_id, item.get(2).app_id);
                            img3.setTag(ResourceIds2.id.tag_model, item.get(2).model);
                            tag3.setText(item.get(2).name);
                            url = item.get(2).main_pic;
                            img3.setImageResource(ResourceIds2.drawable.cookbook_icon_bg);
                            if (!TextUtils.isEmpty(url)) {
                                ImageLoader4.instance().with(context)
                                        .load(ImageUrlUtils.picUrlProcessWithQX(
                                                url, pic_size, "100"))
                                        .succListener(new MultiSearchPlaceholderSuccessListener(this, img3))
                                        .failListener(new MultiSearchPlaceholderFailListener(this, img3))
                                        .fetch();
                            }

                            if (item.size() > 3 && item.get(3) != null) {
                                img4.setVisibility(View.VISIBLE);
                                img4.setTag(ResourceIds2.id.tag_app_id, item.get(3).app_id);
                                img4.setTag(ResourceIds2.id.tag_model, item.get(3).model);
                                tag4.setText(item.get(3).name);
                                url = item.get(3).main_pic;
                                img4.setImageResource(ResourceIds2.drawable.cookbook_icon_bg);
                                if (!TextUtils.isEmpty(url)) {
                                    ImageLoader4.instance().with(context)
                                            .load(ImageUrlUtils.picUrlProcessWithQX(
                                                    url, pic_size, "100"))
                                            .succListener(new ImageLoadSuccessListener(this, img4))
                                            .failListener(new ImageLoadFailListener(this, img4))
                                            .fetch();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while filling the row is only logged, and the partly filled view is
            // still returned.
            e.printStackTrace();
        }

        return view;
    }

}
