/*
 * Lays out a row of four SceneDetailView tiles and fills them from a slice of a scene list. The
 * constructor sizes the row once from the screen width. update then copies up to mSpanCount
 * scenes, starting at fromIndex, into the tiles, choosing icon, opacity and badge from each
 * scene's state. It marks the remaining tiles invalid. Each filled tile posts a
 * HomeListDetailClickEvent with the edit code on the holder's channel.
 */
package com.aliyun.alink.scene.viewholder.homelist;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.scene.data.IInfoData;
import com.aliyun.alink.scene.data.SceneDataDetail;
import com.aliyun.alink.scene.event.HomeListDetailClickEvent;
import com.aliyun.alink.scene.view.SceneDetailView;

import java.util.List;

import unnamed.DisplayUtils;
import unnamed.SceneUtils;
import unnamed.ResourceIds.Drawable2;
import unnamed.ResourceIds.ViewIds;

public class SceneHomeListDetailViewHolder extends AbsViewHolder{
    public static final int OP_EDIT = 0;
    public static final int OP_REMOVE = 1;
    public static final int OP_ADD = 2;
    public static final int OP_OTHER = 3;
    private SceneDetailView[] mSceneDetailViewArray = new SceneDetailView[4];
    private int[] resourceId = new int[]{
        ViewIds.scenedetailview_1,
        ViewIds.scenedetailview_2,
        ViewIds.scenedetailview_3,
        ViewIds.scenedetailview_4,
    };

    public SceneHomeListDetailViewHolder(View itemView, int channelId) {
        super(itemView, channelId);

        // Width left after four 87dp tiles, split into eight gaps, one on each side of every tile.
        // Example: 1080px wide at 3x density gives (int)(1080 - 4*261) = 36, so margin = 36/8 =
        // 4px.
        int margin = (int) ((int) DisplayUtils.getScreenWidth(itemView.getContext()) - DisplayUtils.convertDp2Px(itemView.getContext(), 87) * 4.0);
        margin /= 8;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Row height is one tile plus a top and a bottom gap; the example gives 261 + 2*4 = 269px.
        // The item view must already carry layout params here.
        layoutParams.height = (int) (DisplayUtils.convertDp2Px(itemView.getContext(), 87) + margin * 2);
        itemView.setLayoutParams(layoutParams);

        for(int i=0; i<4; i++) {
            mSceneDetailViewArray[i] = (SceneDetailView) itemView.findViewById(resourceId[i]);
        }

    }
    @Override
    public void update(IInfoData data, int position) {
    }

    public void update(List<SceneDataDetail> list, int fromIndex, int mSpanCount, boolean isEdit) {
        Log.i("xueerfei", "update:"+fromIndex+"  "+mSpanCount);
        int size=list.size();

        // Number of tiles to fill: a full span unless the list ends first. Example: size 10,
        // fromIndex 8, mSpanCount 4 gives 10 >= 12 false, so k = 2 and tiles 2 and 3 are cleared
        // below.
        int k=size>=(fromIndex+mSpanCount)?mSpanCount:size-fromIndex;
        for(int i=0;i<k;i++){
            SceneDataDetail sceneDataDetail1=list.get(i+fromIndex);
            int icon=0;
            // A scene with actions shows the _1 icon only when runningStatus is "normal" and the
            // _0 icon otherwise, both at full opacity; a scene without actions shows _0 at half
            // opacity.
            if(sceneDataDetail1.hasAction){
                if("normal".equals(sceneDataDetail1.runningStatus)){
                    icon=Drawable2.ic_scene_0008_1;
                    mSceneDetailViewArray[i].mSceneIconIV.setAlpha(1f);
                }else{
                    icon=Drawable2.ic_scene_0008_0;
                    mSceneDetailViewArray[i].mSceneIconIV.setAlpha(1f);
                }
            }else{
                icon=Drawable2.ic_scene_0008_0;
                mSceneDetailViewArray[i].mSceneIconIV.setAlpha(0.5f);
            }
            // Only scenes with actions pass their running status; the others pass an empty string,
            // together with the icon chosen above.
            SceneUtils.setSceneIcon(mSceneDetailViewArray[i].mSceneIconIV
                    , sceneDataDetail1.icon,
                    (sceneDataDetail1.hasAction?sceneDataDetail1.runningStatus:""),
                    icon);

            mSceneDetailViewArray[i].setSceneName(sceneDataDetail1.name);
            mSceneDetailViewArray[i].setValid(true);
            // The two-argument listener is used, so every tile tap posts OP_EDIT whatever badge is
            // shown.
            mSceneDetailViewArray[i].setOnClickListener(new DetailClickListener(sceneDataDetail1,channelId));

            // Edit mode always shows the remove badge; otherwise scenes already on the home page
            // get a check and the rest get an add sign.
            if(isEdit) {
                mSceneDetailViewArray[i].setRemoveIcon(Drawable2.ic_svg_remove);
            }else{
                if(sceneDataDetail1.homePage) {
                    mSceneDetailViewArray[i].setRemoveIcon(Drawable2.ic_svg_check_enable);
                }else{
                    mSceneDetailViewArray[i].setRemoveIcon(Drawable2.ic_svg_add);
                }
            }

            mSceneDetailViewArray[i].updateView();
        }
        //底部view显示消失
        for(int i=k;i<mSpanCount;i++) {//最后一行不足
            // Invalid tiles are redrawn so that a short last row keeps no scene from an earlier
            // bind.
            mSceneDetailViewArray[i].setValid(false);
            mSceneDetailViewArray[i].updateView();
        }
    }

    class DetailClickListener implements View.OnClickListener {
        private SceneDataDetail sceneDataDetail;
        private int channel;
        private int op=OP_EDIT;

        public DetailClickListener(SceneDataDetail sceneDataDetail, int channelId) {

            this.sceneDataDetail = sceneDataDetail;
            this.channel = channelId;
        }
        public DetailClickListener(SceneDataDetail sceneDataDetail, int channelId,int op) {

            this.sceneDataDetail = sceneDataDetail;
            this.channel = channelId;
            this.op = op;
        }

        @Override
        public void onClick(View v) {
            HomeListDetailClickEvent homeListDetailClickEvent = new HomeListDetailClickEvent();
            homeListDetailClickEvent.sceneDataDetail = sceneDataDetail;
            homeListDetailClickEvent.op = op;
            AlinkApplication.postEvent(channel, homeListDetailClickEvent);

        }
    }
}
