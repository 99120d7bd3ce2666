/*
 * Sends clicks on playback controls to the audio client for the activity's channel, chosen by the
 * clicked view's id. Previous, next, play/pause, love and play-mode buttons send commands for the
 * device in DeviceState.uuid. The play entry views open PlayActivity with custom transition
 * animations.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.activity.ThomasBaseActivity;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.play.PlayActivity;

public class PlayControlClickListener  implements View.OnClickListener {

    final ThomasBaseActivity activity;

    public PlayControlClickListener(ThomasBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An id that matches no branch is ignored.
        int id = v.getId();
        if (id == AppResources3.Ids.prevButton) {
            TomasAudioClient.getInstance(activity.getChannelID()).setDeviceStatusPre(DeviceState.uuid);
        } else if (id == AppResources3.Ids.nextButton) {
            TomasAudioClient.getInstance(activity.getChannelID()).setDeviceStatusNext(DeviceState.uuid);
        } else if (id == AppResources3.Ids.playPauseButton) {
            // Play/pause toggles from the locally cached status: STATUS_PLAY sends a pause and any
            // other value sends play. No fresh status query is made.
            if (DeviceState.deviceStatus.getPlayStatusValue() == DeviceStatus.STATUS_PLAY){
                TomasAudioClient.getInstance(activity.getChannelID()).setDeviceStatusPause(DeviceState.uuid);
            }else {
                TomasAudioClient.getInstance(activity.getChannelID()).setDeviceStatusPlay(DeviceState.uuid);
            }
        } else if (id == AppResources3.Ids.loveButton) {
            TomasAudioClient.getInstance(activity.getChannelID()).toggleLoveAudio();
        } else if (id == AppResources3.Ids.playModeButton) {
            TomasAudioClient.getInstance(activity.getChannelID()).setDevicePlayMode();
        } else if (id == AppResources3.Ids.playEntryView || id == AppResources3.Ids.playEntryButton) {

                    Intent intent = new Intent(this.activity, PlayActivity.class);
                    activity.startActivity(intent);
                    // The animation pair is applied right after startActivity, which is when
                    // overridePendingTransition takes effect.
                    activity.overridePendingTransition(AppResources3.ResourceSetA.playEnterAnim, AppResources3.ResourceSetA.playExitAnim);
        }
    }
}
