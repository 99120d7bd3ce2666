/*
 * Builds a relative layout with four stacked children, all hidden at first: a zoomable image, a
 * grey background band, a centred placeholder icon and a spinner. setUrl shows the spinner and
 * starts an image fetch, giving the success and failure listeners this view. handleResult hides
 * the spinner and then shows either the bitmap or, when it is null, the failure placeholder on the
 * grey band. Both constructors run init first, so the children always exist before either method
 * is called.
 */
package com.aliyun.alink.page.ipc.touchgallery.TouchView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.taobao.phenix.intf.event.IPhenixListener;

import unnamed.UrlImageFailureListener;
import unnamed.UrlImageSuccessListener;
import unnamed.AppResources;
import unnamed.ImageFailEvent;
import unnamed.ImageLoader3;
import unnamed.ImageSuccessEvent;

public class UrlTouchImageView extends RelativeLayout {
    protected ProgressBar mProgressBar;
    protected TouchImageView mImageView;

    protected ImageView mHolderImage;
    protected View mBackground;

    protected Context mContext;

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
     * Children are added in this order, so each later one draws above the earlier ones: the image
     * lowest, then the band and the placeholder, with the spinner on top. The band height and
     * placeholder size come from dimension resources, and the int cast truncates the float pixel
     * values.
     */
    protected void init() {
        mImageView = new TouchImageView(mContext);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mImageView.setLayoutParams(params);
        this.addView(mImageView);
        mImageView.setVisibility(GONE);

        mBackground = new View(mContext);
        LayoutParams backgroundViewParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int)getResources().getDimension(AppResources.DimenResources.ipc_picture_background_height));
        backgroundViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mBackground.setLayoutParams(backgroundViewParams);
        mBackground.setBackgroundColor(getResources().getColor(AppResources.ColorResources.ipc_color_DDDDDD));
        this.addView(mBackground);
        mBackground.setVisibility(GONE);

        mHolderImage = new ImageView(mContext);
        LayoutParams holderViewParams = new LayoutParams(
                (int)getResources().getDimension(AppResources.DimenResources.ipc_picture_placeholder_size),
                (int)getResources().getDimension(AppResources.DimenResources.ipc_picture_placeholder_size));
        holderViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mHolderImage.setLayoutParams(holderViewParams);
        mHolderImage.setImageResource(AppResources.DrawableResources.ipc_picture_placeholder_small);
        this.addView(mHolderImage);
        mHolderImage.setVisibility(GONE);

        mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleInverse);
        LayoutParams progressViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressViewParams.addRule(CENTER_IN_PARENT);
        progressViewParams.setMargins(30, 0, 30, 0);
        mProgressBar.setLayoutParams(progressViewParams);
        mProgressBar.setIndeterminate(false);
        this.addView(mProgressBar);
        mProgressBar.setVisibility(GONE);
    }

    /**
     * Only the spinner changes here. The image, placeholder and band keep whatever state an
     * earlier result left until a new result arrives. The url goes to the loader without any
     * check.
     */
    public void setUrl(String url) {
        mProgressBar.setVisibility(View.VISIBLE);

        ImageLoader3.instance().with(this.getContext())
                .load(url)
                .succListener(new UrlImageSuccessListener(this))
                .failListener(new UrlImageFailureListener(this))
                .fetch();
    }

    /**
     * A null bitmap counts as a failure: the image is hidden and the failed placeholder is shown,
     * centred on the grey band. Otherwise the bitmap is shown with MATRIX scaling, which leaves
     * its placement to the image view's matrix, and both placeholder views are hidden.
     */
    public void handleResult(Bitmap bitmap) {
        mProgressBar.setVisibility(View.GONE);

        if (bitmap == null) {
            mImageView.setVisibility(View.GONE);
            mHolderImage.setVisibility(View.VISIBLE);
            mHolderImage.setImageResource(AppResources.DrawableResources.ipc_picture_placeholder_failed_small);
            mBackground.setVisibility(View.VISIBLE);
        } else {
            mImageView.setScaleType(ImageView.ScaleType.MATRIX);
            mImageView.setImageBitmap(bitmap);
            mImageView.setVisibility(View.VISIBLE);

            mHolderImage.setVisibility(View.GONE);
            mBackground.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the scale type to the image view, but a later non-null result in handleResult sets it
     * back to MATRIX.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        mImageView.setScaleType(scaleType);
    }
}
