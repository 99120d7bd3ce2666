/*
 * Handles the back key on a full-screen dialog by posting RouterOfflineEvent. The handler uses
 * neither the dialog nor the stored activity, so it neither dismisses nor finishes them.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.event.RouterOfflineEvent;
import com.aliyun.alink.page.router.common.view.AFullScreenDialog;

public class OfflineBackPressedListener implements AFullScreenDialog.OnBackPressedListener {
    final RouterBaseActivity activity;

    public OfflineBackPressedListener(RouterBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed(DialogInterface dialog) {
        RouterOfflineEvent.post();
    }
}
