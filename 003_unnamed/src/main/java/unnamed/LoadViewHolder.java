/*
 * Lazily builds the page's load view from a ViewStub the first time an error must be shown, wiring
 * its retry action to the activity's click listener, and hides it on request.
 */
package unnamed;

import android.view.ViewStub;

import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.page.home3.device.DeviceActivity;

public class LoadViewHolder {
    private final String tag = "DevicePageLoadViewHolder";
    private ViewStub loadViewStub = null;
    private com.aliyun.alink.awidget.loadview.ALoadView loadView = null;
    private DeviceActivity activity = null;
    public LoadViewHolder(DeviceActivity activity){
        this.activity = activity;
    }
    public void destroy(){
        this.activity = null;
    }

    /**
     * Before the first showError the view does not exist, so hiding does nothing.
     */
    public void hide() {
        if(null != this.loadView) this.loadView.hide();
    }


    public void showError(int resid, int msgId, boolean showErrorOnly) {
        if(null == this.loadView) {
            this.ensureLoadView();
            if(null == this.loadView) return;
            this.loadView.setOnRetryListener(this.activity.clickListener);
        }

        this.loadView.showError(resid,msgId,showErrorOnly);

    }

    private void ensureLoadView() {
        // After destroy the activity is null, so no view is built and showError returns without
        // showing anything.
        if(null == this.loadView && null != this.activity && !this.activity.isFinishing()) {
            // The stub is inflated once; later calls with a kept stub only look the view up again
            // by id.
            if(null == this.loadViewStub) {
                this.loadViewStub = (ViewStub) this.activity.findViewById(R.id.vs_loaddata);
                if(null == this.loadViewStub) {
                    return;
                }

                this.loadViewStub.inflate();
            }

            this.loadView = (com.aliyun.alink.awidget.loadview.ALoadView) this.activity.findViewById(R.id.id_load_view);
            this.loadView.setOnRetryListener(this.activity.clickListener);
        }
    }
}
