/*
 * Shows a horizontal strip of scene tiles in a RecyclerView held inside a home-page item view. A
 * caller passes a list to updater, which stores it in the shared data field and refreshes the
 * inner adapter. The adapter reads that same list for its count and for binding. Each tile's
 * background is a layered drawable chosen from the scene's hasAction and runningStatus, with the
 * icon resolved by name at runtime. A tap may start the tile's animation, then posts a click event
 * carrying the channel id, the item and its position.
 */
package com.aliyun.alink.page.home3.device.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.device.event.SceneViewClickedEvent;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;

import java.util.List;

import unnamed.LoadingSceneAnimator;
import unnamed.ResourceIds.Drawable2;
import unnamed.ResourceIds.Layout;
import unnamed.ResourceIds.ViewIds;

public class SceneListViewHolder extends AbsViewHolder {

    /**
     * Used only by the icon helpers to resolve drawables by name; when it is null they return the
     * default icon.
     */
    private Context mContext;
    private int channelId;
    private RecyclerView recyclerView;//这就是RecyclerView
    private SceneAdapter adapter;//适配器
    /**
     * Shared with the adapter and null until updater is called, so the adapter reports zero items
     * before the first update.
     */
    private List<SceneViewData> data;

    public SceneListViewHolder(Context context,int channelID ,View v) {
        super(channelID, v);
        this.mContext = context;
        this.channelId = channelID;
        recyclerView = (RecyclerView) v.findViewById(unnamed.ResourceIds.ViewIds.homepage_scene_view);
        adapter = new SceneAdapter();
        //布局效果线性
        LinearLayoutManager layoutManager = new LinearLayoutManager(AlinkApplication.getInstance());
        //设置横向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //绑定一下
        recyclerView.setLayoutManager(layoutManager);
        //绑定适配器
        recyclerView.setAdapter(adapter);
    }

    class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.ViewHolder>{

        private SceneAdapter() {
        }

        @Override
        public SceneAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            final View   view = LayoutInflater.from(viewGroup.getContext()).inflate(Layout.homepage_scenelist_item, viewGroup, false);
            final ViewHolder holder = new ViewHolder(view);
            holder.mImg = (ImageView) view.findViewById(ViewIds.home_page_scene_img);
            holder.mTxt = (TextView) view.findViewById(ViewIds.home_page_scene_txt);

            return holder;
        }

        @Override
        public void onBindViewHolder(final SceneAdapter.ViewHolder viewHolder, final int i) {
            //设置图片
            final SceneViewData sceneData = data.get(i);
            viewHolder.mTxt.setText(sceneData.name);

            // A new animator is made on every bind, and the click listener captures this same
            // instance that built the drawable below.
            final LoadingSceneAnimator animator = new LoadingSceneAnimator();
            LayerDrawable img;
            // Three cases: an empty or "false" hasAction gets the disabled background with the
            // "_0" icon; otherwise a runningStatus of exactly "normal" gets the selected
            // background with the "_1" icon; anything else gets the normal background with the
            // "_0" icon. For example, hasAction "true" with runningStatus "stopped" gives the
            // normal background.
            if(!TextUtils.isEmpty(sceneData.hasAction) && !"false".equals(sceneData.hasAction)){
                if(!TextUtils.isEmpty(sceneData.runningStatus) && "normal".equals(sceneData.runningStatus)){
                    img = animator.createSceneAnimatorDrawable(itemView.getContext(),
                            Drawable2.homepage_scene_sel_bg, getSelImgResource(data.get(i)));
                }else{
                    img = animator.createSceneAnimatorDrawable(itemView.getContext(),
                            Drawable2.homepage_scene_normal_bg, getNorImgResource(data.get(i)));
                }
            }else{
                img = animator.createSceneAnimatorDrawable(itemView.getContext(),
                        Drawable2.homepage_scene_disable_bg,getNorImgResource(data.get(i)));
            }
            viewHolder.mImg.setBackground(img);

            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 先动画，不用等结果了
                    if(!TextUtils.isEmpty(sceneData.hasAction)  && "true".equals(sceneData.hasAction)){
                        animator.startAnimator(null,2,3,4,5);
                    }
                    // The position i is the one captured at bind time, and the item is read again
                    // from the current list.
                    SceneViewClickedEvent.post(channelId,data.get(i), false, i, false);
                }
            });
        }

        /**
         * Builds a drawable name and looks it up in this package, e.g. icon "0003" gives
         * "ic_scene_0003_1"; getIdentifier returns 0 when no such drawable exists, and that case
         * falls back to the default.
         */
        private int getSelImgResource(SceneViewData itemData) {
            int drawableId = Drawable2.ic_scene_0008_1;
            if (!TextUtils.isEmpty(itemData.icon) && null != mContext) {
                String sceneIcon = String.format("ic_scene_%s_1", itemData.icon);
                drawableId = mContext.getResources().getIdentifier(sceneIcon, "drawable", mContext.getPackageName());
                if (0 == drawableId) {
                    drawableId = Drawable2.ic_scene_0008_1;
                }
            }
            return drawableId;
        }

        /**
         * Same lookup as getSelImgResource, but with the "_0" suffix and its matching default.
         */
        private int getNorImgResource(SceneViewData itemData) {
            int drawableId = Drawable2.ic_scene_0008_0;
            if (!TextUtils.isEmpty(itemData.icon) && null != mContext) {
                String scenePresentIcon = String.format("ic_scene_%s_0", itemData.icon);
                drawableId = mContext.getResources().getIdentifier(scenePresentIcon, "drawable", mContext.getPackageName());
                if (0 == drawableId) {
                    drawableId = Drawable2.ic_scene_0008_0;
                }
            }
            return drawableId;
        }

        @Override
        public int getItemCount() {
            //我们一共展示数据的条目
            if (null != data && !data.isEmpty()) {
                return data.size();
            }
            return 0;
        }

        @Override
        public int getItemViewType(final int position){
            // All tiles share one layout, so a single view type is enough.
            return 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder{

            //自定义的ViewHolder，持有每个Item的的所有界面元素
            ImageView mImg;
            TextView mTxt;

            public ViewHolder(View view){
                super(view);
            }
        }
    }

    @Override
    public void update(IViewData data, int viewId) {

    }

    /**
     * Keeps the caller's list reference and redraws every item; later changes to that list show up
     * only after another notify.
     */
    public void updater(List<SceneViewData> data) {
        this.data = data;
        adapter.notifyDataSetChanged();
    }

    /**
     * Converts dp to px and rounds to nearest by adding 0.5 before truncating, e.g. 3 dp at
     * density 1.5 gives 4.5 + 0.5 = 5.
     */
    public static int dip2px(float dipValue) {
        final float scale = AlinkApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int)(dipValue * scale + 0.5f);
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space=space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
                // Adds a gap only on the right side of each item.
                outRect.right=space;
        }
    }
}
