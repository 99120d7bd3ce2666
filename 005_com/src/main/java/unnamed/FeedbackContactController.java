/*
 * Shows and edits the user's contact information inside a chat screen. init inflates a clickable
 * row into the container and fills it from FeedbackConfig.contactInfo or from a per-user
 * preference, then asks the contact manager for the user's "nickname" and "extra" fields.
 * contactCallback keeps the raw extra JSON in contactInfo; it then either redraws the row from the
 * JSON's "contact_info" key or pushes the configured value to the server when the two differ.
 * Tapping the row, or one call to checkContactNull, opens a dialog whose confirm button merges the
 * typed text into that JSON and saves it, after which feedbackCallback redraws the row. init must
 * run before onClick, because showFeedbackDialog uses the inflater it sets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.pnf.dex2jar3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackContactController implements View.OnClickListener {

    private Activity activity;
    private ViewGroup container;
    private LayoutInflater inflater;
    private TextView phoneText;
    private TextView hintText;
    private EditText feedbackInput;
    /**
     * Raw extra JSON from the last successful contactCallback; null until that reply arrives, and
     * used as the base object whenever contact_info is written back.
     */
    private String contactInfo;
    /**
     * Last text confirmed in the dialog. feedbackCallback draws this field as it is when its
     * posted runnable runs, not the value that was sent.
     */
    private String feedbackText;

    private ChattingReplayBar replyBar;

    /**
     * Created without a looper argument, so it is bound to the thread that constructs the
     * controller; every UI change made from a callback is posted through it.
     */
    private Handler handler = new Handler();

    private String sourceTag;
    private boolean initialized = false;
    public AccountImpl account;
    private ContactManagerImpl2 contactManager;


    /**
     * account must be non-null, since its contact manager is read at once and cast to
     * ContactManagerImpl2.
     */
    public FeedbackContactController(Activity activity, ViewGroup vg, String sourceTag, AccountImpl account, ChattingReplayBar replyBar) {
        super();
        this.activity = activity;
        this.container = vg;
        this.account = account;
        this.replyBar = replyBar;
        this.contactManager = ((ContactManagerImpl2)account.getContactManager());
        this.sourceTag = sourceTag;
    }

    /**
     * The synchronized flag check turns every call after the first into a no-op, so the layout is
     * inflated into the container only once.
     */
    public synchronized void init() {
        if (initialized) {
            return;
        } else {
            initialized = true;
        }

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, inflate returns the container itself. So the click
        // listener, the findViewById lookups and the hide at the end all act on the container.
        View view = inflater.inflate(ResourceHelper.getIdByName(activity, "layout", "aliwx_chatting_detail_feedback_view"), container, true);
        view.setOnClickListener(this);

        phoneText = (TextView) view.findViewById(ResourceHelper.getRIdByName("feedback_phone_tv"));
        hintText = (TextView) view.findViewById(ResourceHelper.getRIdByName("feedback_hint_tv"));

        // With no account the preference key becomes "nullFeedbackContact", because null is
        // concatenated as text.
        String userId = null;
        if (this.account != null) {
            userId = this.account.getLid();
        }

        // The configured value wins; the stored preference is read only when the config value is
        // empty.
        String cacheInfo = FeedbackConfig.contactInfo;
        if (!TextUtils.isEmpty(cacheInfo)) {
            phoneText.setText(cacheInfo);
            phoneText.setVisibility(View.VISIBLE);
            hintText.setTextColor(ResourceHelper.getColorByName("aliwx_color_gray_02"));
            hintText.setText("联系方式");
        } else {
            String lastInfo = PrefsHelper.getStringPrefs(IMChannel.getApplication(),
                    userId + "FeedbackContact");
            if (!TextUtils.isEmpty(lastInfo)) {
                phoneText.setText(lastInfo);
                phoneText.setVisibility(View.VISIBLE);
                hintText.setTextColor(ResourceHelper.getColorByName("aliwx_color_gray_02"));
                hintText.setText("联系方式");
            }
        }

        // Hiding only changes visibility; the server request below still runs and can still update
        // the hidden row.
        if (FeedbackConfig.hideFeedback) {
            view.setVisibility(View.GONE);
        }

        requestContactInfo();
    }

    /**
     * Asks for one user's nickname and extra fields; the reply goes to contactCallback, which
     * reads only the first record.
     */
    private void requestContactInfo() {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        List<String> userIds = new ArrayList<String>();
        userIds.add(account.getLid());
        List<String> fields = new ArrayList<String>();
        fields.add("nickname");
        fields.add("extra");
        contactManager.getCasContact(userIds, fields, contactCallback);
    }

    @Override
    public void onClick(View view) {
        // No follow-up action is passed, so saving only updates the server and the row.
        showFeedbackDialog(null);
    }

    /**
     * A new EditText is inflated on every call and replaces feedbackInput. It is prefilled from
     * the row's current text, with the cursor placed at the end.
     */
    private void showFeedbackDialog(final Runnable runnable) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        int layoutId = ResourceHelper.getIdByName(activity, "layout", "aliwx_feedback_edit_view");
        feedbackInput = (EditText) inflater.inflate(layoutId, null);

        if (phoneText != null) {
            String lastInputText = phoneText.getText().toString();
            if (!TextUtils.isEmpty(lastInputText)) {
                feedbackInput.setText(lastInputText);
                feedbackInput.setSelection(lastInputText.length());
            }
        }

        int cancel = ResourceHelper.getIdByName(activity, "string", "aliwx_cancel");
        int save = ResourceHelper
                .getIdByName(activity, "string", "aliwx_finish");

        final DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dex2jar3.b(dex2jar3.a() ? 1 : 0);
                // feedbackText is overwritten before the empty check, so confirming empty text
                // still sets it to "" and then sends nothing.
                feedbackText = feedbackInput.getText().toString();
                if (TextUtils.isEmpty(feedbackText)) {
                    return;
                }
                Map<String, String> map = new HashMap<String, String>();
                try {
                    JSONObject jo = null;
                    // Any other keys already in the stored extra JSON are kept, and only
                    // "contact_info" is replaced. If contactInfo is not valid JSON, a new object
                    // holding only "contact_info" is sent.
                    if (!TextUtils.isEmpty(contactInfo)) {
                        try {
                            jo = new JSONObject(contactInfo);
                        } catch (JSONException parseError) {
                            parseError.printStackTrace();
                            jo = new JSONObject();
                        }
                    } else {
                        jo = new JSONObject();
                    }
                    jo.put("contact_info", feedbackText);
                    map.put("extra", jo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The map stays empty only if building the JSON threw; in that case no save
                // request is made.
                if (!map.isEmpty()) {
                    contactManager.setCasContact(account.getLid(), map, feedbackCallback);
                }
                // Hides the reply bar's keyboard 50 ms later on the handler's thread.
                handler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        if (replyBar != null) {
                            replyBar.hideKeyBoard();
                        }
                    }
                }, 50);

                // The optional action runs right after the save request is issued, not after the
                // server answers.
                if (runnable != null) {
                    runnable.run();
                }

                UserInfoUpdater.commitCustomUTEvent("IMFeedback", 65198, false, account.getLid(),
                        "0",
                    null,
                    null);
            }
        };
        final DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dex2jar3.b(dex2jar3.a() ? 1 : 0);
                dialog.dismiss();
                handler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        if (replyBar != null) {
                            replyBar.hideKeyBoard();
                        }
                    }
                }, 50);
            }
        };

        // Any preset text was set before the watcher below is attached, so the positive button
        // state changes only after the first edit.
        final WxAlertDialog dialog = (WxAlertDialog) new WxAlertDialog.WxAlertDialogBuilder(
                activity).setTitle("联系方式")
                .setMessage("请留下您的联系方式方便我们与您联系").setCancelable(false)
                .setView(feedbackInput)
                .setPositiveButton(save, positiveListener)
                .setNegativeButton(cancel, negativeListener)
                .create();
        dialog.show();
        feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                dex2jar3.b(dex2jar3.a() ? 1 : 0);
                // Enables the confirm button when the field has text and disables it when the
                // field is empty.
                if (TextUtils.isEmpty(s)) {
                    dialog.setDisableButtion(DialogInterface.BUTTON_POSITIVE);
                } else {
                    dialog.setEnableButtion(DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
    }

    /**
     * Handles the reply to requestContactInfo. The email field of the first ContactRecord is
     * treated as the extra JSON that holds contact_info.
     */
    private IWxCallback contactCallback = new IWxCallback() {

        @Override
        public void onSuccess(Object... result) {
            dex2jar3.b(dex2jar3.a() ? 1 : 0);
            // Only a non-empty List in the first result slot is used; any other shape is ignored
            // and the row keeps what init showed.
            if (result == null || result.length <= 0
                    || !(result[0] instanceof List)) {
                return;
            }
            List<?> contacts = (List<?>) result[0];
            if (contacts == null || contacts.size() <= 0) {
                return;
            }
            ContactRecord contact = (ContactRecord) contacts.get(0);
            contactInfo = contact.email;
            String nowFeedback = null;
            if (!TextUtils.isEmpty(contactInfo)) {
                try {
                    JSONObject jo = new JSONObject(contactInfo);
                    // optString yields "" when the key is missing. If the JSON fails to parse,
                    // nowFeedback stays null and the row is cleared below.
                    nowFeedback = jo.optString("contact_info");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String cacheInfo = FeedbackConfig.contactInfo;
            // Example: config "A" and server "A", or config empty and server "B", take this branch
            // and show the server value. Config "A" with server "B" skips the redraw and writes
            // "A" back to the server.
            if (TextUtils.isEmpty(cacheInfo) || cacheInfo.equals(nowFeedback)) {
                final String feedback = nowFeedback;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                        // Whitespace-only text counts as empty. A non-empty value is also saved
                        // under the user id plus "FeedbackContact", so the next init can show it
                        // before the reply arrives.
                        if (!TextUtils.isEmpty(feedback) && !TextUtils.isEmpty(feedback.trim())) {
                            phoneText.setText(feedback);
                            phoneText.setVisibility(View.VISIBLE);
                            hintText.setTextColor(ResourceHelper.getColorByName("aliwx_color_gray_02"));
                            hintText.setText("联系方式");
                            String userId = null;
                            if (account != null) {
                                userId = account.getLid();
                            }
                            PrefsHelper.setStringPrefs(IMChannel.getApplication(), userId + "FeedbackContact",
                                feedback);
                        } else {
                            phoneText.setText("");
                            phoneText.setVisibility(View.GONE);
                            hintText.setTextColor(ResourceHelper.getColorByName("aliwx_color_gray_01"));
                            hintText.setText("请留下您的联系方式");
                        }
                    }
                });
                return;
            } else {
                if (!TextUtils.isEmpty(cacheInfo)) {
                    Map<String, String> map = new HashMap<String, String>();
                    try {
                        JSONObject jo = null;
                        if (!TextUtils.isEmpty(contactInfo)) {
                            try {
                                jo = new JSONObject(contactInfo);
                            } catch (JSONException parseError) {
                                parseError.printStackTrace();
                                jo = new JSONObject();
                            }
                        } else {
                            jo = new JSONObject();
                        }
                        // This is the same merge as the dialog uses, but with no callback, so no
                        // redraw follows this write.
                        jo.put("contact_info", cacheInfo);
                        map.put("extra", jo.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!map.isEmpty() && contactManager != null && account != null) {
                        contactManager.setCasContact(account.getLid(), map, null);
                    }
                }
            }

        }

        @Override
        public void onProgress(int progress) {

        }

        // Errors are ignored, so a failed request leaves the row and contactInfo unchanged.
        @Override
        public void onError(int errCode, String description) {

        }

    };

    /**
     * Handles the reply to a dialog save and redraws the row on the handler thread. Text that is
     * empty after trimming hides the phone text and shows the prompt again.
     */
    private IWxCallback feedbackCallback = new IWxCallback() {

        @Override
        public void onSuccess(Object... result) {
            dex2jar3.b(dex2jar3.a() ? 1 : 0);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dex2jar3.b(dex2jar3.a() ? 1 : 0);
                    if (TextUtils.isEmpty(feedbackText) || TextUtils.isEmpty(feedbackText.trim())) {
                        phoneText.setVisibility(View.GONE);
                        phoneText.setText("");
                        hintText.setTextColor(ResourceHelper.getColorByName("aliwx_color_gray_01"));
                        hintText.setText("请留下您的联系方式");
                    } else {
                        phoneText.setText(feedbackText);
                        phoneText.setVisibility(View.VISIBLE);
                        hintText.setTextColor(ResourceHelper.getColorByName("aliwx_color_gray_02"));
                        hintText.setText("联系方式");
                    }
                }
            });
        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onError(int errCode, String description) {

        }
    };

    /**
     * The dialog opens only when the row is visible and empty, nothing has been confirmed, and the
     * global FbShowDialog flag is false. The flag is set before showing, so later calls do nothing
     * while it stays true.
     */
    public void checkContactNull() {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        if (phoneText != null && !FeedbackConfig.hideFeedback &&
            TextUtils.isEmpty(phoneText.getText().toString()) && TextUtils.isEmpty(feedbackText) &&
            !PrefsHelper.getBooleanPrefs(IMChannel.getApplication(), "FbShowDialog", false)) {

            PrefsHelper.setBooleanPrefs(IMChannel.getApplication(), "FbShowDialog", true);
            showFeedbackDialog(null);
        }
    }

    /**
     * Every logout outcome is ignored.
     */
    private IWxCallback logoutCallback = new IWxCallback() {

        @Override
        public void onSuccess(Object... result) {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onError(int errCode, String description) {

        }
    };

    /**
     * Logs out through the kit's login service; nothing happens when there is no kit instance or
     * no login service.
     */
    public void annoyLogout() {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        YWIMKit imKitImpl = (YWIMKit) AccountRegistry.getIMKitInstance();
        if (imKitImpl == null) {
            return;
        }
        IYWLoginService loginService = imKitImpl.getLoginService();
        if (loginService != null) {
            loginService.logout(logoutCallback);
        }

    }

}
