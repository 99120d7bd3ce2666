/*
 * Binds a list row to one of two entry kinds: an automation entry or a recommended entry. The
 * update(IInfoData, int) method that AbsViewHolder requires does nothing, so rows are bound
 * through the boolean overload. Rows are reused, so each branch sets every view it owns again.
 * Taps post click events with the bound entry on the holder's channel; only normal entries also
 * post long-click events. Data of any other kind leaves the row as it was.
 */
package com.aliyun.alink.auto.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auto.data.AutoDataDetail;
import com.aliyun.alink.auto.data.AutoRecommendDataDetail;
import com.aliyun.alink.auto.event.AutoDetailClickEvent;
import com.aliyun.alink.auto.event.AutoDetailLongClickEvent;
import com.aliyun.alink.scene.data.IInfoData;
import com.aliyun.alink.scene.viewholder.homelist.AbsViewHolder;

import unnamed.ResourceIds;
import unnamed.SceneUtils;

public class AutoDetailViewHolder extends AbsViewHolder{

    private View mAutoRL;
    private ImageView mAutoIconIV;
    private TextView mAutoNameTV;
    private TextView mAutoStatusTV;
    private TextView mAutoInstructionIV;
    private View mDivider1;
    private View mDivider2;

    public AutoDetailViewHolder(View root, int channelId) {
        super(root, channelId);

        mAutoRL = root.findViewById(ResourceIds.id.relativelayout_auto);
        mAutoIconIV = (ImageView) root.findViewById(ResourceIds.id.imageview_auto);
        mAutoNameTV = (TextView) root.findViewById(ResourceIds.id.textview_auto_name);
        mAutoStatusTV = (TextView) root.findViewById(ResourceIds.id.textview_auto_status);
        mAutoInstructionIV = (TextView) root.findViewById(ResourceIds.id.textview_auto_instruction);
        mDivider1 = root.findViewById(ResourceIds.id.view_auto_divider1);
        mDivider2 = root.findViewById(ResourceIds.id.view_auto_divider2);
    }

    /**
     * Left empty; callers must use update(IInfoData, boolean), which also takes the divider
     * choice.
     */
    @Override
    public void update(IInfoData data, int position) {
    }

    /**
     * hasDivider true shows divider2 and hides divider1, and false does the reverse, so exactly
     * one of the two is visible after either branch.
     */
    public void update(IInfoData data, boolean hasDivider){
        if (data instanceof AutoDataDetail){
            final AutoDataDetail detail = (AutoDataDetail) data;
            mAutoNameTV.setText(detail.name);
            SceneUtils.setSceneIcon(mAutoIconIV,detail.icon,"normal",ResourceIds.drawable.ic_svg_default);

            // A null or empty description hides the line.
            if (TextUtils.isEmpty(detail.description)) {
                mAutoInstructionIV.setVisibility(View.GONE);
            } else {
                mAutoInstructionIV.setVisibility(View.VISIBLE);
            }
            mAutoInstructionIV.setText(detail.description);

            if (hasDivider) {
                mDivider2.setVisibility(View.VISIBLE);
                mDivider1.setVisibility(View.GONE);
            } else {
                mDivider2.setVisibility(View.GONE);
                mDivider1.setVisibility(View.VISIBLE);
            }

            // State 0 shows the off label; any other value shows the on label.
            mAutoStatusTV.setText(detail.state == 0 ? "已关闭" : "已开启");
            mAutoStatusTV.setVisibility(View.VISIBLE);

            // The listener captures the entry bound now; rebinding the row replaces it, so a tap
            // always posts the latest entry.
            mAutoRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoDetailClickEvent event = new AutoDetailClickEvent();
                    event.autoDataDetail = detail;
                    AlinkApplication.postEvent(channelId,event);
                }
            });

            mAutoRL.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AutoDetailLongClickEvent event = new AutoDetailLongClickEvent();
                    event.autoDataDetail = detail;
                    AlinkApplication.postEvent(channelId, event);
                    // Returning true consumes the long press, so no click event is posted after
                    // it.
                    return true;
                }
            });

        } else if (data instanceof AutoRecommendDataDetail){
            final AutoRecommendDataDetail recommendDetail = (AutoRecommendDataDetail) data;

            if (hasDivider) {
                mDivider2.setVisibility(View.VISIBLE);
                mDivider1.setVisibility(View.GONE);
            } else {
                mDivider2.setVisibility(View.GONE);
                mDivider1.setVisibility(View.VISIBLE);
            }

            // INVISIBLE rather than GONE keeps the status area's space, so the row layout matches
            // the normal rows.
            mAutoStatusTV.setVisibility(View.INVISIBLE);

            mAutoNameTV.setText(recommendDetail.name);
            SceneUtils.setSceneIcon(mAutoIconIV, recommendDetail.icon, "normal", ResourceIds.drawable.ic_svg_default);

            mAutoInstructionIV.setVisibility(View.GONE);
            mAutoInstructionIV.setText("");

            // The long-click listener is cleared, so a reused row does not keep one from an
            // earlier normal row.
            mAutoRL.setOnLongClickListener(null);
            mAutoRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoDetailClickEvent event = new AutoDetailClickEvent();
                    // Only the recommended-entry field of the event is filled here, not
                    // autoDataDetail.
                    event.autoRecommendDataDetail = recommendDetail;
                    AlinkApplication.postEvent(channelId, event);
                }
            });
        }

    }
}
