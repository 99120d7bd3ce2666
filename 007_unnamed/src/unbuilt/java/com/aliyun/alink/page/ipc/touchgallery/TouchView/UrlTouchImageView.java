/*
 * Shows one image loaded from a URL inside a relative layout that stacks four children: a zoomable
 * TouchImageView, a centred background strip, a centred placeholder image and a progress spinner.
 * They are added in that order, so later children draw on top. Both constructors run init, which
 * creates all four hidden. setUrl shows the spinner and starts an ImageLoader4 request whose
 * success and failure listeners are built with this view. handleResult then hides the spinner and
 * shows either the bitmap or a failure placeholder over the strip.
 */
package com.aliyun.alink.page.ipc.touchgallery.TouchView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import unnamed.ImageLoader4;
import unnamed.ResourceIds2;
import unnamed.UrlImageFailureListener;
import unnamed.UrlImageSuccessListener;

public class UrlTouchImageView extends RelativeLayout {
    protected Context mContext;
    protected TouchImageView mImageView;
    protected ProgressBar mProgressBar;
    protected View mBackground;
    protected ImageView mHolderImage;

    public UrlTouchImageView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public UrlTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public TouchImageView getImageView() {
        return mImageView;
    }

    /**
     * Every child starts GONE, so the view stays blank until setUrl or handleResult changes
     * visibility; the add order fixes the stacking, with the spinner on top.
     */
    protected void init() {
        LayoutParams layoutParamsMatch = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        mImageView = new TouchImageView(mContext);
        mImageView.setLayoutParams(layoutParamsMatch);
        this.addView(mImageView);
        mImageView.setVisibility(GONE);

        mBackground = new View(mContext);
        LayoutParams layoutParamsWrap = new LayoutParams(LayoutParams.MATCH_PARENT, (int)getResources().getDimension(ResourceIds2.dimen.backgroundHeight));
        layoutParamsWrap.addRule(RelativeLayout.CENTER_IN_PARENT);
        mBackground.setLayoutParams(layoutParamsWrap);
        mBackground.setBackgroundColor(getResources().getColor(ResourceIds2.color.backgroundColor));
        this.addView(mBackground);
        mBackground.setVisibility(GONE);

        mHolderImage = new ImageView(mContext);
        // The placeholder is a square whose side comes from one dimension resource, centred over
        // the strip.
        LayoutParams layoutParamsWrap2 = new LayoutParams((int)getResources().getDimension(ResourceIds2.dimen.holderSize), (int)getResources().getDimension(ResourceIds2.dimen.holderSize));
        layoutParamsWrap2.addRule(RelativeLayout.CENTER_IN_PARENT);
        mHolderImage.setLayoutParams(layoutParamsWrap2);
        mHolderImage.setImageResource(ResourceIds2.drawable.holderPlaceholder);
        this.addView(mHolderImage);
        mHolderImage.setVisibility(GONE);

        mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleInverse);
        LayoutParams layoutParamsWrap3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParamsWrap3.addRule(RelativeLayout.CENTER_IN_PARENT);
        // setMargins takes raw pixels, so the 30 px side gap does not scale with screen density.
        layoutParamsWrap3.setMargins(30, 0, 30, 0);
        mProgressBar.setLayoutParams(layoutParamsWrap3);
        mProgressBar.setIndeterminate(false);
        this.addView(mProgressBar);
        mProgressBar.setVisibility(GONE);
    }

    /**
     * Only the spinner changes here; the image and placeholder keep their current visibility until
     * a result arrives, so a second call over a shown image leaves it visible under the spinner.
     */
    public void setUrl(String url) {
        mProgressBar.setVisibility(VISIBLE);

        ImageLoader4.instance()
                .with(getContext())
                .load(url)
                .succListener(new UrlImageSuccessListener(this))
                .failListener(new UrlImageFailureListener(this))
                .fetch();
    }

    final public void handleResult(Bitmap result) {
        mProgressBar.setVisibility(GONE);

        // A null bitmap is the failure case: the image is hidden and the holder switches to the
        // load-failed drawable on top of the background strip.
        if (result == null) {
            mImageView.setVisibility(GONE);
            mHolderImage.setVisibility(VISIBLE);
            mHolderImage.setImageResource(ResourceIds2.drawable.loadFailedPlaceholder);
            mBackground.setVisibility(VISIBLE);
        } else {
            // The scale type is forced back to MATRIX on every success, replacing anything
            // setScaleType set before.
            mImageView.setScaleType(ImageView.ScaleType.MATRIX);
            mImageView.setImageBitmap(result);

            mImageView.setVisibility(VISIBLE);
            mHolderImage.setVisibility(GONE);
            mBackground.setVisibility(GONE);
        }
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        mImageView.setScaleType(scaleType);
    }
}
