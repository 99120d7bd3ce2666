package com.aliyun.alink.page.health.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A speed-over-time chart: labelled horizontal grid lines (dashed or solid) at values up to the
 * maximum, the data as a line with a gradient fill below it, and the time scale along the bottom.
 * x of the data and of the scale is in minutes; the scale's last mark is the right edge.
 */
public class GradientChartView extends View {

    /** A horizontal line at a value, with its label. */
    public static class GridLine {
        public final String label;
        public final float value;
        public final boolean dashed;

        public GridLine(String label, float value, boolean dashed) {
            this.label = label;
            this.value = value;
            this.dashed = dashed;
        }
    }

    /** A point (x, y), with the label shown under it when it is a scale mark. */
    public static class DataPoint {
        public final String label;
        public final float x;
        public final float y;

        public DataPoint(String label, float x, float y) {
            this.label = label;
            this.x = x;
            this.y = y;
        }
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<GridLine> gridLines = new ArrayList<>();
    private List<DataPoint> points = new ArrayList<>();
    private List<DataPoint> scale = new ArrayList<>();
    private int maxValue = 1;

    public GradientChartView(Context context) {
        this(context, null);
    }

    public GradientChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(0xff4bd5c8);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0xffcccccc);
        textPaint.setColor(0xff999999);
        textPaint.setTextSize(10 * density);
    }

    public void setScaleData(ArrayList<DataPoint> scale) {
        this.scale = scale == null ? new ArrayList<DataPoint>() : scale;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue > 0 ? maxValue : 1;
    }

    public void setData(ArrayList<GridLine> gridLines, ArrayList<DataPoint> points) {
        this.gridLines = gridLines == null ? new ArrayList<GridLine>() : gridLines;
        this.points = points == null ? new ArrayList<DataPoint>() : points;
    }

    private float maxX() {
        float max = 0;
        for (DataPoint p : scale) {
            max = Math.max(max, p.x);
        }
        for (DataPoint p : points) {
            max = Math.max(max, p.x);
        }
        return max > 0 ? max : 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float text = textPaint.getTextSize();
        float left = getPaddingLeft() + text * 2, right = getWidth() - getPaddingRight() - text;
        float top = getPaddingTop() + text, bottom = getHeight() - getPaddingBottom() - text * 2;
        if (right <= left || bottom <= top) {
            return;
        }
        float w = right - left, h = bottom - top, maxX = maxX();
        for (GridLine g : gridLines) {
            float y = bottom - g.value / maxValue * h;
            gridPaint.setPathEffect(g.dashed ? new DashPathEffect(new float[]{8, 6}, 0) : null);
            canvas.drawLine(left, y, right, y, gridPaint);
            canvas.drawText(g.label == null ? "" : g.label, getPaddingLeft(), y + text / 3, textPaint);
        }
        for (DataPoint s : scale) {
            canvas.drawText(s.label == null ? "" : s.label, left + s.x / maxX * w, bottom + text * 1.5f, textPaint);
        }
        if (points.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < points.size(); i++) {
            DataPoint p = points.get(i);
            float x = left + p.x / maxX * w, y = bottom - Math.min(p.y, maxValue) / maxValue * h;
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        Path fill = new Path(line);
        fill.lineTo(left + points.get(points.size() - 1).x / maxX * w, bottom);
        fill.lineTo(left + points.get(0).x / maxX * w, bottom);
        fill.close();
        fillPaint.setShader(new LinearGradient(0, top, 0, bottom, 0x804bd5c8, 0x004bd5c8, Shader.TileMode.CLAMP));
        canvas.drawPath(fill, fillPaint);
        canvas.drawPath(line, linePaint);
    }
}
