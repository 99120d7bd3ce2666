/*
 * Wraps a system LayoutInflater so its factory is an AttrAwareViewFactory that falls back to
 * whatever factory the copied inflater already had.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

public class CustomLayoutInflater extends LayoutInflater {
    @Override
    public LayoutInflater cloneInContext(Context c) {
        // Cloning goes through the same constructor, so inflaters made for other contexts keep the
        // wrapping factory.
        return new CustomLayoutInflater(this, c);
    }

    protected CustomLayoutInflater(LayoutInflater original, Context newContext) {
        super(original, newContext);
        this.initFactory();
    }

    private void initFactory() {
        Factory factory = this.getFactory();
        // Skipping an existing AttrAwareViewFactory keeps copies of copies from nesting one
        // wrapper inside another.
        if (!(factory instanceof AttrAwareViewFactory)) {
            this.setFactory(new AttrAwareViewFactory(this, factory));
        }
    }

    public static LayoutInflater from(Context context) {
        LayoutInflater ret = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (ret == null) {
            throw new AssertionError("LayoutInflater not found.");
        }

        return new CustomLayoutInflater(ret, context);
    }

}
