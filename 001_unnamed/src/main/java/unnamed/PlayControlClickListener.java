package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.activity.ThomasBaseActivity;
import com.aliyun.alink.page.soundbox.thomas.play.PlayActivity;

public class PlayControlClickListener  implements View.OnClickListener {

    final ThomasBaseActivity activity;

    public PlayControlClickListener(ThomasBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources3.Ids.prevButton) {
            TomasController.getInstance(activity.getChannelID()).setDeviceStatusPre(SoundBoxState.deviceUuid);
        } else if (id == AppResources3.Ids.nextButton) {
            TomasController.getInstance(activity.getChannelID()).setDeviceStatusNext(SoundBoxState.deviceUuid);
        } else if (id == AppResources3.Ids.playPauseButton) {
            if (SoundBoxState.deviceStatus.getPlayStatusValue() == 0){
                TomasController.getInstance(activity.getChannelID()).setDeviceStatusPause(SoundBoxState.deviceUuid);
            }else {
                TomasController.getInstance(activity.getChannelID()).setDeviceStatusPlay(SoundBoxState.deviceUuid);
            }
        } else if (id == AppResources3.Ids.loveButton) {
            TomasController.getInstance(activity.getChannelID()).toggleLoveAudio();
        } else if (id == AppResources3.Ids.playModeButton) {
            TomasController.getInstance(activity.getChannelID()).setDevicePlayMode();
        } else if (id == AppResources3.Ids.playEntryView || id == AppResources3.Ids.playEntryButton) {

                    Intent intent = new Intent(this.activity, PlayActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(AppResources3.ResourceSetA.playEnterAnim, AppResources3.ResourceSetA.playExitAnim);
        }
    }
}
