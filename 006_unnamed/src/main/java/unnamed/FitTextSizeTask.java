/*
 * Shrinks the duration TextView's text one size at a time until the measured width of the given
 * time string fits inside the view.
 */
package unnamed;

import com.aliyun.alink.page.health.run.RunLoseWeightActivity;

/**
 * 逐步缩小时长TextView的字号，直到文字宽度放得下
 */
public class FitTextSizeTask implements Runnable {

    final RunLoseWeightActivity runLoseWeightActivity;
    final String time;

    public FitTextSizeTask (RunLoseWeightActivity runLoseWeightActivity, String time) {
        this.runLoseWeightActivity = runLoseWeightActivity;
        this.time = time;
    }

    @Override
    public void run () {
        if (runLoseWeightActivity.mLastDurationTextView != null) {
            int width = runLoseWeightActivity.mLastDurationTextView.getWidth();
            if (width > 0) {
                int size = 26;
                float realWidth = 0;
                do {
                    runLoseWeightActivity.mLastDurationTextView.setTextSize(size);
                    realWidth = runLoseWeightActivity.mLastDurationTextView.getPaint().measureText(time);
                    size = size - 1;
                } while (realWidth > width && size > 13);
            }
        }
    }
}
