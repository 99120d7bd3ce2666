/*
 * Applies a size computed by SceneCameraPlayer.updateLayout to the player container at the next
 * pre-draw pass, and only once.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SceneCameraPlayer owner;
    final RelativeLayout.LayoutParams params;
    final int width;
    final int height;

    LayoutPreDrawListener(SceneCameraPlayer p,
                          RelativeLayout.LayoutParams l,
                          int w, int h) {
        owner = p;
        params = l;
        width = w;
        height = h;
    }

    @Override
    public boolean onPreDraw() {
        params.width = width;
        params.height = height;
        owner.container.setLayoutParams(params);
        // Removing itself keeps later draws from resetting the size; returning true lets this
        // frame draw.
        owner.container.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
