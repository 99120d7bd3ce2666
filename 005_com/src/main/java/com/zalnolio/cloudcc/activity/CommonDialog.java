/*
 * Builds a styled Android dialog through a fluent Builder. Its setters store texts, listeners and
 * an optional custom view, and each returns the same Builder so calls chain. Nothing is read until
 * create(), which inflates the layout, fills or hides each part from that stored state and returns
 * the dialog without showing it.
 */
package com.zalnolio.cloudcc.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolio.smartsdk.utils.CChelperToolUtil;

/**
 * 公用对话框
 * 
 */
public class CommonDialog extends Dialog {

	/**
	 * The theme is a style resource id; Builder.create() passes one obtained from
	 * CChelperToolUtil.
	 */
	public CommonDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String message;
		private View contentView;
		private String title;
		private String positiveText;
		private String negativeText;
		private OnClickListener positiveListener;
		private OnClickListener negativeListener;
		/**
		 * The sentinel -1 makes create() inflate the layout named cc_dialog_normal_layout instead.
		 */
		private int resourceId = -1;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessageResId(int id) {
			// getText returns a CharSequence, so this cast only succeeds for unstyled string
			// resources; styled text throws ClassCastException.
			this.message = (String) context.getText(id);
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * A null listener still shows the button with its text but attaches no click handler.
		 */
		public Builder setPositiveButton(int id, OnClickListener listener) {
			this.positiveText = (String) context.getText(id);
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int id, OnClickListener listener) {
			this.negativeText = (String) context.getText(id);
			this.negativeListener = listener;
			return this;
		}

		public CommonDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Style, layout and view ids here are fetched by name and type through
			// CChelperToolUtil rather than from R fields.
			final CommonDialog dialog = new CommonDialog(
					context,
					CChelperToolUtil.getResourceIdByType(context, "cc_dialog",
							"style"));
			View layout = null;
			if (resourceId != -1) {
				layout = inflater.inflate(resourceId, null);
			} else {
				layout = inflater.inflate(CChelperToolUtil.getResourceIdByType(
						context, "cc_dialog_normal_layout", "layout"), null);
			}
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// A null or empty title hides the title view rather than leaving a blank line.
			if (!TextUtils.isEmpty(title)) {
				((TextView) layout.findViewById(CChelperToolUtil
						.getResourceIdByType(context, "cc_title", "id")))
						.setText(title);
			} else {
				((TextView) layout.findViewById(CChelperToolUtil
						.getResourceIdByType(context, "cc_title", "id")))
						.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(positiveText)) {
				((Button) layout.findViewById(CChelperToolUtil
						.getResourceIdByType(context, "cc_positiveButton", "id")))
						.setText(positiveText);
				// The wrapper passes the dialog and BUTTON_POSITIVE to the listener but does not
				// dismiss the dialog, so the listener must do that if needed.
				if (positiveListener != null) {
					((Button) layout
							.findViewById(CChelperToolUtil
									.getResourceIdByType(context, "cc_positiveButton", "id")))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									positiveListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				// With no positive text the button is GONE, so it takes no space.
				layout.findViewById(
						CChelperToolUtil.getResourceIdByType(context,
								"cc_positiveButton", "id")).setVisibility(
						View.GONE);
			}

			if (!TextUtils.isEmpty(negativeText)) {
				((Button) layout.findViewById(CChelperToolUtil
						.getResourceIdByType(context, "cc_negativeButton", "id")))
						.setText(negativeText);
				// Same pattern as the positive button, reporting BUTTON_NEGATIVE.
				if (negativeListener != null) {
					((Button) layout
							.findViewById(CChelperToolUtil
									.getResourceIdByType(context, "cc_negativeButton", "id")))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									negativeListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				layout.findViewById(
						CChelperToolUtil.getResourceIdByType(context,
								"cc_negativeButton", "id")).setVisibility(
						View.GONE);
			}

			// message wins over contentView: if both are set, contentView is ignored, and if
			// neither is set, the layout's inflated content stays. A custom view replaces every
			// child of cc_content and fills it both ways.
			if (message != null) {
				((TextView) layout.findViewById(CChelperToolUtil
						.getResourceIdByType(context, "cc_message", "id")))
						.setText(message);
			} else if (contentView != null) {
				((LinearLayout) layout.findViewById(CChelperToolUtil
						.getResourceIdByType(context, "cc_content", "id")))
						.removeAllViews();
				((LinearLayout) layout.findViewById(CChelperToolUtil
						.getResourceIdByType(context, "cc_content", "id")))
						.addView(contentView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT));
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}

}
