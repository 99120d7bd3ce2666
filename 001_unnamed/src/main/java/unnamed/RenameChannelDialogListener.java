/*
 * Handles the confirm press of a rename dialog for a channel detail. It trims the typed text and
 * toasts a fixed message when the result is empty. It does nothing when the text equals the
 * current name. Otherwise it sends a RenameChannelDetailRequest whose reply goes to the provider's
 * RenameListener.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.soundbox.thomas.channels.modules.ChannelDetail;
import com.aliyun.alink.page.soundbox.thomas.channels.requests.RenameChannelDetailRequest;
import com.aliyun.alink.page.soundbox.thomas.channels.viewproviders.ChannelDetailViewProvider;

public class RenameChannelDialogListener implements DialogInterface.OnClickListener {

    final ChannelDetailViewProvider provider;

    final ButtonDialog editDialog;

    final ChannelDetail detail;

    final ChannelDetailViewProvider.ChannelViewHolder callback;

    public RenameChannelDialogListener(ChannelDetailViewProvider provider,
                                       ButtonDialog editDialog,
                                       ChannelDetail detail,
                                       ChannelDetailViewProvider.ChannelViewHolder callback) {
        this.provider = provider;
        this.editDialog = editDialog;
        this.detail = detail;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming first means input of only spaces counts as empty, and " Jazz " matches a
        // current name "Jazz", so nothing is sent.
        String newName = editDialog.getEditText().trim();
        if (TextUtils.isEmpty(newName)) {
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(), "\u8bf7\u8f93\u5165\u6709\u6548\u7684\u540d\u79f0");
        } else if (!TextUtils.equals(newName, detail.getName())) {
            // Rename the detail model.
            ChannelDetailViewProvider.RenameListener listener = provider.new RenameListener();
            // The model, holder and new name are put on the listener before the request goes out,
            // so they are in place for any reply. This method itself leaves the detail's name
            // unchanged.
            listener.module = detail;
            listener.viewHolder = callback;
            listener.newName = newName;

            RenameChannelDetailRequest renameChannelDetailRequest = new RenameChannelDetailRequest()
                    .setItemId(detail.getId())
                    .setChannelId(provider.channelId)
                    .setAUID(LoginBusiness.getAuid())
                    .setItemName(newName);
            AlinkRequestRouter requester = new AlinkRequestRouter(listener);
            requester.request(renameChannelDetailRequest);
        }
    }
}
