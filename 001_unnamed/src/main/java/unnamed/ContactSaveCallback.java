/*
 * Save callback for the contact dialog; on success it posts a ContactInfoUpdater to the view's
 * handler, and errors and progress are ignored.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class ContactSaveCallback implements IWxCallback {
	final ContactFeedbackView feedbackView;

	ContactSaveCallback(ContactFeedbackView feedbackView) {
		this.feedbackView = feedbackView;
	}

	public void onSuccess(Object... arg0) {
		feedbackView.handler.post(new ContactInfoUpdater(this));
	}

	public void onError(int arg0, String arg1) {
	}

	public void onProgress(int arg0) {
	}
}
