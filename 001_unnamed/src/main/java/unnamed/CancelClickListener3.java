/*
 * Dialog click listener that cancels its dialog whichever button was pressed; the stored fragment
 * takes no part in the click.
 */
package unnamed;

import android.content.DialogInterface;

import com.alibaba.mobileim.kit.imageviewer.MultiImageFragment;

public class CancelClickListener3 implements DialogInterface.OnClickListener {
	final MultiImageFragment fragment;

	public CancelClickListener3(MultiImageFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
