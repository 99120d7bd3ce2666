/*
 * Provides a dialog body view that keeps its title, message, button labels, icon and edit-box
 * settings in fields and applies them to the inflated layout only in onAttachedToWindow. Callers
 * therefore set everything, directly or through setParams, before the view is attached. Later
 * setter calls do not change what is shown, except setEditText once the edit box exists. Button
 * clicks are routed by view id to an OnDialogButtonClickListener, and onMeasure pins the width to
 * 280dp.
 */
package com.aliyun.alink.awidget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import unnamed.ResourceIds;

public class DialogView extends LinearLayout implements View.OnClickListener {

    public static final String PARAMS_TITLE = "title";
    public static final String PARAMS_MESSAGE = "message";
    public static final String PARAMS_POSITIVE = "positive";
    public static final String PARAMS_NEGATIVE = "negative";
    public static final String PARAMS_NEUTRAL = "neutral";

    private CharSequence title;
    private CharSequence message;
    private CharSequence positive;
    private CharSequence neutral;
    private CharSequence negative;
    private View customView;

    private boolean showIcon;

    private OnDialogButtonClickListener onDialogButtonClickListener;

    /**
     * Assigned only in onAttachedToWindow when the edit view is enabled and no custom view is set;
     * until then it is null.
     */
    private EditText mEditText;
    /**
     * Text kept for the edit box so it can be applied on attach even if set earlier.
     */
    private String mEditTextString;
    private TextWatcher watcher;
    private boolean showEditView = false;

    public DialogView(Context context) {
        this(context, null);
    }

    public DialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the dialog layout directly into this LinearLayout, and the findViewById calls
        // in onAttachedToWindow depend on that.
        LayoutInflater.from(context).inflate(ResourceIds.Layout.aview_dialog, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(ResourceIds.Drawable2.adialog_background);
    }

    /**
     * Missing keys leave the matching field null, and any value that is not a String makes the
     * cast throw ClassCastException.
     */
    public void setParams(Map<String, Object> params) {
        Object title = params.get(PARAMS_TITLE);
        Object msg = params.get(PARAMS_MESSAGE);

        this.title = (String) title;
        this.message = (String) msg;
        this.positive = (String) params.get(PARAMS_POSITIVE);
        this.negative = (String) params.get(PARAMS_NEGATIVE);
        this.neutral = (String) params.get(PARAMS_NEUTRAL);
    }
    public void setCustomView(View customView) {
        // A null argument is ignored, so a custom view, once set, cannot be cleared here.
        if (customView != null) {
            this.customView = customView;
        }
    }
    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getMessage() {
        return message;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public CharSequence getPositive() {
        return positive;
    }

    public void setPositive(CharSequence positive) {
        this.positive = positive;
    }

    public CharSequence getNegative() {
        return negative;
    }

    public void setNegative(CharSequence negative) {
        this.negative = negative;
    }

    public CharSequence getNeutral() {
        return neutral;
    }

    public void setNeutral(CharSequence neutral) {
        this.neutral = neutral;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }
    public void setShowEditView(boolean showEditView) {
        this.showEditView = showEditView;
    }

    /**
     * Returns an empty string rather than null while the edit box has not been set up.
     */
    public String getEditText() {
        return (mEditText != null) ? mEditText.getText().toString() : "";
    }

    public void setEditText(String mEditTextString) {
        // With a live edit box and a non-empty string, the text is shown and the cursor moved to
        // its end; the string is stored in every case for the next attach.
        if (mEditText != null && !TextUtils.isEmpty(mEditTextString)) {
            mEditText.setText(mEditTextString);
            mEditText.setSelection(mEditText.getText().toString().length());
        }
        this.mEditTextString = mEditTextString;
    }

    public void setTextWatcher(TextWatcher textWatcher){
        watcher = textWatcher;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Button positiveView = (Button) findViewById(ResourceIds.ViewIds.button_dialog_positive);
        // The positive button is always shown; with no negative or neutral label it gets the
        // single-button background instead.
        positiveView.setText(positive);
        positiveView.setOnClickListener(this);
        if (TextUtils.isEmpty(negative) && TextUtils.isEmpty(neutral)) {
            positiveView.setBackgroundResource(ResourceIds.Drawable2.adialog_only_button_bg);
        }
        // Neutral and negative buttons and their dividers are made visible only when their label
        // is non-empty; this code never hides them.
        if (!TextUtils.isEmpty(neutral)) {
            Button neutralView = (Button) findViewById(ResourceIds.ViewIds.button_dialog_neutral);
            neutralView.setVisibility(View.VISIBLE);
            neutralView.setText(neutral);
            neutralView.setOnClickListener(this);
            View neutralDivider = findViewById(ResourceIds.ViewIds.view_dialog_divider_neutral);
            neutralDivider.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(negative)) {
            Button negativeView = (Button) findViewById(ResourceIds.ViewIds.button_dialog_negative);
            negativeView.setVisibility(View.VISIBLE);
            negativeView.setText(negative);
            negativeView.setOnClickListener(this);
            View negativeDivider = findViewById(ResourceIds.ViewIds.view_dialog_divider_negative);
            negativeDivider.setVisibility(View.VISIBLE);
        }
        if (customView != null) {
            // A custom view replaces everything in the content container and skips the title,
            // message, icon and edit-box handling below.
            ViewGroup layout = (ViewGroup) findViewById(ResourceIds.ViewIds.linearlayout_dialog_content);
            layout.removeAllViews();
            layout.addView(customView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        } else {
            TextView titleView = (TextView) findViewById(ResourceIds.ViewIds.textview_dialog_title);
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
            TextView messageView = (TextView) findViewById(ResourceIds.ViewIds.textview_dialog_message);
            if (TextUtils.isEmpty(message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
            }

            if (!showIcon) {
                View topView = findViewById(ResourceIds.ViewIds.imageview_dialog_top);
                topView.setVisibility(View.GONE);
            }else {
                View topView = findViewById(ResourceIds.ViewIds.imageview_dialog_top);
                topView.setVisibility(View.VISIBLE);
            }
            if (showEditView) {
                // In edit mode the message text view is hidden even if a message was set, and the
                // edit box takes its place.
                findViewById(ResourceIds.ViewIds.textview_dialog_message).setVisibility(View.GONE);

                mEditText = (EditText) findViewById(ResourceIds.ViewIds.edittext_dialog_message);
                mEditText.setVisibility(View.VISIBLE);
                if (watcher != null) {
                    // Removing before adding keeps the same watcher from being registered twice
                    // when the view is attached again.
                    mEditText.removeTextChangedListener(watcher);
                    mEditText.addTextChangedListener(watcher);
                }

                mEditText.setText(mEditTextString);
                // Puts the cursor at the end of the preset text, e.g. a length of 5 puts it at
                // index 5.
                if (!TextUtils.isEmpty(mEditTextString)) {
                    mEditText.setSelection(mEditTextString.length());
                }
            }
        }
    }

    /**
     * Implemented by the host, such as ALinkDialogActivity, to react to the three buttons; only
     * buttons given a click listener in onAttachedToWindow can trigger it.
     */
    public static interface OnDialogButtonClickListener {

        void onPositiveButtonClick();

        void onNeutralButtonClick();

        void onNegativeButtonClick();

    }

    public OnDialogButtonClickListener getOnDialogButtonClickListener() {
        return onDialogButtonClickListener;
    }

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener) {
        this.onDialogButtonClickListener = onDialogButtonClickListener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are ignored; otherwise the clicked view's id picks which
        // callback runs.
        if (onDialogButtonClickListener != null) {
            if (ResourceIds.ViewIds.button_dialog_positive == v.getId()) {
                onDialogButtonClickListener.onPositiveButtonClick();
            } else if (ResourceIds.ViewIds.button_dialog_neutral == v.getId()) {
                onDialogButtonClickListener.onNeutralButtonClick();
            } else if (ResourceIds.ViewIds.button_dialog_negative == v.getId()) {
                onDialogButtonClickListener.onNegativeButtonClick();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // Rewrites the layout params to 280dp wide, converted to pixels and truncated, e.g.
            // 560 px at density 2.0 or 420 px at 1.5, with the height wrapping content, before
            // measuring.
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());
            params.height = LayoutParams.WRAP_CONTENT;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
