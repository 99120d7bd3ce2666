/*
 * Starts and stops animated layers of a LayerDrawable by index and ignores new start requests
 * while a started layer is still playing. createLayerDrawable remembers the layer array.
 * startAnimator starts the chosen AnimatorDrawable layers, registers itself as their listener and
 * marks the manager busy. The end callback of the recorded layer, or stopAnimator on it, makes the
 * manager idle again. Layer events are mapped back to their array index before they reach the
 * outer listener.
 */
package com.aliyun.alink.awidget.animatordrawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.aliyun.alink.awidget.animatordrawable.drawable.AnimatorDrawable;

import java.util.Collection;

public class AnimatorDrawableManager implements AnimatorDrawable.OnAnimatorListener {
    /**
     * Layers from the last successful createLayerDrawable call; a null or empty argument keeps the
     * previous array.
     */
    private Drawable[] drawables = null;
    /**
     * Index of the last started layer; only the end or stop of this layer resets idle.
     */
    private int playingIndex = -1;
    private boolean idle = true;
    private OnAnimatorListener listener = null;

    public interface OnAnimatorListener {
        void onAnimationStart(int index);
        void onAnimationEnd(int index);
    }

    @Override
    public void onAnimationStart(AnimatorDrawable animatorDrawable) {
        if(listener != null){
            int position = indexOf(animatorDrawable);
            if(-1 != position){
                listener.onAnimationStart(position);
            }
        }
    }

    /**
     * idle is updated even when no outer listener is set, so the manager can start again without
     * one. Example: after startAnimator(0, 2) on two visible animated layers, layer 0 ending is
     * reported as index 0, but the manager stays busy until layer 2 ends.
     */
    @Override
    public void onAnimationEnd(AnimatorDrawable animatorDrawable) {
        int position = indexOf(animatorDrawable);
        if(-1 != position) {
            if(playingIndex == position){
                idle = true;
            }
            if(listener != null) {
                listener.onAnimationEnd(position);
            }
        }
    }

    /**
     * Matches by reference, so a layer not in the current array, such as one from an earlier
     * createLayerDrawable call, gives -1 and its events are ignored.
     */
    private int indexOf(AnimatorDrawable animatorDrawable){
        if(drawables != null && drawables.length > 0) {
            int count = drawables.length;
            for(int i=0;i<count;i++){
                if(animatorDrawable == drawables[i]){
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    public LayerDrawable createLayerDrawable(Collection<Drawable> drawables){
        return (drawables != null && drawables.size() >0)?createLayerDrawable(drawables.toArray(new Drawable[drawables.size()])):null;
    }

    public LayerDrawable createLayerDrawable(Drawable... drawables){
        LayerDrawable layerDrawable = null;
        if(drawables != null && drawables.length > 0){
            // Indices passed to startAnimator and stopAnimator follow this array's order, which is
            // also the layer order.
            this.drawables = drawables;
            layerDrawable = new LayerDrawable(this.drawables);
        }

        return layerDrawable;
    }

    /**
     * Does nothing unless idle. The flag is cleared only when a target actually starts, so a call
     * where nothing starts leaves the manager idle. When several
     * targets start, playingIndex holds the last one.
     */
    public void startAnimator(int... targets){
        if(idle) {
            if (targets != null && targets.length > 0 && this.drawables != null && this.drawables.length > 0) {
                for (int index : targets) {
                    if (index >= 0 && index < this.drawables.length) {
                        Drawable drawable = drawables[index];
                        // Hidden layers are skipped and do not mark the manager busy.
                        if (drawable instanceof AnimatorDrawable && drawable.isVisible()) {
                            idle = false;
                            playingIndex = index;
                            ((AnimatorDrawable) drawable).setOnAnimatorListener(this);
                            ((AnimatorDrawable) drawable).start();
                        }
                    }
                }
            }
        }
    }

    public void stopAnimator(int... targets){
        // Detaching the listener first means the end event raised by cancelling is not reported;
        // stopping the layer recorded as playing resets idle directly.
        if(targets != null && targets.length > 0 && this.drawables != null && this.drawables.length > 0){
            for(int index : targets){
                if(index >= 0 && index < this.drawables.length){
                    Drawable drawable = drawables[index];
                    if(drawable instanceof AnimatorDrawable){
                        ((AnimatorDrawable) drawable).setOnAnimatorListener(null);
                        ((AnimatorDrawable) drawable).stop();
                        if(index == playingIndex){
                            idle = true;
                        }
                    }
                }
            }
        }
    }

    public void setOnAnimatorListener(OnAnimatorListener listener){
        this.listener = listener;
    }
}
