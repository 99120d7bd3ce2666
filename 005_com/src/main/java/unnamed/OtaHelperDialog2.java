/*
 * A full-screen dialog with a title, a content text and a single button. build creates the dialog,
 * turns the three string resource ids into text and attaches the click and back-press listeners.
 * The constructor sets the layout and attaches one OkClickListener to the button.
 * setButtonClickListener later replaces only the callback held inside that listener. Each int
 * setter resolves its id through the application instance and passes the text to its String
 * overload, which writes the text only when the looked-up view is a TextView.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.router.common.view.AFullScreenDialog;
import com.pnf.dex2jar2;

public class OtaHelperDialog2 extends AFullScreenDialog {

    /**
     * There is one instance per dialog, made in the constructor. Its inner callback is changed in
     * place instead of attaching a new view listener.
     */
    private OkClickListener clickListener;

    public static OtaHelperDialog2 build(Context context,
                                        int title,
                                        int content,
                                        int buttonText,
                                        DialogInterface.OnClickListener listener,
                                        AFullScreenDialog.OnBackPressedListener backPressedListener) {
        OtaHelperDialog2 dialog = new OtaHelperDialog2(context);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setButtonText(buttonText);
        dialog.setButtonClickListener(listener);
        dialog.setOnBackPressedListener(backPressedListener);
        return dialog;
    }

    public OtaHelperDialog2(Context context) {
        super(context);
        setContentView(AppResources.Layout.dialog_router_ota_helper);
        // It starts with a null callback, so button clicks do nothing until setButtonClickListener
        // supplies one.
        clickListener = new OkClickListener(this,null);
        findViewById(AppResources.ViewIds.button_afullscreendialog).setOnClickListener(clickListener);
    }

    @Override
    public void setTitle(int titleId) {
        // The text comes from the application context, not the dialog's context. Because the
        // argument is a String, the call resolves to the overload below, so the text goes into the
        // layout's title view rather than the window title.
        setTitle(AlinkApplication.getInstance().getString(titleId));
    }

    public void setTitle(String title) {
        // instanceof is also false for null, so a layout without this view is skipped quietly
        // instead of throwing.
        if (findViewById(AppResources.ViewIds.textview_afullscreendailog_title) instanceof TextView) {
            ((TextView) findViewById(AppResources.ViewIds.textview_afullscreendailog_title)).setText(title);
        }
    }

    public void setContent(int contentId) {
        setContent(AlinkApplication.getInstance().getString(contentId));
    }

    public void setContent(String content) {
        if (findViewById(AppResources.ViewIds.textview_afullscreendialog_content) instanceof TextView) {
            ((TextView) findViewById(AppResources.ViewIds.textview_afullscreendialog_content)).setText(content);
        }
    }

    public void setButtonText(int textId) {
        setButtonText(AlinkApplication.getInstance().getString(textId));
    }

    public void setButtonText(String text) {
        // The button id used here is the same one the click listener is attached to. A Button is a
        // TextView, so the check passes for it.
        if (findViewById(AppResources.ViewIds.button_afullscreendialog) instanceof TextView) {
            ((TextView) findViewById(AppResources.ViewIds.button_afullscreendialog)).setText(text);
        }
    }

    public void setButtonClickListener(DialogInterface.OnClickListener listener) {
        if (clickListener != null) {
            // The view listener that is already attached reads this field on each click, so it
            // does not need to be registered again.
            clickListener.listener = listener;
        }
    }

    /**
     * ok按钮监听器
     */
    static class OkClickListener implements View.OnClickListener {

        private Dialog dialog = null;
        private DialogInterface.OnClickListener listener = null;

        /**
         * The dialog is kept so it can be passed back as the DialogInterface argument of the
         * callback.
         */
        public OkClickListener(Dialog dialog, DialogInterface.OnClickListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            dex2jar2.setFlag(dex2jar2.isFlagSet() ? 1 : 0);
            if (listener != null) {
                // The click is always reported as BUTTON_POSITIVE. The dialog is not dismissed
                // here, so closing it is up to the callback.
                listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        }
    }

}
