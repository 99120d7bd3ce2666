/*
 * Sets a stored size on the player layout and the portrait container just before their first draw,
 * then unregisters itself so the sizes are applied only once.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class LayoutPreDrawListener2 implements ViewTreeObserver.OnPreDrawListener {
    final SceneDetailPresenter presenter;
    final int height;
    final LinearLayout.LayoutParams listParams;
    final RelativeLayout.LayoutParams params;
    final int width;

    LayoutPreDrawListener2(SceneDetailPresenter presenter, RelativeLayout.LayoutParams layoutParams, int width, int height, LinearLayout.LayoutParams listParams) {
        this.presenter = presenter;
        this.params = layoutParams;
        this.width = width;
        this.height = height;
        this.listParams = listParams;
    }

    @Override
    public boolean onPreDraw() {
        // The top margin comes from ActivityUtils.dip2px(180.0f). The same width and height go
        // into both parameter objects, so the player and the container end up the same size.
        this.params.topMargin = ActivityUtils.dip2px(180.0f);
        this.params.width = this.width;
        this.params.height = this.height;
        this.listParams.width = this.width;
        this.listParams.height = this.height;
        this.presenter.playerLayout.setLayoutParams(this.params);
        this.presenter.portraitContainer.setLayoutParams(this.listParams);
        // Removing itself from the observer makes this run only once. Returning true lets the
        // current draw pass go ahead.
        this.presenter.playerLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
