package unnamed;

import com.aliyun.alink.page.health.run.iviews.IRunView;

/**
 * Run-page presenter backed by RunDataUploader. uploadRunData passes the status through as the
 * listener's mode and toasts for a null session. uploadTrackImage does nothing for a null path.
 */
public class RunPresenter extends BasePresenter<IRunView, RunDataUploader> {

    @Override
    protected Class<? extends RunDataUploader> generateModelClass() {
        return RunDataUploader.class;
    }

    public void uploadRunData(RunSession group, int status) {
        if (group != null) {
            model.uploadData(group, status, new RunUploadCallback(this));

        }else {
            toast("跑步数据为空");
        }
    }

    public void uploadTrackImage(String url) {
        if (url != null) {
            model.uploadImage(context, url, new UploadImageCallback(this));
        }
    }
}
