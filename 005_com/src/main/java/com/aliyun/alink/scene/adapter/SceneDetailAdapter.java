/*
 * Shows a scene's detail page as a fixed sequence of rows: the trigger row at position 0, a hint
 * header at 1, one card per action from position 2 on, and a final "add action" row. The action
 * cards come from a merged list that puts every AutoDataDetail before every SceneActionData. The
 * constructor builds that list, and notifyDataSetChange rebuilds it from the same two list
 * references before refreshing the view. Tapping the add row posts an AddFragmentEvent for
 * SceneSelectDeviceFragment on the adapter's channel.
 */
package com.aliyun.alink.scene.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auto.data.AutoDataDetail;
import com.aliyun.alink.scene.data.IInfoData;
import com.aliyun.alink.scene.data.SceneActionData;
import com.aliyun.alink.scene.data.SceneTriggerData;
import com.aliyun.alink.scene.event.AddFragmentEvent;
import com.aliyun.alink.scene.fragment.SceneSelectDeviceFragment;
import com.aliyun.alink.scene.viewholder.detail.SceneDetailActionViewHolder;
import com.aliyun.alink.scene.viewholder.detail.SceneDetailTriggerHolder;
import com.aliyun.alink.scene.viewholder.homelist.AbsViewHolder;
import com.aliyun.alink.scene.viewholder.homelist.SceneHintViewHolder;
import com.aliyun.alink.scene.viewholder.homelist.SceneNewViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;

public class SceneDetailAdapter extends RecyclerView.Adapter {

    /**
     * Each type maps to exactly one holder class in onCreateViewHolder.
     */
    private static final int TYPE_NAME = 0;
    private static final int TYPE_HINT = 1;
    private static final int TYPE_NEW = 2;
    private static final int TYPE_ACTION = 3;

    /**
     * Kept by reference so callers can change them and then call notifyDataSetChange. Neither may
     * be null, since the constructor and that method pass them to ArrayList.addAll.
     */
    private List<SceneActionData> sceneActionDataList;
    private List<AutoDataDetail> autoDataDetailList;
    /**
     * The merged list used for all position maths. It is created here and never reassigned, so it
     * is never null, only possibly empty.
     */
    private List<IInfoData> actionList = new ArrayList<IInfoData>();
    private SceneTriggerData sceneTriggerData;

    private Context context;
    private int channelId;

    public SceneDetailAdapter(Context context, int channelId, List<SceneActionData> actionList, List<AutoDataDetail> autoList, SceneTriggerData sceneTriggerData) {
        this.context = context;
        this.channelId = channelId;
        this.sceneActionDataList = actionList;
        this.autoDataDetailList = autoList;
        // Order matters: AutoDataDetail entries take the first indexes and scene actions follow.
        // getItemViewType and onBindViewHolder index into this order.
        this.actionList.addAll(autoDataDetailList);
        this.actionList.addAll(sceneActionDataList);
        this.sceneTriggerData = sceneTriggerData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        AbsViewHolder holder = null;
        if (viewType == TYPE_NAME) {
            holder = new SceneDetailTriggerHolder(inflater.inflate(ResourceIds.Layout.scene_recycleview_scenedetail_name, parent, false), channelId);
        } else if (viewType == TYPE_HINT) {
            holder = new SceneHintViewHolder(inflater.inflate(ResourceIds.Layout.scene_recycleview_hint, parent, false), channelId);
        } else if (viewType == TYPE_ACTION) {
            holder = new SceneDetailActionViewHolder(inflater.inflate(ResourceIds.Layout.scene_recycleview_action, parent, false), channelId);
        } else if (viewType == TYPE_NEW) {
            holder = new SceneNewViewHolder(inflater.inflate(ResourceIds.Layout.scene_recycleview_new, parent, false), channelId, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same channelId field that every holder in this adapter receives.
                    AlinkApplication.postEvent(channelId, new AddFragmentEvent(SceneSelectDeviceFragment.class));
                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Binding dispatches on the holder class, which onCreateViewHolder fixed from
        // getItemViewType, so each branch matches one row kind.
        if (holder instanceof SceneDetailTriggerHolder) {
            ((SceneDetailTriggerHolder)holder).update(sceneTriggerData, position);
        } else if (holder instanceof SceneHintViewHolder) {
            ((SceneHintViewHolder)holder).update("触发本场景后设备执行以下动作");
        } else if (holder instanceof SceneNewViewHolder) {
            // The second flag is true only when at least one action exists; the label is the same
            // either way.
            if (null == actionList || actionList.size() == 0) {
                ((SceneNewViewHolder)holder).update("添加动作", false, false);
            } else {
                ((SceneNewViewHolder)holder).update("添加动作", true, false);
            }
        } else if (holder instanceof SceneDetailActionViewHolder) {
            // Subtracting the trigger row and the hint row makes position 2 read actionList index
            // 0.
            int realPosition = position - 1 - 1;
            // The card at realPosition size - 1 is flagged as last. With two actions, positions 2
            // and 3 are cards, and 3 is the one flagged.
            if (realPosition == actionList.size() - 1) {
                // 最后一项
                ((SceneDetailActionViewHolder)holder).update(actionList.get(realPosition), position, true);
            } else {
                ((SceneDetailActionViewHolder)holder).update(actionList.get(realPosition), position, false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int range = TYPE_HINT;
        if (position == 0) {
            // title
            range = TYPE_NAME;
        } else if (position == 1) {
            // hint
            range = TYPE_HINT;
        } else {
            if (null == actionList || actionList.isEmpty()) {
                // "添加新动作"
                range = TYPE_NEW;
            } else {
                // With two actions, the add row sits at position 4, which is also getItemCount() -
                // 1.
                if (position == actionList.size() + 2) {
                    // 最后一个为"添加新动作"
                    range = TYPE_NEW;
                } else {
                    //动作卡片
                    range = TYPE_ACTION;
                }
            }
        }
        return range;
    }

    @Override
    public int getItemCount() {
        // Three fixed rows (trigger, hint, add) plus one per action, so a scene with no actions
        // still shows three rows.
        int count = 3;
        if (null != actionList && !actionList.isEmpty()) {
            count += actionList.size();
        }
        return count;
    }

    /**
     * Call this after changing the lists given to the constructor. Clearing first prevents
     * duplicated entries, and the rebuild keeps the AutoDataDetail-first order before RecyclerView
     * is told to rebind everything.
     */
    public void notifyDataSetChange() {
        actionList.clear();
        actionList.addAll(autoDataDetailList);
        actionList.addAll(sceneActionDataList);
        notifyDataSetChanged();
    }
}
