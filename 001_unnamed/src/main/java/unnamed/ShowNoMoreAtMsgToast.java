/*
 * Runnable posted by HistoryLoadCallback when a pull-up load returns no messages; it shows a toast
 * with a string resource looked up by name.
 */
package unnamed;

class ShowNoMoreAtMsgToast implements Runnable {

    final HistoryLoadCallback owner;

    ShowNoMoreAtMsgToast(HistoryLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastHelper2.showToast(
                ResourceIdHelper.getStringIdByName("aliwx_no_more_at_msg_context"), owner.fragment.getActivity());
    }
}
