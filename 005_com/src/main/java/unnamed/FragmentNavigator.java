/*
 * Base for fragment navigators: keeps the activity, its FragmentManager and a stack of fragment
 * tags that subclasses maintain. It saves that stack to a Bundle and restores it under the key
 * "alink_fragment_tags".
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;

import java.util.Stack;

public abstract class FragmentNavigator {
    protected Activity activity;
    protected FragmentManager fragmentManager;
    protected Stack<String> tagStack;

    public FragmentNavigator(Activity activity) {
        this.activity = activity;
        fragmentManager = activity.getFragmentManager();
        tagStack = new Stack<>();
    }

    public abstract void pushFragment(int containerId, String fName, Bundle arguments, String stackTag);

    public abstract void popFragment(String tag);

    /**
     * Pops using the top tag; Stack.peek throws EmptyStackException when no tag has been pushed.
     */
    public void popFragmentAtFront() {
        popFragment(tagStack.peek());
    }

    public void onSaveInstanceState(Bundle oustate) {
        if (null != oustate && null != tagStack) {
            oustate.putStringArray("alink_fragment_tags", tagStack.toArray(new String[0]));
        }
    }

    public void onRestoreInstance(Bundle instate) {
        if (null != instate && null != tagStack) {
            String[] values = instate.getStringArray("alink_fragment_tags");
            // toArray lists the stack bottom first, so pushing in array order rebuilds the same
            // order; for example, [home, a] comes back with a on top.
            for (String tag : values) {
                tagStack.push(tag);
            }
        }
    }
}
