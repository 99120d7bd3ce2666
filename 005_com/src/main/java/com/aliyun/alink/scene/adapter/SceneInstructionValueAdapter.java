/*
 * Lists the PropertyValues options of one property, putting a check mark on a single chosen option
 * and dimming options that are not focusable. Callers set the public selectedIndex and then
 * refresh the list; getView compares each position with it, so at most one row shows the check.
 * Rows are recycled through a view holder kept in the row's tag.
 */
package com.aliyun.alink.scene.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.alink.scene.data.device.PropertyValues;

import java.util.List;

import unnamed.ResourceIds;

public class SceneInstructionValueAdapter extends BaseAdapter {
    private List<PropertyValues> propertyValuesList;
    private Context context;
    /**
     * Starts at 0, so the first row is checked until a caller changes it; a value outside 0 to
     * count minus one checks no row.
     */
    public int selectedIndex;

    public SceneInstructionValueAdapter(List<PropertyValues> propertyValuesList, Context context) {
        this.propertyValuesList = propertyValuesList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so no position is ever requested from it.
        return propertyValuesList == null ? 0 : propertyValuesList.size();
    }

    @Override
    public Object getItem(int position) {
        return propertyValuesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InstructionValueViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ResourceIds.layout.scene_listview_instruction, parent, false);
            holder = new InstructionValueViewHolder();
            holder.nameText = (TextView) convertView.findViewById(ResourceIds.id.textview_scene_instruction_name);
            holder.checkView = convertView.findViewById(ResourceIds.id.view_scene_instruction_check);
            convertView.setTag(holder);
        } else {
            holder = (InstructionValueViewHolder) convertView.getTag();
        }

        // Both visibility states are set because a recycled row may still show the check of
        // another position.
        if (position == selectedIndex) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }

        holder.nameText.setText(propertyValuesList.get(position).getPropertyDescription());
        // Alpha is applied to the whole row, 0.4 for an option that is not focusable, and reset to
        // 1.0 otherwise for recycled rows.
        if (!propertyValuesList.get(position).focusable) {
            convertView.setAlpha(0.4f);
        } else {
            convertView.setAlpha(1.0f);
        }
        return convertView;
    }

    class InstructionValueViewHolder {
        TextView nameText;
        View checkView;
    }
}
