/*
 * On a successful image load, shows the activity's center panel and puts the loaded drawable into
 * the track image. An event without a drawable changes nothing, and the method returns true either
 * way.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.run.RunLoseWeightActivity;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

public class TrackImageLoadListener implements IPhenixListener<SuccPhenixEvent> {

    final RunLoseWeightActivity runLoseWeightActivity;

    public TrackImageLoadListener (RunLoseWeightActivity runLoseWeightActivity) {
        this.runLoseWeightActivity = runLoseWeightActivity;
    }

    @Override
    public boolean onHappen (SuccPhenixEvent phenixSuccessEvent) {
        if (phenixSuccessEvent != null && phenixSuccessEvent.getDrawable() != null) {
            // The panel is made visible here because CenterImageLoadListener hides it when it has
            // no track URL to load.
            runLoseWeightActivity.mCenterPanelLayout.setVisibility(View.VISIBLE);
            runLoseWeightActivity.mTrackImage.setImageDrawable(phenixSuccessEvent.getDrawable());
        }

        return true;
    }
}
