/*
 * Confirm button of the contact dialog. It copies the typed text onto the view and, when the text
 * is non-empty, saves it to the server inside the extra JSON. It then hides the keyboard shortly
 * after and runs the optional onSaved action.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {
	final ContactFeedbackView feedbackView;
	final Runnable onSaved;

	ConfirmClickListener(ContactFeedbackView feedbackView, Runnable onSaved) {
		this.feedbackView = feedbackView;
		this.onSaved = onSaved;
	}

	public void onClick(DialogInterface dialog, int which) {
		feedbackView.contactInput = feedbackView.contactEdit.getText().toString();
		// Empty input skips saving, the keyboard hiding, onSaved and the tracking event.
		if (!TextUtils.isEmpty(feedbackView.contactInput)) {
			Map<String, String> contactValues = new HashMap<String, String>();
			JSONObject jsonObject;
			try {
				// If the existing extra cannot be parsed, the exception skips the put, so an empty
				// map is sent.
				if (!TextUtils.isEmpty(feedbackView.extraJson)) {
					jsonObject = new JSONObject(feedbackView.extraJson);
				} else {
					jsonObject = new JSONObject();
				}
				jsonObject.put("contact_info", feedbackView.contactInput);
				contactValues.put("extra", jsonObject.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// saveCallback posts a view update when the save succeeds.
			feedbackView.contactManager.setCasContact(feedbackView.imAccount.getLid(), contactValues, feedbackView.saveCallback);
			feedbackView.handler.postDelayed(new SaveHideKeyboardRunnable(this), 50);
			if (onSaved != null) {
				onSaved.run();
			}
			UtTracker.commitCustomUTEvent("IMFeedback", 65198, false, feedbackView.imAccount.getLid(), "0", null, null);
		}
	}
}
