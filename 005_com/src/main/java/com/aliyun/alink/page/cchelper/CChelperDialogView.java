/*
 * A vertical dialog layout that inflates its title, message, icon and up to three buttons from one
 * layout resource. The setters only store text. onAttachedToWindow copies the stored values into
 * the inflated views and shows or hides each part. Values must therefore be set before the view is
 * attached, or they will not appear until it is attached again. Button clicks are forwarded to one
 * OnDialogButtonClickListener. onMeasure fixes the width at 280dp.
 */
package com.aliyun.alink.page.cchelper;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import unnamed.ResourceIds;

class CChelperDialogView extends LinearLayout implements View.OnClickListener {

    /**
     * Keys read by setParams; they match the extra names CChelperDialogActivity reads from its
     * intent.
     */
    public static final String PARAMS_TITLE = "title";
    public static final String PARAMS_MESSAGE = "message";
    public static final String PARAMS_POSITIVE = "positive";
    public static final String PARAMS_NEGATIVE = "negative";
    public static final String PARAMS_NEUTRAL = "neutral";

    private CharSequence title;
    private CharSequence message;
    private CharSequence positive;
    private CharSequence negative;
    private CharSequence neutral;
    private boolean showIcon;
    private OnDialogButtonClickListener onDialogButtonClickListener;

    public CChelperDialogView(Context context) {
        this(context, null);
    }

    public CChelperDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view itself, so its children become direct children here.
     * The top padding is 20dp converted to pixels, for example 40 px at density 2.0.
     */
    public CChelperDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(ResourceIds.Layout.cchelper_dialog_view, this);
        this.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
            this.getResources().getDisplayMetrics()), 0, 0);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(ResourceIds.Drawable2.adialog_background);

    }

    /**
     * Each value is cast to String, so a non-String value throws ClassCastException. A missing key
     * stores null, which hides the title and the neutral and negative buttons.
     */
    public void setParams(Map<String, Object> params) {
        this.title = (String) params.get(PARAMS_TITLE);
        this.message = (String) params.get(PARAMS_MESSAGE);
        this.positive = (String) params.get(PARAMS_POSITIVE);
        this.negative = (String) params.get(PARAMS_NEGATIVE);
        this.neutral = (String) params.get(PARAMS_NEUTRAL);
    }

    public CharSequence getTitle() {
        return this.title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getMessage() {
        return this.message;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    /**
     * Hides the text message and inserts the given view at child index 2, so its position depends
     * on the child order of the inflated layout. The view is also given the sv_cchelper_score id,
     * whatever its type.
     */
    public void setMessageView(View messageView) {
        findViewById(ResourceIds.ViewIds.textview_dialog_message).setVisibility(View.GONE);
        messageView.setId(ResourceIds.ViewIds.sv_cchelper_score);
        this.addView(messageView, 2);
    }

    public CharSequence getPositive() {
        return this.positive;
    }

    public void setPositive(CharSequence positive) {
        this.positive = positive;
    }

    public CharSequence getNegative() {
        return this.negative;
    }

    public void setNegative(CharSequence negative) {
        this.negative = negative;
    }

    public CharSequence getNeutral() {
        return this.neutral;
    }

    public void setNeutral(CharSequence neutral) {
        this.neutral = neutral;
    }

    public boolean isShowIcon() {
        return this.showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TextView titleTextView = (TextView) this.findViewById(ResourceIds.ViewIds.textview_dialog_title);
        // TextUtils.isEmpty treats null and "" alike, so both hide the title.
        if (TextUtils.isEmpty(this.title)) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(this.title);
        }
        TextView messageTextView = (TextView) this.findViewById(ResourceIds.ViewIds.textview_dialog_message);
        // The message is applied even when empty; it is hidden only by setMessageView.
        messageTextView.setText(this.message);
        (this.findViewById(ResourceIds.ViewIds.imageview_dialog_top)).setVisibility(this.showIcon ? View.VISIBLE
            : View.GONE);
        Button positiveButton = (Button) this.findViewById(ResourceIds.ViewIds.button_dialog_positive);
        positiveButton.setText(this.positive);
        positiveButton.setOnClickListener(this);
        // A positive button with no neutral or negative text next to it gets the single-button
        // background.
        if (TextUtils.isEmpty(this.negative) && TextUtils.isEmpty(this.neutral)) {
            positiveButton.setBackgroundResource(ResourceIds.Drawable2.adialog_only_button_bg);
        }
        // Neutral and negative parts are only switched to visible here, never back to gone, so
        // clearing their text after one attach does not hide them on the next.
        if (!TextUtils.isEmpty(this.neutral)) {
            Button neutralButton = (Button) this.findViewById(ResourceIds.ViewIds.button_dialog_neutral);
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setText(this.neutral);
            neutralButton.setOnClickListener(this);
            this.findViewById(ResourceIds.ViewIds.view_dialog_divider_neutral).setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(this.negative)) {
            Button negativeButton = (Button) this.findViewById(ResourceIds.ViewIds.button_dialog_negative);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(this.negative);
            negativeButton.setOnClickListener(this);
            this.findViewById(ResourceIds.ViewIds.view_dialog_divider_negative).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Text colour and enabled state change together, so a disabled button also looks greyed out.
     */
    public void setPositiveEnable(boolean isEnable) {
        Button positiveButton = (Button) this.findViewById(ResourceIds.ViewIds.button_dialog_positive);
        if (isEnable) {
            positiveButton.setTextColor(this.getResources().getColor(ResourceIds.Color2.color_2ac9de));
            positiveButton.setEnabled(true);
        } else {
            positiveButton.setTextColor(this.getResources().getColor(ResourceIds.Color2.color_666666));
            positiveButton.setEnabled(false);
        }

    }

    public OnDialogButtonClickListener getOnDialogButtonClickListener() {
        return this.onDialogButtonClickListener;
    }

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener) {
        this.onDialogButtonClickListener = onDialogButtonClickListener;
    }

    @Override
    public void onClick(View view) {
        // Without a listener all clicks are dropped. The view id decides which callback runs.
        if (this.onDialogButtonClickListener != null) {
            if (ResourceIds.ViewIds.button_dialog_positive == view.getId()) {
                this.onDialogButtonClickListener.onPositiveButtonClick();
            } else if (ResourceIds.ViewIds.button_dialog_neutral == view.getId()) {
                this.onDialogButtonClickListener.onNeutralButtonClick();
            } else if (ResourceIds.ViewIds.button_dialog_negative == view.getId()) {
                this.onDialogButtonClickListener.onNegativeButtonClick();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent has already built the measure specs passed in, so the 280dp width (560 px at
        // density 2.0) takes effect when specs are next computed from these params. Before the
        // view has params, nothing is forced.
        ViewGroup.LayoutParams params = this.getLayoutParams();
        if (params != null) {
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, this.getResources()
                .getDisplayMetrics());
            params.height = LayoutParams.WRAP_CONTENT;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    interface OnDialogButtonClickListener {
        void onPositiveButtonClick();

        void onNeutralButtonClick();

        void onNegativeButtonClick();
    }

}
