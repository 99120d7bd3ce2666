/*
 * Keeps a global visual style and pushes a new value to every view implementing
 * AULineGroupItemInterface under an activity's window root, walking the view tree depth-first.
 */
package com.ali.user.mobile.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ali.user.mobile.ui.widget.AULineGroupItemInterface;

import unnamed.ClassRefAnchor;

public class WidgetVisualStyleSetting {

    /**
     * The last style applied; setVisualStyle compares against it so that a repeated value skips
     * the traversal.
     */
    private static int visualStyle = 16;

    public WidgetVisualStyleSetting() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    public static int getVisualStyle() {
        return visualStyle;
    }

    /**
     * 设置全局样式
     */
    public static void setVisualStyle(Activity activity, int visualStyle) {
        // A null activity or an unchanged style leaves both the views and the stored value
        // untouched.
        if (activity == null || WidgetVisualStyleSetting.visualStyle == visualStyle) {
            return;
        }

        //遍历根布局，找出AULineGroupItemInterface的子类，修改其Group Type
        View rootView = activity.getWindow().getDecorView().getRootView();
        if (rootView != null) {
            if (rootView instanceof ViewGroup) {
                setViewGroupVisualStyle((ViewGroup) rootView, visualStyle);
            }
            // The stored value changes only when a root view exists, so getVisualStyle reports the
            // style of the last traversal that ran.
            WidgetVisualStyleSetting.visualStyle = visualStyle;
        }
    }

    private static void setViewGroupVisualStyle(ViewGroup viewGroup, int visualStyle) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof AULineGroupItemInterface) {
                AULineGroupItemInterface lineItem = (AULineGroupItemInterface) view;
                lineItem.setVisualStyle(visualStyle);
            }

            // A view that both implements the interface and is a ViewGroup is styled itself and
            // then its children are visited; recursion depth follows the depth of the view tree.
            if (view instanceof ViewGroup) {
                setViewGroupVisualStyle((ViewGroup) view, visualStyle);
            }
        }
    }
}
