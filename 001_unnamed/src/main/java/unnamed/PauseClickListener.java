/*
 * Sends a pause play-control request for the activity's device uuid when any dialog button is
 * clicked, since which is not read. The uuid is set before buildParams, and the request goes out
 * through the activity's request client.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.home.request.PlayControlRequest;

public class PauseClickListener implements DialogInterface.OnClickListener {
    final DougActivity activity;

    public PauseClickListener(DougActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlayControlRequest request = PlayControlRequest.buildPauseRequest();
        request.setUuid(DougActivity.getUuid(activity));
        request.buildParams();
        DougActivity.getRequestClient(activity).request(request);
    }
}
