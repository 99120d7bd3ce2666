/*
 * Handles a dialog button on the detail screen that was built from a JS result; only a command of
 * exactly "1" leads to a user context request.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.aliyun.alink.page.cookbook.models.JSResultModel;
import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailActivity;

public class ConfirmCommandListener implements DialogInterface.OnClickListener {
    final CookbookDetailActivity activity;
    final JSResultModel result;
    public ConfirmCommandListener(CookbookDetailActivity activity,JSResultModel result){
        this.activity = activity;
        this.result =result;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A null or empty cmd, or any other value such as "2", leaves the click without effect.
        if (!TextUtils.isEmpty(result.ret.cmd) && result.ret.cmd.equals("1")) {
            CookbookDetailActivity.requestUserContext(activity);
        }
    }
}
