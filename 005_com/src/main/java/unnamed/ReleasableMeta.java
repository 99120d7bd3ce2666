/*
 * Carries a key, a size and a pinned flag; releasing it does nothing.
 */
package unnamed;

import com.torsazo.android.common.api.Releasable;

public class ReleasableMeta implements Releasable {
    public String key;
    public long size;
    public boolean pinned;

    @Override
    public void release() {

    }
}
