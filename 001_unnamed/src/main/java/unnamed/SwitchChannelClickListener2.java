package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.Collection;

/**
 * Asks the device identified by DeviceState.uuid to switch to this user channel. The
 * request has no result listener.
 */
class SwitchChannelClickListener2 implements View.OnClickListener {
    final CollectionChannelRenderer outer;
    final Collection collection;

    SwitchChannelClickListener2(CollectionChannelRenderer collectionChannelRenderer, Collection collection) {
        this.outer = collectionChannelRenderer;
        this.collection = collection;
    }

    @Override
    public void onClick(View view) {
        SwitchChannelRequest request = new SwitchChannelRequest().setChannelId(collection.channelId).setUuid(DeviceState.uuid);
        // buildParams is called explicitly here, unlike the other requests in these files.
        request.buildParams();
        new ALinkRequestHandler().request(request);
    }
}
