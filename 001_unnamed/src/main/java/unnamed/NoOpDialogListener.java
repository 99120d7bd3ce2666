/*
 * Click listener whose onClick does nothing with the dialog or the button index.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 无用的Dialog事件监听实现
 *  
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Do nothing
	}
}
