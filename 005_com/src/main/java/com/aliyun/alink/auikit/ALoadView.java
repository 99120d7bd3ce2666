/*
 * Frame layout that inflates a fixed layout holding a message text, an icon and a retry button,
 * and switches between a loading state and an error state. showLoading and every showError
 * overload make the view visible, and hide makes it gone. The showError overloads funnel down: int
 * message ids are resolved to Strings, and retry text, background and color are applied only when
 * the button is shown. All of them end in showError(int, String, boolean), which sets the text,
 * icon and button visibility.
 */
package com.aliyun.alink.auikit;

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

import unnamed.ResourceIds;

public class ALoadView extends FrameLayout {
    private Button retryButton;
    private ImageView iconView;
    private TextView messageText;

    public ALoadView(Context context) {
        super(context);
        this.messageText = null;
        this.iconView = null;
        this.retryButton = null;
        this.initViews(null);
    }

    public ALoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.messageText = null;
        this.iconView = null;
        this.retryButton = null;
        this.initViews(attrs);
    }

    public ALoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.messageText = null;
        this.iconView = null;
        this.retryButton = null;
        this.initViews(attrs);
    }

    /**
     * All three constructors call this. The child views are looked up right after inflation
     * because every setter and show method uses them. When XML attributes are given, attribute
     * index 0 supplies the retry background and index 1 a color state list for the retry text,
     * each falling back to a built-in resource. The TypedArray is then recycled.
     */
    private void initViews(AttributeSet attrs) {
        this.addView(LayoutInflater.from(this.getContext()).inflate(2130968780, null, false));
        this.messageText = (TextView) this.findViewById(2131297124);
        this.iconView = (ImageView) this.findViewById(2131296949);
        this.retryButton = (Button) this.findViewById(2131297125);
        if(attrs != null) {
            TypedArray aTypedArray = this.getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.loadViewAttrs);
            int resourceId = aTypedArray.getResourceId(0, 2130837594);
            this.retryButton.setBackgroundResource(resourceId);
            resourceId = aTypedArray.getResourceId(1, 2131361847);
            this.retryButton.setTextColor(this.getResources().getColorStateList(resourceId));
            aTypedArray.recycle();
        }
    }

    public void setOnRetryListener(View.OnClickListener onClickListener) {
        this.retryButton.setOnClickListener(onClickListener);
    }

    public void setRetryButtonTextColor(int color) {
        this.retryButton.setTextColor(color);
    }

    public void setRetryButtonTextColor(ColorStateList colors) {
        this.retryButton.setTextColor(colors);
    }

    public void setRetryButtonBackground(int resId) {
        this.retryButton.setBackgroundResource(resId);
    }

    /**
     * A pic or string of zero selects the built-in loading image or text. The retry button is
     * hidden while loading.
     */
    public void showLoading(int pic, int string) {
        if(pic == 0) {
            pic = 2130837516;
        }

        if(string == 0) {
            string = 2131493306;
        }

        this.messageText.setText(string);
        this.iconView.setImageDrawable(this.getResources().getDrawable(pic));
        this.retryButton.setVisibility(View.GONE);
        this.setVisibility(View.VISIBLE);
        // Starts the animation only when the icon is an AnimationDrawable, so a static image also
        // works.
        if(this.iconView.getDrawable() != null && (this.iconView.getDrawable() instanceof AnimationDrawable)) {
            ((AnimationDrawable)this.iconView.getDrawable()).start();
        }
    }

    /**
     * A string id of zero picks the built-in error text, which is resolved to a String before
     * delegating.
     */
    public void showError(int pic, int string, boolean show) {
        if(string == 0) {
            string = 2131493307;
        }

        this.showError(pic, this.getResources().getString(string), show);
    }

    /**
     * Base of every error overload, where a pic of zero picks the built-in error image. The retry
     * button is shown when show is true and gone otherwise. Its label and colors keep whatever
     * earlier calls set.
     */
    public void showError(int pic, String message, boolean show) {
        if(pic == 0) {
            pic = 2130837645;
        }

        this.messageText.setText(message);
        this.iconView.setImageDrawable(this.getResources().getDrawable(pic));
        this.retryButton.setVisibility(show ? 0 : 8);
        this.setVisibility(View.VISIBLE);
    }

    public void showError(int pic, int string, boolean show, int retryString) {
        if(string == 0) {
            string = 2131493307;
        }

        this.showError(pic, this.getResources().getString(string), show, retryString);
    }

    /**
     * The retry label changes only when the button will be shown and retryString is nonzero;
     * otherwise the previous label stays.
     */
    public void showError(int pic, String message, boolean show, int retryString) {
        if(show && retryString != 0) {
            this.retryButton.setText(retryString);
        }

        this.showError(pic, message, show);
    }

    public void showError(int pic, int string, boolean show, int retryString, int retryBackground) {
        if(string == 0) {
            string = 2131493307;
        }

        // With no text color given, the retry text becomes opaque grey (0x999999).
        this.showError(pic, this.getResources().getString(string), show, retryString, retryBackground, Color.argb(0xFF, 0x99, 0x99, 0x99));
    }

    public void showError(int pic, int string, boolean show, int retryString, int retryBackground, int textColor) {
        if(string == 0) {
            string = 2131493307;
        }

        this.showError(pic, this.getResources().getString(string), show, retryString, retryBackground, textColor);
    }

    /**
     * When show is true, zero for retryString or retryBackground keeps the current label or
     * background. textColor is applied even when it is zero.
     */
    public void showError(int pic, String message, boolean show, int retryString, int retryBackground, int textColor) {
        if(show) {
            if(retryString != 0) {
                this.retryButton.setText(retryString);
            }

            if(retryBackground != 0) {
                this.retryButton.setBackgroundResource(retryBackground);
            }

            this.retryButton.setTextColor(textColor);
        }

        this.showError(pic, message, show);
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }
}
