/*
 * Shows the failure text from FragmentUpgradeListener as a short toast, using the fragment's
 * activity as context. FragmentUpgradeListener posts it to the UI thread.
 */
package unnamed;

import android.widget.Toast;

class FragmentErrorToastRunnable implements Runnable {
    final FragmentUpgradeListener listener;
    final String message;

    FragmentErrorToastRunnable(FragmentUpgradeListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(listener.fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
