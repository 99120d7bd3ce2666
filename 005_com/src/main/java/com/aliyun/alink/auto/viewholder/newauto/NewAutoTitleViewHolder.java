/*
 * Drives a list title row with an add button. setTitle sets the text and setListenerType wires the
 * button. A tap posts an AutoNewAddClickEvent carrying the given CreateType on this holder's
 * channelId through AlinkApplication.postEvent, so whoever listens on that channel decides what to
 * create.
 */
package com.aliyun.alink.auto.viewholder.newauto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auto.event.AutoNewAddClickEvent;
import com.aliyun.alink.auto.fragment.BaseAutoFragment;
import com.aliyun.alink.scene.data.IInfoData;
import com.aliyun.alink.scene.viewholder.homelist.AbsViewHolder;

import unnamed.ResourceIds;

public class NewAutoTitleViewHolder extends AbsViewHolder {
    TextView mTitle;
    ImageView addButton;

    public NewAutoTitleViewHolder(View view, int channelId) {
        super(view, channelId);
        initView(view);
    }

    private void initView(View view){
        mTitle = (TextView) view.findViewById(ResourceIds.id.new_auto_list_title_item_title);
        addButton = (ImageView) view.findViewById(ResourceIds.id.new_auto_list_title_item_add);
    }

    @Override
    public void update(IInfoData info, int channel_id) {

    }

    public void setTitle(String title){
        mTitle.setText(title);
    }

    /**
     * Each call replaces the button's previous listener. The final type is captured, so every tap
     * posts the type passed in the latest call.
     */
    public void setListenerType(final BaseAutoFragment.CreateType type){
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoNewAddClickEvent event = new AutoNewAddClickEvent();
                event.type = type;
                AlinkApplication.postEvent(channelId, event);
            }
        });
    }


    /**
     * Takes a View visibility constant such as View.GONE, which hides the button without leaving
     * space.
     */
    public void setButtonVisibility(int visibility){
        addButton.setVisibility(visibility);
    }


}
