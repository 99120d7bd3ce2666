/*
 * Builds views for a LayoutInflater, trying three sources in turn: the context when it is itself a
 * factory, then the delegate factory, then direct creation by class name through the wrapped
 * inflater. Whichever view results then gets six float attributes read from its layout attributes
 * and stored as a TransitionState tag under R.id.tag_animationview, for code that reads that tag.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.pnf.dex2jar2;

public class ViewInflaterFactory implements LayoutInflater.Factory {

    private final String[] packagePrefixes = new String[]{ // ScrollView/GridView etc In package android.widget;
            "android.widget.",
            "android.webkit.",
            "android.view."
    };

    private final int[] animationAttrs =
            new int[]{
                    R.attr.animationView_aRatio_enter,
                    R.attr.animationView_alphaRatio_exit,
                    R.attr.animationView_xRatio_enter,
                    R.attr.animationView_xRatio_exit,
                    R.attr.animationView_yRatio_enter,
                    R.attr.animationView_yRatio_exit
            };
    private final LayoutInflater inflater;
    /**
     * May be null, in which case this step is skipped.
     */
    private final LayoutInflater.Factory delegateFactory;

    public ViewInflaterFactory(LayoutInflater inflater, LayoutInflater.Factory delegateFactory) {
        this.inflater = inflater;
        this.delegateFactory = delegateFactory;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);

        View view = null;

        if (context instanceof LayoutInflater.Factory) {
            view = ((LayoutInflater.Factory) context).onCreateView(name, context, attrs);
        }

        if (view == null) {
            if (delegateFactory != null) {
                view = delegateFactory.onCreateView(name, context, attrs);
            }

            if (view == null) {
                view = createViewByName(name, context, attrs);
            }
        }

        // Runs on the view from whichever source made it. A null view is tolerated there.
        applyAnimationParams(view, context, attrs);

        return view;

    }

    //扩展为animation
    protected void applyAnimationParams(View view, Context context, AttributeSet attrs) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (view == null || context == null || attrs == null) {
            return;
        }

        // Index i of the result matches index i of animationAttrs, so the field assignments below
        // depend on that array's order.
        TypedArray a = context.obtainStyledAttributes(attrs, animationAttrs);

        // length() counts the requested attributes, so with six entries the state is always built,
        // and any attribute absent from the layout reads as 0.
        if (a == null || a.length() <= 0) {
            return;
        }

        TransitionState animationState = new TransitionState();
        animationState.left = a.getFloat(0, 0);
        animationState.top = a.getFloat(1, 0);
        animationState.right = a.getFloat(2, 0);
        animationState.bottom = a.getFloat(3, 0);
        animationState.width = a.getFloat(4, 0);
        animationState.height = a.getFloat(5, 0);

        view.setTag(R.id.tag_animationview, animationState);
        // Recycled only after every value has been copied into the state.
        a.recycle();
    }

    protected View createViewByName(String name, Context context, AttributeSet attrs) {

        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        View view = null;

        // A dotted name is taken as a full class name and created with no prefix. A bare name like
        // "ScrollView" is tried under each prefix in order, and the first view created is
        // returned.
        if (name.contains(".")) {
            view = createViewWithPrefix(name, null, context, attrs);
            return view;
        } else {
            for (String prefix : packagePrefixes) {
                view = createViewWithPrefix(name, prefix, context, attrs);

                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    protected View createViewWithPrefix(String name, String prefix, Context context, AttributeSet attrs) {
        View view = null;

        try {
            view = inflater.createView(name, prefix, attrs);
        } catch (Exception ex) {
        }

        return view;

    }
}
