/*
 * Binds one room row. It shows the name and the online count, sorts the room's attributes into
 * environment readings (PM2.5, temperature, humidity) and window-contact alarm entries, and shows
 * the first alarm's valueName as security text. It shows up to three environment readings as
 * children of a horizontal LinearLayout, and those children are reused across binds. startLoadBg
 * and cancelLoadBg read the model stored by update, so update has to run first, as the adapter
 * does. A click posts an ItemClickEvent carrying the current model on the host channel's bus.
 */
package com.aliyun.alink.page.home3.roomlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.page.home3.roomlist.base.BaseViewHolder;
import com.aliyun.alink.page.home3.roomlist.component.NumberView;

import com.aliyun.alink.page.home3.roomlist.model.RoomInfoModel;
import com.aliyun.alink.page.home3.roomlist.model.RoomInfoModel.RoomAttribute;

import java.util.ArrayList;
import java.util.List;

import unnamed.IconFontUtils;
import unnamed.DisplayUtils;
import unnamed.ImageLoader3;
import unnamed.ImageTicket;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;

public class RoomViewHolder extends BaseViewHolder<RoomInfoModel> {

    private Context mContext = null;

    private RoomInfoModel roomInfoModel = null;
    private ImageView bgIV;
    private View bottomCoverView;
    private TextView nameTV;
    private TextView devicesOnlineCount;
    private View divideView;
    private TextView securityTV;
    private LinearLayout environmentLL;

    private int hostChannelID = 0;

    /**
     * Rebuilt only when the model has attributes. When it has none, the old lists stay but are not
     * read, because that branch hides the views directly.
     */
    private List<RoomAttribute> roomAttributesEnv = null;
    private List<RoomAttribute> roomAttributesOther = null;

    public RoomViewHolder(View itemView,Context context,int hostChannelID) {
        super(itemView);
        mContext = context;
        this.hostChannelID = hostChannelID;
        initViews();
    }

    private void initViews() {
        itemView.setOnClickListener(this);
        bgIV = (ImageView) itemView.findViewById(ResourceIds.id.room_list_imageview_bg);
        bottomCoverView = itemView.findViewById(ResourceIds.id.room_list_view_bottom_cover);
        nameTV = (TextView) itemView.findViewById(ResourceIds.id.room_list_textview_name);
        devicesOnlineCount = (TextView) itemView.findViewById(ResourceIds.id.room_list_textview_devices_online_count);
        divideView = itemView.findViewById(ResourceIds.id.room_list_view_divide);
        securityTV = (TextView) itemView.findViewById(ResourceIds.id.room_list_textview_security);
        environmentLL = (LinearLayout) itemView.findViewById(ResourceIds.id.room_list_linearlayout_environment);
        // This initial weight sum is replaced on each bind that has environment readings, with the
        // reading count capped at 3.
        environmentLL.setWeightSum(4);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The event carries the model from the last update, which is still null if update has
        // never received a non-null model.
        AApplication
                .getInstance()
                .getBus()
                .postEvent(hostChannelID,new ItemClickEvent(roomInfoModel));
    }

    @Override
    public void update(RoomInfoModel data) {
        if (null == data){
            return;
        }
        roomInfoModel = data;

        // Clears the previous room's image so a recycled row shows nothing until startLoadBg sets
        // a new one.
        bgIV.setImageDrawable(null);

        if (!TextUtils.isEmpty(roomInfoModel.online)) {
            devicesOnlineCount.setVisibility(View.VISIBLE);
            devicesOnlineCount.setText(roomInfoModel.online);
        } else {
            devicesOnlineCount.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(roomInfoModel.roomName)) {
            nameTV.setVisibility(View.VISIBLE);
            nameTV.setText(roomInfoModel.roomName);
        } else {
            nameTV.setVisibility(View.GONE);
        }

        if (roomInfoModel.attrs != null && roomInfoModel.attrs.size() > 0) {
            roomAttributesEnv = new ArrayList<>();
            roomAttributesOther = new ArrayList<>();

            int size = roomInfoModel.attrs.size();
            for (int i = 0; i < size; i++) {
                RoomAttribute roomAttribute = roomInfoModel.attrs.get(i);

                if (null == roomAttribute) {
                    continue;
                }

                // The unit is written into the shared model object, so it stays set in the
                // adapter's list after the bind.
                if ("HomePM2_5".equals(roomAttribute.attr)) {
                    roomAttribute.unit = "PM2.5";
                    roomAttributesEnv.add(roomAttribute);
                }
                // An attribute that matches none of these names is dropped, and readings keep
                // their order from attrs.
                if ("HomeTemperature".equals(roomAttribute.attr) || "HomeHumidity".equals(roomAttribute.attr)) {
                    roomAttributesEnv.add(roomAttribute);
                }

                if ("HomeWindowContactAlarm".equals(roomAttribute.attr)) {
                    roomAttributesOther.add(roomAttribute);
                }
            }

            updateRoomSecurityInfo();

            updateRoomEnvironmentInfo();
        } else {
            // With no attributes, the security views are hidden too.
            divideView.setVisibility(View.GONE);
            securityTV.setVisibility(View.GONE);
            bottomCoverView.setVisibility(View.GONE);
            environmentLL.removeAllViews();
        }

    }

    /**
     * Ticket for the most recent remote load, kept so cancelLoadBg can stop it.
     */
    private ImageTicket phenixTicket = null;

    public void startLoadBg() {
        if (!TextUtils.isEmpty(roomInfoModel.bgImgUrl)) {
            // The requested width comes from the screen width through getValidImageSize and is
            // written into the URL by picUrlProcessWithQX; a failed load and a missing URL both
            // show the room_bg drawable.
            int appW = (int) DisplayUtils.getScreenWidth(itemView.getContext());
            int picW = ImageUrlUtils.getValidImageSize(appW, true);
            String imageUrl = ImageUrlUtils.picUrlProcessWithQX(roomInfoModel.bgImgUrl, picW, "100");
            phenixTicket = ImageLoader3.instance()
                    .with(mContext)
                    .load(imageUrl)
                    .error(ResourceIds.drawable2.room_bg)
                    .into(bgIV);
        } else {
            bgIV.setImageResource(ResourceIds.drawable2.room_bg);
        }
    }

    public void cancelLoadBg() {
        // Cancels only while the download is running, and a ticket whose load has finished is
        // kept.
        if (phenixTicket != null && phenixTicket.isDownloading()) {
            phenixTicket.cancel();
            phenixTicket = null;
        }
    }

    /*
     * 刷新房间安防信息
     */
    private void updateRoomSecurityInfo() {

        // Only the first alarm entry is ever shown, and if its valueName is empty the security
        // views are hidden even when later entries have text.
        int securityCount = roomAttributesOther == null ? 0 : roomAttributesOther.size();

        //无安防信息时
        if (securityCount <= 0) {
            divideView.setVisibility(View.GONE);
            securityTV.setVisibility(View.GONE);
            return;
        }

        //显示第一条安防信息
        RoomAttribute roomAttribute = roomAttributesOther.get(0);
        if (null == roomAttribute || TextUtils.isEmpty(roomAttribute.valueName)) {
            divideView.setVisibility(View.GONE);
            securityTV.setVisibility(View.GONE);
            return;
        }

        //安防信息有效
        divideView.setVisibility(View.VISIBLE);
        securityTV.setVisibility(View.VISIBLE);
        securityTV.setText(roomAttribute.valueName);
    }

    /*
     * 刷新房间环境信息
     */
    private void updateRoomEnvironmentInfo() {
        // These children come from an earlier bind of this recycled row and are reused before any
        // new ones are inflated.
        int childCount = environmentLL.getChildCount();
        int environmentCount = roomAttributesEnv == null ? 0 : roomAttributesEnv.size();

        //无环境信息时
        if (environmentCount <= 0) {
            bottomCoverView.setVisibility(View.GONE);
            if (childCount > 0) {
                //移除所有环境信息UI
                environmentLL.removeAllViews();
            }
            return;
        }

        bottomCoverView.setVisibility(View.VISIBLE);

        // Example: two readings give a weight sum of 2, and five readings give 3, matching the cap
        // of three child views.
        if(environmentCount <= 3){
            environmentLL.setWeightSum(environmentCount);
        } else {
            environmentLL.setWeightSum(3);
        }

        // Example: 3 children and 1 reading remove the children at indices 1 and 2, then update
        // child 0. 1 child and 3 readings update child 0 and then create views for readings 1 and
        // 2.
        if (environmentCount < childCount) {
            // 如果数据变少需要减少子view
            environmentLL.removeViews(environmentCount, childCount - environmentCount);
            updateRoomEnvironmentView();
        } else {
            // 刷新已有子view
            updateRoomEnvironmentView();
            // 创建子view（可能不需要，和environmentCount大小有关系）
            createRoomEnvironmentView(childCount);
        }

    }

    /*
     * 创建房间环境UI信息
     */
    private void createRoomEnvironmentView(int start) {

        // start is the number of existing children, so creation picks up after the reused views
        // instead of duplicating them.
        if (start < 0) {
            return;
        }

        int size = roomAttributesEnv == null ? 0 : roomAttributesEnv.size();

        if (size <= 0) {
            return;
        }

        for (int i = start; i < size; i++) {

            RoomAttribute attribute = roomAttributesEnv.get(i);

            View attrView = LayoutInflater
                    .from(mContext)
                    .inflate(ResourceIds.layout.room_list_attrs_item, environmentLL, false);

            TextView iconTV = (TextView) attrView.findViewById(ResourceIds.id.textview_icon);
            NumberView numberView = (NumberView) attrView.findViewById(ResourceIds.id.numberview_value);
            TextView unitTV = (TextView) attrView.findViewById(ResourceIds.id.textview_unit);

            if (!TextUtils.isEmpty(attribute.iconFont)) {
                iconTV.setText(IconFontUtils.formIconFont(attrView.getContext(), attribute.iconFont));
            }

            if (!TextUtils.isEmpty(attribute.value)) {
                numberView.setNumber(attribute.value);
            } else {
                numberView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(attribute.unit)) {
                unitTV.setText(attribute.unit);
            } else {
                unitTV.setVisibility(View.GONE);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) DisplayUtils.convertDp2Px(itemView.getContext(), 40));

            // The margin depends on the data index, so only the first reading gets no left margin.
            if(i > 0){
                layoutParams.setMargins((int)DisplayUtils.convertDp2Px(mContext,20),0,0,0);
            }

            // 多余的数据不显示了
            if (environmentLL.getChildCount() >= 3) {
                return;
            }

            environmentLL.addView(attrView, layoutParams);
        }

    }

    /*
     * 更新之前创建的房间环境UI信息
     */
    private void updateRoomEnvironmentView() {
        // The caller removes extra children first, so childCount never exceeds the readings list
        // and get(i) stays in range.
        int childCount = environmentLL.getChildCount();

        for (int i = 0; i < childCount; i++) {

            RoomAttribute attribute = roomAttributesEnv.get(i);

            TextView iconTV = (TextView) environmentLL.getChildAt(i).findViewById(ResourceIds.id.textview_icon);
            NumberView numberView = (NumberView) environmentLL.getChildAt(i).findViewById(ResourceIds.id.numberview_value);
            TextView unitTV = (TextView) environmentLL.getChildAt(i).findViewById(ResourceIds.id.textview_unit);

            // Unlike creation, each branch resets visibility, because a reused child may have been
            // hidden by an earlier bind.
            if (!TextUtils.isEmpty(attribute.iconFont)) {
                iconTV.setVisibility(View.VISIBLE);
                iconTV.setText(IconFontUtils.formIconFont(itemView.getContext(), attribute.iconFont));
            } else {
                iconTV.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(attribute.value)) {
                numberView.setVisibility(View.VISIBLE);
                numberView.setNumber(attribute.value);
            } else {
                numberView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(attribute.unit)) {
                unitTV.setVisibility(View.VISIBLE);
                unitTV.setText(attribute.unit);
            } else {
                unitTV.setVisibility(View.GONE);
            }
        }
    }

}
