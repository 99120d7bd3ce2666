/*
 * Shows the user's feedback contact in a clickable strip and lets them edit it in a dialog. init
 * inflates the strip into the container and shows a configured custom contact or a locally saved
 * one. It then asks the contact manager for the account's nickname and extra data, and
 * ContactQueryCallback reconciles the answer and updates the strip through handler. Tapping the
 * strip or calling checkContactNull opens the dialog. The dialog's confirm and cancel listeners
 * read and write this object's package-visible fields. init must run before the dialog opens,
 * because the dialog needs the inflater.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

import java.util.ArrayList;
import java.util.List;

public class ContactFeedbackView implements View.OnClickListener {
	private Activity activity;
	private ViewGroup container;
	private String lid;
	public AccountImpl imAccount;
	private LayoutInflater inflater;
	private boolean initialized = false;
	/**
	 * The account's contact manager is cast to ContactManagerImpl, so any other implementation
	 * fails here.
	 */
	public ContactFeedbackView(Activity a, ViewGroup c, String lid,
			AccountImpl account, ChattingReplayBar replayBar) {
		this.activity = a;
		this.container = c;
		this.imAccount = account;
		this.replayBar = replayBar;
		this.contactManager = (ContactManagerImpl)account.getContactManager();
		this.lid = lid;
	}

	/**
	 * Handler bound to the looper of the thread that builds this view; the callbacks post their
	 * view updates through it.
	 */
	Handler handler = new Handler();

	/**
	 * The body runs only once per instance; later calls return at once.
	 */
	public synchronized void init() {
		if(!initialized){
			initialized = true;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View parent = inflater.inflate(ResourceIdHelper.getIdByName(activity, "layout",
							"aliwx_chatting_detail_feedback_view"), container, true);

			// A tap anywhere on the inflated strip opens the contact dialog.
			parent.setOnClickListener(this);

			phoneText = (TextView) parent.findViewById(ResourceIdHelper.getRIdByName("feedback_phone_tv"));
			hintText = (TextView) parent.findViewById(ResourceIdHelper.getRIdByName("feedback_hint_tv"));
			String curLid = imAccount != null ? imAccount.getLid() : null;
			// A custom contact from FeedbackApi takes precedence over the one saved per account
			// under lid + "FeedbackContact".
			String cc = FeedbackApi.customContact;
			if (!TextUtils.isEmpty(cc)) {
				phoneText.setText(cc);
				phoneText.setVisibility(View.VISIBLE);
				hintText.setTextColor(ResourceIdHelper.getColorByName("aliwx_color_gray_02"));
				hintText.setText("联系方式");
			} else {
				String localContact = PrefsHelper.getStringPrefs(IMChannel
						.getApplication(), curLid + "FeedbackContact");
				if (!TextUtils.isEmpty(localContact)) {
					phoneText.setText(localContact);
					phoneText.setVisibility(View.VISIBLE);
					hintText.setTextColor(ResourceIdHelper.getColorByName("aliwx_color_gray_02"));
					hintText.setText("联系方式");
				}
			}
			// With custom contacts enabled the strip stays hidden, though the server query below
			// still runs.
			if (FeedbackApi.customContactEnabled) {
				parent.setVisibility(View.GONE);
			}

			queryContact();
		}
	}

	

	/**
	 * Requests nickname and extra for the account's own lid, so imAccount must be non-null here;
	 * results arrive in contactQueryCallback.
	 */
	private void queryContact() {
		List<String> lids = new ArrayList<String>();
		lids.add(imAccount.getLid());
		List<String> keys = new ArrayList<String>();
		keys.add("nickname");
		keys.add("extra");
		contactManager.getCasContact(lids, keys,
				contactQueryCallback);

	}

	@Override
	public void onClick(View v) {
		showContactDialog(null);
	}

	
	ContactManagerImpl contactManager;
	EditText contactEdit;
	TextView phoneText;
	TextView hintText;
	/**
	 * Raw extra JSON from the last query; saves merge contact_info into it so its other keys are
	 * kept.
	 */
	String extraJson;
	/**
	 * Last text confirmed in the dialog; checkContactNull treats a non-empty value as already
	 * answered.
	 */
	String contactInput;
	ChattingReplayBar replayBar;

	private IWxCallback contactQueryCallback = new ContactQueryCallback(this);
	IWxCallback saveCallback = new ContactSaveCallback(this);
	private IWxCallback logoutCallback = new EmptyWxCallback(this);

	/**
	 * Inflates a fresh edit field on each call, prefilled with the displayed contact and the
	 * cursor at its end. The dialog can't be cancelled by back or outside taps. r runs after a
	 * non-empty confirm.
	 */
	private void showContactDialog(final Runnable r) {
		contactEdit = (EditText) inflater.inflate(ResourceIdHelper.getIdByName(activity, "layout",
				"aliwx_feedback_edit_view"), null);
		if (phoneText != null) {
			String phone = phoneText.getText().toString();
			if (!TextUtils.isEmpty(phone)) {
				contactEdit.setText(phone);
				contactEdit.setSelection(phone.length());
			}
		}
		// 请留下您的联系方式，便于我们与您联系
		ConfirmDialog2 dialog = (ConfirmDialog2) new ConfirmDialog2.ConfirmDialogBuilder(
				activity).setTitle("联系方式").setMessage(
				"请留下您的联系方式方便我们与您联系").setCancelable(false)
				.setView(contactEdit).setPositiveButton(
						ResourceIdHelper.getIdByName(activity, "string", "aliwx_finish"),
						new ConfirmClickListener(this, r))
				.setNegativeButton(ResourceIdHelper.getIdByName(activity, "string", "aliwx_cancel"),
						new CancelClickListener(this)).create();
		dialog.show();
		((EditText)contactEdit).addTextChangedListener(new ContactEditWatcher(this, dialog));

	}

	/**
	 * Prompts only when custom contacts are off, nothing is displayed, nothing was entered and the
	 * FbShowDialog flag is unset. The flag is stored before showing, so declining does not bring
	 * the dialog back from here.
	 */
	public void checkContactNull() {
		if (phoneText != null && !FeedbackApi.customContactEnabled
				&& TextUtils.isEmpty(phoneText.getText().toString())) {
			if(TextUtils.isEmpty(contactInput) && !PrefsHelper.getBooleanPrefs(IMChannel
					.getApplication(), "FbShowDialog", false)) {
				PrefsHelper.setBooleanPrefs(IMChannel
						.getApplication(), "FbShowDialog", true);
				showContactDialog(null);
			}
		}
	}
	
	/**
	 * Logs out through the IM kit's login service when both are available; otherwise it does
	 * nothing.
	 */
	public void annoyLogout() {
		YWIMKit imKit = (YWIMKit) AccountManager.getIMKitInstance();
		if (imKit != null) {
			IYWLoginService iywLoginService = imKit.getLoginService();
			if (iywLoginService != null)
				iywLoginService.logout(logoutCallback);
		}
	}
}
