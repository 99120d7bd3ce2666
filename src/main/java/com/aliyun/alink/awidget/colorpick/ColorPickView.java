package com.aliyun.alink.awidget.colorpick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round colour wheel: the angle picks the hue, the distance from the middle the saturation.
 * Touching it moves the marker and reports the colour; getPoint(color) puts the marker on a
 * colour.
 */
public class ColorPickView extends View {

    public interface OnColorPickListener {
        void onColorPick(int color);
    }

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint satPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorPickListener listener;
    private float hue = 0f;
    private float saturation = 0f;

    public ColorPickView(Context context) {
        this(context, null);
    }

    public ColorPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        markPaint.setColor(Color.WHITE);
    }

    public void setOnColorPickListener(OnColorPickListener listener) {
        this.listener = listener;
    }

    /** Moves the marker to the given colour (its hue and saturation). */
    public void getPoint(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color | 0xFF000000, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        invalidate();
    }

    public int getColor() {
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        if (r <= 0) {
            return;
        }
        int[] colors = new int[13];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(new float[]{(360f - i * 30f) % 360f, 1f, 1f});
        }
        wheelPaint.setShader(new SweepGradient(cx, cy, colors, null));
        canvas.drawCircle(cx, cy, r, wheelPaint);
        satPaint.setShader(new RadialGradient(cx, cy, r, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, r, satPaint);
        double angle = Math.toRadians(-hue);
        float mx = cx + (float) (Math.cos(angle) * saturation * r);
        float my = cy + (float) (Math.sin(angle) * saturation * r);
        canvas.drawCircle(mx, my, r / 12f, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float r = radius();
        if (r <= 0) {
            return false;
        }
        float dist = (float) Math.sqrt(dx * dx + dy * dy);
        saturation = Math.min(1f, dist / r);
        float deg = (float) Math.toDegrees(Math.atan2(-dy, dx));
        hue = (deg + 360f) % 360f;
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onColorPick(getColor());
        }
        return true;
    }
}
