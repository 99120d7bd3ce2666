/*
 * Binds a scene to a card showing its name and a run button. update stores the scene and its list
 * position, which the click handlers later send with SceneViewClickedEvent or
 * SceneViewLongClickedEvent on the holder's channel. A tap on the card and a tap on the run button
 * post the same event, with the last flag false for the card and true for the button.
 */
package com.aliyun.alink.page.home3.device.viewholder;

import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.awidget.singlecheckbutton.SingleCheckButton;
import com.aliyun.alink.page.home3.device.event.SceneViewClickedEvent;
import com.aliyun.alink.page.home3.device.event.SceneViewLongClickedEvent;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;

import unnamed.R;

public class SceneQuickStartViewHolder extends AbsViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private TextView nameTextView;
    private SingleCheckButton cmdButton;
    private View cardView;

    private SceneViewData data;

    private int position;

    public SceneQuickStartViewHolder(int channelId, View itemView) {
        super(channelId, itemView);

        nameTextView = (TextView) itemView.findViewById(R.id.home3_device_listitem_scene_name);
        cmdButton = (SingleCheckButton) itemView.findViewById(R.id.home3_device_listitem_scene_running_status_bt);
        cardView = itemView.findViewById(R.id.home3_device_listitem_card_layout);

        // The button listener is set once here; the card listeners are set in update instead.
        cmdButton.setOnClickListener(this);
    }

    @Override
    public void update(IViewData viewData, int position) {

        // Non-scene data leaves data null, which blanks the name and turns every click and long
        // click into a no-op.
        data = viewData instanceof SceneViewData ? (SceneViewData) viewData : null;

        String name = null;

        if (data != null) {
            name = data.name;
        }

        this.position = position;

        nameTextView.setText(name);

        cardView.setOnLongClickListener(this);
        cardView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (data != null) {
            if (v.getId() == R.id.home3_device_listitem_card_layout) {
                // The checked-state argument is always false here, since this card has no switch
                // state to report.
                SceneViewClickedEvent.post(channelId, data, false, position, false);
            } else if (v.getId() == R.id.home3_device_listitem_scene_running_status_bt) {
                SceneViewClickedEvent.post(channelId, data, false, position, true);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (data != null) {
            SceneViewLongClickedEvent.post(channelId, data, position);
        }

        // Returns true even without data, so the long press is always consumed.
        return true;
    }
}
