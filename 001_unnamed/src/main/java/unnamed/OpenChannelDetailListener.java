/*
 * Opens the channel detail page on click. It posts a PushFragmentEvent naming
 * ChannelDetailFragment, with tag "ChannelDetailFragment" and the held Channel as a parcelable
 * under key "channel".
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.thomas.channels.fragments.ChannelDetailFragment;
import com.aliyun.alink.page.soundbox.thomas.channels.modules.Channel;
import com.aliyun.alink.page.soundbox.thomas.channels.viewproviders.ChannelViewProvider;
import com.aliyun.alink.page.soundbox.thomas.common.events.PushFragmentEvent;
import com.aliyun.alink.sdk.abus.IChannel;

public class OpenChannelDetailListener implements View.OnClickListener {

    final ChannelViewProvider provider;

    final Channel channel;

    public OpenChannelDetailListener(ChannelViewProvider provider, Channel channel) {
        this.provider = provider;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        // The event must be posted on an IChannel, taken from the view's context; with any other
        // context the click does nothing.
        if (v.getContext() instanceof IChannel) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("channel", channel);
            AlinkApplication.postEvent((IChannel) v.getContext(),
                    new PushFragmentEvent(ChannelDetailFragment.class.getName(),
                            arguments,
                            "ChannelDetailFragment"));
        }
    }
}
