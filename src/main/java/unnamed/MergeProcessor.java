package unnamed;

import com.taobao.update.bundle.BundleUpdateData;
import com.taobao.update.bundle.BundleUpdateFlowController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Merges a downloaded package over the running app: the package must be made for the running
 * version (its baseVersion, else error -45), and it is a zip whose entries are the bundles'
 * files, which go into bundles/VERSION where updates are stored; every bundle the data lists must
 * be among them (else error -42).
 */
public class MergeProcessor {
    private BundleUpdateFlowController.MergeCallBack callBack;

    public void setMergeCallBack(BundleUpdateFlowController.MergeCallBack callBack) {
        this.callBack = callBack;
    }

    public void execute(ProcessContext context) {
        merge(context);
        if (callBack != null) {
            callBack.onMergeResult(context.success, context.message);
        }
    }

    private void merge(ProcessContext context) {
        BundleUpdateData data = context.data;
        context.success = false;
        if (data.baseVersion != null && data.baseVersion.length() > 0 && !data.baseVersion.equals(UpdateUtils.getVersionName())) {
            context.errorCode = -45;
            context.message = "baseVersion=" + data.baseVersion;
            return;
        }
        File dir = new File(UpdateUtils.getStorePath(context.context), "bundles/" + data.getUpdateVersion());
        dir.mkdirs();
        Set<String> names = new HashSet<String>();
        try {
            ZipInputStream zip = new ZipInputStream(new FileInputStream(context.patchPath));
            try {
                for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                    File out = new File(dir, e.getName());
                    if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                        throw new IOException("invalid entry " + e.getName());
                    }
                    if (e.isDirectory()) {
                        continue;
                    }
                    names.add(e.getName());
                    OutputStream os = new FileOutputStream(out);
                    try {
                        BundleDownloadProcessor.copy(zip, os);
                    } finally {
                        os.close();
                    }
                }
            } finally {
                zip.close();
            }
        } catch (Exception e) {
            context.message = "合并失败: " + e.getMessage();
            return;
        }
        if (data.updateBundles != null) {
            for (BundleUpdateData.Item item : data.updateBundles) {
                if (!names.contains(item.name)) {
                    context.errorCode = -42;
                    context.message = "更新包缺少 " + item.name;
                    return;
                }
            }
        }
        context.bundleDir = dir.getPath();
        context.success = true;
    }
}
