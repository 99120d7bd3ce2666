package com.aliyun.alink.auto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auto.data.autolist.AutoListCreateData;
import com.aliyun.alink.auto.data.autolist.AutoListTitleData;
import com.aliyun.alink.auto.viewholder.AutoDetailViewHolder;
import com.aliyun.alink.scene.data.IInfoData;
import com.aliyun.alink.scene.event.CreateNewSceneEvent;
import com.aliyun.alink.scene.viewholder.homelist.SceneHintViewHolder;
import com.aliyun.alink.scene.viewholder.homelist.SceneNewViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;

/**
 * The rows of the automation list as AutoListActivity builds them: the create row (its tap posts
 * CreateNewSceneEvent on the page's channel), section titles, and the automations and recommended
 * automations, whose holder posts the click and long-click events.
 */
public class AutoHomeListAdapter extends RecyclerView.Adapter {
    private static final int TYPE_NEW = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_DETAIL = 2;

    private final int channelId;
    private final Context context;
    private List items = new ArrayList();

    public AutoHomeListAdapter(int channelId, Context context) {
        this.channelId = channelId;
        this.context = context;
    }

    public void setList(List items) {
        this.items = items == null ? new ArrayList() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof AutoListCreateData) {
            return TYPE_NEW;
        }
        return item instanceof AutoListTitleData ? TYPE_TITLE : TYPE_DETAIL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_NEW) {
            return new SceneNewViewHolder(inflater.inflate(ResourceIds.Layout.scene_recycleview_new, parent, false), channelId,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlinkApplication.postEvent(channelId, new CreateNewSceneEvent());
                        }
                    });
        }
        if (viewType == TYPE_TITLE) {
            return new SceneHintViewHolder(inflater.inflate(ResourceIds.Layout.scene_recycleview_hint, parent, false), channelId);
        }
        return new AutoDetailViewHolder(inflater.inflate(ResourceIds.layout.auto_recycleview_detail, parent, false), channelId);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof SceneNewViewHolder) {
            ((SceneNewViewHolder) holder).update("新建自动化", false);
            ((SceneNewViewHolder) holder).setTextColor("#00C7B2");
        } else if (holder instanceof SceneHintViewHolder) {
            ((SceneHintViewHolder) holder).update(((AutoListTitleData) item).getTitle());
        } else {
            // The last row of a section gets the full-width divider.
            boolean lastOfSection = position + 1 >= items.size() || !(items.get(position + 1) instanceof IInfoData);
            ((AutoDetailViewHolder) holder).update((IInfoData) item, lastOfSection);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
