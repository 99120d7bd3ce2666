/*
 * Runs a batch of patches from one PatchParam, each delegating to its wrapped IPatch handler.
 */
package unnamed;

import com.openim.hotpatch.patch.IPatch;

class BasePatch {
    private final IPatch patch;

    protected BasePatch(IPatch patch) {
        this.patch = patch;
    }

    /**
     * A patch that throws is printed and skipped so later ones still run; success needs at least
     * one patch to finish, so an empty snapshot also returns FAILURE.
     */
    protected static final LoadResult runPatches(PatchParam pp) {
        boolean allPatchFailed = true;
        for (int i = 0; i < pp.patches.length; i++) {
            try {
                ((BasePatch) pp.patches[i]).dispatchPatch(pp);
                allPatchFailed = false;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return allPatchFailed ? new LoadResult(true, LoadResult.FAILURE, "All patch classes excute failed") : new LoadResult(true, LoadResult.SUCCESS, "");
    }

    protected void dispatchPatch(PatchParam pp) {
        if (pp instanceof PatchParam) {
            applyPatch(pp);
        }
    }

    protected void applyPatch(PatchParam pp) {
        this.patch.handlePatch(pp);
    }
}
