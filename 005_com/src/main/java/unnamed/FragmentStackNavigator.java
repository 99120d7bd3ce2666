/*
 * Drives fragment navigation on the platform back stack and mirrors it in tagStack. addFragment
 * adds a fragment over the container's current content, and pushFragment replaces that content;
 * both run the transaction at once. The "home" tag is pushed onto tagStack directly and kept off
 * the back stack. Every other tag goes on the back stack and reaches tagStack through
 * onBackStackChanged, which the constructor registers. popFragment pops one back-stack entry, or
 * finishes the activity when there is nothing to pop.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;

public class FragmentStackNavigator extends FragmentNavigator implements FragmentManager.OnBackStackChangedListener {

    public FragmentStackNavigator(Activity activity) {
        super(activity);
        fragmentManager.addOnBackStackChangedListener(this);
    }

    public void addOnBackStackChangedListener(FragmentManager.OnBackStackChangedListener onBackStackChangedListener) {
        fragmentManager.addOnBackStackChangedListener(onBackStackChangedListener);
    }

    public void addFragment(int containerId, String fName, Bundle arguments, String stackTag) {
        // A null or empty tag throws before any transaction starts.
        if (TextUtils.isEmpty(stackTag)) {
            throw new RuntimeException("can not push fragment, fragment invalid or tag invalid");
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // 首页不需要添加动效
        if (!"home".equals(stackTag)) {
            ft.setCustomAnimations(ResourceIds.Animator2.soundbox_slider_in_right,
                    ResourceIds.Animator2.soundbox_slider_out_left, ResourceIds.Animator2.soundbox_slider_in_left,
                    ResourceIds.Animator2.soundbox_slider_out_right);
        }
        Fragment f = Fragment.instantiate(activity, fName, arguments);
        ft.add(containerId, f, stackTag);
        if (!"home".equals(stackTag)) {// 首页不需要添加至back stack中
            ft.addToBackStack(stackTag);
        }
        ft.commit();
        // Runs the transaction at once so the new fragment exists before its tag is recorded.
        // A back-stack entry's tag is pushed by onBackStackChanged, so only "home" is pushed here.
        fragmentManager.executePendingTransactions();
        if ("home".equals(stackTag)) {
            tagStack.push(stackTag);
        }
    }

    @Override
    public void pushFragment(int containerId, String fName, Bundle arguments, String stackTag) {
        if (TextUtils.isEmpty(stackTag)) {
            throw new RuntimeException("can not push fragment, fragment invalid or tag invalid");
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // 首页不需要添加动效
        if (!"home".equals(stackTag)) {
            ft.setCustomAnimations(ResourceIds.Animator2.soundbox_slider_in_right,
                    ResourceIds.Animator2.soundbox_slider_out_left, ResourceIds.Animator2.soundbox_slider_in_left,
                    ResourceIds.Animator2.soundbox_slider_out_right);
        }
        Fragment f = Fragment.instantiate(activity, fName, arguments);
        // Unlike addFragment, replace removes the fragments already in the container before it
        // adds the new one.
        ft.replace(containerId, f, stackTag);
        if (!"home".equals(stackTag)) {// 首页不需要添加至back stack中
            ft.addToBackStack(stackTag);
        }
        ft.commit();
        fragmentManager.executePendingTransactions();
        if ("home".equals(stackTag)) {
            tagStack.push(stackTag);
        }
    }

    @Override
    public void popFragment(String tag) {
        if (!fragmentManager.popBackStackImmediate()) {
            activity.finish();
        }
    }

    public boolean isRootFragment() {
        return fragmentManager.getBackStackEntryCount() == 0;
    }

    @Override
    public void onBackStackChanged() {
        // Rebuilds tagStack as its bottom entry plus every back-stack entry name in order. With
        // [home, a, b] and a back stack that now holds only a, it trims to [home] and ends as
        // [home, a]. An empty tagStack stays empty until the names are pushed.
        while (tagStack.size() > 1) {
            tagStack.pop();
        }

        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            tagStack.push(fragmentManager.getBackStackEntryAt(i).getName());
        }
    }
}
