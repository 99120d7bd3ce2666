/*
 * Watches a clipboard-aware edit text for pastes. On each change it reads the clipboard text and,
 * if the new content contains it, asks the view's paste listener to handle the paste. Afterwards,
 * if the listener accepted it, the pasted text is cut back out of the editable. afterTextChanged
 * relies on pastedText and pasteHandled, which onTextChanged sets earlier in the same edit.
 */
package unnamed;

import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alibaba.mobileim.ui.common.clipboard.ClipboardEditText;

public class ClipboardEditTextWatcher
  implements TextWatcher
{
  /**
   * Last clipboard text seen; it is kept across changes until the next clipboard read.
   */
  private String pastedText;
  private boolean pasteHandled;
  final ClipboardEditText editText;

  public ClipboardEditTextWatcher(ClipboardEditText paramClipboardEditText)
  {
    this.editText = paramClipboardEditText;
  }

  // Removes pasted text from the input once the paste listener has handled it
  @Override
  public void afterTextChanged(Editable paramEditable)
  {
    String str = paramEditable.toString();
    if (!TextUtils.isEmpty(this.pastedText))
    {
      int i = str.indexOf(this.pastedText);
      // Only the first occurrence is removed, since indexOf returns the earliest match.
      if ((i != -1) && (this.pasteHandled))
        paramEditable.replace(i, i + this.pastedText.length(), "");
    }
  }

  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Nothing is read or recorded when the view has no paste listener.
    if (this.editText.onPasteListener == null)
      return;
    ClipboardManager localClipboardManager = (ClipboardManager)this.editText.getContext().getSystemService("clipboard");
    if (localClipboardManager.hasText())
    {
      this.pastedText = localClipboardManager.getText().toString();
      if (paramCharSequence.toString().contains(this.pastedText))
        this.pasteHandled = this.editText.onPasteListener.performPaste(this.editText);
    }
  }
}
