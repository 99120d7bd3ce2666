package com.aliyun.alink.auto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.alink.auto.data.AutoDataDetail;

import java.util.List;

import unnamed.AppResources;

/**
 * The automations of a home, one row each with its name; a row already chosen elsewhere is checked
 * and dimmed unless it is the single selected one (as SceneListAdapter does for scenes).
 */
public class AutoListAdapter extends BaseAdapter {
    private final Context context;
    private final List<AutoDataDetail> autoDataList;
    private int singleSelectedIndex = -1;

    public AutoListAdapter(Context context, List<AutoDataDetail> autoDataList) {
        this.context = context;
        this.autoDataList = autoDataList;
    }

    public void setSingleSelectedIndex(int index) {
        this.singleSelectedIndex = index;
    }

    @Override
    public int getCount() {
        return autoDataList == null ? 0 : autoDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return autoDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return autoDataList.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(AppResources.layout.auto_listitem_scene, parent, false);
        }
        AutoDataDetail data = autoDataList.get(position);
        ((TextView) convertView.findViewById(AppResources.id.textview_auto_scene_name)).setText(data.name);
        convertView.findViewById(AppResources.id.view_auto_scene_hint)
                .setVisibility(position == autoDataList.size() - 1 ? View.GONE : View.VISIBLE);
        boolean checked = data.isSelected || position == singleSelectedIndex;
        convertView.findViewById(AppResources.id.imageview_auto_scene_check)
                .setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        convertView.findViewById(AppResources.id.relativelayout_auto_scene)
                .setAlpha(data.isSelected && position != singleSelectedIndex ? 0.4f : 1.0f);
        return convertView;
    }
}
