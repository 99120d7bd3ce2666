/*
 * Binds a list of PropValueData entries to list-view rows, showing each entry's description and
 * dimming rows that count as already chosen. getView reuses recycled rows through a view holder
 * kept in the row's tag, so the findViewById lookups run only when a row is first inflated.
 * Binding also writes back into the data: an entry with a non-empty selectedValue, or one that is
 * not focusable, gets its selected flag set to true, and that flag then decides the row's alpha.
 */
package com.aliyun.alink.scene.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.scene.data.device.PropValueData;

import java.util.List;

import unnamed.ResourceIds;

public class SceneInstructionAdapter extends BaseAdapter {
    private List<PropValueData> instructionList;
    private Context context;

    public SceneInstructionAdapter(List<PropValueData> instructionList, Context context) {
        this.instructionList = instructionList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view never asks getItem or getView for a
        // position.
        return instructionList == null ? 0 : instructionList.size();
    }

    @Override
    public Object getItem(int position) {
        return instructionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes order or size.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InstructionViewHolder holder;
        if (convertView == null) {
            // The parent is passed so its layout params apply, with attachToRoot false because the
            // list view attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(ResourceIds.layout.scene_listview_instruction1, parent, false);
            holder = new InstructionViewHolder();
            holder.nameText = (TextView) convertView.findViewById(ResourceIds.id.textview_device_attr_name);
            holder.selectedValueText = (TextView) convertView.findViewById(ResourceIds.id.textview_device_attr_selectedvalue);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(ResourceIds.id.relativelayout_device_attr);
            // Storing the holder on the row lets a recycled convertView skip the lookups in the
            // branch below.
            convertView.setTag(holder);
        } else {
            holder = (InstructionViewHolder) convertView.getTag();
        }
        holder.nameText.setText(instructionList.get(position).getPropertyDescription());
        // This method only ever sets selected to true and never clears it, so once an entry is
        // marked it stays marked on every later bind.
        if (!TextUtils.isEmpty(instructionList.get(position).selectedValue) || !instructionList.get(position).focusable) {
            // 已经选过了
            instructionList.get(position).selected = true;
        }

        // Both branches set alpha because a recycled row may still carry the alpha of the entry it
        // showed before.
        if (instructionList.get(position).selected) {
            holder.itemLayout.setAlpha(0.4f);
        } else {
            holder.itemLayout.setAlpha(1.0f);
        }
        return convertView;
    }

    /**
     * Caches one row's child views so rebinding a recycled row needs no lookups.
     */
    class InstructionViewHolder {
        RelativeLayout itemLayout;
        TextView nameText;
        TextView selectedValueText;
    }
}
