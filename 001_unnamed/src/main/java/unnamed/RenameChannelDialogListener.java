package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.soundbox.thomas.channels.modules.ChannelDetail;
import com.aliyun.alink.page.soundbox.thomas.channels.requests.RenameChannelDetailRequest;
import com.aliyun.alink.page.soundbox.thomas.channels.viewproviders.ChannelDetailViewProvider;

/**
 * Confirm handler for renaming a channel item from the edit dialog.
 */
public class RenameChannelDialogListener implements DialogInterface.OnClickListener {

    final ChannelDetailViewProvider provider;

    final RecordDeleteDialog editDialog;

    final ChannelDetail detail;

    final ChannelDetailViewProvider.DetailViewHolder callback;

    public RenameChannelDialogListener(ChannelDetailViewProvider provider,
                                       RecordDeleteDialog editDialog,
                                       ChannelDetail detail,
                                       ChannelDetailViewProvider.DetailViewHolder callback) {
        this.provider = provider;
        this.editDialog = editDialog;
        this.detail = detail;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimmed first, so input of only spaces counts as empty.
        String newName = editDialog.getEditText().trim();
        if (TextUtils.isEmpty(newName)) {
            // Empty input shows a toast and sends nothing.
            ToastHelper2.instance().toast(AlinkApplication.getInstance(), "\u8bf7\u8f93\u5165\u6709\u6548\u7684\u540d\u79f0");
        } else if (!TextUtils.equals(newName, detail.getName())) {
            // Rename the detail model.
            ChannelDetailViewProvider.RenameListener listener = provider.new RenameListener();
            // The listener carries the item, holder and new name so it can update them once the
            // rename succeeds.
            listener.detail = detail;
            listener.holder = callback;
            listener.newName = newName;

            // The request includes the logged-in user id, the item and the channel.
            RenameChannelDetailRequest renameChannelDetailRequest = new RenameChannelDetailRequest()
                    .setItemId(detail.getId())
                    .setChannelId(provider.channelId)
                    .setAUID(LoginBusiness.getAuid())
                    .setItemName(newName);
            PlayControlRequester requester = new PlayControlRequester(listener);
            requester.request(renameChannelDetailRequest);
        }
    }
}
