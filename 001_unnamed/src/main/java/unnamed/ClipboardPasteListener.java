/*
 * Treats clipboard text as a file path. performPaste calls onFilePasted and returns true only when
 * the text is non-empty, is accepted by the subclass's isPastePathValid and names an existing
 * file. Any failed check returns false and leaves the paste unhandled.
 */
package unnamed;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.mobileim.ui.common.clipboard.OnPasteListener;

import java.io.File;

public abstract class ClipboardPasteListener
  implements OnPasteListener
{
  @Override
  public boolean performPaste(View paramView)
  {
    ClipboardManager localClipboardManager = (ClipboardManager)paramView.getContext().getSystemService("clipboard");
    if (!localClipboardManager.hasText())
      return false;
    String str = localClipboardManager.getText().toString();
    if (TextUtils.isEmpty(str))
      return false;
    if (!isPastePathValid(str))
      return false;
    File localFile = new File(str);
    if (!localFile.exists())
      return false;
    onFilePasted(paramView.getContext(), localFile);
    return true;
  }

  /**
   * Runs only after every check has passed.
   */
  protected abstract void onFilePasted(Context paramContext, File paramFile);

  /**
   * Subclass hook; it runs before the file-existence check.
   */
  protected abstract boolean isPastePathValid(String paramString);
}
