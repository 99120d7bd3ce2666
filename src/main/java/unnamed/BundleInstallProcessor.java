package unnamed;

import android.taobao.atlas.wrapper.BaselineInfoManager;

import com.taobao.update.bundle.BundleUpdateData;

import java.util.ArrayList;
import java.util.List;

/** Installs the merged bundles: the bundle framework records the version and its bundles as the app's baseline. */
public class BundleInstallProcessor {
    public void execute(ProcessContext context) {
        List<String> names = new ArrayList<String>();
        if (context.data.updateBundles != null) {
            for (BundleUpdateData.Item item : context.data.updateBundles) {
                names.add(item.name);
            }
        }
        try {
            BaselineInfoManager.instance().install(context.data.getUpdateVersion(), names, context.bundleDir);
            context.success = true;
        } catch (RuntimeException e) {
            context.success = false;
            context.message = e.toString();
        }
    }
}
