/*
 * Keeps a stack of fragment tags in step with the activity's fragment back stack. The first
 * fragment shown goes in without animation or a back-stack entry, and its tag becomes the bottom
 * of the stack. Later fragments slide in and are recorded on the back stack under their tag. After
 * each back-stack change the listener rebuilds everything above that bottom tag from the entries.
 * popFragment finishes the activity once there is nothing left to pop, and the tag stack can be
 * saved to and restored from a Bundle.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Stack;

public class FragmentNavigator2 implements FragmentManager.OnBackStackChangedListener {

    protected FragmentManager fragmentManager;
    protected Activity activity;

    /**
     * The bottom element is the root tag and the ones above are back-stack entry names, oldest
     * first; for example, root "a" then pushes of "b" and "c" give [a, b, c].
     */
    protected Stack<String> tagStack;

    public FragmentNavigator2(Activity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getFragmentManager();
        this.tagStack = new Stack<>();

        // Registering here means every later back-stack change, pops included, rebuilds tagStack.
        fragmentManager.addOnBackStackChangedListener(this);
    }

    public void addFragment(int viewId, String className, Bundle args, String tag) {
        if (TextUtils.isEmpty(tag)) {
            throw new RuntimeException("can not push fragment, fragment invalid or tag invalid");
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // An empty stack marks the root fragment, which gets no animation and no back-stack entry,
        // so Back can never pop it.
        if (!tagStack.isEmpty()) {
            ft.setCustomAnimations(
                    R.animator.soundbox_slider_in_right,
                    R.animator.soundbox_slider_out_left,
                    R.animator.soundbox_slider_in_left,
                    R.animator.soundbox_slider_out_right);
        }
        ft.add(viewId, Fragment.instantiate(activity, className, args), tag);
        if (!tagStack.isEmpty()) {
            ft.addToBackStack(tag);
        }
        ft.commit();
        // Runs the commit now so the fragment exists when the tag is pushed and when the
        // back-stack listener fires; the listener already pushes a back-stack entry's tag, so
        // only the root tag is pushed here.
        fragmentManager.executePendingTransactions();

        if (tagStack.isEmpty()) tagStack.push(tag);
    }

    public void pushFragment(int viewId, String className, Bundle args, String tag) {
        if (TextUtils.isEmpty(tag)) {
            throw new RuntimeException("can not push fragment, fragment invalid or tag invalid");
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (!tagStack.isEmpty()) {
            ft.setCustomAnimations(
                    R.animator.soundbox_slider_in_right,
                    R.animator.soundbox_slider_out_left,
                    R.animator.soundbox_slider_in_left,
                    R.animator.soundbox_slider_out_right);
        }
        // Unlike addFragment, replace first removes the fragments held in viewId; popping the
        // entry puts them back.
        ft.replace(viewId, Fragment.instantiate(activity, className, args), tag);
        if (!tagStack.isEmpty()) {
            ft.addToBackStack(tag);
        }
        ft.commit();
        fragmentManager.executePendingTransactions();

        if (tagStack.isEmpty()) tagStack.push(tag);
    }

    public void popFragment() {
        // popBackStackImmediate returns false when the back stack is empty, meaning only the root
        // fragment is left, so the activity closes instead.
        if (!fragmentManager.popBackStackImmediate()) {
            activity.finish();
        }
    }

    @Override
    public void onBackStackChanged() {
        // The loop keeps only the root tag and then re-pushes every entry from index 0 upward; for
        // example, [a, b, c] followed by one pop leaves the back stack [b] and the tag stack [a,
        // b].
        while (tagStack.size() > 1) {
            tagStack.pop();
        }

        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            tagStack.push(fragmentManager.getBackStackEntryAt(i).getName());
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null || tagStack == null) {
            return;
        }
        // Stack.toArray keeps bottom-to-top order, so the root tag is at index 0.
        outState.putStringArray("alink_fragment_tags", tagStack.toArray(new String[]{}));
    }

    public void onRestoreInstance(Bundle savedInstanceState) {
        if (savedInstanceState == null || tagStack == null) {
            return;
        }

        String[] tags = savedInstanceState.getStringArray("alink_fragment_tags");
        // Pushing in array order rebuilds the same order on top of whatever tagStack already
        // holds.
        for (String tag : tags) {
            tagStack.push(tag);
        }
    }
}
