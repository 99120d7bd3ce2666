/*
 * Carries the context, extras and a snapshot of the registered patches into a patch run.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public class PatchParam {
    public Context context;
    public HashMap<String, Object> extras;
    protected final Object[] patches;

    public PatchParam(SnapshotList<BasePatch> patches) {
        this.patches = patches.getSnapshot();
    }
}
