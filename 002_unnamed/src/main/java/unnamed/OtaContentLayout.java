/*
 * Wraps a fragment's content in a layout that has a top bar above a frame container. Each
 * onCreateView inflates the wrapper, keeps references to the top bar and the container, and puts
 * the caller's content in the container, taken either from a layout id or from an existing view.
 * When the id is 0, the view is null or container is null, it returns null and leaves both
 * references unset. getRootContainer and addContentView therefore depend on an earlier successful
 * onCreateView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.alink.auikit.atopbar.ATopBar;

public class OtaContentLayout {
    private FrameLayout rootContainer;
    private ATopBar topBar;

    public View onCreateView(LayoutInflater inflater, int rootLayoutId, ViewGroup container) {
        ViewGroup view = null;
        if (rootLayoutId != 0 && null != container) {
            // Inflated with attachToRoot false, so container only supplies layout params and the
            // wrapper comes back unattached.
            view = (ViewGroup) inflater.inflate(R.layout.activity_ota_with_atopbar, container, false);
            topBar = (ATopBar) view.findViewById(R.id.atopbar_webview);
            FrameLayout rootcontainer = (FrameLayout) view.findViewById(R.id.framelayout_topbar_container);
            inflater.inflate(rootLayoutId, rootcontainer);
            this.rootContainer = rootcontainer;
        }
        return view;
    }

    public View onCreateView(LayoutInflater inflater, View rootLayout, ViewGroup container) {
        ViewGroup view = null;
        if (rootLayout != null && null != container) {
            // A view without layout params is given match-parent params so that it fills the frame
            // container.
            if (rootLayout.getLayoutParams() == null) {
                rootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            view = (ViewGroup) inflater.inflate(R.layout.activity_ota_with_atopbar, container, false);
            topBar = (ATopBar) view.findViewById(R.id.atopbar_webview);
            FrameLayout rootcontainer = (FrameLayout) view.findViewById(R.id.framelayout_topbar_container);
            rootcontainer.addView(rootLayout);
            this.rootContainer = rootcontainer;
        }
        return view;
    }

    public ATopBar getTopBar() {
        return topBar;
    }

    public FrameLayout getRootContainer() {
        return rootContainer;
    }

    public void addContentView(View contentView, ViewGroup.LayoutParams params) {
        getRootContainer().addView(contentView, params);
    }
}
