package unnamed;

import android.content.Context;
import android.widget.Toast;

class ErrorToastRunnable implements Runnable {
    final FragmentDialogListener listener;
    final String message;

    ErrorToastRunnable(FragmentDialogListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        // Toast with the raw failure text; skipped when the fragment is no longer attached.
        Context context = listener.fragment.getActivity();
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
