/*
 * Builds a slide-in dialog with two HTML-formatted text areas and two buttons.
 * generateDialog_title_2button inflates the title_two_button_dialog layout, sizes the window and
 * fills in the texts. It then attaches one shared ButtonClickListener to both buttons. That
 * listener cancels the dialog when either button is pressed and then forwards the click to the
 * caller's listener, which can tell the buttons apart by view id. The dialog is returned without
 * being shown, so the caller must show it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.auikit.ASlideDialog;

public final class DialogUtils {
	/**
	 * Holds the dialog to cancel and an optional caller listener; with a null listener, the
	 * buttons only close the dialog.
	 */
	static class ButtonClickListener implements View.OnClickListener {
		private Dialog dialog = null;
		private View.OnClickListener listener = null;

		public ButtonClickListener(Dialog dialog, View.OnClickListener listener) {
			this.dialog = dialog;
			this.listener = listener;
		}

		@Override
		public void onClick(View view) {
			int id = view.getId();
			// either button closes the dialog before the caller's listener runs
			if (id == R.id.button1 || id == R.id.button2) {
				this.dialog.cancel();
			}
			if (this.listener != null) {
				this.listener.onClick(view);
			}
		}
	}

	public static Dialog generateDialog_title_2button(Context context, ASlideDialog.Gravity gravity, int width, int height,
			String top, String bottom, String button1Text, String button2Text, View.OnClickListener listener) {
		ASlideDialog slideDialog = ASlideDialog.newInstance(context, gravity, R.layout.title_two_button_dialog);

		// Width and height go straight to the window layout, so either pixel sizes or layout
		// constants such as MATCH_PARENT can be passed.
		slideDialog.getWindow().setLayout(width, height);
		((TextView) slideDialog.findViewById(R.id.topText)).setText(HtmlUtils.fromHtml(context, top));

		((TextView) slideDialog.findViewById(R.id.bottomText)).setText(HtmlUtils.fromHtml(context, bottom));

		ButtonClickListener buttonClickListener = new ButtonClickListener(slideDialog, listener);
		TextView textView1 = (TextView) slideDialog.findViewById(R.id.button1);
		textView1.setText(button1Text);
		textView1.setOnClickListener(buttonClickListener);

		TextView textView2 = (TextView) slideDialog.findViewById(R.id.button2);
		textView2.setText(button2Text);
		textView2.setOnClickListener(buttonClickListener);

		// Sets the same listener on button2 again, replacing the identical one set just above, so
		// the behaviour is the same.
		slideDialog.findViewById(R.id.button2).setOnClickListener(buttonClickListener);
		return slideDialog;
	}
}
