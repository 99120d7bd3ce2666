package unnamed;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

/** The "BoneMapView" view of React pages: a container the map is drawn in. */
public class BoneMapViewManager extends SimpleViewManager<FrameLayout> {

    @Override
    public String getName() {
        return "BoneMapView";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}
