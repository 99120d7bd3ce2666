/*
 * Handles the reply to the health home page's configure request. Both outcomes first clear the
 * activity's isGettingConfigure flag and call judgeIsBusy. On success the response goes to
 * makeConfigure. On failure, or when an exception is thrown, the activity shows its error.
 */
package unnamed;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.utils.ALog;

public class ConfigureCallBack implements HMTopReqestCallBack {
    final HealthHomePageActivity activity;

    public ConfigureCallBack(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
        ALog.d("HealthHomePageActivity", "==getConfigure onSuccess==");
        // The flag is cleared before judgeIsBusy, so that call runs with the configure request no
        // longer marked as in progress.
        activity.isGettingConfigure = false;
        // An exception from judgeIsBusy or makeConfigure is printed and the error is shown, so
        // failures in either never reach the caller.
        try {
            activity.judgeIsBusy();
            activity.makeConfigure(mTopResponse);
        } catch (Exception e) {
            e.printStackTrace();
            activity.showError();
        }
    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
        ALog.d("HealthHomePageActivity", "==getConfigure onFailed==");
        activity.isGettingConfigure = false;
        // Here the error is shown before judgeIsBusy, the reverse of the order on the success
        // path.
        activity.showError();
        activity.judgeIsBusy();
    }

}
