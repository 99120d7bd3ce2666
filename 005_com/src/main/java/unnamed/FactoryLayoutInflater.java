/*
 * A LayoutInflater that installs an AnimationViewFactory on itself, wrapping any factory already
 * present, so the views it inflates receive animation tags. from() wraps the system inflater for a
 * context, and cloneInContext returns another FactoryLayoutInflater so clones keep the factory.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

public class FactoryLayoutInflater extends LayoutInflater {

    protected FactoryLayoutInflater(LayoutInflater original, Context newContext) {
        super(original, newContext);
        installFactory();
    }

    private void installFactory() {
        // This is skipped when getFactory already returns an AnimationViewFactory, so an inflater
        // copied from one does not wrap it a second time.
        if (!(getFactory() instanceof AnimationViewFactory)) {
            setFactory(new AnimationViewFactory(this, getFactory()));
        }
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        return new FactoryLayoutInflater(this, newContext);
    }

    //-----------------------------------------------------------------------------------------

    public static LayoutInflater from(Context context) {
        LayoutInflater original =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (original == null) {
            throw new AssertionError("LayoutInflater not found.");
        }
        return new FactoryLayoutInflater(original, context);
    }

}
