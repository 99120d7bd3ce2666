package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taobao.update.UpdateManager;
import com.taobao.update.bundle.BundleUpdateData;
import com.taobao.update.bundle.BundleUpdateFlowController;
import com.taobao.update.framework.UpdateRuntime;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * One update check: reads each update info (the addresses given, joined by ",", or else those
 * queued in UpdateGlobals), and runs its bundle update. Ends by letting the next check run.
 */
public class UpdateCheckTask implements Runnable {
    private final String bundles;
    private final boolean isSilent;

    public UpdateCheckTask(String bundles, boolean isSilent) {
        this.bundles = bundles;
        this.isSilent = isSilent;
    }

    @Override
    public void run() {
        try {
            List<String> urls = bundles != null ? Arrays.asList(bundles.split(",")) : UpdateGlobals.getInstance().takeUpdateInfos();
            for (String url : urls) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                BundleUpdateData data = read(url);
                if (data == null) {
                    if (isSilent) {
                        UpdateRuntime.toast("获取更新信息失败");
                    }
                    continue;
                }
                new BundleUpdateFlowController().execute(data, isSilent, bundles != null ? "request" : "check");
            }
        } finally {
            UpdateManager.setUpdating(false);
        }
    }

    private static BundleUpdateData read(String url) {
        try {
            InputStream in = BundleDownloadProcessor.open(url);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                BundleDownloadProcessor.copy(in, out);
                return JSON.parseObject(out.toString("UTF-8"), BundleUpdateData.class);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            UpdateRuntime.log("update info " + url, e);
            return null;
        }
    }
}
