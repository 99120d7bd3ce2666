/*
 * Decides on a long press whether to show the channel menu for a list row. When it does, it passes
 * the channel, the host's channel ID and the row position to the provider.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.channels.modules.Channel;
import com.aliyun.alink.page.soundbox.thomas.channels.viewproviders.ChannelViewProvider;
import com.aliyun.alink.sdk.abus.IChannel;

public class ChannelRemoveLongClickListener implements View.OnLongClickListener {
    final ChannelViewProvider provider;

    final ChannelViewProvider.ChannelViewHolder holder;

    final Channel channel;

    final IChannel channelHost;

    public ChannelRemoveLongClickListener(ChannelViewProvider provider,
                                          ChannelViewProvider.ChannelViewHolder holder,
                                          Channel channel,
                                          IChannel channelHost) {
        this.provider = provider;
        this.holder = holder;
        this.channel = channel;
        this.channelHost = channelHost;
    }

    @Override
    public boolean onLongClick(View v) {
        // The position is read from the holder at press time, so the check follows the row's
        // current place. For example, position 0 with removable false shows nothing.
        if (holder.position != 0 || channel.removable) {
            // The first channel only shows the menu when it is removable.
            provider.showMenu(v.getContext(), channel, channelHost.getChannelID(), holder.position);
        }
        // True is returned even when no menu is shown, so the long press is consumed in every
        // case.
        return true;
    }
}
