/*
 * Handles the contact query result by reading contact_info from the first returned user's extra
 * JSON and reconciling it with FeedbackApi.customContact. A differing custom contact is written
 * back to the server. Otherwise the server value is shown through ContactDisplayUpdater on the
 * view's handler.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ContactQueryCallback implements IWxCallback {
	final ContactFeedbackView feedbackView;

	ContactQueryCallback(ContactFeedbackView feedbackView) {
		this.feedbackView = feedbackView;
	}

	public void onSuccess(final Object... result) {
		if (result != null && result.length > 0) {
			if (result[0] instanceof List) {
				List list = (List) result[0];
				if (list != null && (list.size() > 0)) {
					// Elements are taken to be CasUser. The raw extra is kept on the view so later
					// saves can merge into it.
					CasUser user = (CasUser) list.get(0);
					feedbackView.extraJson = user.extra;
					String contact = null;
					if (!TextUtils.isEmpty(feedbackView.extraJson)) {
						try {
							JSONObject jsonObject = new JSONObject(feedbackView.extraJson);
							// optString yields an empty string when the key is absent.
							contact = jsonObject.optString("contact_info");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					String cc = FeedbackApi.customContact;
					// A differing custom contact wins and is pushed to the server without a
					// callback, while the strip keeps what init showed. When the two are equal,
					// the else branch displays it.
					if (!TextUtils.isEmpty(cc) && !cc.equals(contact)) {//自定义contact的优先
						if (!TextUtils.isEmpty(cc)) {
							final Map<String, String> contactValues = new HashMap<String, String>();
							JSONObject jsonObject;
							try {
								if (!TextUtils.isEmpty(feedbackView.extraJson)) {
									try {
										jsonObject = new JSONObject(feedbackView.extraJson);
									} catch (JSONException parseError) {
										parseError.printStackTrace();
										// Unreadable extra is replaced instead of aborting, so the
										// custom contact is still sent.
										jsonObject = new JSONObject();
									}
								} else {
									jsonObject = new JSONObject();
								}
								jsonObject.put("contact_info", cc);
								contactValues.put("extra",jsonObject.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (feedbackView.contactManager != null && feedbackView.imAccount != null) {
								feedbackView.contactManager.setCasContact(feedbackView.imAccount.getLid(), contactValues,
										null);
							}
						}
					} else {
						final String finalContact = contact;
						// A null or blank contact makes the updater hide the number.
						feedbackView.handler.post(new ContactDisplayUpdater(this, finalContact));
					}
				}
			}
		}

	}

	/**
	 * Query failures leave the strip as init set it.
	 */
	public void onError(int arg0, String arg1) {
	}

	public void onProgress(int arg0) {
	}
}
