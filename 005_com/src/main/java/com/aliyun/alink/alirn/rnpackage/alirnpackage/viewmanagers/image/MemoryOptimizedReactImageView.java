/*
 * React image view that can swap its image for a shared placeholder drawable and later reload its
 * source. setSource records the last source, optimizeMemory shows the static placeholder, and
 * restoreMemory feeds the recorded source back through setSource and maybeUpdateView. The
 * optimized flag turns a repeated optimizeMemory, or a restoreMemory with nothing to restore, into
 * a no-op.
 */
package com.aliyun.alink.alirn.rnpackage.alirnpackage.viewmanagers.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.aliyun.alink.alirn.rnpackage.alirnpackage.viewmanagers.IMemoryOptimizable;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.react.views.image.ReactImageView;

import javax.annotation.Nullable;

import unnamed.ClassRefAnchor;

public class MemoryOptimizedReactImageView extends ReactImageView implements IMemoryOptimizable {

    /**
     * Shared by all instances; set it before optimizeMemory, because a null drawable leaves the
     * current image in place yet still marks the view optimized.
     */
    static Drawable memoryOptimizedBitmap;
    public static void setMemoryOptimizedDrawable(Drawable drawable) {
        memoryOptimizedBitmap = drawable;
    }

    public MemoryOptimizedReactImageView(Context context, AbstractDraweeControllerBuilder draweeControllerBuilder, @Nullable Object callerContext) {
        super(context, draweeControllerBuilder, callerContext);
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    /**
     * Last value passed to setSource, including null; restoreMemory replays it.
     */
    String source;
    @Override
    public void setSource(@Nullable String src) {
        super.setSource(src);

        source = src;
    }

    boolean optimized = false;

    @Override
    public void optimizeMemory() {
        if (optimized)
            return;

        if (memoryOptimizedBitmap != null)
            setImageDrawable(memoryOptimizedBitmap);

        optimized = true;
    }

    @Override
    public void restoreMemory() {

        if (optimized) {
            // Going through setSource stores the same value in source again, so the field stays
            // valid for the next optimize and restore cycle.
            setSource(source);
            maybeUpdateView();

            optimized = false;
        }

    }
}
