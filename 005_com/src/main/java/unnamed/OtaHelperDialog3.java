/*
 * A full-screen dialog with a title, a content text and a single button. Texts can be set from
 * resource ids, which are resolved through the application context, or set as plain strings. The
 * button's view click goes through a small adapter to a DialogInterface listener that can be set
 * after construction. build applies all of these in one call.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.SoundBoxFullScreenDialog;

public class OtaHelperDialog3 extends SoundBoxFullScreenDialog {
    public OtaHelperDialog3(Context context) {
        super(context);
        setContentView(R.layout.dialog_ota_helper);
        // The adapter is created with no listener so that the button is wired up at once.
        // setButtonClickListener fills it in later.
        buttonHelper = new ButtonClickListener(this, null);
        findViewById(R.id.button_afullscreendialog).setOnClickListener(buttonHelper);
    }

    @Override
    public void setTitle(int id) {
        // Resolves the id through the application instance rather than the dialog's context, then
        // sends the text to the string overload.
        String title = AlinkApplication.getInstance().getString(id);
        setTitle(title);
    }

    public void setTitle(String title) {
        // Each setter checks the view with instanceof, so a missing or unexpected view is skipped
        // silently rather than failing.
        if (findViewById(R.id.textview_afullscreendailog_title) instanceof TextView) {
            ((TextView) findViewById(R.id.textview_afullscreendailog_title)).setText(title);
        }
    }

    public void setContent(int id) {
        String content = AlinkApplication.getInstance().getString(id);
        setContent(content);
    }

    public void setContent(String content) {
        if (findViewById(R.id.textview_afullscreendialog_content) instanceof TextView) {
            ((TextView) findViewById(R.id.textview_afullscreendialog_content)).setText(content);
        }
    }

    public void setButtonText(int id) {
        String text = AlinkApplication.getInstance().getString(id);
        setButtonText(text);
    }

    public void setButtonText(String text) {
        if (findViewById(R.id.button_afullscreendialog) instanceof TextView) {
            ((TextView) findViewById(R.id.button_afullscreendialog)).setText(text);
        }
    }

    /**
     * Replaces the adapter's target. Passing null makes the button do nothing when clicked.
     */
    public void setButtonClickListener(DialogInterface.OnClickListener buttonClickListener) {
        if (null != buttonHelper) {
            buttonHelper.clickListener = buttonClickListener;
        }
    }

    /**
     * Applies the title, content, button text, click listener and back-press listener in that
     * order, then returns the dialog without showing it.
     */
    public static OtaHelperDialog3 build(Context context, int titleId, int contentId,
                                         int buttonTextId, DialogInterface.OnClickListener listener,
                                         OnBackPressedListener onBackPressedListener) {
        OtaHelperDialog3 ota = new OtaHelperDialog3(context);
        ota.setTitle(titleId);
        ota.setContent(contentId);
        ota.setButtonText(buttonTextId);
        ota.setButtonClickListener(listener);
        ota.setOnBackPressedListener(onBackPressedListener);
        return ota;
    }

    private ButtonClickListener buttonHelper;

    /**
     * Turns a view click into a DialogInterface click on the owning dialog, always reported as
     * BUTTON_POSITIVE. Nothing here dismisses the dialog.
     */
    static class ButtonClickListener implements View.OnClickListener {
        private Dialog dialog = null;
        private DialogInterface.OnClickListener clickListener = null;

        public ButtonClickListener(Dialog dialog, DialogInterface.OnClickListener clickListener) {
            this.dialog = dialog;
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            if (null != clickListener) {
                clickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        }
    }
}
