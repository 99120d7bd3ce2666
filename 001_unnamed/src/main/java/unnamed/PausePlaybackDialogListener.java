/*
 * Dialog click handler that sends a pause command to the sound box. It builds a pause
 * PlayControlRequest for the device in SoundBoxState.deviceUuid and sends it through a new
 * ALinkRequestHandler.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.soundbox.thomas.common.activity.ThomasBaseActivity;
import com.aliyun.alink.page.soundbox.thomas.common.requests.PlayControlRequest;

public class PausePlaybackDialogListener implements DialogInterface.OnClickListener {
    final ThomasBaseActivity activity;
    public PausePlaybackDialogListener(ThomasBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not checked, so any button that uses this listener sends the pause.
        PlayControlRequest request = PlayControlRequest.buildPauseRequest();
        request.setUuid(SoundBoxState.deviceUuid);
        request.buildParams();
        new ALinkRequestHandler().request(request);
    }
}
