/*
 * Wraps page content in a shared layout that holds an ATopBar above a FrameLayout, and keeps both
 * views for the getters. One onCreateView inflates a layout resource into the FrameLayout, and the
 * other adds an existing view to it. Each returns the wrapper unattached so the caller attaches
 * it, or returns null when its inputs are missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.alink.auikit.atopbar.ATopBar;

public class TopBarContainer2 {
    private ATopBar topBar;
    private FrameLayout rootContainer;

    public View onCreateView(LayoutInflater inflater, int resId, ViewGroup container) {
        ViewGroup v = null;
        // A resource id of 0 or a null container returns null and leaves the stored views
        // unchanged.
        if (0 != resId && null != container) {
            v = (ViewGroup) inflater.inflate(ResourceIds.Layout.activity_atopbar, container, false/* false,don't attach root */);
            topBar = (ATopBar) v.findViewById(ResourceIds.ViewIds.atopbar_webview);
            FrameLayout rootContainer = (FrameLayout) v.findViewById(ResourceIds.ViewIds.framelayout_topbar_container);
            inflater.inflate(resId, rootContainer);
            this.rootContainer = rootContainer;
        }
        return v;
    }

    public View onCreateView(LayoutInflater inflater, View contentView, ViewGroup container) {
        ViewGroup v = null;
        if (null != contentView && null != container) {
            // Content without layout params is given MATCH_PARENT in both directions so that it
            // fills the FrameLayout.
            if (null == contentView.getLayoutParams()) {
                contentView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            v = (ViewGroup) inflater.inflate(ResourceIds.Layout.activity_atopbar, container, false/* false,don't attach root */);
            topBar = (ATopBar) v.findViewById(ResourceIds.ViewIds.atopbar_webview);
            FrameLayout rootContainer = (FrameLayout) v.findViewById(ResourceIds.ViewIds.framelayout_topbar_container);
            rootContainer.addView(contentView);
            this.rootContainer = rootContainer;
        }
        return v;
    }

    public ATopBar getTopBar() {
        return topBar;
    }

    public FrameLayout getRootContainer() {
        return rootContainer;
    }

    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        // Requires a successful onCreateView first; before that, getRootContainer returns null.
        getRootContainer().addView(view, layoutParams);
    }
}
