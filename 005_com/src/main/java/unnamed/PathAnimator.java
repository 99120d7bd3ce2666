/*
 * Holds begin and end paths for an animation config of type 1<<16. Both start empty and null
 * setters are ignored, so the getters never return null.
 */
package unnamed;

import android.graphics.Path;

public class PathAnimator extends BaseAnimatorConfig {

    private Path beginPath = new Path();
    private Path endPath = new Path();

    @Override
    public int getAnimatorType() {
        return 1<<16;
    }

    public void setBeginPath(Path path) {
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
        return beginPath;
    }

    public Path getEndPath() {
        return endPath;
    }
}
