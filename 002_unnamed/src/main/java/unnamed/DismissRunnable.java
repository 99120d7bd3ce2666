/*
 * Closes the owning fragment's status dialog. FragmentDialogListener.onSuccess posts this task to
 * the UI thread.
 */
package unnamed;

import com.aliyun.alink.page.ota.fragments.OTAFragment;

class DismissRunnable implements Runnable {
    final FragmentDialogListener listener;

    DismissRunnable(FragmentDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        OTAFragment.getStatusDialog(listener.fragment).dismiss();
    }
}
