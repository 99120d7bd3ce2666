/*
 * Adds a white ALoadView2 that fills a weakly held container, then switches it between loading,
 * error and hidden states. The view is created on the first show call and reused after that. If
 * the container has been garbage-collected by then, the show calls do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.awidget.loadview.ALoadView2;

import java.lang.ref.WeakReference;

public class LoadingOverlay {

    public LoadingOverlay(WeakReference<ViewGroup> container) {
        containerRef = container;
    }

    ALoadView2 loadView;
    WeakReference<ViewGroup> containerRef;

    /**
     * Creates the view at most once. If the container is gone, loadView stays null and the next
     * show call tries again.
     */
    void ensureLoadView(Context context) {
        if (loadView == null) {
            ViewGroup container = containerRef.get();
            if (container != null) {
                loadView = new ALoadView2(context);
                loadView.setBackgroundColor(Color.WHITE);
                container.addView(loadView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    public void showLoading(Context context) {
        ensureLoadView(context);

        if (loadView == null) {
            return;
        }
        loadView.showLoading();
    }

    public void showError(Context context, String errors, View.OnClickListener listener) {
        ensureLoadView(context);

        if (loadView == null) {
            return;
        }
        loadView.showError(listener);
    }

    public void hide() {
        if (loadView != null) {
            // hide leaves the view in the container, so a later show call reuses it.
            loadView.hide();
        }
    }
}
