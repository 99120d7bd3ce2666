/*
 * Runnable, posted to the UI thread after the map image is saved, that asks the run presenter to
 * upload the compressed track image at the given path.
 */
package unnamed;

import com.aliyun.alink.page.health.run.RunActivity;

/**对于轨迹的动态生成而言上一个进程，是轨迹信息的存储，这一步就是在界面UI上做一个绑定的上传了。
 *
 */
class RunTrackUploadTask implements Runnable {
    final RunMapImageSaveTask saveTask;
    final String imagePath;

    RunTrackUploadTask(RunMapImageSaveTask task ,String str){
        this.saveTask = task;
        this.imagePath = str;
    }

    @Override
    public void run() {
        ((RunPresenter) RunActivity.getRunPresenter(saveTask.screenShotListener.host.activity)).uploadTrackImage(imagePath);
    }
}
