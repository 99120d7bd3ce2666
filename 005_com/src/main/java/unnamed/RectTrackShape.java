/*
 * Builds a rectangular track path inset by half the stroke width, so the stroke stays inside the
 * width and height the shape is resized to.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

public class RectTrackShape extends ProgressTrackShape {

    private RectF bounds = new RectF();

    public RectTrackShape(Context context, float strokeWidth) {
        super(context, strokeWidth);
    }

    @Override
    protected void onResize(float width, float height) {
        bounds.set(0,0,width,height);
        track = new Path();
        // With width 100, height 40 and stroke 4, the corners fall at (2,2), (98,2), (98,38) and
        // (2,38).
        track.moveTo(bounds.left+strokeWidth/2.0f,bounds.top+strokeWidth/2.0f);
        track.lineTo(bounds.right-strokeWidth/2.0f,bounds.top+strokeWidth/2.0f);
        track.lineTo(bounds.right-strokeWidth/2.0f,bounds.bottom-strokeWidth/2.0f);
        track.lineTo(bounds.left+strokeWidth/2.0f,bounds.bottom-strokeWidth/2.0f);
        // The last segment ends at y = 0 rather than at the inset top, so the path stops at (2,0)
        // instead of closing back onto its start point.
        track.lineTo(bounds.left+strokeWidth/2.0f,bounds.top);
    }

    protected final RectF getBounds(){
        return bounds;
    }

    @Override
    public RectTrackShape clone() throws CloneNotSupportedException {
        RectTrackShape shape = (RectTrackShape) super.clone();
        // Only bounds gets its own copy; the cloned track still points to the same Path until
        // onResize replaces it.
        shape.bounds = new RectF(bounds);
        return shape;
    }
}
