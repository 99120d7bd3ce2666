// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.base.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Dialogs and toasts of the sign-in pages, always shown on the activity's main thread; at most
 * one alert and one progress dialog at a time.
 */
public class ActivityUIHelper {
    private Activity activity;
    private AlertDialog alertDialog;
    private ProgressDialog progressDialog;

    public ActivityUIHelper(Activity activity) {
        this.activity = activity;
    }

    private boolean gone() {
        return activity == null || activity.isFinishing();
    }

    public void alert(final String title, final String message, final String positiveText,
                      final DialogInterface.OnClickListener positiveListener, final String negativeText,
                      final DialogInterface.OnClickListener negativeListener) {
        run(new Runnable() {
            @Override
            public void run() {
                dismissAlertDialog();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                if (!TextUtils.isEmpty(title)) {
                    builder.setTitle(title);
                }
                builder.setMessage(message);
                if (positiveText != null) {
                    builder.setPositiveButton(positiveText, positiveListener);
                }
                if (negativeText != null) {
                    builder.setNegativeButton(negativeText, negativeListener);
                }
                alertDialog = builder.show();
            }
        });
    }

    public void alertList(String[] items, DialogInterface.OnClickListener listener) {
        alertList(items, listener, true);
    }

    public void alertList(final String[] items, final DialogInterface.OnClickListener listener, final boolean cancelable) {
        run(new Runnable() {
            @Override
            public void run() {
                dismissAlertDialog();
                alertDialog = new AlertDialog.Builder(activity).setItems(items, listener).setCancelable(cancelable).show();
            }
        });
    }

    public void toast(final String msg, final int duration) {
        run(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, duration).show();
            }
        });
    }

    public void showProgress(final String msg) {
        run(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                progressDialog = ProgressDialog.show(activity, null, msg, true, false);
            }
        });
    }

    public void dismissProgressDialog() {
        run(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
    }

    public void dismissAlertDialog() {
        run(new Runnable() {
            @Override
            public void run() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        });
    }

    public void finish() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        progressDialog = null;
        alertDialog = null;
        activity = null;
    }

    private void run(Runnable task) {
        if (!gone()) {
            activity.runOnUiThread(task);
        }
    }
}
