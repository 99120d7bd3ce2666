/*
 * Title bar for the geofence screen, with back and menu buttons and a title. Clicks on the two
 * wrapper layouts go to one OnViewClickListener, which gets onBackClick or onMenuClick. Nothing
 * happens until a listener is set. setTitle keeps the raw name for getFenceName and shows it after
 * a prefix from a string resource.
 */
package com.aliyun.alink.page.map.geofence.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AppResources;

public class GeofenceTopBar extends FrameLayout implements View.OnClickListener {

    public interface OnViewClickListener {
        void onMenuClick();
        void onBackClick();
    }

    /**
     * Raw fence name returned by getFenceName; the default is not written to the title view, which
     * shows the layout's own text until setTitle runs.
     */
    private String mTitle = "新建";

    private RelativeLayout mRelativeLayoutBack;
    private RelativeLayout mRelativeLayoutMenu;
    private ImageView mImageViewBack;
    private ImageView mImageViewMenu;
    private TextView mTextViewTitle;


    public GeofenceTopBar(Context context) {
        super(context);
        init();
    }

    public GeofenceTopBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GeofenceTopBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), AppResources.Layout.topbar_geofence, this);

        mRelativeLayoutBack = (RelativeLayout) findViewById(AppResources.ViewIds.relativelayout_geofence_back_wrapper);
        mRelativeLayoutMenu = (RelativeLayout) findViewById(AppResources.ViewIds.relativelayout_geofence_menu_wrapper);
        mImageViewBack = (ImageView) findViewById(AppResources.ViewIds.imageview_geofence_back_img);
        mImageViewMenu = (ImageView) findViewById(AppResources.ViewIds.imageview_geofence_menu_img);
        mTextViewTitle = (TextView) findViewById(AppResources.ViewIds.textview_geofence_title);
        initEvent();
    }

    private void initEvent() {
        // Only the wrapper layouts take clicks, so the whole area around each icon responds, not
        // just the image.
        mRelativeLayoutBack.setOnClickListener(this);
        mRelativeLayoutMenu.setOnClickListener(this);
    }

    public void setTitle(String title) {
        mTitle = title;
        if (mTextViewTitle != null) {
            String preName = getContext().getString(AppResources.StringRes.geofence_title_pre_name);
            // The prefix is shown but not stored, so getFenceName returns the name without it.
            mTextViewTitle.setText(preName + title);
        }
    }

    private OnViewClickListener mOnClickListener;

    public void setOnViewClickListener(OnViewClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks made before setOnViewClickListener are dropped, not queued.
        if (mOnClickListener != null) {
            int id = v.getId();
            if (id == AppResources.ViewIds.relativelayout_geofence_back_wrapper) {
                mOnClickListener.onBackClick();
            } else if (id == AppResources.ViewIds.relativelayout_geofence_menu_wrapper) {
                mOnClickListener.onMenuClick();
            }
        }
    }

    public String getFenceName() {
        return mTitle;
    }
}
