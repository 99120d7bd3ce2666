/*
 * Shows a DialogView as a full activity that can appear over the lock screen, with the dialog's
 * text taken from launch extras. onCreate builds the view, registers itself as the button
 * listener, reads the extras, then disables the keyguard if input is locked. Each button starts
 * its matching forwarded Intent when one was supplied and then finishes. onDestroy re-enables any
 * keyguard it disabled.
 */
package com.aliyun.alink.awidget.dialog;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;

public class ALinkDialogActivity extends Activity implements DialogView.OnDialogButtonClickListener {

    /**
     * Optional follow-up intents read from the extras; a null one means the button only closes the
     * activity.
     */
    Intent positiveIntent;
    Intent neutralIntent;
    Intent negativeIntent;
    private KeyguardManager.KeyguardLock keyguardLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the dialog wake the screen and appear even while the device is locked.
        getWindow().addFlags(LayoutParams.FLAG_DISMISS_KEYGUARD
                | LayoutParams.FLAG_SHOW_WHEN_LOCKED // 显示在keyguard之上
                | LayoutParams.FLAG_TURN_SCREEN_ON // 点亮屏幕
        );

        DialogView dialogView = new DialogView(this);
        dialogView.setShowIcon(true);   // 显示头部图标
        dialogView.setOnDialogButtonClickListener(this);
        setContentView(dialogView);

        applyIntentExtras(dialogView);  // 从Intent的Extras中获取Dialog的数据
        unlockKeyguard();
    }

    private void applyIntentExtras(DialogView view) {
        // Touch-outside dismissal stays off unless the finish_touch_outside extra is true; missing
        // text extras leave the labels null, which DialogView treats as empty.
        setFinishOnTouchOutside(false);

        Intent intent = getIntent();
        view.setTitle(intent.getStringExtra(DialogView.PARAMS_TITLE));
        view.setMessage(intent.getStringExtra(DialogView.PARAMS_MESSAGE));

        view.setPositive(intent.getStringExtra(DialogView.PARAMS_POSITIVE));
        positiveIntent = intent.getParcelableExtra("positive_intent");
        // Gives the forwarded Intent's extras this class's class loader when none is set, so
        // app-defined Parcelable values in them can be read back.
        if (positiveIntent != null && positiveIntent.getExtras() != null && positiveIntent.getExtras().getClassLoader() == null) {
            positiveIntent.setExtrasClassLoader(ALinkDialogActivity.class.getClassLoader());
        }
        view.setNeutral(intent.getStringExtra(DialogView.PARAMS_NEUTRAL));
        neutralIntent = intent.getParcelableExtra("neutral_intent");
        if (neutralIntent != null && neutralIntent.getExtras() != null && neutralIntent.getExtras().getClassLoader() == null) {
            neutralIntent.setExtrasClassLoader(ALinkDialogActivity.class.getClassLoader());
        }
        view.setNegative(intent.getStringExtra(DialogView.PARAMS_NEGATIVE));
        negativeIntent = intent.getParcelableExtra("negative_intent");
        if (negativeIntent != null && negativeIntent.getExtras() != null && negativeIntent.getExtras().getClassLoader() == null) {
            negativeIntent.setExtrasClassLoader(ALinkDialogActivity.class.getClassLoader());
        }
        setFinishOnTouchOutside(intent.getBooleanExtra("finish_touch_outside", false));
    }

    @Override
    public void onPositiveButtonClick() {
        if (positiveIntent != null) {
            startActivity(positiveIntent);
        }
        // Finishes whether or not an intent was supplied.
        finish();
    }

    @Override
    public void onNeutralButtonClick() {
        if (neutralIntent != null) {
            startActivity(neutralIntent);
        }
        finish();
    }

    @Override
    public void onNegativeButtonClick() {
        if (negativeIntent != null) {
            startActivity(negativeIntent);
        }
        finish();
    }

    private void unlockKeyguard() {
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // Only a locked device gets a KeyguardLock, so keyguardLock stays null otherwise and
        // onDestroy skips re-enabling.
        if (km.inKeyguardRestrictedInputMode()) {
            keyguardLock = km.newKeyguardLock("unLock");
            keyguardLock.disableKeyguard();
        }
    }

    @Override
    protected void onDestroy() {
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
        super.onDestroy();
    }

}
