/*
 * On click, asks the presenter to finish its activity unless ActivityUtils reports a fast double
 * click.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.presenters.SecDeviceListPresenter;

public class PresenterClickListener implements View.OnClickListener {
    final SecDeviceListPresenter presenter;

    public PresenterClickListener(SecDeviceListPresenter presenter) {
        this.presenter = presenter;
    }

    public void onClick(View view) {
        // The guard keeps a quick repeated tap from calling finishActivity again.
        if (!ActivityUtils.isFastDoubleClick())
            SecDeviceListPresenter.finishActivity(this.presenter);
    }
}
