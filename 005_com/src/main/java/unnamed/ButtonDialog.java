/*
 * Shows a dialog whose content is a DialogView, with this object handling that view's three button
 * callbacks. The factories build it either with a title and message or with a custom view. Each
 * button can carry a Message, a click listener, both, or only a label, stored through one of the
 * setButton overloads. On a click, a copy of the Message is sent first, then the listener runs,
 * then the dialog is dismissed. An optional edit field can be shown, read, set and capped in
 * length.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.aliyun.alink.awidget.dialog.DialogView;

@Deprecated
public class ButtonDialog extends Dialog implements DialogView.OnDialogButtonClickListener{
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener neutralListener;
    private DialogInterface.OnClickListener negativeListener;
    private Message positiveMessage;
    private Message neutralMessage;
    private Message negativeMessage;

    private DialogView dialogView;

    public static ButtonDialog createDialogWithDefaultUI(Context context, String title, String message){
        ButtonDialog dialog = new ButtonDialog(context);

        dialog.setTitle(title);
        dialog.setMessage(message);

        return dialog;
    }

    /**
     * A null view is ignored by setCustomView, so the dialog keeps the plain DialogView content.
     */
    public static ButtonDialog createDialogWithCustomUI(Context context, View customDialogView){
        ButtonDialog dialog = new ButtonDialog(context);

        dialog.setCustomView(customDialogView);

        return dialog;
    }

    /**
     * The DialogView is created and set as content before any setter can run, since every setter
     * writes straight into it.
     */
    public ButtonDialog(Context context) {
        super(context,ResourceIds.Style.alink_dialog);

        dialogView = new DialogView(context);
        dialogView.setOnDialogButtonClickListener(this);
        super.setContentView(dialogView);
    }

    @Override
    public void setTitle(CharSequence title) {
        dialogView.setTitle(title);
    }

    public void setMessage(int messageResId){
        dialogView.setMessage(getContext().getString(messageResId));
    }

    public void setMessage(CharSequence message){
        dialogView.setMessage(message);
    }

    public void setCustomView(View customDialogView){
        if(customDialogView != null){
            dialogView.setCustomView(customDialogView);
        }
    }

    /**
     * An unrecognised whichButton value is ignored entirely. Calling again for the same slot
     * replaces that slot's stored Message.
     */
    public void setButton(int whichButton, CharSequence text, Message msg) {
        if (DialogInterface.BUTTON_POSITIVE == whichButton) {
            dialogView.setPositive(text);
            positiveMessage = msg;
        }else if (DialogInterface.BUTTON_NEUTRAL == whichButton) {
            dialogView.setNeutral(text);
            neutralMessage = msg;
        }else if (DialogInterface.BUTTON_NEGATIVE == whichButton){
            dialogView.setNegative(text);
            negativeMessage = msg;
        }
    }

    /**
     * Only the label changes; any Message or listener already stored for that slot is kept.
     */
    public void setButton(int whichButton, CharSequence text) {
        if (DialogInterface.BUTTON_POSITIVE == whichButton) {
            dialogView.setPositive(text);
        }else if (DialogInterface.BUTTON_NEUTRAL == whichButton) {
            dialogView.setNeutral(text);
        }else if (DialogInterface.BUTTON_NEGATIVE == whichButton){
            dialogView.setNegative(text);
        }
    }

    public void showIcon(boolean showIcon){
        if(dialogView != null){
            dialogView.setShowIcon(showIcon);
        }
    }
    /**
     * Listeners are stored apart from Messages, so one button can have both, and both fire on
     * click.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        if (DialogInterface.BUTTON_POSITIVE == whichButton) {
            dialogView.setPositive(text);
            positiveListener = listener;
        }else if (DialogInterface.BUTTON_NEUTRAL == whichButton) {
            dialogView.setNeutral(text);
            neutralListener = listener;
        }else if (DialogInterface.BUTTON_NEGATIVE == whichButton){
            dialogView.setNegative(text);
            negativeListener = listener;
        }
    }

    @Override
    public void onPositiveButtonClick() {
        if(positiveMessage != null){
            // Message.obtain copies the stored template, so the same Message can be sent again on
            // every click.
            Message.obtain(positiveMessage).sendToTarget();
        }

        if(positiveListener != null){
            positiveListener.onClick(this,DialogInterface.BUTTON_POSITIVE);
        }
        // Dismissal comes last, so the listener runs before the dialog closes.
        dismiss();
    }

    @Override
    public void onNeutralButtonClick() {
        if(neutralMessage != null){
            Message.obtain(neutralMessage).sendToTarget();
        }

        if(neutralListener != null){
            neutralListener.onClick(this,DialogInterface.BUTTON_NEUTRAL);
        }

        dismiss();
    }

    @Override
    public void onNegativeButtonClick() {
        if(negativeMessage != null){
            Message.obtain(negativeMessage).sendToTarget();
        }

        if(negativeListener != null){
            negativeListener.onClick(this,DialogInterface.BUTTON_NEGATIVE);
        }

        dismiss();
    }

    /**
     * is show  edittext
     */
    public void showEditText(){
        dialogView.setShowEditView(true);
    }

    /**
     * get the edittext
     * @return
     */
    public String getEditText(){
        return dialogView.getEditText();
    }

    public void setEditText(String text){
        dialogView.setEditText(text);
    }

    /**
     * 设置最大输入字符
     * @param maxlen
     */
    public void setEditTextMaxLen(final int maxlen, final String warningMsg) {
        // A maxlen of zero or less installs no watcher, so this call sets no limit.
        if (maxlen > 0) {
            dialogView.setTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // When the input grows past maxlen, the field is cut back to its first maxlen
                    // characters. For example, 12 characters with maxlen 10 shows the toast, if a
                    // message was given, and keeps 10. If writing the text back fires this watcher
                    // again, the shorter text fails this check, so it does not loop.
                    if (s.toString().length() > maxlen) {
                        if (!TextUtils.isEmpty(warningMsg))
                            Toast.makeText(getContext(), warningMsg, Toast.LENGTH_SHORT).show();
                        dialogView.setEditText(s.toString().substring(0, maxlen));
                    }
                }
            });
        }
    }
}
