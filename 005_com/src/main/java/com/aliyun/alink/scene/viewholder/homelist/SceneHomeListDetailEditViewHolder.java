/*
 * Binds one scene to a row that has a name and a single add-or-remove icon, and turns taps into
 * HomeListDetailClickEvent posts on the holder's channel. On every bind, update(SceneDataDetail)
 * picks the icon and operation code from whether the scene is on the home page. It then attaches
 * fresh listeners to both the icon and the whole row, replacing earlier ones. Each listener
 * carries the scene and an operation code, and the receiver of the event decides what that code
 * means.
 */
package com.aliyun.alink.scene.viewholder.homelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.scene.data.IInfoData;
import com.aliyun.alink.scene.data.SceneDataDetail;
import com.aliyun.alink.scene.event.HomeListDetailClickEvent;

import unnamed.ResourceIds.Drawable2;
import unnamed.ResourceIds.ViewIds;

/**
 * 管理场景:带把场景放入首页按钮的item
 *
 */
public class SceneHomeListDetailEditViewHolder extends AbsViewHolder{
    /**
     * Operation codes placed in the event's op field; they have the same values as
     * SceneHomeListDetailViewHolder's constants.
     */
    public static final int OP_EDIT = 0;
    public static final int OP_REMOVE = 1;
    public static final int OP_ADD = 2;
    public static final int OP_OTHER = 3;
    private static final int REMOVE_ICON = Drawable2.ic_svg_remove;
    private static final int ADD_ICON = Drawable2.ic_svg_add;
    View item;
    ImageView iv;
    TextView name;

    public SceneHomeListDetailEditViewHolder(View itemView, int channelId) {
        super(itemView, channelId);
        initView(itemView);
    }

    private void initView(View itemView) {
        item = itemView.findViewById(ViewIds.view_scene_detail_edit_item);
        iv = (ImageView) itemView.findViewById(ViewIds.imageview_scene_detail_edit_remove);
        name = (TextView) itemView.findViewById(ViewIds.imageview_scene_detail_edit_name);
    }

    @Override
    public void update(IInfoData data, int position) {
    }

    /**
     * A null scene leaves the row as it was, including text, icon and listeners from an earlier
     * bind.
     */
    public void update(SceneDataDetail sceneDataDetail) {
        if(sceneDataDetail!=null){
            // When homePage is true, the icon offers removal and posts OP_REMOVE; when it is
            // false, the icon offers adding and posts OP_ADD.
            if(sceneDataDetail.homePage) {
                iv.setImageResource(REMOVE_ICON);
                iv.setOnClickListener(new DetailEditClickListener(sceneDataDetail,
                        channelId,
                        OP_REMOVE));
            }else{
                iv.setImageResource(ADD_ICON);
                iv.setOnClickListener(new DetailEditClickListener(sceneDataDetail,
                        channelId,
                        OP_ADD));
            }
            name.setText(sceneDataDetail.name);
            // A tap elsewhere on the row uses the two-argument listener, so it posts the default
            // op 0 (edit).
            item.setOnClickListener(new DetailEditClickListener(sceneDataDetail,
                    channelId));
        }
    }
    class DetailEditClickListener implements View.OnClickListener {
        private SceneDataDetail sceneDataDetail;
        private int channel;
        private int op=SceneHomeListDetailViewHolder.OP_EDIT;

        public DetailEditClickListener(SceneDataDetail sceneDataDetail, int channel){
            this.sceneDataDetail = sceneDataDetail;
            this.channel = channel;
        }

        public DetailEditClickListener(SceneDataDetail sceneDataDetail, int channel, int op) {
            this.sceneDataDetail = sceneDataDetail;
            this.channel = channel;
            this.op = op;
        }

        @Override
        public void onClick(View v) {
            HomeListDetailClickEvent homeListDetailClickEvent = new HomeListDetailClickEvent();
            homeListDetailClickEvent.sceneDataDetail = sceneDataDetail;
            homeListDetailClickEvent.op = op;
            // The event goes out on the channel captured when the listener was built, not on one
            // read at click time.
            AlinkApplication.postEvent(channel, homeListDetailClickEvent);

        }
    }

}
