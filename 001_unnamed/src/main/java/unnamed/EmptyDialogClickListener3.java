/*
 * Holds a ChannelDetailViewProvider given at construction; onClick ignores both the dialog and the
 * button index it receives.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.soundbox.thomas.channels.viewproviders.ChannelDetailViewProvider;

// Dialog click listener that does nothing.
public class EmptyDialogClickListener3 implements DialogInterface.OnClickListener {
    final ChannelDetailViewProvider provider;

    public EmptyDialogClickListener3(ChannelDetailViewProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
