/*
 * A deprecated dialog that hosts a DialogView as its whole content and forwards title, message,
 * custom view, edit box and button text to it. The setButton overloads store a Message, a
 * DialogInterface.OnClickListener or both for each button. When DialogView reports a click, the
 * matching callbacks run and the dialog is dismissed. The edit box can be given a length limit,
 * which trims longer input and can also show a toast.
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
import com.pnf.dex2jar0;

@Deprecated
public class CustomDialog extends Dialog implements DialogView.OnDialogButtonClickListener {
    private DialogView dialogView;

    private Message positiveMessage;

    private Message negativeMessage;

    private Message neutralMessage;

    private OnClickListener positiveListener;

    private OnClickListener negativeListener;

    private OnClickListener neutralListener;

    /**
     * dialog 不推荐使用
     *
     * @param context
     * @param title
     * @param message
     * @return
     */
    public static CustomDialog createDialogWithDefaultUI(Context context, String title, String message) {
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        return customDialog;
    }

    /**
     * dialog 不推荐使用
     *
     * @param context
     * @param view
     * @return
     */
    public static CustomDialog createDialogWithCustomUI(Context context, View view) {
        CustomDialog customDialog = new CustomDialog(context);
        // A null view is ignored by setCustomView, which leaves the dialog without custom content.
        customDialog.setCustomView(view);
        return customDialog;
    }

    public CustomDialog(Context context) {
        super(context, AppResources.Style.alink_dialog);

        dialogView = new DialogView(context);
        // DialogView reports its button clicks back to this dialog through the three
        // on...ButtonClick callbacks.
        dialogView.setOnDialogButtonClickListener(this);
        super.setContentView(dialogView);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets the title on DialogView rather than on the window.
        dialogView.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        dialogView.setMessage(message);
    }

    public void setCustomView(View view) {
        if (view != null) {
            dialogView.setCustomView(view);
        }
    }

    public void setButton(int which, CharSequence text, Message msg) {
        // A which value other than the three DialogInterface button constants changes nothing. The
        // Message overload and the listener overload store into separate fields, so one button can
        // have both, and both will fire.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            dialogView.setPositive(text);
            positiveMessage = msg;
        } else if (DialogInterface.BUTTON_NEUTRAL == which) {
            dialogView.setNeutral(text);
            neutralMessage = msg;
        } else if (DialogInterface.BUTTON_NEGATIVE == which) {
            dialogView.setNegative(text);
            negativeMessage = msg;
        }
    }

    public void setButton(int which, CharSequence text, OnClickListener listener) {
        if (DialogInterface.BUTTON_POSITIVE == which) {
            dialogView.setPositive(text);
            positiveListener = listener;
        } else if (DialogInterface.BUTTON_NEUTRAL == which) {
            dialogView.setNeutral(text);
            neutralListener = listener;
        } else if (DialogInterface.BUTTON_NEGATIVE == which) {
            dialogView.setNegative(text);
            negativeListener = listener;
        }
    }

    /**
     * Changes only the text; any Message or listener stored earlier for that button stays.
     */
    public void setButton(int which, CharSequence text) {
        if (DialogInterface.BUTTON_POSITIVE == which) {
            dialogView.setPositive(text);
        } else if (DialogInterface.BUTTON_NEUTRAL == which) {
            dialogView.setNeutral(text);
        } else if (DialogInterface.BUTTON_NEGATIVE == which) {
            dialogView.setNegative(text);
        }
    }

    public void setMessage(int resId) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        dialogView.setMessage(getContext().getString(resId));
    }

    @Override
    public void onPositiveButtonClick() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (positiveMessage != null) {
            // Sending a copy leaves the stored Message unsent, so it can be sent again on a later
            // click. The Message fires before the listener, and the dialog is dismissed after
            // both.
            Message.obtain(positiveMessage).sendToTarget();
        }

        if (positiveListener != null) {
            positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        }

        dismiss();
    }

    @Override
    public void onNeutralButtonClick() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (neutralMessage != null) {
            Message.obtain(neutralMessage).sendToTarget();
        }

        if (neutralListener != null) {
            neutralListener.onClick(this, DialogInterface.BUTTON_NEUTRAL);
        }

        dismiss();
    }

    @Override
    public void onNegativeButtonClick() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (negativeMessage != null) {
            Message.obtain(negativeMessage).sendToTarget();
        }

        if (negativeListener != null) {
            negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        }

        dismiss();
    }

    public void showEditText() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        dialogView.setShowEditView(true);
    }

    public void showIcon(boolean isShowIcon) {
        if (dialogView != null) {
            dialogView.setShowIcon(isShowIcon);
        }
    }

    public String getEditText() {
        return dialogView.getEditText();
    }

    public void setEditText(String text) {
        dialogView.setEditText(text);
    }

    public void setEditTextMaxLen(final int maxLen, final String toastMsg) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // A maxLen of 0 or less installs no watcher, so the text has no limit.
        if (maxLen > 0) {
            dialogView.setTextWatcher(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    dex2jar0.b(dex2jar0.a() ? 1 : 0);
                    // Length is counted in String chars. Longer input is cut to its first maxLen
                    // chars; with maxLen 5, "abcdef" becomes "abcde". If setEditText fires this
                    // watcher again, the new length equals maxLen, so nothing more is trimmed.
                    if (editable.toString().length() > maxLen) {
                        // With an empty or null toastMsg the text is trimmed silently.
                        if (!TextUtils.isEmpty(toastMsg)) {
                            Toast.makeText(getContext(), toastMsg, Toast.LENGTH_SHORT).show();
                        }

                        dialogView.setEditText(editable.toString().substring(0, maxLen));
                    }
                }
            });
        }
    }
}
