/*
 * Binds a timed scene to a card with its name, description and an enable switch. update stores the
 * scene and position; toggling the switch posts SceneViewClickedEvent with the new checked state
 * and the last flag true, tapping the card posts it with both false, and a long press posts
 * SceneViewLongClickedEvent.
 */
package com.aliyun.alink.page.home3.device.viewholder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.page.home3.device.event.SceneViewClickedEvent;
import com.aliyun.alink.page.home3.device.event.SceneViewLongClickedEvent;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;

import unnamed.R;

public class SceneTimerViewHolder extends AbsViewHolder
        implements View.OnClickListener,
        View.OnLongClickListener,
        CompoundButton.OnCheckedChangeListener {

    private TextView nameTextView;
    private TextView descTextView;
    private SwitchButton cmdButton;
    private View cardView;

    private SceneViewData data;

    private int position;

    public SceneTimerViewHolder(int channelId, View itemView) {
        super(channelId, itemView);

        nameTextView = (TextView) itemView.findViewById(R.id.home3_device_listitem_scene_name);
        descTextView = (TextView) itemView.findViewById(R.id.home3_device_listitem_scene_desc);
        cmdButton = (SwitchButton) itemView.findViewById(R.id.home3_device_listitem_scene_enable_bt);
        cardView = itemView.findViewById(R.id.home3_device_listitem_card_layout);

        // No listener at construction; update attaches it only after setting the initial state.
        cmdButton.setOnCheckedChangeListener(null);
    }

    @Override
    public void update(IViewData viewData, int position) {
        data = viewData instanceof SceneViewData ? (SceneViewData) viewData : null;

        this.position = position;

        String name = null;
        String desc = null;
        boolean isEnable = false;

        if (data != null) {
            name = data.name;
            desc = data.description;

            // State "1" means enabled; null or any other value shows the switch off.
            isEnable = "1".equalsIgnoreCase(data.state);
        }

        nameTextView.setText(name);
        descTextView.setText(desc);

        // The listener is detached while the checked state is set, so binding a recycled row does
        // not post a toggle event; it is reattached afterwards so only user changes reach
        // onCheckedChanged.
        cmdButton.setOnCheckedChangeListener(null);
        cmdButton.setChecked(isEnable);
        cmdButton.setOnCheckedChangeListener(this);

        cardView.setOnLongClickListener(this);
        cardView.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (data != null) {
            SceneViewClickedEvent.post(channelId, data, isChecked, position, true);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (data != null) {
            SceneViewLongClickedEvent.post(channelId, data, position);
        }

        // Returns true even without data, so the long press never falls through to a click.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (data != null) {
            SceneViewClickedEvent.post(channelId, data, false, position, false);
        }
    }
}
