/*
 * Feeds a ListView with defense history. Each DefenseHistroyData with type "1" becomes a summary
 * row of counts, any other item becomes an event row with a time and a description, and a 20dp
 * blank spacer row follows the last item. getCount reserves one extra position for that spacer,
 * and getItemViewType picks the row kind from the position. getView inflates a layout or reuses a
 * recycled one, keeping its holder in the view tag. No rows appear until update supplies a list.
 */
package com.aliyun.alink.page.router.safety.adapater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.alink.page.router.common.data.DefenseHistroyData;

import java.util.Date;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.R;
import unnamed.RouterUtils;

public class DefenseHistroyAdapter extends BaseAdapter {

    private List<DefenseHistroyData> data = null;
    private Context context = null;

    public DefenseHistroyAdapter(Context context) {
        super();
        this.context = context;
    }

    public int getItemViewType(int position) {
        // The spacer is the position one past the data. With three items, positions 0 to 2 map to
        // 0 or 1, and position 3 returns 2 without calling getItem, which would be out of range
        // there.
        return data.size() == position ?
                2 : // 占位线
                (getItem(position).type.equals("1") ? // 概览
                        0 : 1); // 防御事件
    }


    public int getViewTypeCount() {
        // Must match the three values getItemViewType returns, so the ListView only hands back a
        // recycled view of the same kind.
        return 3;
    }


    public int getCount() {
        // With no list yet there are no rows at all, not even the spacer; otherwise one extra
        // position is reserved for it.
        return data == null ? 0 : data.size() + 1;
    }


    public DefenseHistroyData getItem(int position) {
        return data.get(position);
    }


    public long getItemId(int position) {
        return position;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0: {
                SummaryHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.router_safety_defense_summary_item, parent, false);
                    holder = new SummaryHolder(convertView);
                    convertView.setTag(holder);
                }
                else {
                    // A tag of another holder type leaves holder null, and the view is returned
                    // without binding.
                    if (convertView.getTag() instanceof SummaryHolder) {
                        holder = (SummaryHolder) convertView.getTag();
                    }
                }
                if (holder != null) {
                    holder.bindView(getItem(position));
                }
            }
            break;

            case 1: {
                EventHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.router_safety_defense_event_item, parent, false);
                    holder = new EventHolder(convertView);
                    convertView.setTag(holder);
                }
                else {
                    if (convertView.getTag() instanceof EventHolder) {
                        holder = (EventHolder) convertView.getTag();
                    }
                }
                if (holder != null) {
                    holder.bindView(getItem(position));
                }
            }
            break;

            case 2: {
                if (convertView == null) {
                    // The spacer has no tag or content, so a recycled spacer is returned as it is.
                    convertView = new View(context);
                    convertView.setLayoutParams(
                            new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            (int) DisplayUtils.convertDp2Px(context, 20)
                            ));
                }
            }
            break;

            default: break;
        }

        return convertView;
    }


    public void update(List<DefenseHistroyData> data) {
        // Stores the given list itself, and null empties the view. notifyDataSetChanged makes the
        // ListView ask for count and rows again.
        this.data = data;
        notifyDataSetChanged();
    }

    class SummaryHolder {
        TextView dayText;
        TextView summaryText;

        public SummaryHolder(View root) {
            dayText = (TextView) root.findViewById(R.id.router_safety_defense_summary_time);
            summaryText = (TextView) root.findViewById(R.id.router_safety_defense_summary_detail);
        }

        public void bindView(DefenseHistroyData data) {
            if (data == null) {
                return;
            }

            if (!TextUtils.isEmpty(data.bizTime)) {
                // bizTime is read as a millisecond timestamp string. When it is empty, the
                // previous text of a recycled row stays.
                dayText.setText(RouterUtils.getRelativeDay(new Date(Long.valueOf(data.bizTime))));
            }

            // Missing counts show as "0", filled into the format string in the order
            // antiPhishingNum, antiProbedNum, antiAttackNum.
            summaryText.setText(context.getResources().getString(R.string.router_safety_defense_summary_detail,
                    data.antiPhishingNum == null ? "0" : data.antiPhishingNum,
                    data.antiProbedNum == null ? "0" : data.antiProbedNum,
                    data.antiAttackNum == null ? "0" : data.antiAttackNum));
        }
    }

    class EventHolder {
        TextView timeText;
        TextView detailText;

        public EventHolder(View root) {
            timeText = (TextView) root.findViewById(R.id.router_safety_defense_event_time);
            detailText = (TextView) root.findViewById(R.id.router_safety_defense_event_detail);
        }

        public void bindView(DefenseHistroyData data) {
            if (data == null) {
                return;
            }

            if (!TextUtils.isEmpty(data.bizTime)) {
                timeText.setText(RouterUtils.getAbsoluteTime(new Date(Long.valueOf(data.bizTime)), false));
            }

            // Only types "2", "3" and "4" set detailText; any other type leaves whatever text the
            // view already had.
            if (data.type.equals("2")) { // 钓鱼网站
                String body = context.getResources().getString(R.string.router_safety_defense_event_phishing);
                if (!TextUtils.isEmpty(data.url)) {
                    // The url here, like the mac for type "4", is appended after " : " only when
                    // it is non-empty.
                    body = body + " : " + data.url;
                }
                detailText.setText(body);
            }
            else if (data.type.equals("3")) { // 拨测
                detailText.setText(context.getResources().getString(R.string.router_safety_defense_event_probed));
            }
            else if (data.type.equals("4")) { // 攻击
                String body = context.getResources().getString(R.string.router_safety_defense_event_attack);
                if (!TextUtils.isEmpty(data.mac)) {
                    body = body + " : " + data.mac;
                }
                detailText.setText(body);
            }
        }
    }
}
