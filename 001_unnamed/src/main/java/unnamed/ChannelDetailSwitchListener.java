/*
 * Switches playback to the held channel detail on click. It sends a SwitchChannelRequest with the
 * detail's id as the item, the provider's channel id and the device uuid from DeviceState.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.channels.modules.ChannelDetail;
import com.aliyun.alink.page.soundbox.thomas.channels.viewproviders.ChannelDetailViewProvider;
import com.aliyun.alink.page.soundbox.thomas.common.requests.SwitchChannelRequest;

public class ChannelDetailSwitchListener implements View.OnClickListener {

    final ChannelDetailViewProvider provider;

    final ChannelDetail detail;

    public ChannelDetailSwitchListener(ChannelDetailViewProvider provider, ChannelDetail detail) {
        this.provider = provider;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {

        SwitchChannelRequest requestModel = new SwitchChannelRequest()
                .setItemId(detail.getId())
                .setChannelId(provider.channelId)
                .setUuid(DeviceState.uuid);
        // buildParams runs after all setters, so the params include the item, channel and uuid.
        // The router gets no listener, so this click does not react to the reply.
        requestModel.buildParams();

        AlinkRequestRouter playControlRequester = new AlinkRequestRouter();
        playControlRequester.request(requestModel);
    }
}
