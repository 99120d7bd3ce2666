/*
 * Shows the "new room" row and, on tap, opens the new-room page through ARouter for a result,
 * passing the group the room belongs to. bindView stores the group id from SimpleViewData, so
 * onClick uses the id of the last bound row.
 */
package com.aliyun.alink.page.guidance.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.page.guidance.viewdata.IViewData;
import com.aliyun.alink.page.guidance.viewdata.SimpleViewData;
import com.aliyun.alink.page.pageroutor.ARouter;

import unnamed.ResourceIds;

public class RoomAddViewHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * Query key under which the group id is sent to the new-room page.
     */
    static final String KEY_GROUP_ID = "group";
    private TextView textTitle;
    private TextView textValue;
    private String groupId;

    public RoomAddViewHolder(View itemView) {
        super(itemView);
        textTitle = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_guidance_item_name);
        textValue = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_guidance_item_value);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindView(IViewData viewData) {
        // Only SimpleViewData is accepted here, and anything else fails the cast.
        final SimpleViewData data = (SimpleViewData) viewData;
        textTitle.setText(data.title);
        groupId = data.groupId;
    }

    @Override
    public void onClick(View view) {
        Activity activity = null;
        // instanceof is false for null, so a missing context also skips navigation.
        if (view.getContext() instanceof Activity) {
            activity = (Activity) view.getContext();
        }
        if (activity != null) {
            StringBuilder sb = new StringBuilder("alink://p.aliplus.com/app-revison-room.app_revision_room_newRoom");
            // The id is appended as it stands. For example, group id "g1" yields ...?group=g1, and
            // a null id yields group=null.
            sb.append("?").append(KEY_GROUP_ID).append("=").append(groupId);
            // Request code 3 marks the result as coming from the new-room page.
            ARouter.navigateForResult(activity, sb.toString(), 0x3);
        }
    }
}
