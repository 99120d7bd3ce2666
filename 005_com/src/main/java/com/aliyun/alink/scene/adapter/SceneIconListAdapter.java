/*
 * Shows icon names with a single row type, binding each SceneIconViewHolder to the name and the
 * position of its row; a null list shows no rows.
 */
package com.aliyun.alink.scene.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aliyun.alink.scene.viewholder.icon.SceneIconViewHolder;

import java.util.List;

import unnamed.ResourceIds;

public class SceneIconListAdapter extends RecyclerView.Adapter {

    private Context context;
    private int channelId;
    /**
     * Kept by reference. getItemCount treats null as empty, so onBindViewHolder is only asked for
     * indexes the list has.
     */
    private List<String> mIconNameList;

    public SceneIconListAdapter(Context context, int channelId, List<String> mIconNameList) {
        this.context = context;
        this.channelId = channelId;
        this.mIconNameList = mIconNameList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new SceneIconViewHolder(inflater.inflate(ResourceIds.Layout.scene_detail_icon, parent, false), channelId);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SceneIconViewHolder)holder).update(mIconNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mIconNameList == null ? 0: mIconNameList.size();
    }
}
