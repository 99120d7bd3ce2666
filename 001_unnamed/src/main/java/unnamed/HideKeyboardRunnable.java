/*
 * Hides the reply bar's soft keyboard when the feedback view has one, after a dialog cancel.
 */
package unnamed;

class HideKeyboardRunnable implements Runnable {
	final CancelClickListener cancelListener;

	HideKeyboardRunnable(CancelClickListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public void run() {
		if (cancelListener.feedbackView.replayBar != null) {
			cancelListener.feedbackView.replayBar.hideKeyBoard();
		}
	}
}
