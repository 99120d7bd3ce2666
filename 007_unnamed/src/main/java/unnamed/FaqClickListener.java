/*
 * Opens the security FAQ web page through ARouter when the FAQ row is tapped, using the
 * presenter's activity as context.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.pageroutor.ARouter;

class FaqClickListener implements View.OnClickListener {
    final SecSettingPresenter page;

    FaqClickListener(SecSettingPresenter secSettingPresenter) {
        this.page = secSettingPresenter;
    }

    @Override
    public void onClick(View view) {
        ARouter.navigate(page.activity, "http://cdn.example/securityfaq/app.html");
    }
}
