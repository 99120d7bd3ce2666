/*
 * Binds one row of an automation-editing list to a trigger, a condition or a device action,
 * picking the branch by the runtime type of the IInfoData it receives. The generic update(info,
 * channel) goes through update(info, true). That method first sets the next-arrow, then in each
 * branch either blanks the row with setStatus(DEFAULT) when the item's key text is empty, or shows
 * it with setStatus(NORMAL) and fills the name, the description, the icon and the opacity. Views
 * are reused between items, so branches reset dividers, the status text and alpha themselves
 * instead of relying on what an earlier bind left behind.
 */
package com.aliyun.alink.auto.viewholder.create;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auto.data.action.AutoActionDeviceData;
import com.aliyun.alink.auto.data.action.AutoConditionData;
import com.aliyun.alink.auto.data.trigger.BaseTrigger;
import com.aliyun.alink.auto.data.trigger.DeviceTrigger;
import com.aliyun.alink.scene.data.IInfoData;
import com.aliyun.alink.scene.viewholder.homelist.AbsViewHolder;

import unnamed.ResourceIds;
import unnamed.SceneUtils;
import unnamed.ImageUrlUtils;
import unnamed.ImageLoader3;
import unnamed.ImageTicket;

public class AutoActionViewHolder extends AbsViewHolder {
    View itemView;
    TextView mDevcieNameTV;
    TextView mDeviceActionTV;
    ImageView mDeviceImgIV;
    View mDivider1;
    View mDivider2;
    /**
     * Found in the layout but never changed by this holder.
     */
    View mDeviceRL;
    ImageView ivNext;

    /**
     * 动作显示项后的状态文本（开启/关闭）
     */
    TextView mDeviceOpTV;

    public AutoActionViewHolder(View itemView, int channelId) {
        super(itemView, channelId);
        this.itemView = itemView;
        mDevcieNameTV = (TextView) itemView.findViewById(ResourceIds.id.textview_auto_action_devicename);
        mDeviceActionTV = (TextView) itemView.findViewById(ResourceIds.id.textview_auto_action_instruction);
        mDeviceImgIV = (ImageView) itemView.findViewById(ResourceIds.id.imageview_auto_action_device);
        mDivider1 = itemView.findViewById(ResourceIds.id.view_auto_action_divider1);
        mDivider2 = itemView.findViewById(ResourceIds.id.view_auto_action_divider2);
        mDeviceRL = itemView.findViewById(ResourceIds.id.relativelayout_auto_selectdevice);
        mDeviceOpTV = (TextView) itemView.findViewById(ResourceIds.id.textview_auto_action_op);
        ivNext = (ImageView) itemView.findViewById(ResourceIds.id.auto_recycleview_action_next);
    }

    /**
     * Switches the five content views together. DEFAULT uses INVISIBLE rather than GONE, so a
     * blank row keeps its size. The dividers and alpha are left untouched, and NORMAL also forces
     * ivNext visible.
     */
    private void setStatus(Status status) {
        switch (status) {
            case NORMAL:
                mDevcieNameTV.setVisibility(View.VISIBLE);
                mDeviceActionTV.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.VISIBLE);
                mDeviceImgIV.setVisibility(View.VISIBLE);
                mDeviceOpTV.setVisibility(View.VISIBLE);
                break;
            case DEFAULT:
                mDevcieNameTV.setVisibility(View.INVISIBLE);
                mDeviceActionTV.setVisibility(View.INVISIBLE);
                ivNext.setVisibility(View.INVISIBLE);
                mDeviceImgIV.setVisibility(View.INVISIBLE);
                mDeviceOpTV.setVisibility(View.INVISIBLE);
                break;
            default:
                break;

        }
    }

    /**
     * The channel argument is ignored and the arrow is requested.
     */
    @Override
    public void update(IInfoData info, int channel_id) {
        update(info, true);
    }

    /**
     * 状态枚举
     */
    enum Status {
        NORMAL,
        DEFAULT
    }

    /**
     * Because setStatus later sets ivNext as well, the isNext choice lasts only when info matches
     * none of the handled types. Once a trigger, condition or action has been bound, the status
     * decides whether the arrow shows.
     */
    public void update(IInfoData info, boolean isNext) {
        if (isNext) {
            ivNext.setVisibility(View.VISIBLE);
        } else {
            ivNext.setVisibility(View.GONE);
        }

        if (info instanceof BaseTrigger) {
            BaseTrigger trigger = (BaseTrigger) info;
            // A trigger with no triggerType counts as an unset placeholder and is drawn blank.
            if (TextUtils.isEmpty(trigger.triggerType)) {
                setStatus(Status.DEFAULT);
            } else {
                setStatus(Status.NORMAL);
                mDeviceOpTV.setVisibility(View.GONE);
                mDivider1.setVisibility(View.VISIBLE);
                mDivider2.setVisibility(View.GONE);

                mDevcieNameTV.setText(trigger.getTriggerName());
                mDeviceActionTV.setText(trigger.getTriggerDesc());
                // Types 2, 3 and 4 share the sensor icon. A type outside 0 to 5 sets no image, so
                // the row keeps whatever the reused ImageView already showed.
                if (trigger.getType() == 0) {
                    mDeviceImgIV.setImageResource(ResourceIds.drawable.ic_scene_0013_1);
                }
                else if (trigger.getType() == 1) {
                    mDeviceImgIV.setImageResource(ResourceIds.drawable.ic_scene_0012_1);
                }
                else if (trigger.getType() == 2) {
                    mDeviceImgIV.setImageResource(ResourceIds.drawable.ic_auto_sensor);
                }
                else if (trigger.getType() == 3) {
                    mDeviceImgIV.setImageResource(ResourceIds.drawable.ic_auto_sensor);
                }
                else if (trigger.getType() == 4) {
                    mDeviceImgIV.setImageResource(ResourceIds.drawable.ic_auto_sensor);
                }
                else if (trigger.getType() == 5) {
                    mDeviceImgIV.setImageResource(ResourceIds.drawable.ic_scene_0022_1);
                }
                if (trigger instanceof DeviceTrigger) {
                    DeviceTrigger deviceTrigger = (DeviceTrigger) trigger;
                    // getSelectedProps() must not return null here. For geo properties with a
                    // non-empty logo, the remote logo replaces the type icon set just above.
                    if (deviceTrigger.getSelectedProps().isGeoProp()) {
                        if (deviceTrigger.devProp != null && !TextUtils.isEmpty(deviceTrigger.devProp.logo)) {
                            ImageLoader3.instance().load(deviceTrigger.devProp.logo).into(mDeviceImgIV);
                        }
                    }
                    // Only DeviceTrigger rows are dimmed or restored here. Other trigger kinds
                    // keep whatever alpha the reused itemView already had.
                    if (!deviceTrigger.valid) {
                        itemView.setAlpha(0.5f);
                    } else {
                        itemView.setAlpha(1.0f);
                    }
                }
            }
        } else {
            if (info instanceof AutoConditionData) {
                AutoConditionData data = (AutoConditionData) info;
                // The row is left blank only when both name and desc are empty. With only one of
                // them set, it is still shown.
                if (TextUtils.isEmpty(data.name) && TextUtils.isEmpty(data.desc)) {
                    setStatus(Status.DEFAULT);
                    return;
                } else {
                    setStatus(Status.NORMAL);
                    mDeviceOpTV.setVisibility(View.GONE);
                    mDivider1.setVisibility(View.VISIBLE);
                    mDivider2.setVisibility(View.GONE);
                    mDevcieNameTV.setText(data.name);
                    mDeviceActionTV.setText(data.desc);
                    itemView.setAlpha(1.0f);
                    switch (data.type) {
                        case 1:
                            // Type 1 replaces the name set above with fixed text, so data.name
                            // never shows for this type.
                            mDevcieNameTV.setText("执行时间");
                            mDeviceImgIV.setImageResource(ResourceIds.drawable.ic_scene_0013_1);
                            break;
                        case 2:
                            mDeviceImgIV.setImageResource(ResourceIds.drawable.ic_scene_0012_1);
                            // Only type 2 conditions can be dimmed; other condition types keep
                            // the full opacity set above.
                            if (!data.valid) {
                                itemView.setAlpha(0.5f);
                            } else {
                                itemView.setAlpha(1.0f);
                            }
                            break;
                        default:
                            mDeviceImgIV.setImageResource(ResourceIds.drawable.ic_scene_0012_1);
                            break;
                    }
                }
            }

            // This check is a separate if rather than an else, so it also runs after the condition
            // branch whenever that branch did not return early.
            if (info instanceof AutoActionDeviceData) {
                AutoActionDeviceData mdata = (AutoActionDeviceData) info;
                if (TextUtils.isEmpty(mdata.roomName) && TextUtils.isEmpty(mdata.deviceAction)) {
                    setStatus(Status.DEFAULT);
                } else {
                    setStatus(Status.NORMAL);
                    mDevcieNameTV.setText(mdata.getShowDeviceName());
                    mDeviceActionTV.setText(mdata.deviceAction);
                    mDeviceOpTV.setVisibility(View.GONE);
                    itemView.setAlpha(1.0f);
                    // Type 0 picks a fallback icon from the action state. For example,
                    // hasActions=true and runningStatus="normal" pass "normal" and use the _1
                    // fallback. With hasActions=false, "" is passed and the _0 fallback stays.
                    if (mdata.type == 0) {
                        int failId = ResourceIds.drawable.ic_scene_0008_0;
                        if (mdata.hasActions && "normal".equals(mdata.runningStatus)) {
                            failId = ResourceIds.drawable.ic_scene_0008_1;
                        }
                        SceneUtils.setSceneIcon(mDeviceImgIV, mdata.deviceImg, mdata.hasActions ? mdata.runningStatus : "", failId, ResourceIds.drawable.ic_svg_default);
                    } else if (mdata.type == 1) {
                        SceneUtils.setSceneIcon(mDeviceImgIV, mdata.deviceImg, "normal", ResourceIds.drawable.ic_svg_default);
                        mDeviceOpTV.setVisibility(View.VISIBLE);
                        // For example, selectedStatus 0 shows "开启". Any other value, such as 1 or
                        // -1, shows "关闭".
                        mDeviceOpTV.setText(mdata.selectedStatus == 0 ? "开启" : "关闭");
                    } else if (mdata.type == 2) {
                        mDeviceImgIV.setImageResource(ResourceIds.drawable.ic_scene_0021_1);
                    } else {
                        //此处是加载设备图标的代码
                        Object tag = mDeviceImgIV.getTag();
                        if (tag != null && tag instanceof ImageTicket) {
                            ((ImageTicket) tag).cancel();
                        }
                        int validImgSize = ImageUrlUtils.getValidImageSize(140, true);
                        ImageTicket ticket = ImageLoader3.instance()
                                .with(AlinkApplication.getInstance())
                                .load(ImageUrlUtils.picUrlProcessWithQX(mdata.deviceImg, validImgSize, "100"))
                                .placeholder(ResourceIds.drawable.ic_svg_default)
                                .error(ResourceIds.drawable.ic_svg_default)
                                .into(mDeviceImgIV);
                        // Stored so the next bind of this view can cancel the load.
                        mDeviceImgIV.setTag(ticket);

                        if (!mdata.valid) {
                            itemView.setAlpha(0.5f);
                        } else {
                            itemView.setAlpha(1.0f);
                        }
                    }
                    mDivider1.setVisibility(View.VISIBLE);
                    mDivider2.setVisibility(View.GONE);
                }
            }
        }
    }

}
