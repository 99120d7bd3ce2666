package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * The "FragmentView" view of hybrid React pages: a container with its own view id, so that a
 * native fragment can be placed into it.
 */
public class FragmentViewManager extends ViewGroupManager<FrameLayout> {

    @Override
    public String getName() {
        return "FragmentView";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        FrameLayout container = new FrameLayout(reactContext);
        container.setId(View.generateViewId());
        return container;
    }
}
