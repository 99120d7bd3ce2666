// Stand-in for React Native: only the members this project calls; its JS side runs in Rhino (JSCExecutor).
package com.facebook.react.uimanager;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.lang.reflect.Method;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Makes native views by manager name and tag as the JS side asks (createView, updateView, setChildren), runs UI
 * blocks and view commands on the UI thread. */
public class UIManagerModule extends ReactContextBaseJavaModule {
    private final Map<String, ViewManager> viewManagers = new HashMap<String, ViewManager>();
    private final NativeViewHierarchyManager hierarchy = new NativeViewHierarchyManager();
    private final EventDispatcher eventDispatcher;
    private int rootTags;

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

    /** Files a root view under a new root tag (1, 11, 21 ...) that the JS side names it by. */
    public synchronized int addMeasuredRootView(ViewGroup rootView) {
        int tag = 1 + 10 * rootTags++;
        hierarchy.addView(tag, rootView, null);
        return tag;
    }

    /** Drops the root view of the tag and the views made in it (its app unmounted). */
    public void removeRootView(final int rootTag) {
        UiThreadUtil.runOnUiThread(() -> hierarchy.dropRootView(rootTag));
    }

    /** Makes a view of the named manager in its root view's context, sets its properties and files it under the tag. */
    @ReactMethod
    @SuppressWarnings("unchecked")
    public void createView(final int tag, final String className, final int rootViewTag, final ReadableMap props) {
        final ViewManager manager = viewManagers.get(className);
        if (manager == null) {
            throw new IllegalStateException("No ViewManager defined for class " + className);
        }
        UiThreadUtil.runOnUiThread(() -> {
            View root = hierarchy.resolveView(rootViewTag);
            View view = manager.createView(new ThemedReactContext(getReactApplicationContext(), root.getContext()));
            view.setId(tag);
            hierarchy.addView(tag, view, manager, rootViewTag);
            setProps(manager, view, props);
        });
    }

    @ReactMethod
    public void updateView(final int tag, String className, final ReadableMap props) {
        UiThreadUtil.runOnUiThread(() -> setProps(hierarchy.resolveViewManager(tag), hierarchy.resolveView(tag), props));
    }

    /** Puts the views of the tags, in order, into the view (a root view or a view group) of viewTag. */
    @ReactMethod
    public void setChildren(final int viewTag, final ReadableArray childrenTags) {
        UiThreadUtil.runOnUiThread(() -> {
            ViewGroup parent = (ViewGroup) hierarchy.resolveView(viewTag);
            for (int i = 0; i < childrenTags.size(); i++) {
                parent.addView(hierarchy.resolveView(childrenTags.getInt(i)));
            }
        });
    }

    /** Calls the manager's {@link ReactProp} setter of each property given. */
    private static void setProps(ViewManager manager, View view, ReadableMap props) {
        if (props == null) {
            return;
        }
        for (Method m : manager.getClass().getMethods()) {
            ReactProp prop = m.getAnnotation(ReactProp.class);
            if (prop == null || !props.hasKey(prop.name()) || m.getParameterTypes().length != 2) {
                continue;
            }
            Class<?> t = m.getParameterTypes()[1];
            String name = prop.name();
            Object value;
            if (props.isNull(name)) {
                value = t == boolean.class ? prop.defaultBoolean() : t == int.class ? prop.defaultInt()
                        : t == float.class ? prop.defaultFloat() : t == double.class ? (Object) prop.defaultDouble() : null;
            } else if (t == boolean.class || t == Boolean.class) {
                value = props.getBoolean(name);
            } else if (t == int.class || t == Integer.class) {
                value = props.getInt(name);
            } else if (t == float.class || t == Float.class) {
                value = (float) props.getDouble(name);
            } else if (t == double.class || t == Double.class) {
                value = props.getDouble(name);
            } else if (t == String.class) {
                value = props.getString(name);
            } else if (ReadableArray.class.isAssignableFrom(t)) {
                value = props.getArray(name);
            } else {
                value = props.getMap(name);
            }
            try {
                m.invoke(manager, view, value);
            } catch (Exception e) {
                throw new IllegalStateException("Error while updating property '" + name + "' of a view managed by: "
                        + manager.getName(), e);
            }
        }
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
