/*
 * Passes run-data uploads and track-image uploads from the IRunView to RunUploadModel and reports
 * each outcome back to the view or as a toast.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.run.iviews.IRunView;

public class RunPresenter extends BasePresenter<IRunView, RunUploadModel> {

    @Override
    protected Class<? extends RunUploadModel> generateModelClass() {
        return RunUploadModel.class;
    }

    public void uploadRunData(RunObject runRecord, final int batchMode){
        if(runRecord != null) {
            model.uploadData(runRecord, batchMode, new ResultCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean success) {
                    if (view != null) {
                        // The value is true only when the model confirms a batch upload covering
                        // every line of the run. An ordinary successful upload gives false.
                        view.needNotify(success);
                    }
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    toast(message);
                }
            });
        }else {
            // A null record never reaches the model; only a toast is shown.
            toast("跑步数据为空");
        }
    }

    public void  uploadTrackImage(String filePath){
        // A null path sends nothing and calls nothing back on the view.
        if(filePath != null) {
            model.uploadImage(context, filePath, new ResultCallBack<String>() {
                @Override
                public void onSuccess(String uploadImageUrl) {
                    if (view != null) {
                        view.uploadImageSuccess(uploadImageUrl);
                    }
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    if (view != null) {
                        view.toast(message);
                        // Failure also ends in uploadImageSuccess, with an empty URL, so that
                        // handler runs in both cases and must accept an empty string.
                        view.uploadImageSuccess("");
                    }
                }
            });
        }
    }
}
