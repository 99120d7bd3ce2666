package unnamed;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.mobileim.ui.common.clipboard.OnPasteListener;

import java.io.File;

/**
 * Pastes a file whose path is on the clipboard.
 * Subclasses decide which paths are accepted and what is done with the file.
 */
public abstract class FilePasteListener implements OnPasteListener {

	/**
	 * Gets the raw clipboard text, not yet checked to be an existing file.
	 */
	public abstract boolean isPasteablePath(String absolutePath);

	@Override
	public boolean performPaste(View textFiled) {
		Context context = textFiled.getContext();
		// This uses the legacy android.text ClipboardManager, which only holds text.
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (!clipboard.hasText()) {
			return false;
		}
		String path = clipboard.getText().toString();
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		if (!isPasteablePath(path)) {
			return false;
		}
		File file = new File(path);
		if (!file.exists()){
			return false;
		}

		onFilePaste(textFiled.getContext(), file);

		return true;
	}

	public abstract void onFilePaste(Context context, File file);
}
