/*
 * Lazily adds one full-size, white ALoadView2 to a weakly held container and switches it between
 * the loading, error and hidden states. showLoading and showError create the view on first use and
 * do nothing if the container has already been collected. hide does nothing until a view exists.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.awidget.loadview.ALoadView2;

import java.lang.ref.WeakReference;

public class LoadViewController {
    ALoadView2 loadView;
    /**
     * The weak reference lets the container be collected while this controller is still alive.
     */
    WeakReference<ViewGroup> containerRef;

    public LoadViewController(WeakReference<ViewGroup> containerRef) {
        this.containerRef = containerRef;
    }

    /**
     * Creates the view at most once; later calls, even with another context, reuse the first view.
     */
    void ensureLoadView(Context context) {
        if (loadView == null) {
            ViewGroup container = containerRef.get();
            if (container != null) {
                loadView = new ALoadView2(context);
                loadView.setBackgroundColor(0xFFFFFFFF);
                container.addView(loadView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    public void showLoading(Context context) {
        ensureLoadView(context);
        if (loadView != null) {
            loadView.showLoading();
        }
    }

    public void showError(Context context, String desc, View.OnClickListener retryClickListener) {
        ensureLoadView(context);
        if (loadView != null) {
            loadView.showError(retryClickListener);
        }
    }

    public void hide() {
        if(loadView != null) {
            loadView.hide();
        }
    }
}
