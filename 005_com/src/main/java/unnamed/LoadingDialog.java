/*
 * Shows a loading dialog in a fixed style. Its loading view is looked up in onCreate, started
 * after the window is shown, and hidden before the window closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.aliyun.alink.awidget.loadview.ALoadView2;

/**
 * 加载框，目前这个类只提供默认风格样式，没有封放相关接口。
 */

public class LoadingDialog extends Dialog {
    private ALoadView2 loadView;

    public LoadingDialog(Context context) {
        super(context, ResourceIds.Style.alink_loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.dialog_loading);
        loadView = (ALoadView2) findViewById(ResourceIds.ViewIds.imageview_dialog_loading);
    }

    @Override
    public void show() {
        super.show();
        // loadView is set only in onCreate, which super.show() runs on first display, so it is set
        // by this point.
        loadView.showLoading();
    }

    @Override
    public void dismiss() {
        // Loading stops before the window closes; a dialog never shown has no loading view yet.
        if (loadView != null) {
            loadView.hide();
        }
        super.dismiss();
    }


}
