/*
 * Lists scenes one per row for editing. The layout is: a header at position 0, each home-page
 * scene, a second header at homeSceneInfoList.size() + 1, then each other scene. Both lists must
 * be non-null, because getItemCount and onBindViewHolder read their sizes directly. Positions map
 * to indexes using only the home list's size.
 */
package com.aliyun.alink.scene.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aliyun.alink.scene.data.SceneDataDetail;
import com.aliyun.alink.scene.viewholder.homelist.AbsViewHolder;
import com.aliyun.alink.scene.viewholder.homelist.SceneHintViewHolder;
import com.aliyun.alink.scene.viewholder.homelist.SceneHomeListDetailEditViewHolder;

import java.util.List;

import unnamed.ResourceIds;

public class SceneHomeListEditAdapter extends RecyclerView.Adapter {

    private static final int TYPE_HINT = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_UNSUPPORT = 2;

    private List<SceneDataDetail> homeSceneInfoList; // 首页场景的列表
    private List<SceneDataDetail> otherSceneInfoList; // 其他场景的列表

    private Context context;
    private int channelId;

    public SceneHomeListEditAdapter(int channelId, Context context, List<SceneDataDetail> homeList, List<SceneDataDetail> otherSceneList) {
        this.homeSceneInfoList = homeList;
        this.otherSceneInfoList = otherSceneList;
        this.context = context;
        this.channelId = channelId;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        AbsViewHolder holder = null;
        if (viewType == TYPE_HINT) {
            holder = new SceneHintViewHolder(inflater.inflate(ResourceIds.Layout.scene_recycleview_hint, parent, false), channelId);
        } else if (viewType == TYPE_CONTENT) {
            holder = new SceneHomeListDetailEditViewHolder(inflater.inflate(ResourceIds.Layout.scene_detail_edit_item, parent, false), channelId);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        if (viewType == TYPE_HINT) {
            // 会出现提示hint
            if (position == 0) {
                ((SceneHintViewHolder)holder).update("显示在首页的场景");
            }

            // Both header checks run independently; with an empty home list, the headers land at
            // positions 0 and 1.
            if(position == homeSceneInfoList.size() + 1) {
                ((SceneHintViewHolder)holder).update("其他场景");
            }
        } else if (viewType == TYPE_CONTENT) {

            // Home scenes occupy positions 1 to the home size, so their index is position - 1.
            // Other scenes start after both headers and the home rows, so with two home scenes,
            // position 4 reads index 0 of otherSceneInfoList.
            if (position < homeSceneInfoList.size() + 1) {
                ((SceneHomeListDetailEditViewHolder) holder).update(homeSceneInfoList.get(position - 1));
            } else if (position > homeSceneInfoList.size() + 1) {
                ((SceneHomeListDetailEditViewHolder) holder).update(otherSceneInfoList.get(position - 2 - homeSceneInfoList.size()));

            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        int viewType = TYPE_UNSUPPORT;

        if (!(null == homeSceneInfoList) && !(null == otherSceneInfoList)) {
            // Only these two positions are headers; every other position is a content row.
            if (position == 0 || position == homeSceneInfoList.size() + 1) {
                viewType = TYPE_HINT;
            } else {
                viewType = TYPE_CONTENT;
            }
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        // One row per scene plus the two headers: two home scenes and three others give 7.
        return homeSceneInfoList.size() + otherSceneInfoList.size() + 2;
    }

}
