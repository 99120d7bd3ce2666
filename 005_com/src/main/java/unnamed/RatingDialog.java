/*
 * Wraps a non-cancelable AlertDialog that holds a star bar and a score label, both inflated from
 * ids that CChelperToolUtil resolves from name and type strings. Each star change rounds the
 * rating and shows a plural score string, and OK passes the current rating to the listener the
 * caller set. show() also posts a message that, after 10 seconds, reports a rating of 0 to the
 * listener and dismisses, unless OK, cancel or dismiss removes it first. cancel() and dismiss()
 * both call release(), which nulls the fields, so the object can't be shown again afterwards.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalnolio.smartsdk.utils.CChelperToolUtil;
import com.zalnolio.smartsdk.utils.Logger;

/**
 * Rating dialog. Display star rating and scores.
 */
public class RatingDialog {

    private Context context;
    private TextView scoreText;

    private RatingBar ratingBar;

    private Logger logger = Logger.getInstance();
    private Dialog dialog;

    private RatingBar.OnRatingBarChangeListener changeListener;

    private static final int MSG_DISMISS_DIALOG = 0;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread
     * running the constructor, and the delayed dismissal runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The timeout reports 0 with fromUser true, so from the arguments alone the
                // listener can't tell it apart from a user rating of 0.
                case MSG_DISMISS_DIALOG:
                    LogUtil.d("RatingDialog", "RatingDialog MSG_DISMISS_DIALOG");
                    if (null != changeListener) {
                        changeListener.onRatingChanged(ratingBar, 0, true);
                    }
                    dismiss();
                    break;

                default:
                    break;

            }
        }
    };

    /**
     * Static accessor used by the inner listener; it returns null once release() has run.
     */
    public static Context getContext(RatingDialog ratingDialog) {
        return ratingDialog.context;
    }

    /**
     * context must be stored before initViews, because initViews resolves some resource ids
     * through this.context.
     */
    public RatingDialog(Context context) {
        LogUtil.d("RatingDialog", "RatingDialog init");
        this.context = context;
        initViews(context);
    }

    /**
     * Release the resource.
     */
    public void release() {
        LogUtil.d("RatingDialog", "RatingDialog release");
        // With changeListener null, later OK or timeout callbacks reach no one, and with dialog
        // null, isShowing reports false.
        ratingBar = null;
        dialog = null;
        scoreText = null;
        changeListener = null;
        context = null;
    }

    /**
     * Init views.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initViews(Context context) {
        // If inflation returns null, ratingBar and scoreText stay null and the dialog is built
        // with no content view.
        View mainView = View.inflate(context,
                CChelperToolUtil.getResourceIdByType(this.context, "cc_ratingbar_dialog", "layout"), null);
        if (mainView != null) {
            ratingBar = (RatingBar) mainView
                    .findViewById(CChelperToolUtil.getResourceIdByType(context, "cc_ratingBar", "id"));

            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    LogUtil.d("RatingDialog", "rating is " + rating);

                    LogUtil.d("RatingDialog", "RatingDialog rating changed");
                    // Math.round maps 3.5 stars to 4 and 2.4 to 2; the same value picks the plural
                    // form and fills in its number.
                    int score = Math.round(rating);
                    // Skipped after release(), once the context is gone.
                    if (getContext(RatingDialog.this) != null) {
                        String scoreStr = getContext(RatingDialog.this)
                                .getResources()
                                .getQuantityString(
                                        CChelperToolUtil.getResourceIdByType(
                                                getContext(RatingDialog.this),
                                                "cc_rating_scores",
                                                "plurals"), score, score);
                        setScore(scoreStr);
                    }

                }
            });

            scoreText = (TextView) mainView.findViewById(
                    CChelperToolUtil.getResourceIdByType(context, "cc_score_label", "id"));

        }

        // THEME_HOLO_LIGHT and this Builder constructor need API 11, which is why the method is
        // marked TargetApi; setCancelable(false) keeps the back key from closing the dialog.
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
        .setTitle(CChelperToolUtil.getResourceIdByType(
                                    this.context, "cc_satisfaction_for_service", "string"))
        .setView(mainView)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.d("RatingDialog", "RatingDialog ok");
                // The pending timeout is removed first, so the listener does not also get the 0
                // rating later.
                handler.removeMessages(MSG_DISMISS_DIALOG);
                if (null != changeListener) {
                    changeListener.onRatingChanged(ratingBar, ratingBar.getRating(), true);
                }
            }
        }).create();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtil.d("RatingDialog", "RatingDialog dismiss");
            }
        });
    }

    /**
     * Set rating bar change listener.
     *
     * @param listener listener
     */
    public void setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener listener) {
        // Assigns only when the listener differs; passing null clears it.
        if (changeListener != listener) {
            changeListener = listener;
        }
        LogUtil.d("RatingDialog", "RatingDialog set change listener");
    }

    /**
     * Set score.
     *
     * @param score score
     */
    public void setScore(String score) {
        LogUtil.d("RatingDialog", "RatingDialog set score");
        if (scoreText != null) {
            scoreText.setText(score);
        }

    }

    /**
     * Check whether the Dialog is showing.
     *
     * @return true if showing
     */
    public boolean isShowing() {
        LogUtil.d("RatingDialog", "RatingDialog is showing");
        // dialog is null after release(), so this then returns false.
        return dialog == null ? false : dialog.isShowing();
    }

    /**
     * Cancel the Dialog.
     */
    public void cancel() {
        LogUtil.d("RatingDialog", "RatingDialog cancel");
        // Removing the timeout before release() means the 10-second message can't fire once the
        // dialog is gone.
        handler.removeMessages(MSG_DISMISS_DIALOG);
        if (dialog != null) {
            dialog.cancel();
        }

        release();
    }

    /**
     * Dismiss the dialog.
     */
    public void dismiss() {
        LogUtil.d("RatingDialog", "RatingDialog dismiss");
        handler.removeMessages(MSG_DISMISS_DIALOG);
        if (dialog != null) {
            dialog.dismiss();
        }
        release();
    }

    /**
     * Show the Dialog.
     */
    public void show() {
        LogUtil.d("RatingDialog", "RatingDialog show");
        // Calling show() again restarts the 10000 ms timeout from the latest call. After
        // release(), dialog is null, so nothing appears, yet the timeout is still posted.
        if (null != dialog) {
            dialog.dismiss();
        }
        handler.removeMessages(MSG_DISMISS_DIALOG);
        handler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 10000);
        if (dialog != null) {
            dialog.show();
        }
    }

}
