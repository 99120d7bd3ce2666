package unnamed;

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
        // Toast with the raw failure text; there is no check that the fragment is attached.
        Toast.makeText(listener.fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
