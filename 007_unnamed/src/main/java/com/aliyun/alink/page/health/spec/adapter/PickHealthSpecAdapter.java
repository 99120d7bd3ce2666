/*
 * A grouped adapter for choosing health specs. Each child row is a PickHealthSpecHolder, and
 * clicking a group item toggles its checked state and redraws the list. getCheckedList then
 * gathers the chosen HealthSpec entries.
 */
package com.aliyun.alink.page.health.spec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.health.adapter.BaseViewHolder;
import com.aliyun.alink.page.health.adapter.IGroupable;
import com.aliyun.alink.page.health.adapter.SimpleGroupAdapter;
import com.aliyun.alink.page.health.models.HealthSpec;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class PickHealthSpecAdapter extends SimpleGroupAdapter<HealthSpec> {
    public PickHealthSpecAdapter(Context context) {
        super(context);
        // The listener is registered in the constructor, so toggling works from the first display.
        setOnGroupItemClickedListener(new ToggleClickListener());
    }

    @Override
    protected BaseViewHolder onCreateChildHolder(ViewGroup parent) {
        View convertView = inflate(R.layout.listitem_health_pick_spec, parent);
        return new PickHealthSpecHolder(convertView);
    }

    class ToggleClickListener implements OnGroupItemClickedListener<HealthSpec> {

        private ToggleClickListener() {
        }

        @Override
        public void onGroupItemClicked(View v, HealthSpec healthSpecGroup) {
            healthSpecGroup.toggle();
            // Redrawing the whole list makes every holder rebind, so the toggled row's check icon
            // updates.
            notifyDataSetChanged();
        }
    }

    public List<HealthSpec> getCheckedList() {
        List<HealthSpec> result = new ArrayList<HealthSpec>();
        for (IGroupable itemGroup : mDataList) {
            // Entries in mDataList that are not HealthSpec are skipped. The result keeps list
            // order and is empty when nothing is checked.
            if (itemGroup instanceof HealthSpec) {
                HealthSpec healthSpecGroup = (HealthSpec) itemGroup;
                if (healthSpecGroup.isChecked()) {
                    result.add(healthSpecGroup);
                }
            }
        }
        return result;
    }
}
