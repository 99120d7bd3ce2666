/*
 * Activity shown as a dialog whose title, message, up to three button labels and the intents those
 * buttons launch all come from extras on its starting intent. Each button launches its intent, if
 * one was supplied, and then finishes the activity. While it is alive, it disables the keyguard if
 * the device is locked and re-enables it in onDestroy.
 */
package com.aliyun.alink.auikit.dialog;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;

import com.aliyun.alink.awidget.dialog.DialogView;

public class ALinkDialogActivity extends Activity implements DialogView.OnDialogButtonClickListener {
    /**
     * Optional follow-up intents read in setupDialog. A null intent means that button only closes
     * the dialog.
     */
    Intent negativeIntent;
    Intent neutralIntent;
    Intent positiveIntent;
    private KeyguardManager.KeyguardLock keyguardLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(6815744);
        DialogView dialogView = new DialogView(this);
        dialogView.setShowIcon(true);
        dialogView.setOnDialogButtonClickListener(this);
        this.setContentView(dialogView);
        this.setupDialog(dialogView);
        this.unlockKeyguard();
    }

    private void setupDialog(DialogView dialogView) {
        this.setFinishOnTouchOutside(false);
        Intent intent = this.getIntent();
        dialogView.setTitle(intent.getStringExtra("title"));
        dialogView.setMessage(intent.getStringExtra("message"));
        dialogView.setPositive(intent.getStringExtra("positive"));
        this.positiveIntent = (Intent)intent.getParcelableExtra("positive_intent");
        dialogView.setNeutral(intent.getStringExtra("neutral"));
        this.neutralIntent = (Intent)intent.getParcelableExtra("neutral_intent");
        dialogView.setNegative(intent.getStringExtra("negative"));
        this.negativeIntent = (Intent)intent.getParcelableExtra("negative_intent");
        // Finishing on an outside touch stays off unless the finish_touch_outside extra is true.
        this.setFinishOnTouchOutside(intent.getBooleanExtra("finish_touch_outside", false));
    }

    @Override
    public void onPositiveButtonClick() {
        if(this.positiveIntent != null) {
            this.startActivity(this.positiveIntent);
        }

        this.finish();
    }

    @Override
    public void onNeutralButtonClick() {
        if(this.neutralIntent != null) {
            this.startActivity(this.neutralIntent);
        }

        this.finish();
    }

    @Override
    public void onNegativeButtonClick() {
        if(this.negativeIntent != null) {
            this.startActivity(this.negativeIntent);
        }

        this.finish();
    }

    private void unlockKeyguard() {
        KeyguardManager keyguardManager = (KeyguardManager)this.getSystemService("keyguard");
        if(keyguardManager.inKeyguardRestrictedInputMode()) {
            // The lock is kept in a field so onDestroy can re-enable the keyguard. If the device
            // was not locked, no lock is taken and onDestroy skips that step.
            this.keyguardLock = keyguardManager.newKeyguardLock("unLock");
            this.keyguardLock.disableKeyguard();
        }
    }

    @Override
    protected void onDestroy() {
        if(this.keyguardLock != null) {
            this.keyguardLock.reenableKeyguard();
            this.keyguardLock = null;
        }
        super.onDestroy();
    }
}
