/*
 * Switches to the held channel on click. It sends a SwitchChannelRequest that carries only the
 * channel id and the device uuid, through the provider's shared requester.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.channels.modules.Channel;
import com.aliyun.alink.page.soundbox.thomas.channels.viewproviders.ChannelViewProvider;
import com.aliyun.alink.page.soundbox.thomas.common.requests.SwitchChannelRequest;

public class ChannelSwitchClickListener implements View.OnClickListener {

    final ChannelViewProvider provider;

    final Channel channel;

    public ChannelSwitchClickListener(ChannelViewProvider provider, Channel channel) {
        this.provider = provider;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        SwitchChannelRequest requestModel = new SwitchChannelRequest()
                .setChannelId(channel.getId())
                .setUuid(DeviceState.uuid);
        requestModel.buildParams();
        // Unlike the detail switch, no item id is set here, and the provider's existing requester
        // is reused instead of creating a new router.
        provider.requester.request(requestModel);
    }

}
