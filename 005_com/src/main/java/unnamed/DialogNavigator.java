package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

public class DialogNavigator {
    /**
     * Log tag taken from the class's canonical name.
     */
    private static final String TAG = DialogNavigator.class.getCanonicalName();

    /**
     * Resolves every label through the application instance at call time, so the text follows the
     * current locale. This only needs an initialized AlinkApplication, not an Activity.
     */
    public static void showDialogActivity(int dialogType) {
        ALog.d(TAG, "showDialogActivity() dialogType = " + dialogType);

        // Route to the dialog page; each parameter added below becomes part of this URL's query
        // string.
        URL url = URL.get("alink://com.aliyun.alink.page.cchelper/dialog");
        // Added for every type, including values outside 1 to 13, so the page can always read
        // which dialog was requested.
        url.addParameter("dialog_type", dialogType + "");
        // Types 1, 3, 4, 5 and 8 set both a negative and a positive button. Types 2, 6, 7, 9, 10,
        // 11, 12 and 13 set only a positive button.
        if (1 == dialogType) {
            url.addParameter("title", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_prompt_title));
            url.addParameter("message", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_voice_prompt_content));
            url.addParameter("negative", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cancel));
            url.addParameter("positive", AlinkApplication.getInstance().getString(ResourceIds.StringIds.ok));

        } else if (2 == dialogType) {
            // Type 2 has no negative label, so the page receives a single positive action with its
            // own label.
            url.addParameter("title", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_prompt_title));
            url.addParameter("message", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_provider_offline_prompt_content));
            url.addParameter("positive", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_provider_offline_prompt_ok));

        } else if (3 == dialogType) {
            // Type 3 pairs the shared cancel label with its own positive label.
            url.addParameter("title", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_prompt_title));
            url.addParameter("message", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_provider_busy_prompt_content));
            url.addParameter("negative", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cancel));
            url.addParameter("positive", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_provider_busy_prompt_ok));

        } else if (4 == dialogType) {
            // Types 4 and 5 use their own title resources instead of the shared prompt title, and
            // each has its own positive label.
            url.addParameter("title", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_request_desktop_title));
            url.addParameter("message", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_request_desktop_content));
            url.addParameter("negative", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cancel));
            url.addParameter("positive", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_request_desktop_ok));

        } else if (5 == dialogType) {
            url.addParameter("title", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_request_camera_title));
            url.addParameter("message", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_request_camera_content));
            url.addParameter("negative", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cancel));
            url.addParameter("positive", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_request_camera_ok));

        } else if (6 == dialogType) {
            // Type 6 is the one case that sends no message string; it sends the flag
            // message_view=true instead, with a plain OK button.
            url.addParameter("title", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_satisfaction_title));
            url.addParameter("message_view", "true");
            url.addParameter("positive", AlinkApplication.getInstance().getString(ResourceIds.StringIds.ok));

        } else if (7 == dialogType) {
            // Types 7 and 8 differ in which side disconnected, and only type 8 offers a cancel
            // button.
            url.addParameter("title", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_prompt_title));
            url.addParameter("message", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_customer_disconnect_content));
            url.addParameter("positive", AlinkApplication.getInstance().getString(ResourceIds.StringIds.ok));

        } else if (8 == dialogType) {
            url.addParameter("title", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_prompt_title));
            url.addParameter("message", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_user_disconnect_content));
            url.addParameter("negative", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cancel));
            url.addParameter("positive", AlinkApplication.getInstance().getString(ResourceIds.StringIds.ok));

        } else if (9 == dialogType) {
            // Types 9, 10 and 11 are single-button notices that share the prompt title and the OK
            // label.
            url.addParameter("title", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_prompt_title));
            url.addParameter("message", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_customer_close_camera_content));
            url.addParameter("positive", AlinkApplication.getInstance().getString(ResourceIds.StringIds.ok));

        } else if (10 == dialogType) {
            url.addParameter("title", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_prompt_title));
            url.addParameter("message", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_obtain_group_id_fail));
            url.addParameter("positive", AlinkApplication.getInstance().getString(ResourceIds.StringIds.ok));

        } else if (11 == dialogType) {
            url.addParameter("title", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_prompt_title));
            url.addParameter("message", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_obtain_service_id_fail));
            url.addParameter("positive", AlinkApplication.getInstance().getString(ResourceIds.StringIds.ok));

        } else if (12 == dialogType) {
            // Type 12 uses the permission title and permission button resources rather than the
            // generic prompt ones.
            url.addParameter("title", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_request_permission_title));
            url.addParameter("message", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_request_system_alert_window_content));
            url.addParameter("positive", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_request_permission_ok));

        } else if (13 == dialogType) {
            // Type 13 has its own positive label for the network anomaly message.
            url.addParameter("title", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_prompt_title));
            url.addParameter("message", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_provider_network_anomaly_content));
            url.addParameter("positive", AlinkApplication.getInstance().getString(ResourceIds.StringIds.cchelper_provider_network_anomaly_ok));
        }
        // Runs for every type. For an unlisted type, such as 0 or 14, the URL carries only
        // dialog_type, with no title or buttons.
        ARouter.navigate(AlinkApplication.getInstance(), url.toString());
    }
}
