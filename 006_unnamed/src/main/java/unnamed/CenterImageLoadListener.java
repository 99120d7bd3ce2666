/*
 * On a failed image load for the activity's center panel, this loads the track URL through the
 * activity's loadImage when one was given, and otherwise hides the center panel.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.health.run.RunLoseWeightActivity;
import com.taobao.phenix.intf.event.IPhenixListener;

public class CenterImageLoadListener implements IPhenixListener<ImageFailEvent> {

    final RunLoseWeightActivity runLoseWeightActivity;
    final String trackUrl;

    public CenterImageLoadListener (RunLoseWeightActivity runLoseWeightActivity, String trackUrl) {
        this.runLoseWeightActivity = runLoseWeightActivity;
        this.trackUrl = trackUrl;
    }

    @Override
    public boolean onHappen (ImageFailEvent event) {
        if (!TextUtils.isEmpty(trackUrl)) {
            runLoseWeightActivity.loadImage(trackUrl, "", true);
        } else {
            runLoseWeightActivity.mCenterPanelLayout.setVisibility(View.GONE);
        }
        return true;
    }
}
