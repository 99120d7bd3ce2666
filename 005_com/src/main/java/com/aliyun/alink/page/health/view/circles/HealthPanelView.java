/*
 * Builds a titled health panel by inflating a layout into itself, looking up its title, subtitle
 * and description text views and its MultiCircleView, and configuring them once in init. The
 * description's bottom margin comes from an optional styled attribute, and the ring is set to an
 * open arc with a marker point. Callers fill in text through the setters or reach the child views
 * through the getters.
 */
package com.aliyun.alink.page.health.view.circles;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.DensityUtils;
import unnamed.ResourceIds;

public class HealthPanelView extends RelativeLayout {

    private TextView mTitleTextView;
    private TextView mSubTitleTextView;
    private TextView mDescTextView;

    private MultiCircleView mMultiCircleView;

    public HealthPanelView(Context context) {
        super(context);
        init(null);
    }

    public HealthPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        // 20dp applies when no attributes are given; getDimension returns pixels as a float,
        // truncated by the cast.
        int bottomOffDesc = DensityUtils.dp2px(getContext(), 20);

        if (attrs != null) {
            TypedArray t = getContext().obtainStyledAttributes(attrs, unnamed.R.styleable.HealthPanelView);
            // With attributes present, the fallback for an unset value is the same 20dp default.
            bottomOffDesc = (int) t.getDimension(unnamed.R.styleable.HealthPanelView_health_panel_bottomTextMargin, bottomOffDesc);
            t.recycle();
        }

        inflate(getContext(), ResourceIds.Layout.view_health_healthpanel, this);
        mTitleTextView = (TextView) findViewById(ResourceIds.ViewIds.textview_healthpanel_title);
        mSubTitleTextView = (TextView) findViewById(ResourceIds.ViewIds.textview_healthpanel_sub_title);
        mDescTextView = (TextView) findViewById(ResourceIds.ViewIds.textview_healthpanel_desc);

        // The cast holds only if the description view's layout params are RelativeLayout params,
        // and each lookup returns null when the inflated layout lacks that id.
        RelativeLayout.LayoutParams vLayoutParams = (LayoutParams) mDescTextView.getLayoutParams();
        vLayoutParams.setMargins(0, 0, 0, bottomOffDesc);
        mDescTextView.setLayoutParams(vLayoutParams);

        mMultiCircleView = (MultiCircleView) findViewById(ResourceIds.ViewIds.multicircleview_healthpanel_panel);
        mMultiCircleView.getCirclePaint().setStrokeWidth(DensityUtils.dp2px(getContext(), 2));
        // A 280-degree sweep from 130 degrees ends at 410, that is 50 degrees, leaving an
        // 80-degree gap centered at the bottom; the point at 0.57 lands at 130 + 0.57 × 280 =
        // 289.6 degrees.
        mMultiCircleView.setStartAngle(130);
        mMultiCircleView.setFullAngle(280);
        mMultiCircleView.setPointPercent(.57f);
    }

    public MultiCircleView getMultiCircleView() {
        return mMultiCircleView;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public TextView getSubTitleTextView() {
        return mSubTitleTextView;
    }

    public TextView getDescTextView() {
        return mDescTextView;
    }

    public void setTitle(CharSequence title) {
        mTitleTextView.setText(title);
    }

    public void setSubTitle(CharSequence subtitle) {
        mSubTitleTextView.setText(subtitle);
    }

    public void setBottomDesc(CharSequence desc) {
        mDescTextView.setText(desc);
    }

}
