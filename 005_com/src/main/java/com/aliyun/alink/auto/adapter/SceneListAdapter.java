/*
 * Supplies one row per scene for a list view, showing the scene name, a separator hint and a check
 * mark when the scene is selected. Rows are inflated once and then reused through a holder kept in
 * each view's tag. An index set from outside through setSingleSelectedIndex decides which selected
 * row stays fully opaque, while other selected rows are dimmed.
 */
package com.aliyun.alink.auto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.scene.data.SceneDataDetail;
import com.pnf.dex2jar3;

import java.util.List;

import unnamed.AppResources;

public class SceneListAdapter extends BaseAdapter {

    /**
     * A null list makes getCount return 0 and getItem return null, but getView reads it without a
     * null check.
     */
    private List<SceneDataDetail> sceneDataList = null;
    private Context context;
    // 单选下已被选中的index，-1表示不是单选模式 || 未被选中index
    private int singleSelectedIndex = -1;

    public SceneListAdapter(Context mContext, List<SceneDataDetail> sceneDataList) {
        this.sceneDataList = sceneDataList;
        this.context = mContext;
    }

    @Override
    public int getCount() {
        if (sceneDataList == null) {
            return 0;
        }
        return sceneDataList.size();
    }

    @Override
    public Object getItem(int position) {
        if (sceneDataList == null) {
            return null;
        }
        return sceneDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        // A reused convertView already carries its holder in the tag, so the findViewById lookups
        // run only when a new row is inflated.
        SceneListViewHolder2 viewHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(AppResources.layout.auto_listitem_scene, null);
            viewHolder = new SceneListViewHolder2();
            viewHolder.checkImage = (ImageView) convertView.findViewById(AppResources.id.imageview_auto_scene_check);
            viewHolder.hintView = convertView.findViewById(AppResources.id.view_auto_scene_hint);
            viewHolder.nameText = (TextView) convertView.findViewById(AppResources.id.textview_auto_scene_name);
            viewHolder.sceneLayout = (RelativeLayout) convertView.findViewById(AppResources.id.relativelayout_auto_scene);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SceneListViewHolder2) convertView.getTag();
        }

        viewHolder.nameText.setText(sceneDataList.get(position).name);
        // Hides the separator on the last row only; with three scenes, position 2 hides it and
        // positions 0 and 1 show it.
        if (position == (sceneDataList.size() - 1)) {
            viewHolder.hintView.setVisibility(View.GONE);
        } else {
            viewHolder.hintView.setVisibility(View.VISIBLE);
        }

        // While the index is -1 no position can match it, so every selected row is dimmed to 0.4.
        if (sceneDataList.get(position).isSelected) {
            viewHolder.checkImage.setVisibility(View.VISIBLE);
            if (singleSelectedIndex == position) {
                viewHolder.sceneLayout.setAlpha(1.0f);
            } else {
                viewHolder.sceneLayout.setAlpha(0.4f);
            }
        } else {
            // Alpha is reset to 1.0 because a reused view may still carry the dimmed value from an
            // earlier row.
            viewHolder.checkImage.setVisibility(View.INVISIBLE);
            viewHolder.sceneLayout.setAlpha(1.0f);
        }
        return convertView;
    }

    /**
     * The new index is only read on later getView calls, so rows already drawn keep their old
     * alpha.
     */
    public void setSingleSelectedIndex(int singleSelectedIndex) {
        this.singleSelectedIndex = singleSelectedIndex;
    }

    class SceneListViewHolder2 {
        TextView nameText;
        ImageView checkImage;
        View hintView;
        RelativeLayout sceneLayout;
    }
}
