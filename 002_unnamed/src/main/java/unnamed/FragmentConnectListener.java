/*
 * Handles the result of connecting to a device before an upgrade. Both results hide the progress
 * bar and reset the upgrade button label. Success then starts the upgrade with the saved params,
 * and failure shows a confirm dialog built from the error. Once the fragment is no longer added,
 * neither callback does anything.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.ota.OTAChannel;
import com.aliyun.alink.page.ota.fragments.OTAFragment;

import java.util.Map;

public class FragmentConnectListener implements OTAChannel.OTAUpgradeListener {
    final OTAFragment fragment;
    /**
     * Passed unchanged to fragment.startUpgrade when the connection succeeds.
     */
    final Map params;

    public FragmentConnectListener(OTAFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onSuccess() {
        if (fragment.isAdded()) {
            OTAFragment.getProgressBar(fragment).setVisibility(View.GONE);
            OTAFragment.getUpgradeButton(fragment).setText(R.string.ota_update);
            fragment.startUpgrade(params);
        }
    }

    @Override
    public void onFailed(String s) {
        if (fragment.isAdded()) {
            OTAFragment.getProgressBar(fragment).setVisibility(View.GONE);
            OTAFragment.getUpgradeButton(fragment).setText(R.string.ota_update);

            // Both stay empty for a null or empty error, which gives the default title and an
            // empty message.
            String title = "", message = "";
            if (!TextUtils.isEmpty(s)) {
                // Expects a JSON object with "title" and "message". Plain text that is not JSON
                // is shown as the message.
                try {
                    JSONObject error = JSON.parseObject(s);
                    title = error.getString("title");
                    message = error.getString("message");
                } catch (RuntimeException e) {
                    message = s;
                }
            }
            // Covers a JSON error without a title, where getString returns null, and plain text,
            // where title stays empty. Both get the fixed default title.
            if (TextUtils.isEmpty(title)) {
                title = "连接设备失败";
            }
            ConfirmDialog confirmDialog = new ConfirmDialog(fragment.getActivity());
            confirmDialog.setTitle(title);
            confirmDialog.setMessage(message);
            confirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定");
            confirmDialog.show();
        }
    }
}
