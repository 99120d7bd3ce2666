/*
 * Shows a bottom-anchored picker overlay inside an Activity's content view with slide animations.
 * The constructor runs initViews, initAnimations and onViewsReady in that order, so a subclass can
 * fill contentContainer once the views exist. show adds the inflated overlay to the content root
 * and plays the in animation. dismiss plays the out animation, removes the overlay once it ends
 * and then notifies the dismiss listener. show does nothing while the outermost container id is
 * found in the root, and dismiss ignores calls while the dismissing flag is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.aliyun.alink.auikit.wheelview.listener.OnDismissListener;

public class BasePickerView {
    protected ViewGroup contentContainer;
    private ViewGroup rootContainer;
    private ViewGroup pickerView;
    private OnDismissListener dismissListener;
    /**
     * True from the start of the out animation until the overlay is removed; extra dismiss calls
     * are ignored meanwhile.
     */
    private boolean dismissing;

    private Animation outAnimation;
    private Animation inAnimation;
    /**
     * Keeps the content panel full width, only as tall as its content, and pinned to the bottom of
     * the full-screen overlay.
     */
    private final FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM);

    /**
     * A field initializer runs before the constructor body, so this value is already set when
     * initAnimations reads it.
     */
    private int gravity = Gravity.BOTTOM;

    private Context context;

    public BasePickerView(Context context) {
        this.context = context;
        initViews();
        initAnimations();
        onViewsReady();
    }

    protected void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // context must be an Activity; the overlay is attached to the window's
        // android.R.id.content view, not shown in a separate window.
        rootContainer = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflated with the root as parent but not attached; attachment happens in show.
        pickerView = (ViewGroup) inflater.inflate(ResourceIds.Layout.layout_basepickerview, rootContainer, false);
        pickerView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentContainer = (ViewGroup) pickerView.findViewById(ResourceIds.ViewIds.content_container);
        contentContainer.setLayoutParams(contentLayoutParams);

    }

    /**
     * Called from the constructor, so overrides of getInAnimation or getOutAnimation run before a
     * subclass's own field initializers; both animations are loaded once and reused by every show
     * and dismiss.
     */
    protected void initAnimations() {
        inAnimation = getInAnimation();
        outAnimation = getOutAnimation();
    }

    /**
     * Hook called last in the constructor; empty by default.
     */
    protected void onViewsReady() {
    }

    private void attachView(View view) {
        rootContainer.addView(view);
        // Only the content panel animates; the full-screen overlay appears at once.
        contentContainer.startAnimation(inAnimation);
    }

    /**
     * Show the dialog.
     */
    public void show() {
        // Prevents the overlay from being added to the root twice.
        if (!isShowing()) {
            attachView(pickerView);
        }
    }

    /**
     * Whether the dialog is showing.
     */
    public boolean isShowing() {
        // Depends on the inflated layout carrying the outermost container id.
        return rootContainer.findViewById(ResourceIds.ViewIds.outmost_container) != null;
    }

    public void dismiss() {
        if (dismissing) {
            return;
        }
        // The same Animation object is reused, so its listener is replaced on every dismiss call.
        outAnimation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is deferred to a posted Runnable instead of running inside the
                // animation-end callback.
                rootContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        rootContainer.removeView(pickerView);
                        // Cleared only after removal, so a show during the out animation still
                        // finds the overlay attached and does nothing.
                        dismissing = false;
                        if (dismissListener != null) {
                            dismissListener.onDismiss(BasePickerView.this);
                        }
                    }
                });
            }
        });
        contentContainer.startAnimation(outAnimation);
        dismissing = true;
    }

    public Animation getInAnimation() {
        int res = AnimationResolver.getAnimationResource(gravity, true);
        return AnimationUtils.loadAnimation(context, res);
    }

    public Animation getOutAnimation() {
        int res = AnimationResolver.getAnimationResource(gravity, false);
        return AnimationUtils.loadAnimation(context, res);
    }

    public BasePickerView setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * Requires the outermost container id in the inflated layout; when cancelable, any touch-down
     * on it starts dismiss.
     */
    public BasePickerView setCancelable(boolean cancelable) {
        View view = pickerView.findViewById(ResourceIds.ViewIds.outmost_container);
        if (cancelable) {
            view.setOnTouchListener(outsideTouchListener);
        } else {
            view.setOnTouchListener(null);
        }
        return this;
    }

    /**
     * Searches only inside contentContainer, not the whole overlay.
     */
    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    private final View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            // Returns false so the touch is not consumed and the view still receives it.
            return false;
        }
    };

}
