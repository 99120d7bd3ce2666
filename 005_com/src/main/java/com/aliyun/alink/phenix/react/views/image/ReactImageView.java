/*
 * Shows a React Native image in a rounded image view. Prop setters store values and set mIsDirty.
 * maybeUpdateView, run by onSizeChanged and restoreMemory, applies corners, border and scale type.
 * It then either decodes an inline base64 data URI through Base64Decoder or fetches the URI
 * through ImageLoader3, dispatching ImageLoadEvent codes before the fetch and on success or
 * failure. optimizeMemory drops the drawable, and restoreMemory replays the stored source to
 * reload it.
 */
package com.aliyun.alink.phenix.react.views.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import com.aliyun.alink.sdk.rn.external.viewmanagers.IMemoryOptimizable;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.FloatUtil;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.phenix.intf.event.IPhenixListener;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import unnamed.ImageLoader3;
import unnamed.ImageRequestBuilder;
import unnamed.ResultEvent;
import unnamed.ImageSuccessEvent;

public class ReactImageView extends RoundedImageView implements IMemoryOptimizable {

    /**
     * Matches the whole string: group 1 is the data:image/<letters>;base64, prefix and group 2 is
     * the non-blank payload, so data:image/png;base64,XYZ yields XYZ.
     */
    private static final String FLAG_BASE64 = "^(data:image/[A-Za-z]+;base64,)(\\S+)$";

    private ImageResizeMethod mResizeMethod = ImageResizeMethod.AUTO;

    /**
     * Starts true and is set by each prop setter except setFadeDuration. maybeUpdateView does
     * nothing while it is false and clears it once a decode or fetch has begun.
     */
    boolean mIsDirty = true;

    WeakReference mIntoImageRef;

    public static final int REMOTE_IMAGE_FADE_DURATION_MS = 300;

    int mFadeDurationMs = REMOTE_IMAGE_FADE_DURATION_MS;

    /**
     * Uniform radius used for any corner that is still NaN in mBorderCornerRadii.
     */
    float mBorderRadius = 0;

    boolean shouldNotifyLoadEvents = true;

    ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;

    int mBorderColor = 0;

    int mOverlayColor;

    float mBorderWidth = 0;

    /**
     * Per-corner radii, created lazily with every entry NaN to mean not set; while this is null,
     * maybeUpdateView makes all four corners square.
     */
    @Nullable
    private float[] mBorderCornerRadii;

    final EventDispatcher mEventDispatcher;

    boolean optimized = false;

    Context context;

    String mUri;

    String loadingDrawable;

    /**
     * Kept so that restoreMemory can rebuild mUri through setSource.
     */
    ReadableArray source;

    /**
     * set image border color
     *
     * @param borderColor border color
     */

    public void setBordersColor(int borderColor) {
        mBorderColor = borderColor;
        this.mIsDirty = true;
    }

    public void setOverlayColor(int overlayColor) {
        mOverlayColor = overlayColor;
        this.mIsDirty = true;
    }

    /**
     * set image borderWidth
     *
     * @param width border width in dip
     */

    public void setBordersWidth(float width) {
        // Only the width is converted from dip to pixels; corner radii are stored as given.
        mBorderWidth = PixelUtil.toPixelFromDIP(width);
        this.mIsDirty = true;
    }

    /**
     * set the same radius on all four corners
     *
     * @param radius corner radius
     */

    public void setBorderRadius(float radius) {
        // Skipped when the radius is unchanged. Otherwise all four entries are overwritten, so
        // radius 8 after setBorderRadius(4, 2) gives [8, 8, 8, 8].
        if (!FloatUtil.floatsEqual(mBorderRadius, radius)) {
            mBorderRadius = radius;

            if (mBorderCornerRadii == null) {
                mBorderCornerRadii = new float[4];
                Arrays.fill(mBorderCornerRadii, Float.NaN);
            }

            mBorderCornerRadii[0] = mBorderRadius;
            mBorderCornerRadii[1] = mBorderRadius;
            mBorderCornerRadii[2] = mBorderRadius;
            mBorderCornerRadii[3] = mBorderRadius;
            this.mIsDirty = true;
        }
    }

    /**
     * @param borderRadius border radius
     * @param position     corner index, 0 to 3
     */

    public void setBorderRadius(float borderRadius, int position) {
        if (mBorderCornerRadii == null) {
            mBorderCornerRadii = new float[4];
            Arrays.fill(mBorderCornerRadii, Float.NaN);
        }
        // position must be 0 to 3 or the array access throws. A single call leaves the other
        // corners NaN, so they fall back to mBorderRadius.
        if (!FloatUtil.floatsEqual(mBorderCornerRadii[position], borderRadius)) {
            mBorderCornerRadii[position] = borderRadius;
            this.mIsDirty = true;
        }
    }

    public void setShouldNotifyLoadEvents(boolean boo) {
        shouldNotifyLoadEvents = boo;
        this.mIsDirty = true;
    }

    public void setResizeMethod(ImageResizeMethod resizeMethod) {
        mResizeMethod = resizeMethod;
        this.mIsDirty = true;
    }

    public void setSource(@Nullable ReadableArray sources) {
        // Only the first map's uri entry is used; a null array keeps the previous mUri but still
        // replaces the stored source.
        if (sources != null) {
            ReadableMap source = sources.getMap(0);
            String uri = source.getString("uri");
            Uri uri2 = this.computeUri(context, uri);

            if (uri2.toString().startsWith("res:/")) {
                uri2 = Uri.parse("res://" + uri2.toString().replace("res:/", ""));
            }
            mUri = uri2.toString();
        }
        this.source = sources;
        this.mIsDirty = true;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        this.mIsDirty = true;
    }

    public void setLoadingIndicatorSource(@Nullable String name) {
        this.loadingDrawable = this.computeUri(this.context, name).toString();
        // Only a non-empty result marks the view dirty.
        if (!TextUtils.isEmpty(this.loadingDrawable)) {
            this.mIsDirty = true;
        }
    }

    public void setFadeDuration(int duration) {
        // Does not mark the view dirty, so the new duration applies only to fades from a later
        // load.
        this.mFadeDurationMs = duration;
    }

    /**
     * Strings with no scheme, or that fail to parse, are looked up as drawable resource names
     * instead.
     */
    private Uri computeUri(Context context, String sources) {
        Uri result = null;
        try {
            result = Uri.parse(sources);
            if (result.getScheme() == null) {
                result = computeLocalUri(context, sources);
            }
        } catch (Exception e) {
            result = computeLocalUri(context, sources);
        }
        return result;
    }

    private Uri computeLocalUri(Context context, String url) {
        return ResourceDrawableIdHelper.getInstance().getResourceDrawableUri(context, url);
    }

    public void maybeUpdateView() {
        if (!mIsDirty) {
            return;
        }

        // If we don't have a URI, we don't have an image to show.
        if (mUri == null) {
            return;
        }

        // NaN corners fall back to mBorderRadius, so with only setBorderRadius(5, 1) and a uniform
        // radius of 0 the corners become 0, 5, 0, 0.
        if (mBorderCornerRadii == null) {
            super.setCornerRadius(0, 0, 0, 0);
        } else {
            super.setCornerRadius(
                    Float.isNaN(mBorderCornerRadii[0]) ? mBorderRadius : mBorderCornerRadii[0],
                    Float.isNaN(mBorderCornerRadii[1]) ? mBorderRadius : mBorderCornerRadii[1],
                    Float.isNaN(mBorderCornerRadii[2]) ? mBorderRadius : mBorderCornerRadii[2],
                    Float.isNaN(mBorderCornerRadii[3]) ? mBorderRadius : mBorderCornerRadii[3]
            );
        }

        super.setBorderWidth(mBorderWidth);
        super.setBorderColor(mBorderColor);

        System.out.println("rouned scale type:" + getScaleType());

        super.setScaleType(mScaleType);

        Pattern pattern = Pattern.compile(FLAG_BASE64);
        Matcher matcher = pattern.matcher(mUri);

        // Inline data URIs are decoded locally and never reach the image loader or its pre-fetch
        // event.
        if (matcher.find()) {
            String groupData = matcher.group(2); // value group
            handleBase64Image(groupData);

            // Cleared before the asynchronous decode finishes, so a repeated call does not start a
            // second decode.
            mIsDirty = false;

        } else {

            if (mUri != null) {
                // Sent before every fetch, without the shouldNotifyLoadEvents check that the other
                // events use.
                mEventDispatcher.dispatchEvent(new ImageLoadEvent(getId(), 4));

                // Initializes the loader with this view's context while it has no application
                // context yet.
                if (ImageLoader3.instance().applicationContext() == null) {
                    ImageLoader3.instance().with(getContext());
                }

                ImageRequestBuilder builder = ImageLoader3.instance().load(mUri);
                // Size limiting is applied only for ImageResizeMethod.RESIZE.
                if (shouldResize()) {
                    builder.limitSize(this);
                }

                if (!TextUtils.isEmpty(this.loadingDrawable)) {
                    // When a loading indicator source is set, it is passed to the builder's
                    // secondary call.
                    builder.secondary(this.loadingDrawable);
                }

                builder.succListener(new IPhenixListener<ImageSuccessEvent>() {
                    @Override
                    public boolean onHappen(ImageSuccessEvent event) {
                        // A drawable with no bitmap is treated as an animated GIF and shown
                        // through the GIF setters. The listener returns false only when the weak
                        // view reference is empty.
                        if (event.getDrawable() != null) {
                            mIntoImageRef = new WeakReference(ReactImageView.this);

                            Bitmap bitmap = event.getDrawable().getBitmap();
                            if (bitmap != null && shouldNotifyLoadEvents) {
                                mEventDispatcher.dispatchEvent(new ImageLoadEvent(getId(), 2, mUri, bitmap.getWidth(), bitmap.getHeight()));
                                mEventDispatcher.dispatchEvent(new ImageLoadEvent(getId(), 3));
                            }

                            if (mIntoImageRef != null) {
                                ReactImageView view = (ReactImageView) mIntoImageRef.get();
                                if (view != null) {
                                    if (event.getDrawable().getBitmap() != null) {
                                        view.setImageDrawable(event.getDrawable());
                                    } else {
                                        //gif
                                        view.setScaleTypeForGif(mScaleType);
                                        view.setImageDrawableForGif(event.getDrawable());
                                    }

                                    // Fades in only for a final result that was not delivered
                                    // immediately, so immediate or intermediate results appear
                                    // without a fade.
                                    if (!event.isImmediate() && !event.isIntermediate()) {
                                        startAlphaAnimation();
                                    }
                                    return true;
                                }
                            }
                            return false;
                        }
                        return true;
                    }
                }).failListener(new IPhenixListener<ResultEvent>() {
                    @Override
                    public boolean onHappen(ResultEvent event) {
                        if (shouldNotifyLoadEvents) {
                            mEventDispatcher.dispatchEvent(new ImageLoadEvent(getId(), 1));
                            mEventDispatcher.dispatchEvent(new ImageLoadEvent(getId(), 3));
                        }
                        return true;
                    }
                }).fetch();

            }
            mIsDirty = false;
        }
    }

    /**
     * onSuccess runs on the main thread from the task's onPostExecute, while onFailed can also run
     * on a decoder pool thread. A null bitmap is routed to onFailed, so it dispatches the same
     * events as a decode error.
     */
    private void handleBase64Image(String base64Image) {
        Base64Decoder.getInstance().decodeFromBase64(base64Image, new Base64Decoder.DecoderCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap == null) {
                    onFailed(new Exception("bitmap is null"));
                    return;
                }
                if (shouldNotifyLoadEvents) {
                    mEventDispatcher.dispatchEvent(new ImageLoadEvent(getId(), 2, mUri, bitmap.getWidth(), bitmap.getHeight()));
                    mEventDispatcher.dispatchEvent(new ImageLoadEvent(getId(), 3));
                }
                setImageBitmap(bitmap);
            }

            @Override
            public void onFailed(Exception e) {
                if (shouldNotifyLoadEvents) {
                    mEventDispatcher.dispatchEvent(new ImageLoadEvent(getId(), 1));
                    mEventDispatcher.dispatchEvent(new ImageLoadEvent(getId(), 3));
                }
            }
        });

    }

    private void startAlphaAnimation() {
        // Fades from 10% to full opacity over mFadeDurationMs, which is 300 ms unless changed;
        // fill-after keeps the view opaque once the fade ends.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(mFadeDurationMs);
        animation.setFillAfter(true);
        animationSet.addAnimation(animation);
        startAnimation(animationSet);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Loading is attempted only once the view has a non-zero width and height.
        if (w > 0 && h > 0) {
            maybeUpdateView();
        }
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets Android apply the fade's alpha without an offscreen layer.
        return false;
    }

    /**
     * AUTO, and any value other than RESIZE, gives false.
     */
    private boolean shouldResize() {
        return mResizeMethod == ImageResizeMethod.AUTO
                ? false : (mResizeMethod == ImageResizeMethod.RESIZE);
    }

    private void warnImageSource(String uri) {
    }

    @Override
    public void optimizeMemory() {

        // Drops the displayed drawable once; repeated calls do nothing until restoreMemory runs.
        if (!optimized) {
            setImageDrawable(null);
            optimized = true;
        }

    }

    @Override
    public void restoreMemory() {
        if (optimized) {
            // setSource marks the view dirty, which lets the following maybeUpdateView reload the
            // image.
            setSource(source);
            maybeUpdateView();
            optimized = false;
        }
    }

    public ReactImageView(Context context) {
        super(context);
        // The context must be a ReactContext or the cast throws; all load events go through the UI
        // manager's dispatcher.
        mEventDispatcher = ((ReactContext) getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher();
        this.context = context;
    }
}
