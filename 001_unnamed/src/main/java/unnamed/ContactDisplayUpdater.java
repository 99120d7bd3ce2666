/*
 * Applies a queried contact to the feedback strip and remembers a non-blank one in preferences. A
 * blank contact instead hides the number and restores the prompt hint.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.mobileim.channel.IMChannel;

class ContactDisplayUpdater implements Runnable {
	final ContactQueryCallback callback;
	final String contact;

	ContactDisplayUpdater(ContactQueryCallback callback, String contact) {
		this.callback = callback;
		this.contact = contact;
	}

	public void run() {
		// Whitespace-only counts as empty: for example, "  " takes the else branch and hides the
		// number.
		if (!TextUtils.isEmpty(contact) && !TextUtils.isEmpty(contact.trim())) {
			callback.feedbackView.phoneText.setText(contact);
			callback.feedbackView.phoneText.setVisibility(View.VISIBLE);
			callback.feedbackView.hintText.setTextColor(ResourceIdHelper.getColorByName("aliwx_color_gray_02"));
			callback.feedbackView.hintText.setText("联系方式");
			// Without an account the key becomes "nullFeedbackContact", the same key init reads in
			// that case.
			String curLid = callback.feedbackView.imAccount != null ? callback.feedbackView.imAccount
					.getLid()
					: null;
			PrefsHelper.setStringPrefs(IMChannel.getApplication(),
					curLid + "FeedbackContact", contact);
		} else {
			callback.feedbackView.phoneText.setText("");
			callback.feedbackView.phoneText.setVisibility(View.GONE);
			callback.feedbackView.hintText.setTextColor(ResourceIdHelper.getColorByName("aliwx_color_gray_01"));
			callback.feedbackView.hintText.setText("请留下您的联系方式");
		}
	}
}
