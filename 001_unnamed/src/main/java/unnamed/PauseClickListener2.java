/*
 * Sends a pause command for the current sound box device, identified by SoundBoxState.deviceUuid,
 * when the dialog button is clicked. The dialog and the button index are not consulted.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.soundbox.douglasv2.DougActivity;
import com.aliyun.alink.page.soundbox.thomas.common.requests.PlayControlRequest;

public class PauseClickListener2 implements DialogInterface.OnClickListener {

    final DougActivity activity;

    public PauseClickListener2(DougActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PlayControlRequest request = PlayControlRequest.buildPauseRequest();
        request.setUuid(SoundBoxState.deviceUuid);
        // Parameters are built after the uuid is set, so this order must be kept.
        request.buildParams();
        new ALinkRequestHandler().request(request);
    }
}
