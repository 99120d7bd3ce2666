/*
 * Hides or shows the soft keyboard for a view through the system InputMethodManager. Showing is
 * deferred so it happens after the view has been asked to take focus.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    /**
     * Hides the soft keyboard for the given view.
     */
    public static void hide(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Focuses the given view and shows the soft keyboard for it.
     */
    public static void show(Context context, View view) {
        ShowKeyboardTask task = new ShowKeyboardTask(context, view);
        view.requestFocus();
        // Posting defers showSoftInput until the view's queue runs the task, which is after focus
        // has been requested above.
        view.post(task);
    }

    /**
     * Holds the context and view until run is called on the view's thread.
     */
    static class ShowKeyboardTask implements Runnable {
        Context context;
        View view;

        ShowKeyboardTask(Context context, View view) {
            this.context = context;
            this.view = view;
        }

        @Override
        public void run() {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }
}
