/*
 * Renders the rows of CookbookMineActivity from a list it shares with that activity, plus one
 * footer row at the end whose spinner shows while more pages may exist. The second line of each
 * row depends on curType, set by the activity: the creator for type 1, a relative age from getTime
 * for type 2, and nothing for type 3. Row views are recycled per view type, with their child views
 * cached in ViewHolder tags. Images load asynchronously through ImageLoader3, and
 * ImageLoadListener drops results that arrive after a row has been bound to another item.
 */
package com.aliyun.alink.page.cookbook.views.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.page.cookbook.models.CookbookMineItemModel;
import com.aliyun.alink.utils.ALog;
import com.taobao.phenix.intf.event.IPhenixListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AlinkConfig;
import unnamed.BitmapUtils;
import unnamed.ImageLoader3;
import unnamed.ImageSuccessEvent;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;

public class CookbookMineListAdapter extends BaseAdapter {

    private static final String TAG = "CookbookMineListAdapter";
    private Context context;
    private LayoutInflater inflater;
    /**
     * After construction this is the activity's own list, not a copy, so changes made there show
     * after notifyDataSetChanged.
     */
    private List<CookbookMineItemModel> listData = new ArrayList<>();
    /**
     * Starts true, so the footer spinner shows until a result reports that no more pages exist.
     */
    private boolean hasMore = true;
    /**
     * The view types 0 and 1 fit getViewTypeCount of 2, as ListView needs types from 0 up to that
     * count minus one.
     */
    private static int TYPE_FOOTER = 0;
    public static int TYPE_ITEM = 1;
    private String curModel = null;
    private int curType = 1;

    public CookbookMineListAdapter(Context context, List<CookbookMineItemModel> listData) {
        this.context = context;
        // The context must be an Activity, or this cast throws.
        inflater = ((Activity) context).getLayoutInflater();
        this.listData = listData;
    }


    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setCurModel(String curModel) {
        this.curModel = curModel;
    }

    public void setCurType(int curType) {
        this.curType = curType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int pos) {
        // The last position is always the footer, so every position before it is an item.
        if (pos == getCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getCount() {
        // An empty or null list gives 0 rows, with no lone footer; otherwise there is one extra
        // row, so 3 items give 4 rows with the footer at position 3.
        return listData == null || listData.size() == 0 ? 0 : listData.size() + 1;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public Object getItem(int pos) {
        // The footer position has no backing item and returns null.
        return pos < listData.size() ? listData.get(pos) : null;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup p) {
        ALog.e(TAG, "getView(),pos" + pos);
        ViewHolder viewHolder;
        int itemViewType = getItemViewType(pos);
        // A new view is inflated for its type, and only that type's holder fields are filled;
        // ListView hands back recycled views by type, so a reused holder has the fields this type
        // needs.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            if (itemViewType == TYPE_FOOTER) {
                convertView = inflater.inflate(ResourceIds.Layout.listitem_cookbook_homelist_footer, p, false);
                viewHolder.footerImage = (ImageView) convertView
                        .findViewById(ResourceIds.ViewIds
                                .imageview_cookbooklist_item_footer_img);
            } else if (itemViewType == TYPE_ITEM) {
                convertView = inflater.inflate(ResourceIds.Layout.listitem_cookbook_mine_item, p, false);
                viewHolder.itemImage = (ImageView) convertView
                        .findViewById(ResourceIds.ViewIds.imageview_cookbook_mine_item_img);
                viewHolder.nameText = (TextView) convertView
                        .findViewById(ResourceIds.ViewIds.textview_cookbook_mine_item_name);
                viewHolder.icon1 = (ImageView) convertView
                        .findViewById(ResourceIds.ViewIds.imageview_cookbook_mine_item_icon1);
                viewHolder.icon2 = (ImageView) convertView
                        .findViewById(ResourceIds.ViewIds.imageview_cookbook_mine_item_icon2);
                viewHolder.timeText = (TextView) convertView
                        .findViewById(ResourceIds.ViewIds.textview_cookbook_mine_item_time);
                viewHolder.customTagLayout = (RelativeLayout) convertView
                        .findViewById(ResourceIds.ViewIds.relativelayout_cookbook_mine_item_customtag);
                viewHolder.invalidImage = (ImageView) convertView
                        .findViewById(ResourceIds.ViewIds.imageview_cookbook_mine_item_invalid);
                viewHolder.nextImage = (ImageView) convertView
                        .findViewById(ResourceIds.ViewIds.imageview_cookbook_mine_item_next);
                viewHolder.grayShape = convertView
                        .findViewById(ResourceIds.ViewIds.view_cookbook_mine_item_grayshape);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (itemViewType == TYPE_FOOTER) {
            if (hasMore) {
                viewHolder.footerImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.footerImage.setVisibility(View.INVISIBLE);
            }

        } else if (itemViewType == TYPE_ITEM) {
            CookbookMineItemModel item = (CookbookMineItemModel) getItem(pos);
            // Invalid items show the invalid badge and the gray overlay and hide the arrow, and
            // valid items show the reverse. Both sides are set on every bind because views are
            // recycled.
            if (item != null && item.valid == 0) {
                viewHolder.invalidImage.setVisibility(View.VISIBLE);
                viewHolder.grayShape.setVisibility(View.VISIBLE);
                viewHolder.nextImage.setVisibility(View.GONE);
            } else {
                viewHolder.invalidImage.setVisibility(View.GONE);
                viewHolder.grayShape.setVisibility(View.GONE);
                viewHolder.nextImage.setVisibility(View.VISIBLE);
            }

            String name = item.name;
            // Names longer than 15 characters keep their first 14 and get "..." added, so a
            // 20-character name shows as 17 characters; a 15-character name shows whole.
            if (name.length() > 15) {
                name = name.substring(0, 14) + "...";
            }
            viewHolder.nameText.setText(name);

            // A curType outside 1 to 3 leaves timeText as the recycled view last had it.
            switch (this.curType) {
                case 1:
                    viewHolder.timeText.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(item.creator)) {
                        viewHolder.timeText.setText("");
                    } else {
                        viewHolder.timeText.setText(item.creator);
                    }
                    break;
                case 2:
                    viewHolder.timeText.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(getTime(item.time))) {
                        viewHolder.timeText.setText("");
                    } else {
                        viewHolder.timeText.setText(getTime(item.time));
                    }
                    break;
                case 3:
                    viewHolder.timeText.setVisibility(View.GONE);
                    break;
            }
            // Resetting to the placeholder and clearing the tag first stops a recycled row from
            // keeping the previous item's image; the tag becomes the URL only when a load starts.
            viewHolder.itemImage.setImageResource(ResourceIds.Drawable2.soundbox_ic_loading);
            viewHolder.itemImage.setTag(null);
            if (item != null && !TextUtils.isEmpty(item.main_pic)) {
                try {
                    int imageSize = ImageUrlUtils.getValidImageSize(170, true);
                    String picUrl = ImageUrlUtils.picUrlProcessWithQX(item.main_pic, imageSize, "100");
                    viewHolder.itemImage.setTag(picUrl);
                    // The listener is built after setTag, so it captures this URL as the tag it
                    // expects. An exception is only printed, and the row keeps the placeholder.
                    ImageLoader3
                            .instance()
                            .with(context)
                            .load(picUrl)
                            .succListener(new ImageLoadListener(viewHolder.itemImage))
                            .placeholder(ResourceIds.Drawable2.soundbox_ic_loading)
                            .fetch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // source icon, or the custom tag for user-made cookbooks
            viewHolder.customTagLayout.setVisibility(View.INVISIBLE);
            // Sources 0 and 1 get distinct icons, and source 2 shows the custom tag instead. Any
            // other source shows neither.
            if (item.source == 0) {
                viewHolder.icon1.setVisibility(View.VISIBLE);
                viewHolder.icon1.setImageResource(ResourceIds.Drawable2.ic_cookbook_office);
            } else if (item.source == 1) {
                viewHolder.icon1.setVisibility(View.VISIBLE);
                viewHolder.icon1.setImageResource(ResourceIds.Drawable2.ic_cookbook_super);
            } else if (item.source == 2) {
                viewHolder.icon1.setVisibility(View.GONE);
                viewHolder.customTagLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.icon1.setVisibility(View.GONE);
            }
            //可以执行标签
            if (item.is_runnable == 0 || this.curType == 3 || item.source == 2) {
                viewHolder.icon2.setVisibility(View.GONE);
            } else {
                // This is reached only for a runnable item outside the type 3 list that is not
                // source 2; the active run image is used only when the item's model equals the
                // page model.
                viewHolder.icon2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(curModel) && curModel.equals(item.model)) {
                    viewHolder.icon2.setBackgroundResource(ResourceIds.Drawable2.ic_cookbook_run);

                } else {
                    viewHolder.icon2.setBackgroundResource(ResourceIds.Drawable2.ic_cookbook_run_invalid);
                }
            }
        }
        return convertView;
    }


    /**
     * Sets the loaded image on one row's ImageView only if that row still shows the image it was
     * created for.
     */
    class ImageLoadListener implements IPhenixListener<ImageSuccessEvent> {
        private ImageView imageView;
        private Object expectedTag;

        public ImageLoadListener(ImageView imageView) {
            this.imageView = imageView;
            // Captures the URL tag that getView set just before starting the load.
            this.expectedTag = imageView.getTag();
        }

        @Override
        public boolean onHappen(ImageSuccessEvent imageSuccessEvent) {
            // A row that was reused for another item ignores results meant for its earlier item.
            if (expectedTag == null || !expectedTag.equals(imageView.getTag())) {
                return true;
            }
            // A usable result is turned into a rounded bitmap. A missing drawable, bitmap or
            // rounded result falls back to the placeholder, and every path returns true.
            if (imageSuccessEvent.getDrawable() != null) {
                Bitmap b = imageSuccessEvent.getDrawable().getBitmap();
                if (b != null) {
                    Bitmap roundedCornerSquareBitmap = BitmapUtils.getRoundedCornerSquareBitmap(b, 15);
                    if (roundedCornerSquareBitmap != null) {
                        imageView.setImageBitmap(roundedCornerSquareBitmap);
                        return true;
                    }
                }
            }
            imageView.setImageResource(ResourceIds.Drawable2.soundbox_ic_loading);
            return true;
        }
    }

    /**
     * createTime is in seconds, as the multiply by 1000 for Date shows. Now is
     * AlinkConfig.startTime plus the current epoch seconds, and integer division gives whole days,
     * so 200000 seconds becomes 2. The bands are: 1 to 7 days shows the day count, 8 to 14 a
     * one-week label, 15 to 29 a half-month label, and 30 or more days/30 months, so 65 days gives
     * 2.
     */
    private String getTime(long createTime) {
        String result = "";
        long currentTime = AlinkConfig.startTime + Long.valueOf(System.currentTimeMillis()) / 1000;
        long days = (currentTime - createTime) / (24 * 60 * 60);
        if (days == 0) {
            Date date = new Date(createTime * 1000);
            Date now = new Date();
            // getDay compares days of the week, so an age under 24 hours that falls on another
            // weekday shows the one-day label. Otherwise the hour is shown with a period prefix:
            // 12 is noon, hours below 12 are morning, and later hours lose 12, so 15 shows as 3.
            if (date.getDay() != now.getDay()) {
                result = "1天前";
            } else {
                int hours = date.getHours();
                if (hours == 12) {
                    result = "中午" + hours + "点";
                } else if (hours < 12) {
                    result = "上午" + hours + "点";
                } else {
                    hours = hours - 12;
                    result = "下午" + hours + "点";
                }
            }
        } else if (days < 8) {
            result = days + "天前";
        } else if (days >= 8 && days < 15) {
            result = "一周前";
        } else if (days >= 15 && days < 30) {
            result = "半个月前";
        } else if (days >= 30) {
            result = days / 30 + "个月前";
        }
        return result;
    }

    /**
     * Footer rows use only footerImage; item rows use all the other fields.
     */
    class ViewHolder {
        public ImageView footerImage;
        public ImageView itemImage;
        public TextView nameText;
        public ImageView icon1;
        public ImageView icon2;
        public TextView timeText;
        public RelativeLayout customTagLayout;
        public ImageView invalidImage;
        public ImageView nextImage;
        public View grayShape;

        private ViewHolder() {
        }
    }
}
