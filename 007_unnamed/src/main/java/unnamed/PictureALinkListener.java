/*
 * Reports the outcome of a picture delete request on the picture page. On success it shows a
 * toast, returns the deleted picture's id to the caller and closes the page. On failure it only
 * shows a toast and keeps the page open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.view.PictureActivity;

public class PictureALinkListener implements ALinkBusiness.IListener {
    final PictureActivity activity;

    public PictureALinkListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        PictureActivity.showToastFor(activity,
                activity.getString(ResourceIds.StringIds.ipc_picture_delete_success));

        // The id goes back as PICTURE_ID with RESULT_OK only when a picture with a non-empty id is
        // held; otherwise the page finishes with no result set.
        if (PictureActivity.getPictureHolder(activity) != null
                && !TextUtils.isEmpty(PictureActivity.getPictureHolder(
                        activity).id)) {
            Intent intent = new Intent();
            intent.putExtra("PICTURE_ID", PictureActivity.getPictureHolder(
                    activity).id);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        PictureActivity.showToastFor(activity,
                activity.getString(ResourceIds.StringIds.ipc_picture_delete_failed));
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

}
