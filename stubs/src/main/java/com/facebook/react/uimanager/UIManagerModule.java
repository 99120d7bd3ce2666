// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Makes native views by manager name and tag, runs UI blocks and view commands on the UI thread. */
public class UIManagerModule extends ReactContextBaseJavaModule {
    private final Map<String, ViewManager> viewManagers = new HashMap<String, ViewManager>();
    private final NativeViewHierarchyManager hierarchy = new NativeViewHierarchyManager();
    private final EventDispatcher eventDispatcher;

    public UIManagerModule(ReactApplicationContext reactContext, List<ViewManager> viewManagerList) {
        super(reactContext);
        for (ViewManager manager : viewManagerList) {
            viewManagers.put(manager.getName(), manager);
        }
        eventDispatcher = new EventDispatcher(reactContext);
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    /** Makes a view of the named manager in the given themed context and files it under the tag. */
    @SuppressWarnings("unchecked")
    public View createView(int tag, String className, ThemedReactContext themedContext) {
        ViewManager manager = viewManagers.get(className);
        if (manager == null) {
            throw new IllegalStateException("No ViewManager defined for class " + className);
        }
        View view = manager.createView(themedContext);
        view.setId(tag);
        hierarchy.addView(tag, view, manager);
        return view;
    }

    public void addUIBlock(final UIBlock block) {
        UiThreadUtil.runOnUiThread(() -> block.execute(hierarchy));
    }

    @SuppressWarnings("unchecked")
    public void dispatchViewManagerCommand(final int reactTag, final int commandId, final ReadableArray commandArgs) {
        UiThreadUtil.runOnUiThread(() -> {
            View view = hierarchy.resolveView(reactTag);
            hierarchy.resolveViewManager(reactTag).receiveCommand(view, commandId, commandArgs);
        });
    }
}
