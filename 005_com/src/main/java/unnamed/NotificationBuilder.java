/*
 * Carries everything needed to show one notification: title, description, ticker, sound,
 * vibration, LED timing, content intent, priority, and up to three dialog buttons with their
 * intents. Executors read it through getters. Priority decides which executor matches, and only
 * the dialog path reads the button fields.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;

public class NotificationBuilder {
    /**
     * Bitmap that the system executor places into the custom layout's image view when it is not
     * null.
     */
    public Bitmap largeIcon = null;
    public Context context = null;

    private Uri sound = null;
    private long[] vibratePattern = null;
    private String ticker;
    private String title;     //通知时的标题
    private String description;  //通知时的副标题，描述全部内容
    /**
     * Compared against each executor's minimum, which is 1 for system notifications and 10 for
     * dialogs. A value of 10 or more also turns on all system default effects.
     */
    private int priority;
    private boolean autoCancel = true;

    private PendingIntent contentIntent;

    public NotificationBuilder(int priority, String title, String description) {
        this.priority = priority;
        this.title = title;
        this.description = description;
        // Ticker starts equal to the description. A later setDescription does not update it, so
        // call setTicker too if both should change.
        this.ticker = description;
    }

    /**
     * The LED blinks green, 300 ms on and 300 ms off, unless changed.
     */
    private int ledOn = 300;
    private int ledOff = 300;
    private int ledColor = Color.GREEN;

    /**
     * 使用系统默认声音
     */
    public void setUri() {
        // Sound stays null, so none is set on the notification, until this is called.
        sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    public Uri getUri() {
        return sound;
    }

    /**
     * 使用系统默认震动
     */
    public void setVibrate() {
        // Android vibration patterns alternate delay, on and off: start at once, vibrate 1000 ms,
        // then pause 1000 ms.
        vibratePattern = new long[]{0, 1000, 1000};
    }

    public long[] getVibrate() {
        return vibratePattern;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isAutoCancel() {
        return autoCancel;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public PendingIntent getIntent() {
        return contentIntent;
    }

    public void setIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public int getLedColor() {
        return ledColor;
    }

    public void setLedColor(int ledColor) {
        this.ledColor = ledColor;
    }

    public int getLedOff() {
        return ledOff;
    }

    public void setLedOff(int ledOff) {
        this.ledOff = ledOff;
    }

    public int getLedOn() {
        return ledOn;
    }

    public void setLedOn(int ledOn) {
        this.ledOn = ledOn;
    }

    /**
     * 对话框按钮的文字
     */
    private CharSequence positiveText;
    private CharSequence neutralText;
    private CharSequence negativeText;

    /**
     * Any which value other than the three DialogInterface button constants is ignored. A later
     * call for the same button replaces both its label and its intent.
     */
    public void setDialogButton(int which, String text, Intent intent) {
        if (DialogInterface.BUTTON_POSITIVE == which) {
            positiveText = text;
            positiveIntent = intent;
        } else if (DialogInterface.BUTTON_NEUTRAL == which) {
            neutralText = text;
            neutralIntent = intent;
        } else if (DialogInterface.BUTTON_NEGATIVE == which) {
            negativeText = text;
            negativeIntent = intent;
        }
    }

    private Intent positiveIntent;
    private Intent neutralIntent;
    private Intent negativeIntent;

    public CharSequence getPositive() {
        return positiveText;
    }

    public CharSequence getNeutral() {
        return neutralText;
    }

    public CharSequence getNegative() {
        return negativeText;
    }

    public Intent getIntentPositive() {
        return positiveIntent;
    }

    public Intent getIntentNeutral() {
        return neutralIntent;
    }

    public Intent getIntentNegative() {
        return negativeIntent;
    }

    public static NotificationBuilder build(int priority, String title, String description) {
        return new NotificationBuilder(priority, title, description);
    }
}
