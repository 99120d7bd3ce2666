/*
 * Builds a themed Dialog from a layout and view ids looked up by name through CChelperToolUtil,
 * filling it from values collected by CcAlertDialogBuilder. Setters store text, listeners or a
 * custom view and return the builder for chaining. create then inflates the layout, hides the
 * title and either button when their text is empty, and shows either the message or the custom
 * view. It also wires each button's click to its DialogInterface listener, passing the dialog
 * itself.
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

/***********************************************************
 * 功能描述： 根据UI样式构建通用dialog
 */

public class CcAlertDialog extends Dialog {

	public CcAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class CcAlertDialogBuilder {
		private Context context;
		private String positiveText;
		private DialogInterface.OnClickListener positiveListener;
		private String negativeText;
		private DialogInterface.OnClickListener negativeListener;
		private String title;
		private String message;
		/**
		 * A value of -1 makes create inflate the default cc_dialog_normal_layout.
		 */
		private int resourceId = -1;
		private View customView;

		public CcAlertDialogBuilder(Context context) {
			this.context = context;
		}


		public CcAlertDialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		public CcAlertDialogBuilder setMessage(int message) {
			// The int overloads resolve a string resource through the context at call time.
			this.message = (String) context.getText(message);
			return this;
		}

		public CcAlertDialogBuilder setCustomView(View view) {
			this.customView = view;
			return this;
		}

		public CcAlertDialogBuilder setPositiveButton(int positiveText,
				DialogInterface.OnClickListener listener) {
			this.positiveText = (String) context.getText(positiveText);
			this.positiveListener = listener;
			return this;
		}

	

		public CcAlertDialogBuilder setNegativeButton(int negativeText,
				DialogInterface.OnClickListener listener) {
			this.negativeText = (String) context.getText(negativeText);
			this.negativeListener = listener;
			return this;
		}

	
		public CcAlertDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CcAlertDialog dialog = new CcAlertDialog(context,
					CChelperToolUtil.getResourceIdByType(context, "cc_dialog", "style"));
			View layout;
			if (resourceId != -1) {
				layout = inflater.inflate(resourceId, null);
			} else {
				layout = inflater.inflate(CChelperToolUtil
						.getResourceIdByType(context, "cc_dialog_normal_layout", "layout"),
						null);
			}
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// A null or empty title hides the title view.
			if (!TextUtils.isEmpty(title)) {
				((TextView) layout.findViewById(CChelperToolUtil
						.getResourceIdByType(context, "cc_title", "id"))).setText(title);
			} else {
				((TextView) layout.findViewById(CChelperToolUtil
						.getResourceIdByType(context, "cc_title", "id"))).setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(positiveText)) {
				((Button) layout.findViewById(CChelperToolUtil.getResourceIdByType(
						context, "cc_positiveButton", "id")))
						.setText(positiveText);
				// Without a listener the button still shows its text, but this code sets no click
				// handler.
				if (positiveListener != null) {
					((Button) layout.findViewById(CChelperToolUtil
							.getResourceIdByType(context, "cc_positiveButton", "id")))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// The dialog and BUTTON_POSITIVE are passed so the listener
									// can dismiss the dialog or tell the buttons apart.
									positiveListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				// With no text the button is GONE and takes no space.
				layout.findViewById(CChelperToolUtil.getResourceIdByType(
						context, "cc_positiveButton", "id")).setVisibility(
						View.GONE);
			}

			if (!TextUtils.isEmpty(negativeText)) {

				((Button) layout.findViewById(CChelperToolUtil
						.getResourceIdByType(context, "cc_negativeButton", "id")))
						.setText(negativeText);
				if (negativeListener != null) {
					((Button) layout.findViewById(CChelperToolUtil
							.getResourceIdByType(context, "cc_negativeButton",
									"id"))).setOnClickListener(new View.OnClickListener() {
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

			// A message wins over a custom view: when both are set the custom view is ignored, and
			// when neither is set cc_message keeps the layout's own text.
			if (message != null) {
				((TextView) layout.findViewById(CChelperToolUtil
						.getResourceIdByType(context, "cc_message", "id")))
						.setText(message);
			} else if (customView != null) {
				((LinearLayout) layout.findViewById(CChelperToolUtil
						.getResourceIdByType(context, "cc_content", "id"))).removeAllViews();
				((LinearLayout) layout.findViewById(CChelperToolUtil
						.getResourceIdByType(context, "cc_content", "id")))
						.addView(customView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT));
			}
			dialog.setContentView(layout);
			return dialog;
		}

	}
}
