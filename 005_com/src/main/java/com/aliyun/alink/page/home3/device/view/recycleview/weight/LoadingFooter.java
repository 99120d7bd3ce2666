/*
 * Shows a list footer whose state decides whether a loading spinner is visible. The spinner row
 * sits in a view stub that is inflated the first time the state becomes Loading; later Loading
 * calls only toggle its visibility, while Normal and TheEnd hide it. Callers change state through
 * setState, which ignores a repeat of the current state.
 */
package com.aliyun.alink.page.home3.device.view.recycleview.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.SpinnerConfig;
import unnamed.SpinnerDrawable;

public class LoadingFooter extends RelativeLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private View mLoadingView;
    private ImageView mImgV;
    /**
     * Starts at Normal, so the setState(Normal) call made in init returns at once and leaves the
     * stub uninflated.
     */
    protected State mState = State.Normal;

    public LoadingFooter(Context context) {
        super(context);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        inflate(context, ResourceIds.Layout.sample_common_list_footer, this);
        setOnClickListener(null);
        setState(State.Normal, true);
    }

    public State getState() {
        return mState;
    }

    public void setState(State status) {
        setState(status, true);
    }


    /**
     * showView only matters for Loading: false records the state but keeps the spinner hidden.
     * NetWorkError falls to the default branch, so only the field changes and the views keep their
     * last visibility.
     */
    public void setState(State status, boolean showView) {

        if (mState == status) {
            return;
        }
        mState = status;
        switch (status) {
            case Normal:
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                break;

            case Loading:
                // A view stub can be inflated only once, so the spinner is built on the first
                // Loading and kept in mLoadingView for later calls.
                if(mLoadingView == null) {
                    ViewStub viewStub =  (ViewStub)this.findViewById(ResourceIds.ViewIds.loading_viewstub);
                    mLoadingView = viewStub.inflate();
                    mImgV = (ImageView) mLoadingView.findViewById(ResourceIds.ViewIds.imageview_load);
                    float radius = (float) DisplayUtils.convertDp2Px(mLoadingView.getContext(), 7);
                    SpinnerDrawable drawable = new SpinnerDrawable(new SpinnerConfig(mLoadingView.getContext(), 2f, 0, 360f), 500);
                    // The sweep is centred at 7dp, converted to pixels, on both axes and runs from
                    // transparent to white.
                    drawable.getPaint().setShader(new SweepGradient(radius, radius, new int[] {0, Color.WHITE}, null));
                    mImgV.setBackground(drawable);
                }else {
                    mLoadingView.setVisibility(View.VISIBLE);
                }
                mLoadingView.setVisibility(showView ? View.VISIBLE : View.GONE);
                break;

            case TheEnd:
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }
}
