// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.uimanager;

import android.util.SparseArray;
import android.view.View;

/** The native views by tag, with the manager that made each. */
public class NativeViewHierarchyManager {
    private final SparseArray<View> tagsToViews = new SparseArray<View>();
    private final SparseArray<ViewManager> tagsToViewManagers = new SparseArray<ViewManager>();

    public synchronized void addView(int tag, View view, ViewManager manager) {
        tagsToViews.put(tag, view);
        tagsToViewManagers.put(tag, manager);
    }

    public synchronized void dropView(int tag) {
        tagsToViews.remove(tag);
        tagsToViewManagers.remove(tag);
    }

    public synchronized View resolveView(int tag) {
        View view = tagsToViews.get(tag);
        if (view == null) {
            throw new IllegalStateException("Trying to resolve view with tag " + tag + " which doesn't exist");
        }
        return view;
    }

    public synchronized ViewManager resolveViewManager(int tag) {
        ViewManager manager = tagsToViewManagers.get(tag);
        if (manager == null) {
            throw new IllegalStateException("ViewManager for tag " + tag + " could not be found");
        }
        return manager;
    }
}
