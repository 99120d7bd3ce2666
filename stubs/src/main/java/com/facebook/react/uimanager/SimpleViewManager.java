// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.uimanager;

import android.view.View;

/** A manager of views without React children. */
public abstract class SimpleViewManager<T extends View> extends ViewManager<T, LayoutShadowNode> {
    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        return new LayoutShadowNode();
    }

    @Override
    public Class<? extends LayoutShadowNode> getShadowNodeClass() {
        return LayoutShadowNode.class;
    }
}
