package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

/**
 * A loading spinner: the arc of its config, stroked, at the angle of the clock in its period (ms).
 */
public class SpinnerDrawable extends TrackDrawable {
    private final long period;

    public SpinnerDrawable(SpinnerConfig config, long period) {
        super(config);
        this.period = period <= 0 ? 1 : period;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(config.strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        float degrees = (SystemClock.uptimeMillis() % period) * 360f / period;
        canvas.save();
        canvas.rotate(degrees, getBounds().exactCenterX(), getBounds().exactCenterY());
        super.draw(canvas);
        canvas.restore();
    }
}
