/*
 * Runnable that unlocks touch on the run activity and then asks the track-picture builder to
 * capture the map bitmap.
 */
package unnamed;

import com.aliyun.alink.page.health.run.RunActivity;

public class RunMapSnapshotTask implements Runnable {
    final RunActivity.TrackPicBuilder host;

    public RunMapSnapshotTask(RunActivity.TrackPicBuilder builder){
        host = builder;
    }

    @Override
    public void run() {
        RunActivity.setTouchLocked(host.activity, false);
        host.saveMapBitmap();
    }
}
