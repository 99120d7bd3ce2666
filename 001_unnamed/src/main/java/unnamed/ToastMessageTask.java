/*
 * Runnable that shows a short toast with the text, doing nothing when the context is null.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastMessageTask implements Runnable {
	final Context context;
	final String text;

	public ToastMessageTask(Context context, String text) {
		this.context = context;
		this.text = text;
	}

	@Override
	public void run() {
		if (context != null) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}
}
