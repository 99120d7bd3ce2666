/*
 * Holds a begin Path and an end Path for a morph, with a fixed animator type of 65536.
 */
package unnamed;

import android.graphics.Path;

public class PathMorphAnimator extends BaseAnimator {
    private Path beginPath = new Path();

    private Path endPath = new Path();

    public PathMorphAnimator() {
        super();
    }

    @Override
    public int getAnimatorType() {
        return 65536;
    }

    public void setBeginPath(Path path) {
        // A null argument is ignored and the previous path is kept, which is empty at first.
        // Non-null paths are stored by reference, not copied.
        if (path != null) {
            this.beginPath = path;
        }
    }

    public void setEndPath(Path path) {
        if (path != null) {
            this.endPath = path;
        }
    }

    public Path getBeginPath() {
        return this.beginPath;
    }

    public Path getEndPath() {
        return this.endPath;
    }
}
