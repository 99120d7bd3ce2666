/*
 * Wraps caller content in a layout that holds an ATopBar above a FrameLayout. The content is
 * either a layout resource inflated into the frame or a view that already exists. Each successful
 * onCreateView inflates a new wrapper and stores its top bar and frame. Until then both getters
 * return null. If the layout id is 0, or the view or container is null, onCreateView returns null
 * and the stored fields keep their previous values.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.alink.auikit.atopbar.ATopBar;

public class TopBarContainer {

    private ATopBar topBar;
    private FrameLayout rootContainer;

    public View onCreateView(LayoutInflater inflater, int layoutResId, ViewGroup container) {
        ViewGroup contentView = null;
        if (layoutResId != 0 && container != null) {

            // With attachToRoot false, the container only supplies layout parameters; the caller
            // adds the returned wrapper.
            contentView = (ViewGroup) inflater.inflate(R.layout.activity_ota_with_atopbar, container, false);
            topBar = (ATopBar) contentView.findViewById(R.id.atopbar_webview);

            FrameLayout rootContainer = (FrameLayout) contentView.findViewById(R.id.framelayout_topbar_container);
            // Passing rootContainer as the root attaches the inflated layout to the frame at once.
            inflater.inflate(layoutResId, rootContainer);

            this.rootContainer = rootContainer;
        }

        return contentView;
    }

    public View onCreateView(LayoutInflater inflater, View view, ViewGroup container) {
        ViewGroup contentView = null;
        if (view != null && container != null) {
            // Layout parameters already set on the view are kept; the view fills the frame only
            // when it has none.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }

            contentView = (ViewGroup) inflater.inflate(R.layout.activity_ota_with_atopbar, container, false);
            topBar = (ATopBar) contentView.findViewById(R.id.atopbar_webview);

            FrameLayout rootContainer = (FrameLayout) contentView.findViewById(R.id.framelayout_topbar_container);
            rootContainer.addView(view);

            this.rootContainer = rootContainer;
        }

        return contentView;
    }

    public ATopBar getTopBar() {
        return topBar;
    }

    public FrameLayout getRootContainer() {
        return rootContainer;
    }

    public void addContentView(View contentView, ViewGroup.LayoutParams params) {
        // Needs an earlier successful onCreateView; before that getRootContainer returns null.
        getRootContainer().addView(contentView, params);
    }
}
