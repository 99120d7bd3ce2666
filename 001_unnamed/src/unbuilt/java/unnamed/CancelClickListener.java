/*
 * Cancel button of the contact dialog: dismisses it, then hides the reply bar keyboard 50 ms later
 * through the feedback view's handler.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
	final ContactFeedbackView feedbackView;

	CancelClickListener(ContactFeedbackView feedbackView) {
		this.feedbackView = feedbackView;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		feedbackView.handler.postDelayed(new HideKeyboardRunnable(this), 50);
	}
}
