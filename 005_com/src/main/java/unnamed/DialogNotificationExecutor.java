/*
 * Shows a notification as a dialog with up to three buttons, and each button can launch an intent.
 * When the given context is an Activity, the dialog is built in that window. Otherwise, and always
 * on the lock screen, a separate dialog activity is started, and the builder's title, message,
 * button labels and intents go to it as intent extras. With priority 10 it only matches builders
 * whose priority is 10 or more.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.aliyun.alink.awidget.dialog.ALinkDialogActivity;

public class DialogNotificationExecutor extends NotificationExecutor {
    public DialogNotificationExecutor() {
        // Minimum priority used by match, so builders below 10 are not handled by this executor.
        priority = 10;
    }

    @Override
    protected void showAtFront(Context context, NotificationBuilder notificationBuilder) {
        if (context instanceof Activity) {
            showAsAlertDialog(context, notificationBuilder);
        } else {
            showAsDialogActivity(context, notificationBuilder);
        }
    }

    @Override
    protected void showInBackground(Context context, NotificationBuilder notificationBuilder) {
        if (context instanceof Activity) {
            showAsAlertDialog(context, notificationBuilder);
        } else {
            showAsDialogActivity(context, notificationBuilder);
        }

    }

    @Override
    protected void showOnLockScreen(Context context, NotificationBuilder notificationBuilder) {
        showAsDialogActivity(context, notificationBuilder);
    }

    /**
     * Button extras are written only for non-empty labels, so the dialog activity gets a button's
     * label and intent keys only when that button is set. Title and message are always written,
     * even when null.
     */
    private void showAsDialogActivity(Context context, NotificationBuilder notificationBuilder) {
        Intent intent = new Intent(context.getApplicationContext(), ALinkDialogActivity.class);
        intent.putExtra("title", notificationBuilder.getTitle());
        intent.putExtra("message", notificationBuilder.getDescription());
        if (!TextUtils.isEmpty(notificationBuilder.getPositive())) {
            intent.putExtra("positive", notificationBuilder.getPositive());
            intent.putExtra("positive_intent", notificationBuilder.getIntentPositive());
        }
        if (!TextUtils.isEmpty(notificationBuilder.getNeutral())) {
            intent.putExtra("neutral", notificationBuilder.getNeutral());
            intent.putExtra("neutral_intent", notificationBuilder.getIntentNeutral());
        }
        if (!TextUtils.isEmpty(notificationBuilder.getNegative())) {
            intent.putExtra("negative", notificationBuilder.getNegative());
            intent.putExtra("negative_intent", notificationBuilder.getIntentNegative());
        }
        // Starting an activity from a non-Activity context, such as the application context used
        // for this intent, requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showAsAlertDialog(Context context, NotificationBuilder notificationBuilder) {
        ButtonDialog dialog = new ButtonDialog(context);
        dialog.setTitle(notificationBuilder.getTitle());
        dialog.setMessage(notificationBuilder.getDescription());
        // A labelled button with no intent gets a null listener, so tapping it launches nothing.
        if (!TextUtils.isEmpty(notificationBuilder.getPositive())) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, notificationBuilder.getPositive(),
                    notificationBuilder.getIntentPositive() == null ?
                            null : new DialogClickListener(context, notificationBuilder.getIntentPositive()));
        }
        if (!TextUtils.isEmpty(notificationBuilder.getNeutral())) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, notificationBuilder.getNeutral(),
                    notificationBuilder.getIntentNeutral() == null ?
                            null : new DialogClickListener(context, notificationBuilder.getIntentNeutral()));
        }
        if (!TextUtils.isEmpty(notificationBuilder.getNegative())) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, notificationBuilder.getNegative(),
                    notificationBuilder.getIntentNegative() == null ?
                            null : new DialogClickListener(context, notificationBuilder.getIntentNegative()));
        }
        dialog.show();
    }

    /**
     * Click handler that starts one fixed intent with the context the dialog was built on,
     * whatever button index is passed.
     */
    class DialogClickListener implements DialogInterface.OnClickListener {
        Context context;
        Intent intent;

        DialogClickListener(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }


        @Override
        public void onClick(DialogInterface dialog, int which) {
            context.startActivity(intent);
        }
    }
}
