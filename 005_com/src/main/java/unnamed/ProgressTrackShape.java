/*
 * Strokes the track path with a width given in dp and converted to pixels. Subclasses build the
 * path, or callers supply it through setTrack, which then asks the callback to redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.Shape;

public class ProgressTrackShape extends Shape {

    protected Path track = null;
    protected float strokeWidth = 0;
    private Drawable.Callback callback;

    public ProgressTrackShape(Context context, float trackSize) {
        this.strokeWidth = (float) DensityUtils.convertDp2Px(context,trackSize);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // track is null until setTrack or a subclass assigns it, so drawing before then has no
        // path to stroke.
        canvas.drawPath(track,paint);
    }

    public void setCallback(Drawable.Callback callback){
        this.callback = callback;
    }

    public Path getTrack() {
        return track;
    }

    public void setTrack(Path track) {
        this.track = track;
        invalidateCallback();
    }

    private void invalidateCallback(){
        // The callback is used without a null check, so setCallback must run before setTrack.
        callback.invalidateDrawable(null);
    }
}
