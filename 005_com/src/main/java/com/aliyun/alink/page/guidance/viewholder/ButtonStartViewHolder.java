/*
 * Finds the open-device button in the row layout and registers this holder as that button's click
 * listener. Binding adds nothing beyond what BaseViewHolder provides.
 */
package com.aliyun.alink.page.guidance.viewholder;

import android.view.View;
import android.widget.Button;

import unnamed.ResourceIds;

public class ButtonStartViewHolder extends BaseViewHolder implements View.OnClickListener {
    Button mButton;

    public ButtonStartViewHolder(View itemView) {
        super(itemView);
        mButton = (Button) itemView.findViewById(ResourceIds.ViewIds.device_guide_button_open_device);
        mButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
    }
}
