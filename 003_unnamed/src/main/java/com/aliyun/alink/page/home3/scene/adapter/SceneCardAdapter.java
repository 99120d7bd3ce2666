/*
 * Feeds scene cards to a RecyclerView, building one view holder per card type and handing each
 * holder its data item. getItemViewType reads the Type of the IViewData at a position and returns
 * its int value. onCreateViewHolder turns that int back into a Type, inflates the matching layout
 * and passes channelId into the new holder. onBindViewHolder then picks the update call by the
 * holder's exact class. Any type without a case gets an UnsupportedViewHolder over a blank View,
 * and that holder is never updated.
 */
package com.aliyun.alink.page.home3.scene.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.page.home3.device.viewholder.SceneQuickStartViewHolder;
import com.aliyun.alink.page.home3.device.viewholder.SceneRecommendHintViewHolder;
import com.aliyun.alink.page.home3.device.viewholder.SceneRecommendViewHolder;
import com.aliyun.alink.page.home3.device.viewholder.SceneTimerViewHolder;
import com.aliyun.alink.page.home3.device.viewholder.UnsupportedViewHolder;

import java.util.List;

import unnamed.R;

public class SceneCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Given to every holder this adapter creates, so all cards from one adapter share the same
     * channel.
     */
    private int channelId = 0;
    /**
     * Held by reference, not copied; a null list counts as empty in getItemCount and
     * getItemViewType.
     */
    private List<IViewData> data = null;

    public SceneCardAdapter(int channelId, List<IViewData> data) {
        this.channelId = channelId;
        this.data = data;
    }

    /**
     * Only swaps the reference; the RecyclerView shows the new list after the caller sends a
     * notify call.
     */
    public void setData(List<IViewData> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(AlinkApplication.getInstance());
        RecyclerView.ViewHolder vh = null;
        // Works only because getItemViewType returns IViewData.Type values, so the int converts
        // back to the same Type.
        switch (IViewData.Type.valueOf(viewType)) {
            case Scene_QuickStart: {
                vh = new SceneQuickStartViewHolder(channelId,
                        inflater.inflate(
                                R.layout.scene_card_quickstart_item,
                                parent, false));
                break;
            }
            case Scene_Timer: {
                vh = new SceneTimerViewHolder(channelId,
                        inflater.inflate(
                                R.layout.scene_card_timer_item,
                                parent, false));
                break;
            }
            case Scene_Recommend: {
                vh = new SceneRecommendViewHolder(channelId,
                        inflater.inflate(
                                R.layout.scene_card_recommend_item,
                                parent, false));
                break;
            }
            case Scene_Hint: {
                vh = new SceneRecommendHintViewHolder(channelId,
                        inflater.inflate(
                                R.layout.scene_creatrecommend_hint_item,
                                parent, false));
                break;
            }
            // Types without a case here, such as Unsupported, leave vh null and fall through to
            // the fallback below.
            default:
                break;
        }

        if (vh == null) {
            // A bare View with no layout, so unsupported items take a row but show nothing.
            vh = new UnsupportedViewHolder(channelId,
                    new View(AlinkApplication.getInstance()));
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding when the position has no item, so the holder keeps whatever it showed
        // before.
        if (data != null && data.size() > 0 && data.size() > position) {
            IViewData viewData = data.get(position);

            // Exact class match, not instanceof, so a subclass of one of these holders would not
            // be updated.
            if (holder.getClass() == SceneQuickStartViewHolder.class) {
                ((SceneQuickStartViewHolder)holder).update(viewData, position);
            } else if (holder.getClass() == SceneTimerViewHolder.class) {
                ((SceneTimerViewHolder)holder).update(viewData, position);
            } else if (holder.getClass() == SceneRecommendViewHolder.class) {
                ((SceneRecommendViewHolder)holder).update(viewData, position);
            } else if (holder.getClass() == SceneRecommendHintViewHolder.class) {
                ((SceneRecommendHintViewHolder)holder).update(viewData, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Out-of-range positions, a null list or a null entry all report the Unsupported type, which
     * onCreateViewHolder turns into the blank fallback.
     */
    public int getItemViewType(int position) {
        IViewData viewData = null;
        if (data != null && position >= 0 && position < data.size()) {
            viewData = data.get(position);
        }
        return viewData != null ? viewData.getType().value : IViewData.Type.Unsupported.value;
    }

}
