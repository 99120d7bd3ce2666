/*
 * Shows an ALoadView as the content of a dialog styled alink_dialog. Showing starts its loading
 * display with the given timeout, or 0 for the plain show, and dismissing hides the view before
 * closing the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.aliyun.alink.awidget.loadview.ALoadView;

public class LoadingDialog2 extends Dialog {

    private ALoadView loadView;

    public LoadingDialog2(Context context) {
        super(context, ResourceIds.Style.alink_dialog);
        loadView = new ALoadView(context);
        super.setContentView(loadView);
    }

    public void show(int timeout) {
        super.show();
        loadView.showLoading(ResourceIds.Drawable2.router_alink_loading, timeout);
    }

    @Override
    public void show() {
        super.show();
        loadView.showLoading(ResourceIds.Drawable2.router_alink_loading, 0);
    }

    @Override
    public void dismiss() {
        loadView.hide();
        super.dismiss();
    }
}
