/*
 * Shows a full-screen dialog with a title, content text and one button, each filled from a string
 * resource or a plain string. The constructor inflates the layout and wires the button to an
 * internal ButtonClickListener. build and the setters then fill the views and swap in the caller's
 * DialogInterface listener. On a press, the button forwards to that listener with the dialog
 * itself and BUTTON_POSITIVE. The forwarding handler does not dismiss the dialog; closing is left
 * to the caller's listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.SoundBoxFullScreenDialog;

/**
 * 提示框对话框
 */
public class ConfirmFullScreenDialog extends SoundBoxFullScreenDialog {
    /**
     * 确认键
     */
    private ButtonClickListener buttonListener;

    /**
     * 构造对话框，带有标题和内容
     *
     * @param context           上下文
     * @param titleId           标题
     * @param contentId         内容
     * @param buttonId          按钮文字内容
     * @param buttonClickListener 按钮点击监听器
     */
    public static ConfirmFullScreenDialog build(final Context context,
                                                final int titleId, final int contentId,
                                                final int buttonId,
                                                final DialogInterface.OnClickListener buttonClickListener,
                                                final OnBackPressedListener onBackPressedListener) {
        // build sets the listener after construction, so the ButtonClickListener created in the
        // constructor already exists when setButtonClickListener runs.
        ConfirmFullScreenDialog dialog = new ConfirmFullScreenDialog(context);
        dialog.setTitle(titleId);
        dialog.setContent(contentId);
        dialog.setButtonText(buttonId);
        dialog.setButtonClickListener(buttonClickListener);
        dialog.setOnBackPressedListener(onBackPressedListener);
        return dialog;
    }


    /**
     * @param context 上下文
     */
    public ConfirmFullScreenDialog(Context context) {
        super(context);

        // The content view has to be set first, because the button lookup below searches this
        // layout.
        setContentView(ResourceIds.Layout.dialog_ota_helper);

        // It starts with no caller listener, so presses before setButtonClickListener do nothing.
        buttonListener = new ButtonClickListener(this, null);
        findViewById(ResourceIds.ViewIds.button_afullscreendialog).setOnClickListener(buttonListener);
    }

    /**
     * 设置title内容
     *
     * @param titleId 资源ID
     */
    @Override
    public void setTitle(final int titleId) {
        // Resolves the id through the application instance, not the dialog's context, then
        // delegates to the String overload.
        this.setTitle(AlinkApplication.getInstance().getString(titleId));
    }

    /**
     * 设置title内容
     */
    public void setTitle(final String title) {
        // The instanceof check also rejects a null lookup, so a layout without this view leaves
        // the title unset instead of failing.
        if (this.findViewById(ResourceIds.ViewIds.textview_afullscreendailog_title) instanceof TextView) {
            ((TextView)this.findViewById(ResourceIds.ViewIds.textview_afullscreendailog_title)).setText(title);
        }
    }

    public void setContent(final int contentId) {
        this.setContent(AlinkApplication.getInstance().getString(contentId));
    }

    public void setContent(final String content) {
        if (this.findViewById(ResourceIds.ViewIds.textview_afullscreendialog_content) instanceof TextView) {
            ((TextView)this.findViewById(ResourceIds.ViewIds.textview_afullscreendialog_content)).setText(content);
        }
    }

    public void setButtonText(final int buttonId) {
        this.setButtonText(AlinkApplication.getInstance().getString(buttonId));
    }

    public void setButtonText(final String text) {
        if (this.findViewById(ResourceIds.ViewIds.button_afullscreendialog) instanceof TextView) {
            ((TextView)this.findViewById(ResourceIds.ViewIds.button_afullscreendialog)).setText(text);
        }
    }

    /**
     * Replaces the listener inside the existing ButtonClickListener instead of rebinding the view.
     * The latest call wins, and passing null turns presses into no-ops.
     */
    public void setButtonClickListener(final DialogInterface.OnClickListener clickListener) {
        if (buttonListener != null) {
            buttonListener.clickListener = clickListener;
        }
    }

    /**
     * 按钮列表提示点击监听器
     */
    static class ButtonClickListener implements View.OnClickListener {
        private Dialog dialog = null;
        private DialogInterface.OnClickListener clickListener = null;

        public ButtonClickListener(final Dialog dialog, final DialogInterface.OnClickListener clickListener) {
            this.dialog = dialog;
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            if (this.clickListener != null) {
                // Passing the owning dialog and BUTTON_POSITIVE lets a shared DialogInterface
                // listener tell this press apart from other buttons.
                this.clickListener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
            }
        }
    }
}
