/*
 * A bitmap drawable that passes its bitmap to a recycle listener only after both users and the
 * cache have released it and no other drawable still counts that bitmap. Two state bits record the
 * releases: the user bit is set when no bound target remains, and the cache bit is set by
 * releaseFromCache(true). A static weak map counts how many drawables were built around each
 * bitmap. Once both bits are set, recycleIfUnreferenced lowers that count and calls the listener
 * when it reaches zero. Targets are bound by draw (the current callback) and by bindReference, and
 * the releaseFromUser overloads unbind them.
 */
package com.taobao.phenix.cache.memory;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import unnamed.BaseBitmapDrawable;
import unnamed.Logger;

public class RecyclableBitmapDrawable extends BaseBitmapDrawable {
    /**
     * These are bit flags, and fully released means state is 0x1 | 0x2 = 3.
     */
    private static final int STATE_RELEASED_IN_USER = 0x1;
    private static final int STATE_RELEASED_IN_CACHE = 0x1 << 1;

    public interface DrawableRecycleListener {
        void recycle(RecyclableBitmapDrawable drawable);
    }

    /**
     * Keys are held weakly, so a garbage-collected target drops out without an unbind call.
     */
    private final Map<Object, Object> boundReferences;
    private DrawableRecycleListener recycleListener;

    /**
     * The map is shared by all instances and guarded by locking on the map itself. Its weak keys
     * let the entry for a collected bitmap disappear.
     */
    private static final Map<Bitmap, Integer> bitmapRefCounts = new WeakHashMap<>(300);

    private int state = 0;

    public RecyclableBitmapDrawable(String url, String localPath, int rawBitmapWidth, int rawBitmapHeight, Resources res, Bitmap bitmap) {
        super(url, localPath, rawBitmapWidth, rawBitmapHeight, res, bitmap);
        if (bitmap != null) {
            synchronized (bitmapRefCounts) {
                Integer count = bitmapRefCounts.get(bitmap);
                // For example, a second drawable wrapping the same bitmap raises its count from 1
                // to 2.
                count = (count == null ? 1 : count + 1);
                bitmapRefCounts.put(bitmap, count);
                Logger.d("CacheAndPool", "new %s, bitmap=%s, reference count=%d", this, bitmap, count);
            }
        }
        boundReferences = new WeakHashMap<>();
    }

    public void setDrawableRecycleListener(DrawableRecycleListener listener) {
        recycleListener = listener;
    }

    public void bindReference(Object target) {
        boundReferences.put(target, this);
    }
    @Deprecated
    public synchronized void releaseFromUser() {
        // This uses the current callback as the target. If there is no callback, the null-target
        // rule in unbind applies.
        unbind(getCallback());
    }
    @Deprecated
    public synchronized void releaseFromUser(View targetView) {
        unbind(targetView);
    }
    public synchronized void releaseFromUser(Object target) {
        unbind(target);
    }
    private void unbind(Object target) {
        if (target != null) {
            boundReferences.remove(target);
        } else if (boundReferences.size() == 1) {//If only one reference left
            boundReferences.clear();
        }

        if (boundReferences.isEmpty()) {
            state |= STATE_RELEASED_IN_USER;
            Logger.d("CacheAndPool", "user releasing success, state=%d, drawable=%s", state, this);
        } else {
            Logger.i("CacheAndPool", "user releasing failed, state=%d, drawable=%s", state, this);
        }

        recycleIfUnreferenced();
    }

    public synchronized void resetState() {
        if (state != 0) {
            state = 0;
            Logger.d("CacheAndPool", "reset state=%d after releasing happened, drawable=%s", state, this);
        }
    }

    public synchronized void releaseFromCache(boolean isSuccess) {
        // The flag is true when the cache bit is already set, and state changes only when
        // isSuccess differs from it. If the bit is clear and the call succeeds, the bit is set. If
        // the bit is set and the call fails, state goes to 0, which clears the user bit too.
        boolean notHasInitState = (state & STATE_RELEASED_IN_CACHE) > 0;
        if (notHasInitState != isSuccess) {
            if (isSuccess) {
                state |= STATE_RELEASED_IN_CACHE;
            } else {
                state = 0;
                Logger.d("CacheAndPool", "reset state=%d when not released in cache, drawable=%s", state, this);
            }
        }
        Logger.d("CacheAndPool", "release from cache, result=%B, state=%d, drawable=%s", isSuccess, state, this);
        recycleIfUnreferenced();
    }

    private void recycleIfUnreferenced() {
        // Only the exact value 3 passes this check.
        if (state == (STATE_RELEASED_IN_USER | STATE_RELEASED_IN_CACHE)) {
            Bitmap bitmap = getBitmap();
            if (bitmap != null) {
                synchronized (bitmapRefCounts) {
                Integer count = bitmapRefCounts.get(bitmap);
                if (count != null) {
                    --count;
                    Logger.d("CacheAndPool", "count down references, count=%d, bitmap=%s, drawable=%s", count, bitmap,this);
                    // For example, with two drawables sharing a bitmap, the first full release
                    // lowers the count from 2 to 1 and stores it. The second lowers it to 0,
                    // removes the entry and may call the listener.
                    if (count == 0) {
                        bitmapRefCounts.remove(bitmap);

                        // The entry is removed even when the bitmap is already recycled or no
                        // listener is set. In those cases the listener is skipped.
                        if (!bitmap.isRecycled() && recycleListener != null) {
                            Logger.d("CacheAndPool", "recycle this bitmap=%s, drawable=%s", bitmap, this);
                            recycleListener.recycle(this);
                        }
                    } else {
                        bitmapRefCounts.put(bitmap, count);
                    }
                }
                }
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Each draw binds the current callback, so a host that draws this drawable counts as a
        // user until it is unbound or collected.
        Drawable.Callback callback = this.getCallback();
        if (callback != null) {
            boundReferences.put(callback, this);
        }
    }
}
