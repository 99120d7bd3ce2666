/*
 * Shows the channel detail menu on a long press. It hands the provider its own channel ID and
 * event bus channel ID, together with the held detail and view holder.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.channels.modules.ChannelDetail;
import com.aliyun.alink.page.soundbox.thomas.channels.viewproviders.ChannelDetailViewProvider;

public class ChannelDetailLongClickListener implements View.OnLongClickListener {

    final ChannelDetailViewProvider provider;

    final ChannelDetail detail;

    final ChannelDetailViewProvider.ChannelViewHolder menuItem;

    public ChannelDetailLongClickListener(ChannelDetailViewProvider provider, ChannelDetail detail,
                                          ChannelDetailViewProvider.ChannelViewHolder menuItem) {
        this.provider = provider;
        this.detail = detail;
        this.menuItem = menuItem;
    }

    @Override
    public boolean onLongClick(View v) {
        // The holder's type is read at press time, not when the listener is built, so the current
        // value of the field is what reaches the menu.
        provider.showMenu(v.getContext(), detail, menuItem, provider.channelId,
                provider.eventBusChannelId,
                menuItem.type);
        return true;
    }
}
