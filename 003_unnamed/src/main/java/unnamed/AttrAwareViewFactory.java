/*
 * Builds each view during layout inflation by trying, in turn, the inflating context when it is
 * itself a LayoutInflater.Factory, then the wrapped delegate, then the inflater's own createView
 * with a list of framework package prefixes. Whatever view results then gets the six animation
 * float attributes from the same AttributeSet, stored in a ViewAttrs tag on the view.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class AttrAwareViewFactory implements LayoutInflater.Factory {
    /**
     * Tried in this order for bare tag names, e.g. "View" fails under android.widget. and
     * android.webkit. and is then built as android.view.View.
     */
    private final String[] packagePrefixes = new String[] {
            "android.widget.",
            "android.webkit.",
            "android.view."
    };

    /**
     * Each id's position here is the TypedArray index that applyAttributes reads back.
     */
    private final int[] styleableIds = new int[] {
            R.attr.animationView_aRatio_enter, R.attr.animationView_alphaRatio_exit,
            R.attr.animationView_xRatio_enter, R.attr.animationView_xRatio_exit,
            R.attr.animationView_yRatio_enter, R.attr.animationView_yRatio_exit

    };

    private final LayoutInflater inflater;
    private final LayoutInflater.Factory delegate;

    public AttrAwareViewFactory(LayoutInflater inflater, LayoutInflater.Factory delegate) {
        super();
        this.inflater = inflater;
        this.delegate = delegate;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // 1 context
        View view = null;
        if(context instanceof LayoutInflater.Factory) {
            view = ((LayoutInflater.Factory) context).onCreateView(name, context, attrs);
        }

        // 2 delegate
        if(null == view) {
            if(null != this.delegate) {
                view = this.delegate.onCreateView(name, context, attrs);
            }

            if(null == view) {
                view = this.createView(name, context, attrs);
            }
        }

        // 3 this
        this.applyAttributes(view, context, attrs);
        return view;
    }

    protected void applyAttributes(View target, Context context, AttributeSet attrs) {
        if(null == target || null == context || null == attrs) return;

        // Index order here decides which float field each attribute lands in, e.g. animationView_xRatio_enter
        // goes to floatThree.
        TypedArray ta = context.obtainStyledAttributes(attrs, this.styleableIds);
        // length() counts the requested ids, so whenever the array exists a tag is stored, with 0f
        // for any attribute the layout leaves out.
        if(null == ta || 0 >= ta.length()) return;

        ViewAttrs attributes = new ViewAttrs();
        attributes.floatOne = ta.getFloat(0, 0f);
        attributes.floatTwo = ta.getFloat(1, 0f);
        attributes.floatThree = ta.getFloat(2, 0f);
        attributes.floatFour = ta.getFloat(3, 0f);
        attributes.floatFive = ta.getFloat(4, 0f);
        attributes.floatSix = ta.getFloat(5, 0f);
        target.setTag(R.id.tag_animationview, attributes);

        ta.recycle();
    }

    protected View createView(String name, Context context, AttributeSet attrs) {
        View view = null;

        // A dotted name is taken as a full class name with a null prefix; a bare name stops at the
        // first prefix that yields a view and gives null if none does.
        if(false == name.contains(".")) {
            for(String prefix : this.packagePrefixes) {
                view = this.createViewWithPrefix(name, prefix, context, attrs);
                if(null != view) {
                    break;
                }
            }
        } else {
            view = this.createViewWithPrefix(name, null, context, attrs);
        }

        return view;
    }

    protected View createViewWithPrefix(String name, String prefix, Context context, AttributeSet attrs) {
        View view = null;
        try {
            // Any failure, such as no class under this prefix, is swallowed and returned as null
            // so createView can try the next prefix.
            view = this.inflater.createView(name, prefix, attrs);
        } catch (Exception e) {}

        return view;
    }
}
