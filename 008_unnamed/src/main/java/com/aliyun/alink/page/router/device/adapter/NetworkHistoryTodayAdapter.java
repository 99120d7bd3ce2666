/*
 * Shows today's network history as a ListView of typed rows: blank spacers, terminal
 * online/offline rows, named action rows, and morning/afternoon label rows. update merges each
 * page of entries into one list. It inserts the entry from createBeforenoonData or
 * createAfternoonData the first time an entry falls before or after noon today, and appends a
 * createVoidData entry when the page is shorter than the total. The field state carries that
 * progress across pages until page 1 resets it. getView picks a layout from each entry's
 * objectType and hands the entry, or for label rows the type, to the matching holder.
 */
package com.aliyun.alink.page.router.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.router.common.data.AdjustTimeData;
import com.aliyun.alink.page.router.common.data.NetworkHistoryTodayData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.R;
import unnamed.RouterUtils;
import unnamed.ImageUrlUtils;
import unnamed.DensityUtils;
import unnamed.ImageLoader3;

public class NetworkHistoryTodayAdapter extends BaseAdapter {
    private Context context;
    private List<NetworkHistoryTodayData.ListData> data;
    /**
     * 0 means no marker has been added yet, 1 means the before-noon marker was added, and 2 means
     * the after-noon marker was added; only update reads and changes it.
     */
    int state = 0;//use an integer value to represent the UI state

    public NetworkHistoryTodayAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list stays null until update first receives a non-null list, so an unfilled adapter
        // reports zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public NetworkHistoryTodayData.ListData getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Five types cover the values 0 to 4 handled in getView; ListView needs every value from
        // getItemViewType to be below this count, so a new row type must raise it.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // objectType is text parsed as a decimal integer; for example "2" selects the action row
        // layout.
        return Integer.valueOf(data.get(position).objectType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TerminalViewHolder terminalHolder = null;
        ActionViewHolder actionViewHolder = null;
        NoonLabelViewHolder noonLabelViewHolder = null;
        // ListView only offers a convertView created for the same view type, so each case can
        // reuse it; the instanceof checks skip binding when the tag is not the expected holder.
        int viewType = getItemViewType(position);

        switch (viewType) {
            // Type 0 rows are empty spacers 20 dp tall, with no holder and no bound data.
            case 0:
                if (convertView == null) {
                    convertView = new View(context);
                    int height = (int) DensityUtils.convertDp2Px(context, 20);
                    convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                }
                break;
            case 1:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.network_history_today_item_terminal, parent, false);
                    terminalHolder = new TerminalViewHolder(convertView);
                    convertView.setTag(terminalHolder);
                } else {
                    Object tag = convertView.getTag();
                    if (tag instanceof TerminalViewHolder) {
                        terminalHolder = (TerminalViewHolder) tag;
                    }
                }
                if (terminalHolder != null) {
                    terminalHolder.bindView(getItem(position));
                }
                break;
            case 2:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.network_history_today_item_action, parent, false);
                    actionViewHolder = new ActionViewHolder(convertView);
                    convertView.setTag(actionViewHolder);
                } else {
                    Object tag = convertView.getTag();
                    if (tag instanceof ActionViewHolder) {
                        actionViewHolder = (ActionViewHolder) tag;
                    }
                }

                if (actionViewHolder != null) {
                    actionViewHolder.bindView(getItem(position));
                }

                break;
            case 3:
            // Types 3 and 4 share one layout; the holder receives the type instead of the entry
            // and chooses the label text from it.
            case 4:

                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.network_history_today_item_label_noon, parent, false);
                    noonLabelViewHolder = new NoonLabelViewHolder(convertView);
                    convertView.setTag(noonLabelViewHolder);
                } else {
                    Object tag = convertView.getTag();
                    if (tag instanceof NoonLabelViewHolder) {
                        noonLabelViewHolder = (NoonLabelViewHolder) tag;
                    }
                }

                if (noonLabelViewHolder != null) {
                    noonLabelViewHolder.bindView(getItemViewType(position));
                }

                break;
        }

        return convertView;
    }


    class NoonLabelViewHolder {
        private TextView labelView;

        public NoonLabelViewHolder(View itemView) {
            labelView = (TextView) itemView.findViewById(R.id.network_history_today_item_label);
        }

        public void bindView(int type) {

            // 3 shows the morning label and 4 shows the afternoon label; any other value leaves
            // the text as it was.
            switch (type) {
                case 3:
                    labelView.setText("上午");
                    break;
                case 4:
                    labelView.setText("下午");
                    break;
            }

        }
    }


    class TerminalViewHolder {
        private ImageView iconView;
        private TextView timeView;
        private TextView nameView;

        public TerminalViewHolder(View itemView) {
            this.iconView = (ImageView) itemView.findViewById(R.id.network_history_today_terminal_icon);
            this.nameView = (TextView) itemView.findViewById(R.id.network_history_today_terminal_name);
            this.timeView = (TextView) itemView.findViewById(R.id.network_history_today_terminal_time);
        }

        public void bindView(NetworkHistoryTodayData.ListData listData) {

            if (listData == null) {
                return;
            }

            // The 40 dp size is converted to pixels and passed through getValidImageSize. The
            // result sizes the icon request, and the loading-failure drawable shows both while
            // waiting and on error.
            int iconViewSize = 40;
            double imageSize = ImageUrlUtils.getValidImageSize((int) DensityUtils.convertDp2Px(context, iconViewSize), true);
            String newPicUrl = ImageUrlUtils.picUrlProcessWithQ75(listData.iconUrl, (int) imageSize);
            ImageLoader3.instance().with(context).load(newPicUrl).error(
                    R.drawable.ic_img_loading_fail).placeholder(R.drawable.ic_img_loading_fail).into(iconView);

            // when holds epoch milliseconds as text; when it is empty, the time view keeps
            // whatever text it already had.
            if (!TextUtils.isEmpty(listData.when)) {
                timeView.setText(RouterUtils.getAbsoluteTime(new Date(Long.valueOf(listData.when)), false));
            }

            // "1" shows the terminal-online text, and "2" shows the terminal-offline text plus the
            // total duration from surfingTime when present. Other values leave the name text
            // unchanged.
            if ("1".equals(listData.actionType)) {
                nameView.setText("终端上线");
            } else if ("2".equals(listData.actionType)) {
                if (!TextUtils.isEmpty(listData.surfingTime)) {
                    AdjustTimeData adjustTimeData = RouterUtils.adjustTimeData(Long.valueOf(listData.surfingTime));
                    nameView.setText("终端下线" + "，总共" + adjustTimeData.dump());
                } else {
                    nameView.setText("终端下线");
                }
            }

        }
    }


    class ActionViewHolder {
        private ImageView iconView;
        private TextView timeView;
        private TextView nameView;

        public ActionViewHolder(View itemView) {
            this.iconView = (ImageView) itemView.findViewById(R.id.network_history_today_item_icon);
            this.nameView = (TextView) itemView.findViewById(R.id.network_history_today_item_name);
            this.timeView = (TextView) itemView.findViewById(R.id.network_history_today_item_time);
        }

        public void bindView(NetworkHistoryTodayData.ListData listData) {

            if (listData == null) {
                return;
            }

            // Unlike the terminal row, the icon address is loaded as given, without the size
            // adjustment.
            ImageLoader3.instance().with(context).load(listData.iconUrl).error(
                    R.drawable.ic_img_loading_fail).placeholder(R.drawable.ic_img_loading_fail).into(iconView);

            if (!TextUtils.isEmpty(listData.when)) {
                timeView.setText(RouterUtils.getAbsoluteTime(new Date(Long.valueOf(listData.when)), false));
            }

            // Rows with a null name or an unknown action type get an empty name, so a recycled
            // view does not keep the previous row's name.
            if ("1".equals(listData.actionType) && listData.name != null) {
                nameView.setText(listData.name + "上线");
            } else if ("2".equals(listData.actionType) && listData.name != null) {
                if (!TextUtils.isEmpty(listData.surfingTime)) {
                    AdjustTimeData adjustTimeData = RouterUtils.adjustTimeData(Long.valueOf(listData.surfingTime));
                    // Here the duration is built from the two value and unit pairs of
                    // AdjustTimeData, not from dump().
                    nameView.setText(listData.name + "下线" + "，总共" + adjustTimeData.time1 + adjustTimeData.unit1
                            + adjustTimeData.time2 + adjustTimeData.unit2);
                } else {
                    nameView.setText(listData.name + "下线");
                }
            } else {
                nameView.setText("");
            }

            // The name is limited to the screen width minus 90 dp of fixed spacing and the time
            // view's width. For example, a 1080 px screen at density 3 gives 1080 - 270 - time
            // width. A time view not yet laid out reports width 0, so then only the 90 dp is taken
            // off.
            nameView.setMaxWidth((int) (DensityUtils.getScreenWidth(context) - DensityUtils.convertDp2Px(context, 15 + 30 + 10 + 15 + 20) - timeView.getWidth()));
        }
    }


    /**
     * A null list changes nothing. On the first call the list is created with state still 0.
     * Later, page 1 clears both the rows and state so the markers are placed afresh, while other
     * pages append and keep state.
     */
    public void update(List<NetworkHistoryTodayData.ListData> list, int currentPage, int total) {
        if (list != null) {
            if (data == null) {
                data = new ArrayList<>();
            } else {
                if (currentPage == 1) {
                    data.clear();
                    state = 0;
                }
            }

            // Noon today in the device's default time zone, the boundary that decides which marker
            // an entry falls under.
            Calendar afternoon = Calendar.getInstance();
            afternoon.set(Calendar.HOUR_OF_DAY, 12);
            afternoon.set(Calendar.MINUTE, 0);
            afternoon.set(Calendar.SECOND, 0);
            afternoon.set(Calendar.MILLISECOND, 0);


            for (NetworkHistoryTodayData.ListData listData : list) {
                if (listData == null) {
                    continue;
                }

                // Entries with an empty when, or exactly at noon, go to the plain branch. With
                // state 0, entries at 09:00 then 14:00 give [before-noon marker, 09:00, after-noon
                // marker, 14:00]. In the reverse order, the 14:00 entry sets state to 2 first, so
                // the 09:00 entry is added without a marker.
                if (state == 0 && !TextUtils.isEmpty(listData.when) && new Date(Long.valueOf(listData.when)).before(afternoon.getTime())) {
                    //还是上午，因为已经有东西了，所以加一条上午
                    state = 1;
                    data.add(NetworkHistoryTodayData.createBeforenoonData());
                    data.add(listData);
                } else if ((state == 0 || state == 1) && !TextUtils.isEmpty(listData.when) && new Date(Long.valueOf(listData.when)).after(afternoon.getTime())) {
                    //上午变成下午了，加一条下午
                    state = 2;
                    data.add(NetworkHistoryTodayData.createAfternoonData());
                    data.add(listData);
                } else {
                    data.add(listData);
                }


            }

            // This compares the size of this page with total; for example, a page of 20 entries
            // with total 35 appends one createVoidData entry after them.
            if (list.size() < total) {
                data.add(NetworkHistoryTodayData.createVoidData());
            }

            // Called once after all entries and markers are appended, so the list redraws a single
            // time per page.
            notifyDataSetChanged();
        }
    }
}
