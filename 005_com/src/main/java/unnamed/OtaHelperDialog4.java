/*
 * Shows a full-screen dialog with a title, body text and one button, built from a fixed layout.
 * Text can be given as string resource ids, resolved through the application instance, or as plain
 * strings, and each setter writes into its TextView only if that view exists. The button's click
 * listener is created in the constructor with no callback. setButtonClickListener later swaps the
 * callback in, and a click reports BUTTON_POSITIVE with this dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.AFullScreenDialog;

/**
 * 自定义对话框类
 *
 */
public class OtaHelperDialog4 extends AFullScreenDialog {

    /**
     * Created once in the constructor and kept so the callback can be replaced after the click
     * listener is already attached to the button.
     */
    private DialogButtonClickListener buttonListener = null; // 按钮点击监听

    /**
     * The setters work only after construction, because the constructor inflates the layout they
     * look up.
     */
    public static OtaHelperDialog4 build(Context context, int title, int content, int buttonText, DialogInterface.OnClickListener listener,
                                        OnBackPressedListener backPressedListener) {
        OtaHelperDialog4 dialog = new OtaHelperDialog4(context);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setButtonText(buttonText);
        dialog.setButtonClickListener(listener);
        dialog.setOnBackPressedListener(backPressedListener);
        return dialog;
    }

    public OtaHelperDialog4(Context context) {
        super(context);

        // 初始化对话框
        this.setContentView(ResourceIds.Layout.dialog_ota_helper);

        // 注册按钮点击监听
        this.buttonListener = new DialogButtonClickListener(this, null);
        // The button starts with a listener whose callback is null, so clicks do nothing until
        // setButtonClickListener is called.
        this.findViewById(ResourceIds.ViewIds.button_afullscreendialog).setOnClickListener(this.buttonListener);
    }

    @Override
    public void setTitle(int textId) {
        // Overrides Dialog.setTitle(int) so the title lands in the layout's own title TextView
        // rather than the window title.
        this.setTitle(AlinkApplication.getInstance().getString(textId));
    }

    /**
     * 设置标题文本
     *
     * @param title 标题文本
     */
    public void setTitle(String title) {
        // If the view is absent or not a TextView, the call silently does nothing.
        if (this.findViewById(ResourceIds.ViewIds.textview_afullscreendailog_title) instanceof TextView) {
            ((TextView) this.findViewById(ResourceIds.ViewIds.textview_afullscreendailog_title)).setText(title);
        }
    }

    /**
     * 设置内容文本
     *
     * @param textId 内容文本ID
     */
    public void setContent(int textId) {
        this.setContent(AlinkApplication.getInstance().getString(textId));
    }

    /**
     * 设置内容文本
     *
     * @param content 内容文本
     */
    public void setContent(String content) {
        if (this.findViewById(ResourceIds.ViewIds.textview_afullscreendialog_content) instanceof TextView) {
            ((TextView) this.findViewById(ResourceIds.ViewIds.textview_afullscreendialog_content)).setText(content);
        }

    }

    /**
     * 设置按钮文本
     *
     * @param textId 按钮文本ID
     */
    public void setButtonText(int textId) {
        this.setButtonText(AlinkApplication.getInstance().getString(textId));
    }

    /**
     * 设置按钮文本
     *
     * @param text 按钮文本
     */
    public void setButtonText(String text) {
        if (this.findViewById(ResourceIds.ViewIds.button_afullscreendialog) instanceof TextView) {
            ((TextView) this.findViewById(ResourceIds.ViewIds.button_afullscreendialog)).setText(text);
        }

    }

    /**
     * 设置按钮点击监听
     *
     * @param listener 对话框监听
     */
    public void setButtonClickListener(DialogInterface.OnClickListener listener) {
        // Mutates the listener already attached to the button, so calling this again simply
        // replaces the previous callback.
        if (null != this.buttonListener) {
            this.buttonListener.listener = listener;
        }
    }

    /**
     * 按钮点击监听
     *
     */
    static class DialogButtonClickListener implements View.OnClickListener {

        /**
         * 监听所属对话框
         */
        private Dialog dialog = null;
        /**
         * 对话框监听
         */
        private DialogInterface.OnClickListener listener = null;

        /**
         * 构造方法
         *
         * @param d 对话框
         * @param l 监听器
         */
        public DialogButtonClickListener(Dialog d, DialogInterface.OnClickListener l) {
            this.dialog = d;
            this.listener = l;
        }

        @Override
        public void onClick(View v) {
            // onClick does not dismiss the dialog, so closing it is left to the supplied callback.
            if (null != listener) {
                // Always reports the positive button, whatever view was clicked.
                this.listener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
            }
        }
    }
}
