/*
 * Shows the user's cookbook entries in a list, followed by one footer row whose loading image
 * shows whether more entries can be fetched. getCount adds the footer to a non-empty list,
 * getItemViewType marks the last position as the footer, and getView inflates one of two layouts
 * and caches its child views in a ViewHolder stored as the row's tag. Each entry row shows a
 * valid/invalid marker, a shortened name, an info line picked by curType, a cover loaded in the
 * background, a source badge and a runnable badge tinted by whether the entry's model equals
 * curModel. The setters only store values, so the caller must refresh the list for them to show.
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

import unnamed.BitmapUtils;
import unnamed.ImageSuccessEvent;
import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.R;
import unnamed.AlinkConfig;

public class CookbookMineListAdapter extends BaseAdapter {
    private static final String TAG = "CookbookMineListAdapter";
    private Context context;
    private LayoutInflater inflater;
    private List<CookbookMineItemModel> listData = new ArrayList<>();
    //二个item布局的标志
    private static int TYPE_FOOTER = 0;
    public static int TYPE_ITEM = 1;
    /**
     * Only decides whether the footer's loading image is visible; it starts as true.
     */
    private boolean hasMore = true;
    private String curModel = null;
    private int curType = 1;

    /**
     * The context is cast to Activity to get its inflater, so passing a non-Activity context
     * throws ClassCastException. The caller's list reference is kept, so the caller's later edits
     * show after notifyDataSetChanged.
     */
    public CookbookMineListAdapter(Context context,
                                       List<CookbookMineItemModel> listData) {
        this.context = context;
        Activity activity = (Activity) context;
        this.inflater = activity.getLayoutInflater();
        this.listData = listData;
    }

    public void setHasMore(boolean more) {
        hasMore = more;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setCurModel(String model) {
        curModel = model;
    }

    public void setCurType(int type) {
        curType = type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With three entries getCount is 4, so position 3 is the footer and positions 0 to 2 are
        // entries.
        if(position == getCount()-1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so no footer is shown either; otherwise one extra
        // row is counted for the footer.
        if(listData != null && listData.size() != 0) {
            return listData.size() + 1;
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // The footer position equals listData.size(), so it returns null.
        if(position < listData.size()) {
            return listData.get(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ALog.e(TAG, "getView()," + "pos" + position);
        int type = getItemViewType(position);
        ViewHolder holder = null;
        // A ListView passes back only a view of the same type for reuse, so the holder fetched
        // from a recycled view has the fields for this row's layout.
        if(convertView == null) {
            holder = new ViewHolder();
            if(type == TYPE_FOOTER) {
                convertView = inflater.inflate(R.layout.mine_list_footer, parent, false);
                holder.loadingImage = (ImageView) convertView.findViewById(R.id.mine_footer_loading);
            } else if(type == TYPE_ITEM) {
                convertView = inflater.inflate(R.layout.mine_list_item, parent, false);
                holder.coverImage = (ImageView) convertView.findViewById(R.id.mine_item_cover);
                holder.nameText = (TextView) convertView.findViewById(R.id.mine_item_name);
                holder.sourceImage = (ImageView) convertView.findViewById(R.id.mine_item_source);
                holder.runnableImage = (ImageView) convertView.findViewById(R.id.mine_item_runnable);
                holder.infoText = (TextView) convertView.findViewById(R.id.mine_item_info);
                holder.sourceLayout = (RelativeLayout) convertView.findViewById(R.id.mine_item_source_layout);
                holder.invalidImage = (ImageView) convertView.findViewById(R.id.mine_item_invalid);
                holder.validImage = (ImageView) convertView.findViewById(R.id.mine_item_valid);
                holder.invalidMask = convertView.findViewById(R.id.mine_item_invalid_mask);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if(type == TYPE_FOOTER) {
            if(hasMore) {
                holder.loadingImage.setVisibility(View.VISIBLE);
            } else {
                holder.loadingImage.setVisibility(View.INVISIBLE);
            }
        } else if(type == TYPE_ITEM) {

            CookbookMineItemModel item = (CookbookMineItemModel) getItem(position);

            // A valid value of 0 marks the entry invalid. Both branches set all three views, so a
            // recycled row never keeps the previous entry's state.
            if(item != null && item.valid == 0) {
                holder.invalidImage.setVisibility(View.VISIBLE);
                holder.invalidMask.setVisibility(View.VISIBLE);
                holder.validImage.setVisibility(View.GONE);
            } else {
                holder.invalidImage.setVisibility(View.GONE);
                holder.invalidMask.setVisibility(View.GONE);
                holder.validImage.setVisibility(View.VISIBLE);
            }

            // Entry positions are always below listData.size(), so getItem returns a list element
            // here.
            String nameStr = item.name;
            // Names longer than 15 characters keep their first 14 and gain "...": a 20-character
            // name becomes 17 characters.
            if(nameStr.length() > 15) {
                nameStr = nameStr.substring(0, 14) + "...";
            }
            holder.nameText.setText(nameStr);

            switch (curType){
                case 1: {
                    holder.infoText.setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(item.creator)) {
                        holder.infoText.setText("");
                    } else {
                        holder.infoText.setText(item.creator);
                    }
                    break;
                }
                case 2: {
                    holder.infoText.setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(getTime(item.time))) {
                        holder.infoText.setText("");
                    } else {
                        holder.infoText.setText(getTime(item.time));
                    }
                    break;
                }
                case 3: {
                    holder.infoText.setVisibility(View.GONE);
                    break;
                }
                default:
                    break;
            }
            // The cover is reset to the placeholder and its tag cleared before any new request, so
            // a recycled row does not show the previous entry's picture while loading.
            holder.coverImage.setImageResource(R.drawable.cover_placeholder);
            holder.coverImage.setTag(R.id.mine_item_cover, null);
            if (item != null && !TextUtils.isEmpty(item.main_pic)) {
                try {
                    // The tag holds the URL of this row's current request, and CoverLoadListener
                    // compares against it. Any exception while building the URL or starting the
                    // load is printed, and the placeholder stays.
                    int size = ImageUrlUtils.getValidImageSize(170, true);
                    String coverUrl = ImageUrlUtils.picUrlProcessWithQX(item.main_pic, size, "100");
                    holder.coverImage.setTag(R.id.mine_item_cover, coverUrl);
                    ImageLoader3
                            .instance()
                            .with(context)
                            .load(coverUrl)
                            .succListener(new CoverLoadListener(holder.coverImage))
                            .placeholder(R.drawable.cover_placeholder)
                            .fetch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Sources 0 and 1 show their own icon, source 2 shows the source layout instead, and
            // any other value hides both.
            holder.sourceLayout.setVisibility(View.INVISIBLE);
            if(item.source == 0) {
                holder.sourceImage.setVisibility(View.VISIBLE);
                holder.sourceImage.setImageResource(R.drawable.source_type0_icon);
            } else if (item.source == 1) {
                holder.sourceImage.setVisibility(View.VISIBLE);
                holder.sourceImage.setImageResource(R.drawable.source_type1_icon);
            } else if(item.source == 2) {
                holder.sourceImage.setVisibility(View.GONE);
                holder.sourceLayout.setVisibility(View.VISIBLE);
            } else {
                holder.sourceImage.setVisibility(View.GONE);
            }
            // The badge is hidden for non-runnable entries, for curType 3, and for source 2.
            // Otherwise its background shows whether the entry's model matches curModel.
            if(item.is_runnable == 0 || curType == 3 || item.source == 2) {
                holder.runnableImage.setVisibility(View.GONE);
            } else {
                holder.runnableImage.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(curModel) && curModel.equals(item.model)) {
                    holder.runnableImage.setBackgroundResource(R.drawable.runnable_current_model);
                } else {
                    holder.runnableImage.setBackgroundResource(R.drawable.runnable_other_model);
                }
            }
        }
        return convertView;
    }

    /**
     * Footer rows fill only loadingImage; entry rows fill all the other fields.
     */
    private class ViewHolder {
        public ImageView loadingImage;
        public ImageView coverImage;
        public TextView nameText;
        public ImageView sourceImage;
        public ImageView runnableImage;
        public TextView infoText;
        public RelativeLayout sourceLayout;
        public ImageView invalidImage;
        public ImageView validImage;
        public View invalidMask;
    }

    /**
     * Turns a timestamp in seconds into a relative label, measured against device time corrected
     * by AlinkConfig.startTime, which is added as seconds.
     */
    private String getTime(long time) {
        String timeStr = "";
        // Both sides are in seconds: startTime is added to the device clock in whole seconds, and
        // the difference is cut to whole days. Example: a time 100000 s ago gives 100000 / 86400 =
        // 1, so "1天前".
        long currentTime = (AlinkConfig.startTime + Long.valueOf(System.currentTimeMillis()) / 1000) ;
        long subtime = currentTime - time;
        subtime = subtime / (24 * 3600); // 时间差,天
        if(subtime == 0) {
            Date t = new Date( time * 1000);
            Date now = new Date();
            // getDay compares weekdays, so inside the same 24-hour span a different weekday means
            // midnight was crossed. The check uses the device clock without startTime.
            if(t.getDay() != now.getDay()) {
                timeStr = "1天前";
            } else {
                // Same day: 9 gives "上午9点", 12 gives "中午12点" and 14 gives "下午2点".
                int hour = t.getHours();
                if(hour == 12) {
                    timeStr = "中午" + hour + "点";
                } else if(hour < 12) {
                    timeStr = "上午" + hour + "点";
                } else {
                    hour = hour - 12;
                    timeStr = "下午" + hour + "点";
                }
            }
        } else {
            // Under 8 days shows the day count, 8 to 14 gives the week label, 15 to 29 the
            // half-month label, and 30 or more whole months. For example, 65 days gives 65 / 30 =
            // 2 months.
            if (subtime < 8) {
                timeStr = subtime + "天前";
            } else if (subtime < 15) {
                timeStr = "一周前";
            } else if (subtime < 30) {
                timeStr = "半个月前";
            } else if (subtime >= 30) {
                timeStr = (subtime / 30) + "个月前";
            }
        }
        return timeStr;
    }

    /**
     * The tag is captured when the listener is made, right after getView stores the URL. If the
     * row has since been rebound to another entry, the tags differ and the result is dropped. A
     * decoded bitmap is shown as a square with rounded corners (radius argument 15); otherwise the
     * placeholder is set. onHappen returns true in every case.
     */
    class CoverLoadListener implements IPhenixListener<ImageSuccessEvent> {
        private ImageView imageView;
        private Object requestTag;
        public CoverLoadListener(ImageView mImageView){
            imageView = mImageView;
            requestTag = mImageView.getTag(R.id.mine_item_cover);
        }

        @Override
        public boolean onHappen(ImageSuccessEvent event) {
            if (requestTag == null || !requestTag.equals(imageView.getTag(R.id.mine_item_cover))) {
                return true;
            }
            if(event.getDrawable() != null) {
                Bitmap bitmap = event.getDrawable().getBitmap();
                if(bitmap != null) {
                    Bitmap toCircleBmp = BitmapUtils.getRoundedCornerSquareBitmap(bitmap, 15);
                    if(toCircleBmp != null) {
                        imageView.setImageBitmap(toCircleBmp);
                        return true;
                    }
                }
            }
            imageView.setImageResource(R.drawable.cover_placeholder);
            return true;
        }
    }
}
