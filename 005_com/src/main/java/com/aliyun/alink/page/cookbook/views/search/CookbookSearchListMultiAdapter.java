/*
 * Feeds a list view with up to three sections of cookbook search content. The first is a
 * searched-history section with one row per entry. The hot and newest sections each have one
 * header row and one row showing up to four items with pictures. Three flags, refreshed only in
 * notifyDataSetChanged, record which lists are non-empty, and getCount, getItemViewType and
 * getItem all derive row positions from those flags and the history size. getView binds rows
 * through getItem, and taps on item pictures and on the history clear button go to the listener
 * given at construction.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.cookbook.models.CookbookItemModel;
import com.taobao.phenix.intf.event.IPhenixListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClearHistoryClickListener;
import unnamed.MultiSearchItemSuccessListener;
import unnamed.MultiSearchItemFailListener;
import unnamed.MultiSearchPlaceholderSuccessListener;
import unnamed.MultiSearchPlaceholderFailListener;
import unnamed.MultiSearchRetrySuccessListener;
import unnamed.MultiSearchRetryFailListener;
import unnamed.ImageLoadSuccessListener;
import unnamed.ImageLoadFailListener;
import unnamed.BitmapUtils;
import unnamed.ImageFailEvent;
import unnamed.ImageLoader3;
import unnamed.ImageSuccessEvent;
import unnamed.ImageUrlUtils;
import unnamed.R;

/**
 * Each picture view in an item row uses this adapter as its click listener, and onClick reads the
 * tags that getView set on that picture.
 */
public class CookbookSearchListMultiAdapter extends BaseAdapter implements View.OnClickListener {

  private static final String TAG = "SearchListAdapter";

  /**
   * The constructor stores the caller's own list references as given. Changes to them take effect
   * only after notifyDataSetChanged, which recomputes the section flags.
   */
  private List<CookbookItemModel> hotList = new ArrayList<>();
  private List<CookbookItemModel> newestList = new ArrayList<>();
  private List<String> searchedList = new ArrayList<>();

  private Context context;
  public CookbookSearchListOnClickListner listner;

  private LayoutInflater inflater;
  /**
   * getItemViewType returns one of these values, so they must stay within 0 to 2, below the count
   * from getViewTypeCount.
   */
  private static int TYPE_HEADER = 0;
  private static int TYPE_ITEM = 1;
  public static int TYPE_SEARCHED_ITEM = 2;
  /**
   * True only when the matching list is non-null and non-empty as of the last notifyDataSetChanged
   * call. All three start false, so the list shows nothing until that method is first called.
   */
  private boolean isHot = false;
  private boolean isSearched = false;
  private boolean isNewest = false;

  public CookbookSearchListMultiAdapter(Context context, List<CookbookItemModel> hotList,
      List<CookbookItemModel> newestList, List<String> searchedList,
      CookbookSearchListOnClickListner listner) {
    this.context = context;
    // The context is cast to Activity to get its inflater, so passing any other kind of context
    // throws here.
    this.inflater = ((Activity) context).getLayoutInflater();
    this.hotList = hotList;
    this.newestList = newestList;
    this.searchedList = searchedList;
    this.listner = listner;
  }

  /**
   * Refreshes the section flags before the list asks for counts and rows, so the position math in
   * getCount, getItemViewType and getItem sees the current list sizes.
   */
  @Override public void notifyDataSetChanged() {
    if (hotList != null && hotList.size() != 0){
      isHot = true;
    }else {
      isHot = false;
    }

    if (newestList != null && newestList.size() != 0){
      isNewest = true;
    }else{
      isNewest = false;
    }

    if (searchedList != null && searchedList.size() != 0){
      isSearched = true;
    }else {
      isSearched = false;
    }
    super.notifyDataSetChanged();
  }

  public interface CookbookSearchListOnClickListner {
    void onClick(String model, int app_id);
    void cleanSearchHistory();
  }

  /**
   * Reports the model and app id stored as tags on the clicked picture. getView sets both tags on
   * every picture slot it fills.
   */
  @Override public void onClick(View v) {
    if (listner != null) {
      listner.onClick((String) v.getTag(R.id.cookbook_tag_curmodel),
          (int)v.getTag(R.id.cookbook_tag_appid));
    }
  }

  /**
   * Header rows sit at position 0 and at the start of each later section. With 2 history entries
   * and both other lists present, the headers are at 0, at 3 (history size plus one, the hot
   * header) and at 5 (history size plus three, the newest header). Without history but with hot,
   * the newest header is at 2. Without hot, the newest header falls at history size plus one.
   */
  @Override public int getItemViewType(int position) {
    if (position == 0 || (isSearched && position == searchedList.size() + 1) ||
        (isSearched && isHot && position == searchedList.size() + 3 )||
        (!isSearched && isHot && position == 2)){
      return TYPE_HEADER;
    } else if ( (isSearched) && position <= searchedList.size()){
      return TYPE_SEARCHED_ITEM;
    } else {
      return TYPE_ITEM;
    }
  }

  /**
   * There are three layouts: the header, the history entry and the four-slot item row.
   */
  @Override public int getViewTypeCount() {
    return 3;
  }

  /**
   * History adds its entries plus one header, while hot and newest each add a header and a single
   * row. For example, 2 history entries with both other sections give 3 + 2 + 2 = 7.
   */
  @Override public int getCount() {
    int count = 0;
    if (isSearched){
      count += ( searchedList.size() + 1);
    }
    if (isHot) {
      count += 2;
    }
    if (isNewest) {
      count += 2;
    }
    return count;
  }

  @Override public long getItemId(int position) {
    return position;
  }

  /**
   * Returns a header title, a history string, or a whole list for an item row. In the 7-row
   * example, 0 is the history title, 1 and 2 are the entries, 3 is the hot title, 4 is the hot
   * list, 5 is the newest title and 6 is the newest list. Newest positions are counted back from
   * getCount, and positions that match none of these give null.
   */
  @Override public Object getItem(int position) {
    if (isSearched) {
      if (position == 0){
        return context.getResources().getString(R.string.cookbook_search_searched);
      } else if (position <= searchedList.size()) {
        return searchedList.get(position - 1);
      }
    }

    if (isHot) {
      if (  (isSearched && position == searchedList.size() + 1) || (!isSearched && position == 0)) {
        return context.getResources().getString(R.string.cookbook_search_hot);
      } else if ( (isSearched && position == searchedList.size() + 2) || (!isSearched && position == 1) ) {
        return hotList;
      }
    }

    if (isNewest) {
      if (position == getCount() - 2) {
        return context.getResources().getString(R.string.cookbook_search_new);
      } else if (position == getCount() - 1) {
        return newestList;
      }
    }
    return null;
  }

  /**
   * Inflates a layout only when there is no view to reuse. The list hands back only views of the
   * same type, so a reused view has the ids looked up below.
   */
  @Override public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (view == null) {
      if (getItemViewType(position) == TYPE_HEADER){
        view = inflater.inflate(R.layout.listitem_cookbook_search_header, parent, false);
      } else if (getItemViewType(position) == TYPE_SEARCHED_ITEM){
        view = inflater.inflate(R.layout.listitem_cookbook_search_searched_item, parent, false);
      } else {
        view = inflater.inflate(R.layout.listitem_cookbook_search_multi_item, parent, false);
      }
    }
    try {
      if (getItemViewType(position) == TYPE_HEADER) {
        TextView tv_header = (TextView) view.findViewById(R.id.textview_cookbook_search_header_text);
        Button btn_clean = (Button)view.findViewById(R.id.button_cookbook_search_header_clean);
        // A new clear listener is attached on every bind, even on headers where the button is then
        // hidden.
        btn_clean.setOnClickListener(new ClearHistoryClickListener(this));
        tv_header.setText((String)getItem(position));

        // Only the history header, which is always first when history exists, shows the clear
        // button.
        if (isSearched && position == 0){
          btn_clean.setVisibility(View.VISIBLE);
        }else{
          btn_clean.setVisibility(View.GONE);
        }

      } else if (getItemViewType(position) == TYPE_SEARCHED_ITEM){
        TextView tv_searched = (TextView)view.findViewById(R.id.textview_cookbook_search_searched_text);
        tv_searched.setText((String)getItem(position));
      } else {
        // Item rows get a list from getItem. Each slot is filled only if every slot before it was
        // filled, so a missing or null entry leaves that slot and all later slots hidden and
        // blank. Entries past the fourth are never shown.
        List<CookbookItemModel> itemList = (List<CookbookItemModel>) getItem(position);
        TextView tv_item1 = (TextView) view.findViewById(R.id.textview_cookbook_search_multi_item_text1);
        final ImageView img_item1 = (ImageView) view.findViewById(R.id.imageview_cookbook_search_multi_item_img1);
        TextView tv_item2 = (TextView) view.findViewById(R.id.textview_cookbook_search_multi_item_text2);
        final ImageView img_item2 = (ImageView) view.findViewById(R.id.imageview_cookbook_search_multi_item_img2);
        TextView tv_item3 = (TextView) view.findViewById(R.id.textview_cookbook_search_multi_item_text3);
        final ImageView img_item3 = (ImageView) view.findViewById(R.id.imageview_cookbook_search_multi_item_img3);
        TextView tv_item4 = (TextView) view.findViewById(R.id.textview_cookbook_search_multi_item_text4);
        final ImageView img_item4 = (ImageView) view.findViewById(R.id.imageview_cookbook_search_multi_item_img4);

        img_item1.setOnClickListener(this);
        img_item2.setOnClickListener(this);
        img_item3.setOnClickListener(this);
        img_item4.setOnClickListener(this);

        // Every slot starts hidden and empty, and is shown again only when it is filled below.
        img_item1.setVisibility(View.INVISIBLE);
        img_item2.setVisibility(View.INVISIBLE);
        img_item3.setVisibility(View.INVISIBLE);
        img_item4.setVisibility(View.INVISIBLE);
        tv_item1.setText("");
        tv_item2.setText("");
        tv_item3.setText("");
        tv_item4.setText("");

        if (itemList.size() > 0 && itemList.get(0) != null) {
          img_item1.setVisibility(View.VISIBLE);
          img_item1.setTag(R.id.cookbook_tag_appid, itemList.get(0).app_id);
          img_item1.setTag(R.id.cookbook_tag_curmodel, itemList.get(0).model);
          tv_item1.setText(itemList.get(0).name);

          // The size is computed once and reused for every picture in the row.
          int picSize = ImageUrlUtils.getValidImageSize(170, true);
          String mainPic = itemList.get(0).main_pic;
          // The loading image replaces whatever a reused view showed before, and it stays in place
          // when main_pic is empty.
          img_item1.setImageResource(R.drawable.soundbox_ic_loading);
          if (!TextUtils.isEmpty(mainPic)) {
            // show the picture with rounded corners, or keep the loading image if it can't be made
            ImageLoader3.instance().with(context)
                .load(ImageUrlUtils.picUrlProcessWithQX(mainPic, picSize, "100"))
                .succListener(new MultiSearchItemSuccessListener(this, img_item1)).failListener(new MultiSearchItemFailListener(this, img_item1)).fetch();
          }

          // The second to fourth slots repeat the first slot's steps, each with its own pair of
          // load listeners.
          if (itemList.size() > 1 && itemList.get(1) != null) {
            img_item2.setVisibility(View.VISIBLE);
            img_item2.setTag(R.id.cookbook_tag_appid, itemList.get(1).app_id);
            img_item2.setTag(R.id.cookbook_tag_curmodel, itemList.get(1).model);
            tv_item2.setText(itemList.get(1).name);

            mainPic = itemList.get(1).main_pic;
            img_item2.setImageResource(R.drawable.soundbox_ic_loading);
            if (!TextUtils.isEmpty(mainPic)) {
              ImageLoader3.instance().with(context)
                  .load(ImageUrlUtils.picUrlProcessWithQX(mainPic, picSize, "100"))
                  .succListener(new MultiSearchPlaceholderSuccessListener(this, img_item2)).failListener(new MultiSearchPlaceholderFailListener(this, img_item2)).fetch();
            }

            if (itemList.size() > 2 && itemList.get(2) != null) {
              img_item3.setVisibility(View.VISIBLE);
              img_item3.setTag(R.id.cookbook_tag_appid, itemList.get(2).app_id);
              img_item3.setTag(R.id.cookbook_tag_curmodel, itemList.get(2).model);
              tv_item3.setText(itemList.get(2).name);

              mainPic = itemList.get(2).main_pic;
              img_item3.setImageResource(R.drawable.soundbox_ic_loading);
              if (!TextUtils.isEmpty(mainPic)) {
                ImageLoader3.instance().with(context)
                    .load(ImageUrlUtils.picUrlProcessWithQX(mainPic, picSize, "100"))
                    .succListener(new MultiSearchRetrySuccessListener(this, img_item3)).failListener(new MultiSearchRetryFailListener(this, img_item3)).fetch();
              }

              if (itemList.size() > 3 && itemList.get(3) != null) {
                img_item4.setVisibility(View.VISIBLE);
                img_item4.setTag(R.id.cookbook_tag_appid, itemList.get(3).app_id);
                img_item4.setTag(R.id.cookbook_tag_curmodel, itemList.get(3).model);
                tv_item4.setText(itemList.get(3).name);

                mainPic = itemList.get(3).main_pic;
                img_item4.setImageResource(R.drawable.soundbox_ic_loading);
                if (!TextUtils.isEmpty(mainPic)) {
                  ImageLoader3.instance().with(context)
                      .load(ImageUrlUtils.picUrlProcessWithQX(mainPic, picSize, "100"))
                      .succListener(new ImageLoadSuccessListener(this, img_item4)).failListener(new ImageLoadFailListener(this, img_item4)).fetch();
                }
              }
            }
          }
        }
      }
    } catch (Exception e) {
      // Any failure while binding is only printed, and the view is still returned, possibly only
      // partly bound.
      e.printStackTrace();
    }
    return view;
  }
}
