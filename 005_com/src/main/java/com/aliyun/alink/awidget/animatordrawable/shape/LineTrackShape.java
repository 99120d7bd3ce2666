/*
 * Builds a track shape that is one straight line through the middle of the drawable's bounds,
 * either vertical or horizontal, with the given stroke width and an optional dash effect. All
 * constructors lead into the three-argument one, which hands an empty Path to the parent. The line
 * is only added once onResize supplies the size.
 */
package com.aliyun.alink.awidget.animatordrawable.shape;

import android.graphics.DashPathEffect;
import android.graphics.Path;

import unnamed.PathTrackShape;

public class LineTrackShape extends PathTrackShape {

    /**
     * Kept when the constructor gets a null orientation, so the DashPathEffect-only constructor
     * yields a vertical line while the stroke-width-only constructor yields a horizontal one.
     */
    private Orientation orientation = Orientation.VERTICAL;

    public LineTrackShape(float strokeWidth) {
        this(strokeWidth, Orientation.HORIZONTAL);
    }

    public LineTrackShape(float strokeWidth, Orientation orientation) {
        this(strokeWidth, orientation, (DashPathEffect) null);
    }

    public LineTrackShape(float strokeWidth, DashPathEffect effect) {
        this(strokeWidth, (Orientation) null, effect);
    }

    public LineTrackShape(float strokeWidth, Orientation orientation, DashPathEffect effect) {
        super(new Path(), strokeWidth, effect);
        if (orientation != null) {
            this.orientation = orientation;
        }
    }

    @Override
    protected void onResize(float width, float height) {
        super.onResize(width, height);

        Path path = new Path();
        // For width 100 and height 40, VERTICAL adds (50,0)-(50,40) and HORIZONTAL adds
        // (0,20)-(100,20) to the inherited track path.
        switch (orientation) {
            case VERTICAL:
                path.moveTo(width / 2f, 0);
                path.lineTo(width / 2f, height);
                track.addPath(path);
                break;
            case HORIZONTAL:
                path.moveTo(0, height / 2f);
                path.lineTo(width, height / 2f);
                track.addPath(path);
            default:
                break;
        }
    }

    public enum Orientation {
        HORIZONTAL(0),
        VERTICAL(1);

        private int value = 0;

        Orientation(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unmatched codes fall back to HORIZONTAL, e.g. valueOf(1) gives VERTICAL but valueOf(7)
         * gives HORIZONTAL.
         */
        public static Orientation valueOf(int value) {
            Orientation orientation = HORIZONTAL;
            for (Orientation item : Orientation.values()) {
                if (item.getValue() == value) {
                    orientation = item;
                    break;
                }
            }
            return orientation;
        }

    }
}
