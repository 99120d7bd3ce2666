/*
 * Shows a stack of screens as fragments inside this layout, using the host activity's
 * FragmentManager. push adds a fragment that displays a NavigatorItem. The first screen is neither
 * animated nor put on the back stack, while later screens are both. depth counts the screens, and
 * each change is reported to JavaScript as an onNavigationCompleted event carrying stackLength.
 * lastRequestedTopOfStack records the top that JavaScript last asked for. A lower request sends an
 * event right away, and pop sends one only once the stack has come down to that level.
 */
package com.aliyun.alink.auikit.rn.rnpackage.viewmanagers.navigator;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import unnamed.AssertUtils;
import unnamed.ResourceIds6;

public class Navigator extends FrameLayout {
    private static final int forwardEnterAnimator = ResourceIds6.animator.rn_forward_enter;
    private static final int forwardExitAnimator = ResourceIds6.animator.rn_forward_exit;
    private static final int backEnterAnimator = ResourceIds6.animator.rn_back_enter;
    private static final int backExitAnimator = ResourceIds6.animator.rn_back_exit;
    /**
     * Back stack tag prefix plus the depth before the push, so the second screen is tagged
     * "RNNavigator@1".
     */
    private static final String BACK_KEY = "RNNavigator@";

    FragmentManager fragmentManager;
    int depth = 0;
    /**
     * -1 means no top has been requested, so no request counts as a drop.
     */
    int lastRequestedTopOfStack = -1;

    public Navigator(Context context) {
        this(context, null);
    }

    public Navigator(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public Navigator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRequestedTopOfStack(Integer topOfStack) {
        // When the request falls, e.g. from 3 to 1, it sends stackLength 2 (the new top plus one)
        // before any pop runs.
        if (lastRequestedTopOfStack != topOfStack) {
            if (lastRequestedTopOfStack > topOfStack) {
                notifyNavigationCompletedChanged(topOfStack + 1);
            }
            lastRequestedTopOfStack = topOfStack;
        }
    }

    public void push(NavigatorItem item) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        NavigatorItemFragment fragment = (NavigatorItemFragment) Fragment.instantiate(getContext(), NavigatorItemFragment.class.getName(), null);
        fragment.item = item;
        // The root screen appears without animation and stays off the back stack, so popBackStack
        // never removes it.
        if (depth > 0) {
            transaction.setCustomAnimations(forwardEnterAnimator, forwardExitAnimator, backEnterAnimator, backExitAnimator);
        }
        transaction.add(getId(), fragment);
        if (depth > 0) {
            transaction.addToBackStack(BACK_KEY + depth);
        }
        transaction.commit();
        // commit runs asynchronously, so the event carries the new count even though the fragment
        // may not be attached yet.
        depth++;
        notifyNavigationCompletedChanged(depth);
    }

    public void pop() {
        // At least one screen must be present; the pop itself is also carried out asynchronously.
        AssertUtils.assetTrue(depth > 0);
        getFragmentManager().popBackStack();
        depth--;
        // E.g. with a request of 1, popping from depth 3 to 2 sends nothing, and popping to 1
        // sends stackLength 1.
        if (depth <= lastRequestedTopOfStack) {
            notifyNavigationCompletedChanged(depth);
        }
    }

    public void clear() {
        // Pops the entry tagged with depth 1 and everything above it; push never tags depth 0, so
        // the root is not one of the tagged entries and stays counted in depth.
        getFragmentManager().popBackStack(BACK_KEY + 1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // E.g. depth 4 becomes 1, and 0 stays 0. The request resets to -1, so the next request is
        // not treated as a drop.
        depth = Math.min(depth, 1);
        lastRequestedTopOfStack = -1;
    }

    /**
     * Fetched once and cached. It requires a ThemedReactContext whose base context is an Activity,
     * and asserts otherwise.
     */
    FragmentManager getFragmentManager() {
        if (fragmentManager == null) {
            if (getContext() instanceof ThemedReactContext) {
                fragmentManager = ((Activity)((ThemedReactContext) getContext()).getBaseContext()).getFragmentManager();
            }
            AssertUtils.assertNotNull(fragmentManager);
        }
        return fragmentManager;
    }

    /**
     * Sends the event to this view's id on the JavaScript side.
     */
    void notifyNavigationCompletedChanged(int stackLength) {
        ReactContext reactContext = (ReactContext)getContext();
        RCTEventEmitter eventEmitter = reactContext.getJSModule(RCTEventEmitter.class);
        WritableMap data = Arguments.createMap();
        data.putInt("stackLength", stackLength);
        eventEmitter.receiveEvent(getId(), "onNavigationCompleted", data);
    }

    /**
     * Public and static so that Fragment.instantiate can create it by class name; its view is the
     * NavigatorItem given to push.
     */
    public static class NavigatorItemFragment extends Fragment {

        NavigatorItem item;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // item is set only by push, so the assertion fails for an instance created by any
            // other path.
            AssertUtils.assertNotNull(item);
            return item;
        }
    }
}
