/*
 * A frame layout that inflates one child layout holding a label, an image and a retry button, and
 * switches between a loading state, an error state and hidden. Every constructor runs init, which
 * looks up the three child views that all later methods dereference. showLoading and every
 * showError overload rewrite those shared views and then make the frame visible. The int-message
 * showError forms resolve their string first, and the wider forms style the retry button before
 * all paths end in the three-argument String form.
 */
package com.aliyun.alink.awidget.loadview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.R;

public class ALoadView extends FrameLayout {

    private TextView label = null;
    private ImageView image = null;
    private Button retryButton = null;

    public ALoadView(Context context) {
        super(context);
        init(null);
    }

    public ALoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ALoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs ,defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // With no parent passed, the inflated root gets no layout params from its XML, so addView
        // gives it this frame's default params.
        View child = mInflater.inflate(R.layout.view_aload, null, false);
        addView(child);

        label = (TextView) findViewById(R.id.textview_aload_label);
        image = (ImageView) findViewById(R.id.imageview_aload_loading);
        retryButton = (Button) findViewById(R.id.button_aload_retry);
        // Styled attributes exist only when the view comes from XML. The one-argument constructor
        // passes null, so the button then keeps whatever the inflated layout sets.
        if (null != attrs) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ALoadView);
            // If an attribute is absent, the bundled default drawable and default color resource
            // are used.
            int bgResId = ta.getResourceId(R.styleable.ALoadView_retryButtonBackground, R.drawable.aloadview_retrybutton_bg);
            retryButton.setBackgroundResource(bgResId);

            int colorResId = ta.getResourceId(R.styleable.ALoadView_retryButtonTextColor, R.color.color_999999);
            retryButton.setTextColor(getResources().getColorStateList(colorResId));
            // The TypedArray must be recycled once read and must not be touched after this.
            ta.recycle();
        }
    }

    public void setOnRetryListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    /**
     * This applies one color to every button state, whereas the ColorStateList overload can vary
     * the color by state.
     */
    public void setRetryButtonTextColor(int color) {
        retryButton.setTextColor(color);
    }

    public void setRetryButtonTextColor(ColorStateList color) {
        retryButton.setTextColor(color);
    }

    public void setRetryButtonBackground(int resId) {
        retryButton.setBackgroundResource(resId);
    }


    /**
     * 设置文字的颜色
     * @param color
     */
    public void setLabelTextColor(int color){
        label.setTextColor(color);
    }

    /**
     * A zero id for either argument picks the built-in default, so showLoading(0, 0) shows the
     * default loading drawable with the default loading string. The retry button is always removed
     * in this state.
     */
    public void showLoading(int imageResId, int messageResId) {
        if (0 == imageResId) {
            imageResId = R.drawable.alink_loading_colorful;
        }

        if (0 == messageResId) {
            messageResId = R.string.aloadview_loading;
        }

        label.setText(messageResId);
        image.setImageDrawable(getResources().getDrawable(imageResId));
        retryButton.setVisibility(View.GONE);

        setVisibility(View.VISIBLE);

        // Only an AnimationDrawable is started, after the view is made visible; a static drawable
        // is simply shown.
        if (null != image.getDrawable() && (image.getDrawable() instanceof AnimationDrawable)) {
            ((AnimationDrawable) image.getDrawable()).start();
        }
    }

    /**
     * A zero messageResId becomes the default error string, which is then resolved to text and
     * handed to the String overload.
     */
    public void showError(int imageResId, int messageResId, boolean showRetryButton) {
        if (0 == messageResId) {
            messageResId = R.string.aloadview_error;
        }
        showError(imageResId, getResources().getString(messageResId), showRetryButton);
    }

    /**
     * Every showError path ends here. A zero imageResId selects the default failure icon.
     */
    public void showError(int imageResId, String message, boolean showRetryButton) {
        if (0 == imageResId) {
            imageResId = R.drawable.ic_loadview_fail;
        }

        label.setText(message);
        image.setImageDrawable(getResources().getDrawable(imageResId));
        // Text, background and color of the button are not reset here, so values set by earlier
        // calls carry over.
        retryButton.setVisibility(showRetryButton ? View.VISIBLE : View.GONE);
        setVisibility(View.VISIBLE);

    }

    /**
     * Like the three-argument int overload, a zero messageResId is replaced by the default error
     * message.
     */
    public void showError(int imageResId, int messageResId, boolean showRetryButton, int retryButtonTextResId) {
        if (0 == messageResId) {
            messageResId = R.string.aloadview_error;
        }
        showError(imageResId, getResources().getString(messageResId), showRetryButton, retryButtonTextResId);
    }

    public void showError(int imageResId, String message, boolean showRetryButton, int retryButtonTextResId) {
        // The label is replaced only when the button will be shown and a nonzero id is given;
        // otherwise the previous label stays.
        if (showRetryButton && retryButtonTextResId != 0) {
            retryButton.setText(retryButtonTextResId);
        }
        showError(imageResId, message, showRetryButton);
    }

    public void showError(int imageResId, int messageResId, boolean showRetryButton, int retryButtonTextResId, int retryButtonBgResId) {
        if (0 == messageResId) {
            messageResId = R.string.aloadview_error;
        }

        // A fixed opaque grey (0xFF999999) is passed as the button color, so whenever the button
        // is shown it overrides any color from XML or the setters.
        showError(imageResId, getResources().getString(messageResId), showRetryButton, retryButtonTextResId, retryButtonBgResId, Color.argb(0xff, 0x99, 0x99, 0x99));
    }

    public void showError(int imageResId, int messageResId, boolean showRetryButton, int retryButtonTextResId, int retryButtonBgResId, int retryButtonColor) {
        if (0 == messageResId) {
            messageResId = R.string.aloadview_error;
        }
        showError(imageResId, getResources().getString(messageResId), showRetryButton, retryButtonTextResId, retryButtonBgResId, retryButtonColor);
    }

    public void showError(int imageResId, String message, boolean showRetryButton, int retryButtonTextResId, int retryButtonBgResId, int retryButtonColor) {
        // When the flag is false, no styling happens. When it is true, the color is always
        // applied, while a zero text or background id leaves that property as it was.
        if (showRetryButton) {
            if (retryButtonTextResId != 0) {
                retryButton.setText(retryButtonTextResId);
            }
            if (retryButtonBgResId != 0) {
                retryButton.setBackgroundResource(retryButtonBgResId);
            }
            retryButton.setTextColor(retryButtonColor);
        }
        showError(imageResId, message, showRetryButton);
    }

    /**
     * Only the frame's visibility changes; the child views keep their content until the next show
     * call rewrites them.
     */
    public void hide() {
        setVisibility(View.GONE);
    }
}
