/*
 * Lays out a RecyclerView with up to two sections: recommended scenes, then the user's own scenes.
 * Each section is headed by a hint row and is left out when its list is null or empty.
 * getItemViewType decides whether a position is a header (SceneHintViewHolder) or a scene card
 * (SceneDescViewHolder). onBindViewHolder separately asks getTypeByPosition which section the
 * position falls in; there, TYPE_CONTENT stands for the recommended section and TYPE_HINT for the
 * user's section. The holder class and the section together choose the list, the index and the
 * header text.
 */
package com.aliyun.alink.scene.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aliyun.alink.scene.data.SceneDataDetail;
import com.aliyun.alink.scene.data.SceneRecommendDataDetail;
import com.aliyun.alink.scene.viewholder.add.SceneDescViewHolder;
import com.aliyun.alink.scene.viewholder.homelist.AbsViewHolder;
import com.aliyun.alink.scene.viewholder.homelist.SceneHintViewHolder;

import java.util.List;

import unnamed.ResourceIds;

public class SceneAddAdapter extends RecyclerView.Adapter {

    /**
     * These values serve as view types in getItemViewType and as section markers in
     * getTypeByPosition. TYPE_UNSUPPORT is returned only where no scene data backs the position.
     */
    private static final int TYPE_HINT = 1;
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_UNSUPPORT = 2;

    /**
     * Both lists are kept by reference, and either may be null or empty, which drops its section
     * and header.
     */
    private List<SceneDataDetail> sceneList;
    private List<SceneRecommendDataDetail> recommendList;

    private Context context;
    private int channelId;

    public SceneAddAdapter(List<SceneDataDetail> myList, List<SceneRecommendDataDetail> recommendList, Context context, int channelId) {
        this.sceneList = myList;
        this.recommendList = recommendList;
        this.context = context;
        this.channelId = channelId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        AbsViewHolder holder = null;
        if (viewType == TYPE_CONTENT) {
            holder = new SceneDescViewHolder(inflater.inflate(ResourceIds.Layout.scene_recycleview_desc, parent, false), channelId);
        } else if (viewType == TYPE_HINT) {
            holder = new SceneHintViewHolder(inflater.inflate(ResourceIds.Layout.scene_recycleview_hint, parent, false), channelId);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is the section, not the view type. Recommended positions, including their header at
        // 0, give TYPE_CONTENT; every position in the user's section gives TYPE_HINT.
        int viewType = getTypeByPosition(position);
        if (holder instanceof SceneDescViewHolder) {
            if (viewType == TYPE_CONTENT) {
                // Recommended cards start at position 1, just after their header, so position 1
                // reads index 0 of recommendList, and that index is also passed to update.
                SceneRecommendDataDetail recommendDataDetail = recommendList.get(position - 1);
                ((SceneDescViewHolder) holder).update(recommendDataDetail, position -1);
            } else if (viewType == TYPE_HINT) {
                // Skips the leading hint, the recommended items and their following hint; with two
                // recommendations, position 4 maps to index 0 of sceneList.
                int index = position - 1 - (null == recommendList || recommendList.isEmpty() ? 0 : recommendList.size() + 1);
                SceneDataDetail myDataDetail = sceneList.get(index);
                ((SceneDescViewHolder) holder).update(myDataDetail, index);
            }
        } else if (holder instanceof SceneHintViewHolder) {
            // The header text follows the section: the header at position 0 is labelled as
            // recommended scenes, and the later header as the user's scenes.
            if (viewType == TYPE_CONTENT) {
                ((SceneHintViewHolder)holder).update("推荐场景");
            } else if (viewType == TYPE_HINT) {
                ((SceneHintViewHolder)holder).update("我的场景");
            }
        }
    }

    /**
     * With no recommendations, every position belongs to the user's section. Otherwise positions 0
     * through recommendList.size() are recommended, and later ones belong to the user, or give
     * TYPE_UNSUPPORT if the user has no scenes. With two recommendations, positions 0 to 2 give
     * TYPE_CONTENT and position 3 gives TYPE_HINT.
     */
    private int getTypeByPosition(int position) {
        int range = TYPE_CONTENT;
        if (null == recommendList || recommendList.isEmpty()) {
            range = TYPE_HINT;
        } else {
            if (position == 0) {
                range = TYPE_CONTENT;
            } else {
                if ((position - 1) >= 0 && (position - 1) < recommendList.size()) {
                    range = TYPE_CONTENT;
                } else {
                    if (null == sceneList || sceneList.isEmpty()) {
                        range = TYPE_UNSUPPORT;
                    } else {
                        range = TYPE_HINT;
                    }
                }
            }
        }
        return range;
    }

    @Override
    public int getItemViewType(int position) {

        // With two recommendations and three own scenes, the seven positions are: header 0, cards
        // 1 and 2, header 3 (since (3 - 1) - 2 == 0), and cards 4 to 6.
        int type = TYPE_CONTENT;
        if (null == recommendList || recommendList.isEmpty()) {
            if (null == sceneList || sceneList.isEmpty()) {
                type = TYPE_UNSUPPORT;
            } else {
                // Without recommendations, only the user's header sits at position 0, and every
                // later row is a card.
                if (position == 0) {
                    type = TYPE_HINT;
                } else {
                    type = TYPE_CONTENT;
                }
            }
        } else {
            if (position == 0) {
                type = TYPE_HINT;
            } else {
                if ((position - 1) >= 0 && (position - 1) < recommendList.size()) {
                    type = TYPE_CONTENT;
                } else {
                    if (null == sceneList || sceneList.isEmpty()) {
                        type = TYPE_UNSUPPORT;
                    } else {
                        if (((position - 1) - recommendList.size()) == 0) {
                            type = TYPE_HINT;
                        } else {
                            type = TYPE_CONTENT;
                        }
                    }
                }
            }
        }

        return type;
    }

    @Override
    public int getItemCount() {

        // Each non-empty list contributes its size plus one header row: two recommendations and
        // three own scenes give 3 + 4 = 7.
        int count = 0;
        if (null != sceneList && !sceneList.isEmpty()) {
            count += (sceneList.size() + 1);
        }

        if (null != recommendList && !recommendList.isEmpty()) {
            count += (recommendList.size() + 1);
        }

        return count;
    }
}
