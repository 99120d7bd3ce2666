/*
 * Dialog button handler that turns cloud sync off: it ends the pull-refresh animation, clears the
 * sync password, sets the cloud sync state to false through the presenter, and shows a toast whose
 * string is looked up by resource name.
 */
package unnamed;

import android.content.DialogInterface;

import com.alibaba.mobileim.kit.chat.ChattingFragment;

public class CloudSyncDisableListener implements DialogInterface.OnClickListener {

    final ChattingFragment fragment;

    public CloudSyncDisableListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.mPullRefreshListView.onRefreshComplete(false, false);
        fragment.presenter.setSyncPassword(null, true);
        fragment.presenter.setSyncCloudState(false, true);
        ToastHelper2.showToast(ResourceIdHelper.getIdByName(fragment.mContext, "string", "aliwx_cloud_msg_mention"),
                fragment.getActivity());
    }
}
