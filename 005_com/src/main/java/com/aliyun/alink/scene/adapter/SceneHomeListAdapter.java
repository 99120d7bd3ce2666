/*
 * Builds the scene home list from rows of up to four scenes. The rows are: a header, the home-page
 * scenes, a second header, the remaining scenes, and a closing "new scene" row whose click posts a
 * CreateNewSceneEvent. When both lists are null or empty, only that closing row is shown.
 * getItemCount, getItemViewType, getRangeByPosition and convertPositionToListIndex all derive
 * positions from how many four-scene rows the home list fills, so they must stay in agreement when
 * any of them changes. onBindViewHolder uses the view type to pick the row kind, and the range (0
 * home, 1 others) to pick the list and header text.
 */
package com.aliyun.alink.scene.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.scene.data.SceneDataDetail;
import com.aliyun.alink.scene.event.CreateNewSceneEvent;
import com.aliyun.alink.scene.viewholder.homelist.AbsViewHolder;
import com.aliyun.alink.scene.viewholder.homelist.SceneHintViewHolder;
import com.aliyun.alink.scene.viewholder.homelist.SceneHomeListDetailViewHolder;
import com.aliyun.alink.scene.viewholder.homelist.SceneNewViewHolder;

import java.util.List;

import unnamed.ResourceIds;

public class SceneHomeListAdapter extends RecyclerView.Adapter {

    private static final int TYPE_HINT = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_NEW = 2;
    private static final int TYPE_UNSUPPORT = 2;

    /**
     * Both lists are kept by reference. A null or empty list still gets its header row, and scenes
     * are laid out four per row in their stored order.
     */
    private List<SceneDataDetail> homeSceneInfoList; // 首页场景的列表
    private List<SceneDataDetail> allSceneInfoList; // 全部场景的列表

    private Context context;
    private int channelId;

    public SceneHomeListAdapter(int channelId, Context context, List<SceneDataDetail> homeList, List<SceneDataDetail> allSceneList) {
        this.homeSceneInfoList = homeList;
        this.allSceneInfoList = allSceneList;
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
            holder = new SceneHomeListDetailViewHolder(inflater.inflate(ResourceIds.Layout.scene_recycleview_detail, parent, false), channelId);
        } else if (viewType == TYPE_NEW) {
            holder = new SceneNewViewHolder(inflater.inflate(ResourceIds.Layout.scene_recycleview_new, parent, false), channelId, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlinkApplication.postEvent(channelId, new CreateNewSceneEvent());

                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Both values are recomputed from the lists on every bind.
        int viewType = getItemViewType(position);
        int range = getRangeByPosition(position);
        if (viewType == TYPE_HINT) {
            // 会出现提示hint
            if (range == 0) {
                ((SceneHintViewHolder)holder).update("显示在首页的场景");
            } else if (range == 1) {
                ((SceneHintViewHolder)holder).update("其他场景");
            }
        } else if (viewType == TYPE_CONTENT) {

            // Each content row hands the holder its whole list, the index of the row's first
            // scene, the row width of four, and whether the row belongs to the home list.
            if (range == 0) {
                ((SceneHomeListDetailViewHolder) holder).update(homeSceneInfoList, convertPositionToListIndex(position), 4, true);
            } else if (range == 1) {
                ((SceneHomeListDetailViewHolder) holder).update(allSceneInfoList, convertPositionToListIndex(position), 4, false);
            }
        } else if (viewType == TYPE_NEW) {
            ((SceneNewViewHolder)holder).update("新建场景", true);
            ((SceneNewViewHolder) holder).setTextColor("#00C7B2");
        }
    }

    @Override
    public int getItemViewType(int position) {


        // The default covers the single row shown when both lists are empty.
        int viewType = TYPE_NEW;
        // The home row count sets every boundary below: home rows sit at 1..homeListCount, and the
        // second header sits at homeListCount + 1.
        int homeListCount = getHomeSceneListRealCount();

        if (!(null == homeSceneInfoList || homeSceneInfoList.isEmpty()) ||
                !(null == allSceneInfoList || allSceneInfoList.isEmpty())) {
            if (position == 0) {
                viewType = TYPE_HINT;
            } else if (position > 0 && position < homeListCount + 1) {
                viewType = TYPE_CONTENT;
            } else if (position == homeListCount + 1) {
                viewType = TYPE_HINT;
            } else if (position > homeListCount + 1 && position < getItemCount() - 1) {
                viewType = TYPE_CONTENT;
            } else if (position == getItemCount() - 1) {
                viewType = TYPE_NEW;
            }
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        // With no data, the 1 is the new-scene row. With data and an empty home list, it stands
        // for the home header; otherwise the assignment below replaces it.
        int count = 1;
        if (!(null == homeSceneInfoList || homeSceneInfoList.isEmpty()) ||
                !(null == allSceneInfoList || allSceneInfoList.isEmpty())) {
            if (null == homeSceneInfoList || homeSceneInfoList.isEmpty()) {
                count += 0;
            } else {
                // This counts size / 4 full rows plus one header, then one more row for a partial
                // group. Five home scenes give 5 / 4 + 1 = 2, plus 1 for the remainder, so 3 rows.
                count = (homeSceneInfoList.size() / 4 + 1);
                if (homeSceneInfoList.size() % 4 != 0) {
                    count += 1;
                }
            }

            if (null == allSceneInfoList || allSceneInfoList.isEmpty()) {
                // 没有数据时，增加一行[]
                count += 1;
            } else {
                // The same rule applies to the other list: eight scenes give 8 / 4 + 1 = 3, with
                // no remainder.
                count += (allSceneInfoList.size() / 4 + 1);
                if (allSceneInfoList.size() % 4 != 0) {
                    count += 1;
                }
            }

            // Adds the closing new-scene row; the five-and-eight example totals 3 + 3 + 1 = 7.
            count += 1;
        }
        return count;
    }


    /**
     * The number of four-scene rows the home list fills, rounded up, and 0 for an empty list; five
     * scenes give 2.
     */
    private int getHomeSceneListRealCount() {
        int count;
        if (null == homeSceneInfoList || homeSceneInfoList.isEmpty()) {
            count = 0;
        } else {
            count = homeSceneInfoList.size() % 4 == 0 ? homeSceneInfoList.size() / 4 : homeSceneInfoList.size() / 4 + 1;
        }
        return count;
    }

    private int getAllSceneListRealCount() {
        int count;
        if (null == allSceneInfoList || allSceneInfoList.isEmpty()) {
            count = 0;
        } else {
            count = allSceneInfoList.size() % 4 == 0 ? allSceneInfoList.size() / 4 : allSceneInfoList.size() / 4 + 1;
        }
        return count;
    }

    /**
     * Maps a content position to the index of its row's first scene. A home row at position p
     * starts at (p - 1) * 4. Other rows start counting after both headers and the home rows, so in
     * the five-and-eight example position 5 gives (5 - 4) * 4 = 4. Headers and the new-scene row
     * fall through to 0.
     */
    private int convertPositionToListIndex(int position) {
        int res = 0;
        int homeListCount = getHomeSceneListRealCount();
        if (position >= 1 && position < homeListCount + 1) {
            res = (position - 1) * 4;
        } else if (position > homeListCount + 1 && position < getItemCount() - 1) {
            res = (position - (homeListCount + 2)) * 4;
        }
        return res;
    }

    /**
     * Positions 0 through homeCount (the first header and the home rows) are range 0. From the
     * second header to the last position they are range 1. The new-scene row also lands in range
     * 1, but onBindViewHolder handles TYPE_NEW without reading the range.
     */
    private int getRangeByPosition(int position) {
        int homeCount = getHomeSceneListRealCount();
        if (position < homeCount + 1) {
            return 0;
        }
        homeCount += 1;
        if (position >= homeCount && position <= getItemCount() - 1) {
            return 1;
        }
        return 2;
    }
}
