/*
 * Loads two persisted DegradeEventInfoModel objects, read from paths ending in "sdkobj" and
 * "wxobj", and hands each one to the manager. A loaded model whose stored version is empty or
 * differs from the current one is dropped. When nothing usable remains, a fresh model is created,
 * initialised with the current version and a type of 1 or 2, and written back, so a later run
 * finds a matching file. The two halves run in order and do not depend on each other.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.DegradeStrategyMgr;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.wxlib.util.WXFileTools;

public class DegradeStrategyLoader implements Runnable {

    final DegradeStrategyMgr manager;

    public DegradeStrategyLoader(DegradeStrategyMgr manager) {
        this.manager = manager;
    }

    public void run() {
        Object obj = WXFileTools.readObject(DegradeStrategyMgr.a(this.manager) + "sdkobj");
        if (obj instanceof DegradeStrategyMgr.DegradeEventInfoModel) {
            DegradeStrategyMgr.a(this.manager, (DegradeStrategyMgr.DegradeEventInfoModel) obj);
            // An empty version, or one unequal to IMChannel.getIMVersionCode(), causes null to be
            // passed to DegradeStrategyMgr.a, so the block below rebuilds the model.
            if (TextUtils.isEmpty(DegradeStrategyMgr.b(this.manager).getVersion()) || !DegradeStrategyMgr.b(this.manager).getVersion().equals(IMChannel.getIMVersionCode())) {
                DegradeStrategyMgr.a(this.manager, (DegradeStrategyMgr.DegradeEventInfoModel) null);
            }
        }
        if (DegradeStrategyMgr.b(this.manager) == null) {
            DegradeStrategyMgr.a(this.manager, new DegradeStrategyMgr.DegradeEventInfoModel(null));
            DegradeStrategyMgr.b(this.manager).Init(IMChannel.getIMVersionCode(), 1);
            WXFileTools.writeObject(DegradeStrategyMgr.a(this.manager), "sdkobj", DegradeStrategyMgr.b(this.manager));
        }
        // Renders the value from DegradeStrategyMgr.a as text. That text is the version the second
        // file's model must match and the one a rebuilt model is initialised with.
        String wxVer = new StringBuilder().append("").append(DegradeStrategyMgr.a(this.manager, IMChannel.getApplication())).toString();
        obj = WXFileTools.readObject(DegradeStrategyMgr.a(this.manager) + "wxobj");
        if (obj instanceof DegradeStrategyMgr.DegradeEventInfoModel) {
            DegradeStrategyMgr.b(this.manager, (DegradeStrategyMgr.DegradeEventInfoModel) obj);
            if (TextUtils.isEmpty(DegradeStrategyMgr.c(this.manager).getVersion()) || !DegradeStrategyMgr.c(this.manager).getVersion().equals(wxVer)) {
                DegradeStrategyMgr.b(this.manager, null);
            }
        }
        if (DegradeStrategyMgr.c(this.manager) == null) {
            DegradeStrategyMgr.b(this.manager, new DegradeStrategyMgr.DegradeEventInfoModel(null));
            DegradeStrategyMgr.c(this.manager).Init(wxVer, 2);
            WXFileTools.writeObject(DegradeStrategyMgr.a(this.manager), "wxobj", DegradeStrategyMgr.c(this.manager));
        }
    }
}
