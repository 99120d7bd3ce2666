/*
 * Flattens devices grouped by room into one RecyclerView list, with a hint row carrying the room
 * name ahead of each room's devices. When room names exist, a position is resolved by walking the
 * groups in order: each group takes one header slot followed by one slot per device. Without room
 * names every position maps straight into the first group and every row is a device. getItemCount,
 * getItemViewType and getDeviceDataByPosition each repeat that walk, so they must stay in step,
 * and channelId is handed to every view holder.
 */
package com.aliyun.alink.scene.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.scene.viewholder.SceneDeviceViewHolder;
import com.aliyun.alink.scene.viewholder.homelist.AbsViewHolder;
import com.aliyun.alink.scene.viewholder.homelist.SceneHintViewHolder;

import java.util.List;

import unnamed.ResourceIds;

public class SceneSelectDeviceAdapter extends RecyclerView.Adapter {
    private List<List<SceneSupportDevice>> roomDeviceList;
    private List<String> roomList;
    private Context context;

    /**
     * View type codes; TYPE_UNSUPPORT is returned for positions beyond every group.
     */
    private final int TYPE_HINT = 0;
    private final int TYPE_DEVICE = 1;
    private final int TYPE_UNSUPPORT = 2;

    private int channelId;

    public SceneSelectDeviceAdapter(List<List<SceneSupportDevice>> roomDeviceList, List<String> roomList, Context context, int channelId) {
        this.roomDeviceList = roomDeviceList;
        this.roomList = roomList;
        this.context = context;
        this.channelId = channelId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than hint or device.
        AbsViewHolder viewHolder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HINT) {
            view = inflater.inflate(ResourceIds.layout.scene_recycleview_hint, parent, false);
            viewHolder = new SceneHintViewHolder(view, channelId);
        } else if (viewType == TYPE_DEVICE) {
            view = inflater.inflate(ResourceIds.layout.scene_recycleview_device, parent, false);
            viewHolder = new SceneDeviceViewHolder(view, channelId);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below rely on getItemViewType and getDeviceDataByPosition agreeing: a header
        // slot yields a String, a device slot a SceneSupportDevice.
        if (holder instanceof SceneHintViewHolder) {
            ((SceneHintViewHolder) holder).update((String) getDeviceDataByPosition(position));
        } else if (holder instanceof SceneDeviceViewHolder) {
            ((SceneDeviceViewHolder) holder).update((SceneSupportDevice) getDeviceDataByPosition(position));
        }
    }

    /**
     * Example with groups of 2 and 3 devices and two room names: position 0 is room 0's header, 1
     * and 2 are its devices 0 and 1, 3 is room 1's header, and 4 to 6 are its devices 0 to 2.
     */
    public Object getDeviceDataByPosition(int position) {
        if (roomList == null || roomList.isEmpty()) {
            // Without room names the position indexes the first group directly and the other
            // groups are not reached.
            return roomDeviceList.get(0).get(position);
        }

        int pos = 0;
        for (int i = 0; i < roomDeviceList.size(); i++) {
            if (pos == position) {
                // An empty room name becomes the first fixed label when exactly two room names
                // exist, otherwise the second fixed label.
                return !TextUtils.isEmpty(roomList.get(i)) ? roomList.get(i) : (roomList.size() == 2 && TextUtils.isEmpty(roomList.get(i))) ? "个人设备" : "默认房间";
            }

            pos += roomDeviceList.get(i).size();
            if (position <= pos) {
                // pos minus the group size is this group's header slot, so subtracting it and one
                // more gives the device index; for the second group above, position 5 gives 5 - (6
                // - 3) - 1 = 1.
                return roomDeviceList.get(i).get(position - (pos - roomDeviceList.get(i).size()) - 1);
            } else {
                // Moves past this group's devices so pos lands on the next group's header slot.
                pos += 1;
            }
        }
        // Null when the position lies past every group.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (roomList == null || roomList.isEmpty()) {
            return TYPE_DEVICE;
        }
        int pos = 0;
        for (int i = 0; i < roomDeviceList.size(); i++) {
            if (position == pos) {
                return TYPE_HINT;
            }
            pos += roomDeviceList.get(i).size();
            if (position <= pos) {
                return TYPE_DEVICE;
            } else {
                pos += 1;
            }
        }
        return TYPE_UNSUPPORT;
    }

    @Override
    public int getItemCount() {
        // One row per room name plus one per device, which matches the walk above when roomList
        // has one name per group; the example gives 2 + 5 = 7.
        int count = 0;
        if (roomList != null) {
            count += roomList.size();
        }
        if (roomDeviceList != null && !roomDeviceList.isEmpty()) {
            for (int i = 0; i < roomDeviceList.size(); i++) {
                if (!roomDeviceList.get(i).isEmpty()) {
                    count += roomDeviceList.get(i).size();
                }
            }
        } else {
            // With no device groups the count is zero even when room names exist, so no header is
            // shown alone.
            count = 0;
        }
        return count;
    }

}
