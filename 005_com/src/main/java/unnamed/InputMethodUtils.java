/*
 * Hides or shows the soft keyboard for a given view. Showing requests focus first and posts the
 * show call to the view's queue, so it runs after the focus change is handled.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {
	public static void hide(Context contex, View v) {
		InputMethodManager imm = (InputMethodManager) contex.getSystemService(
			Context.INPUT_METHOD_SERVICE);
		// Uses the view's window token, so the view must be attached to a window for the hide to
		// apply.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public static void show(Context context, View v) {
		ShowKeyboardTask task = new ShowKeyboardTask(context, v);
		v.requestFocus();
		v.post(task);
	}

	static class ShowKeyboardTask implements Runnable {
		Context context;
		View v;

		ShowKeyboardTask(Context context, View v) {
			this.context = context;
			this.v = v;
		}

		@Override
		public void run() {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(
				Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(v, 0);
		}
	}
}
