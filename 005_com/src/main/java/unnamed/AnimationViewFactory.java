/*
 * A LayoutInflater.Factory that creates each inflated view, then reads six float animation
 * attributes from its XML and stores them on the view as an AnimationViewTag. Creation is tried in
 * order: the context if it is itself a factory, then the wrapped delegate, then the inflater's own
 * createView with framework package prefixes. The tag is stored under
 * ResourceIds.ViewIds.tag_animationview, so code that reads the ratios must use that key.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class AnimationViewFactory implements LayoutInflater.Factory {

    /**
     * These prefixes are tried in order for unqualified tag names such as "TextView", and the
     * first success wins.
     */
    private final String[] viewPrefixes = new String[] {
            "android.widget.",
            "android.webkit.",
            "android.view."
    };

    private final LayoutInflater inflater;
    private final LayoutInflater.Factory delegateFactory;

    /**
     * The order of this array fixes TypedArray indices 0 to 5 used in applyAnimationAttrs, so the
     * two must be reordered together.
     */
    private final int[] animationAttrs = {
            ResourceIds.Attr.animationView_aRatio_enter,
            ResourceIds.Attr.animationView_alphaRatio_exit,
            ResourceIds.Attr.animationView_xRatio_enter,
            ResourceIds.Attr.animationView_xRatio_exit,
            ResourceIds.Attr.animationView_yRatio_enter,
            ResourceIds.Attr.animationView_yRatio_exit,
    };

    public AnimationViewFactory(LayoutInflater inflater, LayoutInflater.Factory delegate) {
        this.inflater = inflater;
        this.delegateFactory = delegate;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = null;
        if (context instanceof LayoutInflater.Factory) {
            view = ((LayoutInflater.Factory) context).onCreateView(name, context, attrs);
        }
        if (view == null && delegateFactory != null) {
            view = delegateFactory.onCreateView(name, context, attrs);
        }
        if (view == null) {
            view = createViewByName(name, context, attrs);
        }
        // This runs whatever source produced the view; a null view is skipped inside the method.
        applyAnimationAttrs(view, context, attrs);
        return view;
    }

    protected void applyAnimationAttrs(View view, Context context, AttributeSet attrs) {
        do {
            if (view == null) break;
            if (null == context) break;
            if (null == attrs) break;

            TypedArray a = context.obtainStyledAttributes(attrs, animationAttrs);

            do {
                if (null == a || a.length() <= 0) break;

                AnimationViewTag tag = new AnimationViewTag();

                // Attributes absent from the XML default to 0.
                tag.aRatioEnter = a.getFloat(0, 0);
                tag.alphaRatioExit = a.getFloat(1, 0);
                tag.xRatioEnter = a.getFloat(2, 0);
                tag.xRatioExit = a.getFloat(3, 0);
                tag.yRatioEnter = a.getFloat(4, 0);
                tag.yRatioExit = a.getFloat(5, 0);

                // Every view inflated with non-null attrs gets a tag, even when none of the
                // attributes is set; all its ratios are then 0.
                view.setTag(ResourceIds.ViewIds.tag_animationview, tag);

                a.recycle();
            } while (false);
        } while (false);
    }

    protected View createViewByName(String name, Context context, AttributeSet attrs) {
        View view = null;
        // A name containing a dot is treated as fully qualified and passed with a null prefix.
        if (name.contains(".")) {
            view = createViewWithPrefix(name, null, context, attrs); // fully qualified name
        } else {
            for (String prefix : viewPrefixes) {
                // try the framework packages
                view = createViewWithPrefix(name, prefix, context, attrs);
                if (view != null) {
                    break;
                }
            }
        }
        return view;
    }

    protected View createViewWithPrefix(String name, String prefix, Context context,
                                        AttributeSet attrs) {
        View view = null;
        try {
            // Creation failures, such as an unknown class under this prefix, are swallowed and
            // give null, so the caller can try the next prefix.
            view = inflater.createView(name, prefix, attrs);
        } catch (Exception e) {
        }
        return view;
    }

}
