/*
 * Decides whether a loaded batch of StepRecords is uploaded through the controller's StepUploader.
 * It creates the uploader when there is none and flags a forced upload for large batches. It
 * clears the uploader again when the batch is null, empty or holds fewer steps than the minimum.
 */
package unnamed;

import android.util.Log;

import com.aliyun.alink.sdk.health.listener.OnLoadListener;

import java.util.List;

class StepLoadListener implements OnLoadListener {
    final StepController controller;
    final int minStepCount;

    StepLoadListener(StepController stepController, int n) {
        this.controller = stepController;

        this.minStepCount = n;
    }

    @Override
    public void onLoad(List<StepRecord> list) {
        if (list != null && list.size() != 0) {
            if (this.controller.uploadTask == null) {
                this.controller.uploadTask = new StepUploader(this.controller, this.controller.context);
            }
            int n = list.size();
            // Batches of at least minUploadCount records, 100 by default, set forceUpload.
            if (n >= this.controller.getConfig().getUploadConfig().minUploadCount) {
                this.controller.uploadTask.forceUpload = true;
            }
            if (this.minStepCount > 0) {
                // Sums until the minimum is reached, truncating each addition to int. Example:
                // with a minimum of 500, records of 200 and 150 give 350, so nothing is uploaded.
                int total = 0;
                for (int i = 0; i < n; i++) {
                    total = (int) (list.get(i).steps + total);
                    if (total >= this.minStepCount) {
                        break;
                    }
                }
                // not enough steps collected yet to justify an upload
                if (total < this.minStepCount) {
                    this.controller.uploadTask = null;
                    return;
                }
            }
            if (SdkConfig.debugEnabled) {
                Log.i("StepSDK.Controller", "real start upload");
            }
            this.controller.uploadTask.stepCount = this.controller.stepCounter.getStepCount();
            this.controller.uploadTask.lastUploadTime = System.currentTimeMillis();
            this.controller.uploadTask.startUpload(list);
            return;
        }
        this.controller.uploadTask = null;
    }
}
