package unnamed;

import android.content.Context;

import com.taobao.update.bundle.BundleUpdateData;

/** What the steps of a bundle update hand on: the update data, the downloaded patch and the merged bundles' directory. */
public class ProcessContext extends UpdateResult {
    public BundleUpdateData data;
    public Context context;
    public String patchPath;
    public String bundleDir;
}
