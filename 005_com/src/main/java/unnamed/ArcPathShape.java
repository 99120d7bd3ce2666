/*
 * A stroke shape that, on each resize, fits an arc with the stored start and sweep angles into the
 * new bounds and appends it to the inherited path, which starts out empty.
 */
package unnamed;

import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.RectF;

import com.pnf.dex2jar0;

public class ArcPathShape extends TrackShape {
    private float centerX = 0;

    private float centerY = 0;

    private float radius = 0;

    private float startAngle = 0;

    private float sweepAngle = 0;


    public ArcPathShape(float strokeWidth, float startAngle, float sweepAngle, DashPathEffect dashPathEffect) {
        super(new Path(), strokeWidth, dashPathEffect);

        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    public ArcPathShape(float strokeWidth, float startAngle, float sweepAngle) {
        this(strokeWidth, startAngle, sweepAngle, null);
    }


    @Override
    protected void onResize(float width, float height) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onResize(width, height);

        centerX = width / 2;
        centerY = height / 2;
        // The stroke is centred on the oval's edge, so the oval uses radius + strokeWidth/2 and
        // the outer stroke edge lands on the bounds of the shorter side. Example: for 100x80 with
        // strokeWidth 6, the centre is (50,40) and radius is min(44,34)=34. The oval then spans
        // (13,3)-(87,77), and the outer stroke edge falls at y=0 and y=80.
        radius = Math.min(centerX - strokeWidth, centerY - strokeWidth);

        Path tempPath = new Path();
        RectF oval = new RectF(centerX - radius - strokeWidth / 2, centerY - radius - strokeWidth / 2,
                centerX + radius + strokeWidth / 2, centerY + radius + strokeWidth / 2);
        tempPath.addArc(oval, startAngle, sweepAngle);
        path.addPath(tempPath);
    }
}
