// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.uimanager;

import android.view.View;

/** A view manager with its own layout node; the node's extra data (none here) reaches the view. */
public abstract class BaseViewManager<T extends View, C extends LayoutShadowNode> extends ViewManager<T, C> {
    public abstract void updateExtraData(T root, Object extraData);
}
