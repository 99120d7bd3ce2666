// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.uimanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

/** The native views by tag, with the manager that made each. */
public class NativeViewHierarchyManager {
    private final SparseArray<View> tagsToViews = new SparseArray<View>();
    private final SparseArray<ViewManager> tagsToViewManagers = new SparseArray<ViewManager>();
    private final SparseIntArray tagsToRootTags = new SparseIntArray();

    public synchronized void addView(int tag, View view, ViewManager manager) {
        tagsToViews.put(tag, view);
        tagsToViewManagers.put(tag, manager);
    }

    public synchronized void addView(int tag, View view, ViewManager manager, int rootTag) {
        addView(tag, view, manager);
        tagsToRootTags.put(tag, rootTag);
    }

    /** Forgets the view of the tag; its manager is told the view was dropped. */
    @SuppressWarnings("unchecked")
    public synchronized void dropView(int tag) {
        View view = tagsToViews.get(tag);
        ViewManager manager = tagsToViewManagers.get(tag);
        tagsToViews.remove(tag);
        tagsToViewManagers.remove(tag);
        tagsToRootTags.delete(tag);
        if (view != null && manager != null) {
            manager.onDropViewInstance(view);
        }
    }

    /** Drops a root view and every view made in it. */
    public synchronized void dropRootView(int rootTag) {
        for (int i = tagsToRootTags.size() - 1; i >= 0; i--) {
            if (tagsToRootTags.valueAt(i) == rootTag) {
                dropView(tagsToRootTags.keyAt(i));
            }
        }
        dropView(rootTag);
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
