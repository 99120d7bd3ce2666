/*
 * Backs a defense history list that mixes day summary rows and event rows, followed by one blank
 * 20dp footer. update() replaces the list and refreshes the view; until it is called, getCount is
 * 0. Items whose type is "1" become title rows showing a relative day and three counts. All other
 * items become child rows showing a time and a text chosen by type. getView inflates each row or
 * reuses it through a view holder kept in the view's tag.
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
import unnamed.ResourceIds;
import unnamed.RouterUtils;

public class DefenseHistroyAdapter extends BaseAdapter {

    private Context context;

    /**
     * Null until update() is called; getCount guards against this, while getItemViewType and
     * getItem assume a non-null list and are only reached when the count is above 0.
     */
    private List<DefenseHistroyData> data;

    public DefenseHistroyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        // title, child, footer
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer occupies the extra slot that getCount adds. With 3 items, the count is 4 and
        // position 3 is the footer.
        if (position == data.size()) {
            return 2;
        } else {
            // Type "1" maps to title view type 0, and any other type string maps to child type 1;
            // a null type would throw here.
            return getItem(position).type.equals("1") ? 0 : 1;
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : (data.size() + 1);
    }

    @Override
    public DefenseHistroyData getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleViewHolder titleViewHolder = null;
        ChildViewHolder childViewHolder = null;
        switch (getItemViewType(position)) {
            case 0: {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                        ResourceIds.Layout.listitem_router_defense_histroy_title, parent, false);
                    titleViewHolder = new TitleViewHolder(convertView);
                    convertView.setTag(titleViewHolder);
                } else {
                    // A recycled view whose tag is not a TitleViewHolder is returned without being
                    // bound.
                    if (convertView.getTag() instanceof TitleViewHolder) {
                        titleViewHolder = (TitleViewHolder) convertView.getTag();
                    }
                }

                if (titleViewHolder != null) {
                    titleViewHolder.bindView(getItem(position));
                }
                break;
            }
            case 1: {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                        ResourceIds.Layout.listitem_router_defense_histroy_child, parent, false);
                    childViewHolder = new ChildViewHolder(convertView);
                    convertView.setTag(childViewHolder);
                } else {
                    if (convertView.getTag() instanceof ChildViewHolder) {
                        childViewHolder = (ChildViewHolder) convertView.getTag();
                    }
                }

                if (childViewHolder != null) {
                    childViewHolder.bindView(getItem(position));
                }
                break;
            }
            case 2: {
                // footer
                if (convertView == null) {
                    // The footer is a plain View with AbsListView layout params, full width and
                    // 20dp high; a recycled footer is returned unchanged.
                    convertView = new View(context);
                    convertView.setLayoutParams(
                        new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) DisplayUtils.convertDp2Px(context, 20.0F)));
                }
                break;
            }
        }
        return convertView;
    }

    public void update(List<DefenseHistroyData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class TitleViewHolder {
        TextView timeView;
        TextView titleView;

        public TitleViewHolder(View rootView) {
            timeView = (TextView) rootView.findViewById(
                ResourceIds.ViewIds.router_defense_histroy_title_time);
            titleView = (TextView) rootView.findViewById(
                ResourceIds.ViewIds.router_defense_histroy_title_text);
        }

        public void bindView(DefenseHistroyData data) {
            if (data == null) {
                return;
            }

            // bizTime is a millisecond timestamp string shown as a relative day; when it is empty,
            // the time text is left unchanged.
            if (!TextUtils.isEmpty(data.bizTime)) {
                this.timeView.setText(
                    RouterUtils.getRelativeDay(new Date(Long.valueOf(data.bizTime).longValue())));
            }
            // A null count is shown as "0", so the format string always receives three values.
            this.titleView.setText(context.getResources().getString(
                ResourceIds.StringIds.router_defense_histroy_title,
                data.antiPhishingNum == null ? "0" : data.antiPhishingNum,
                data.antiProbedNum == null ? "0" : data.antiProbedNum,
                data.antiAttackNum == null ? "0" : data.antiAttackNum));
        }
    }

    class ChildViewHolder {
        TextView textView;
        TextView timeView;

        public ChildViewHolder(View rootView) {
            timeView = (TextView) rootView.findViewById(
                ResourceIds.ViewIds.router_defense_histroy_child_time);
            textView = (TextView) rootView.findViewById(
                ResourceIds.ViewIds.router_defense_histroy_child_text);
        }

        public void bindView(DefenseHistroyData data) {
            if (data == null) {
                return;
            }

            if (!TextUtils.isEmpty(data.bizTime)) {
                timeView.setText(
                    RouterUtils.getAbsoluteTime(new Date(Long.valueOf(data.bizTime).longValue()),
                        false));
            }

            // Type "2" appends the URL and type "4" appends the MAC, each after " : " and only
            // when present, so type "2" with URL x reads as the phishing text plus " : x". Type
            // "3" shows the scan text alone, and any other type leaves the text view unchanged.
            if (data.type.equals("2")) {
                // phishing
                String text = context.getResources().getString(
                    ResourceIds.StringIds.router_defense_histroy_fishing);
                if (!TextUtils.isEmpty(data.url)) {
                    text += " : " + data.url;
                }
                textView.setText(text);
            } else if (data.type.equals("3")) {
                // scan
                String text = context.getResources().getString(
                    ResourceIds.StringIds.router_defense_histroy_scan);
                textView.setText(text);
            } else if (data.type.equals("4")) {
                // invade
                String text = context.getResources().getString(
                    ResourceIds.StringIds.router_defense_histroy_invade);
                if (!TextUtils.isEmpty(data.mac)) {
                    text += " : " + data.mac;
                }
                textView.setText(text);
            }
        }
    }
}
