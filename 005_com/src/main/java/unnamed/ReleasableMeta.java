package unnamed;

import com.taobao.rxm.common.Releasable;

/**
 * Metadata holder with nothing to free, so release does nothing.
 */
public class ReleasableMeta implements Releasable {
    public String key;
    public long size;
    public boolean pinned;

    @Override
    public void release() {

    }
}
