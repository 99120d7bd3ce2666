/*
 * On any dialog button click, asks the device to switch to the music broadcast channel held by
 * DeviceHolder. It builds a SwitchChannelRequest with that channel id and the activity's uuid,
 * then sends it through the activity's request client.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.SwitchChannelRequest;

public class SwitchChannelClickListener implements DialogInterface.OnClickListener {
    final DougActivity activity;

    public SwitchChannelClickListener(DougActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SwitchChannelRequest request = new SwitchChannelRequest();
        request.setChannelId(DeviceHolder.getInstance().getMusicBroadcastChannel().getId());
        request.setUuid(DougActivity.getUuid(activity)).buildParams();
        DougActivity.getRequestClient(activity).request(request);
    }
}
