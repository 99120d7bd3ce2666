/*
 * Shows the string resource named aliwx_mark_all_at_msg_read_failed as a toast in the fragment's
 * activity. MarkReadCallback.onError posts it.
 */
package unnamed;

class MarkReadFailedToastRunnable implements Runnable {
    final MarkReadCallback callback;

    MarkReadFailedToastRunnable(MarkReadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastHelper2.showToast(ResourceIdHelper.getStringIdByName("aliwx_mark_all_at_msg_read_failed"), this.callback.clickListener.fragment.getActivity());
    }
}
