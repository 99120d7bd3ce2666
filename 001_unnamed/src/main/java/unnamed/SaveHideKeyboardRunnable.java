/*
 * Hides the reply bar's soft keyboard when the feedback view has one, after the contact is
 * confirmed.
 */
package unnamed;

class SaveHideKeyboardRunnable implements Runnable {
	final ConfirmClickListener confirmListener;

	SaveHideKeyboardRunnable(ConfirmClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public void run() {
		if (confirmListener.feedbackView.replayBar != null) {
			confirmListener.feedbackView.replayBar.hideKeyBoard();
		}
	}
}
