/*
 * Feeds a ListView with one row per SceneDataDetail. Each row is inflated once, and its icon, name
 * and status views are cached in an ItemViewHolder stored as the view's tag, so recycled rows skip
 * the findViewById lookups. Row content is read directly from the list reference passed to the
 * constructor.
 */
package com.aliyun.alink.scene.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.scene.data.SceneDataDetail;

import java.util.List;

import unnamed.ResourceIds;
import unnamed.SceneUtils;

public class MySceneListAdapter extends BaseAdapter {

    /**
     * Kept by reference and may be null. getCount reports 0 for null, so getView is only asked for
     * positions that exist in the list.
     */
    private List<SceneDataDetail> sceneDataDetailList;
    private Context context;

    class ItemViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView statusView;
    }

    public MySceneListAdapter(List<SceneDataDetail> sceneList, Context context) {
        this.sceneDataDetailList = sceneList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return null == sceneDataDetailList ? 0 : sceneDataDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated and given a holder. A recycled convertView already carries
        // its holder in the tag read below.
        if (null == convertView) {
            convertView = LayoutInflater
                    .from(context).inflate(ResourceIds.Layout.scene_listview_detail, parent, false);
            ItemViewHolder viewHolder = new ItemViewHolder();
            viewHolder.iconView = (ImageView)convertView.findViewById(ResourceIds.ViewIds.imageview_scene_desc_icon);
            viewHolder.nameView = (TextView)convertView.findViewById(ResourceIds.ViewIds.textview_scene_desc_name);
            viewHolder.statusView = (TextView)convertView.findViewById(ResourceIds.ViewIds.textview_scene_desc_status);
            convertView.setTag(viewHolder);
        }

        ItemViewHolder viewHolder = (ItemViewHolder)convertView.getTag();

        SceneDataDetail data = sceneDataDetailList.get(position);
        // The drawable id and icon opacity come from two fields. A scene with actions and
        // runningStatus "normal" gets ic_scene_0008_1 at full opacity. A scene with actions in any
        // other status gets ic_scene_0008_0 at full opacity. A scene without actions gets
        // ic_scene_0008_0 at half opacity.
        int resId = ResourceIds.Drawable2.ic_scene_0008_1;
        // Every branch sets alpha, so a recycled row never keeps the dimming of the scene it
        // showed before.
        if (data.hasAction && "normal".equals(data.runningStatus)) {
            viewHolder.iconView.setAlpha(1.0f);
            resId = ResourceIds.Drawable2.ic_scene_0008_1;
        } else if (data.hasAction && !"normal".equals(data.runningStatus)){
            viewHolder.iconView.setAlpha(1.0f);
            resId = ResourceIds.Drawable2.ic_scene_0008_0;
        } else {
            viewHolder.iconView.setAlpha(0.5f);
            resId = ResourceIds.Drawable2.ic_scene_0008_0;
        }
        // A scene without actions passes an empty status instead of runningStatus, along with its
        // own icon and the drawable id chosen above.
        SceneUtils.setSceneIcon(viewHolder.iconView, data.icon, data.hasAction?data.runningStatus:"", resId);
        viewHolder.nameView.setText(data.name);
        // The else branch clears the text for the same recycling reason: a reused row would
        // otherwise still show the home-page label of an earlier scene.
        if (sceneDataDetailList.get(position).homePage) {
            viewHolder.statusView.setText("首页已显示");
        } else {
            viewHolder.statusView.setText("");
        }

        return convertView;
    }


}
