package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.widget.EditText;

/**
 * A confirm dialog: title, message and buttons, optionally an input field (showEditText) whose
 * length is capped (setEditTextMaxLen, with the hint shown when the cap is reached).
 */
public class ConfirmDialog extends AlertDialog {
    private EditText editText;
    private int maxLen = -1;
    private String maxLenTip;

    public ConfirmDialog(Context context) {
        super(context);
    }

    /** A button that only closes the dialog. */
    public void setButton(int whichButton, CharSequence text) {
        setButton(whichButton, text, (DialogInterface.OnClickListener) null);
    }

    public void showEditText() {
        if (editText == null) {
            editText = new EditText(getContext());
            editText.setSingleLine(true);
            if (maxLen >= 0) {
                editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLen)});
            }
            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (maxLen > 0 && s.length() >= maxLen && maxLenTip != null) {
                        editText.setError(maxLenTip);
                    }
                }
            });
            setView(editText);
        }
    }

    public void setEditTextMaxLen(int maxLen, String tip) {
        this.maxLen = maxLen;
        this.maxLenTip = tip;
        if (editText != null) {
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLen)});
        }
    }

    public void setEditText(String text) {
        if (editText != null) {
            editText.setText(text);
            editText.setSelection(editText.getText().length());
        }
    }

    public String getEditText() {
        return editText == null ? "" : editText.getText().toString();
    }
}
