/*
 * Drives pan, pinch-zoom and tap gestures on a TouchImageView by reading and changing its public
 * fields: the matrix, the saved matrix, mode, scale, touch points and timing. Each event first
 * feeds the scale detector when one exists, then updates this state according to the action, then
 * applies the matrix and redraws. The pinch branch here runs only when there is no scale detector.
 * Returning false leaves every event unconsumed.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.aliyun.alink.page.ipc.touchgallery.TouchView.TouchImageView;

import java.util.Timer;

public class TouchImageTouchListener implements View.OnTouchListener {

    final TouchImageView touchImageView;

    public TouchImageTouchListener(TouchImageView view) {
        this.touchImageView = view;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        MotionEventWrapper motionEventWrapper = MotionEventWrapper.wrap(event);
        if (touchImageView.mScaleDetector != null) {
            ((ScaleGestureDetector) touchImageView.mScaleDetector).onTouchEvent(event);
        }
        touchImageView.fillMatrixXY();
        PointF curr = new PointF(motionEventWrapper.getX(), motionEventWrapper.getY());
        // mode: 0 = none, 1 = drag, 2 = zoom
        switch (motionEventWrapper.getAction() & MotionEvent.ACTION_MASK) {
            // A first finger clears allowInert and saves the current matrix. It records the touch
            // as both the start and the last point and enters drag mode.
            case MotionEvent.ACTION_DOWN:
                touchImageView.allowInert = false;
                touchImageView.savedMatrix.set(touchImageView.matrix);
                touchImageView.last.set(motionEventWrapper.getX(), motionEventWrapper.getY());
                touchImageView.start.set(touchImageView.last);
                touchImageView.mode = 1;
                break;

            // A second finger enters zoom mode only when the fingers are more than 10 pixels
            // apart. Closer pairs keep the previous mode, though oldDist is still updated.
            case MotionEvent.ACTION_POINTER_DOWN:
                touchImageView.oldDist = touchImageView.spacing(motionEventWrapper);
                if (touchImageView.oldDist > 10f) {
                    touchImageView.savedMatrix.set(touchImageView.matrix);
                    touchImageView.midPoint(touchImageView.mid, motionEventWrapper);
                    touchImageView.mode = 2;
                }
                break;

            // Lifting the last finger ends the gesture and sets allowInert. A release within 10
            // pixels of the start point on both axes counts as a tap.
            case MotionEvent.ACTION_UP:
                touchImageView.allowInert = true;
                touchImageView.mode = 0;
                int xDiff = (int) Math.abs(motionEventWrapper.getX() - touchImageView.start.x);
                int yDiff = (int) Math.abs(motionEventWrapper.getY() - touchImageView.start.y);
                if (xDiff < 10 && yDiff < 10) {
                    long pressTime = System.currentTimeMillis();
                    // Two taps within 600 ms make a double tap: the pending single-tap timer is
                    // cancelled and the zoom toggles.
                    if (pressTime - touchImageView.lastPressTime <= 600L) {
                        if (touchImageView.mClickTimer != null) {
                            touchImageView.mClickTimer.cancel();
                        }
                        // At scale 1.0 the image zooms to maxScale around the first touch point,
                        // so maxScale 3 gives postScale(3, 3). Any other scale returns to minScale
                        // around the view centre with factor minScale / saveScale, so minScale 1
                        // from scale 2 gives 0.5.
                        if (touchImageView.saveScale == 1.0f) {
                            float targetZoom = touchImageView.maxScale / touchImageView.saveScale;
                            touchImageView.matrix.postScale(targetZoom, targetZoom, touchImageView.start.x, touchImageView.start.y);
                            touchImageView.saveScale = touchImageView.maxScale;
                        } else {
                            touchImageView.matrix.postScale(touchImageView.minScale / touchImageView.saveScale, touchImageView.minScale / touchImageView.saveScale, touchImageView.width / 2f, touchImageView.height / 2f);
                            touchImageView.saveScale = touchImageView.minScale;
                        }

                        touchImageView.calcPadding();
                        touchImageView.checkAndSetTranslate(0, 0);
                        // Resetting lastPressTime to 0 stops a third quick tap from counting as
                        // another double tap.
                        touchImageView.lastPressTime = 0;
                    } else {
                        // A single tap records its time and schedules ClickTask 300 ms later. A
                        // second tap within 600 ms cancels the timer, but if it arrives after 300
                        // ms the task has already run.
                        touchImageView.lastPressTime= pressTime;
                        touchImageView.mClickTimer = new Timer();
                        touchImageView.mClickTimer.schedule(touchImageView.new ClickTask(), 300L);
                    }

                    // Runs after both single and double taps whenever the scale sits at minScale.
                    if (touchImageView.saveScale == touchImageView.minScale) {
                        touchImageView.scaleMatrixToBounds();
                    }
                }
                break;

            // Lifting one of several fingers ends the mode and zeroes the velocity. It also
            // re-bases the saved matrix and oldDist on this event.
            case MotionEvent.ACTION_POINTER_UP:
                touchImageView.mode = 0;
                touchImageView.velocity = 0;
                touchImageView.savedMatrix.set(touchImageView.matrix);
                touchImageView.oldDist = touchImageView.spacing(motionEventWrapper);
                break;

            case MotionEvent.ACTION_MOVE:
                touchImageView.allowInert = false;
                // Drag moves by the change since the previous move event, not since the touch
                // start, and checkAndSetTranslate receives that delta.
                if (touchImageView.mode == 1) {
                    float deltaX = curr.x - touchImageView.last.x;
                    float deltaY = curr.y - touchImageView.last.y;
                    long futureTime = System.currentTimeMillis();
                    // Velocity is the distance over elapsed milliseconds, damped by 0.9. Two
                    // events in the same millisecond keep the previous velocity.
                    if (futureTime > touchImageView.lastDragTime) {
                        touchImageView.velocity = (float) touchImageView.distanceBetween(curr, touchImageView.last) / (futureTime - touchImageView.lastDragTime) * 0.9f;
                    }
                    // Stored on every move, so the next velocity uses only the time between
                    // consecutive events.
                    touchImageView.lastDragTime = futureTime;

                    touchImageView.checkAndSetTranslate(deltaX, deltaY);
                    touchImageView.lastDelta.set(deltaX, deltaY);
                    touchImageView.last.set(curr.x, curr.y);
                } else if (touchImageView.mScaleDetector == null && touchImageView.mode == 2) {
                    float newDist = touchImageView.spacing(motionEventWrapper);
                    // Ignores moves with fewer than two pointers and moves that change the spacing
                    // by less than 10 or more than 50 pixels. oldDist is not updated then, so
                    // small changes add up until one crosses 10. break leaves the switch, so the
                    // matrix is still applied below.
                    if(event.getPointerCount()<2 || 10f > Math.abs(touchImageView.oldDist - newDist) || Math.abs(touchImageView.oldDist - newDist)>50f) break;

                    // The factor is relative to the last accepted spacing, so going from 100 to
                    // 120 pixels gives 1.2.
                    float mScaleFactor = newDist / touchImageView.oldDist;
                    touchImageView.oldDist = newDist;

                    float prevScale = touchImageView.saveScale;
                    touchImageView.saveScale *= mScaleFactor;
                    // Clamping recomputes the factor so the matrix lands exactly on the limit.
                    // saveScale 2.8 times 1.2 is 3.36, so with maxScale 3 the factor becomes 3 /
                    // 2.8, about 1.07.
                    if (touchImageView.saveScale > touchImageView.maxScale) {
                        touchImageView.saveScale = touchImageView.maxScale;
                        mScaleFactor = touchImageView.maxScale / prevScale;
                    } else if (touchImageView.saveScale < touchImageView.minScale) {
                        touchImageView.saveScale = touchImageView.minScale;
                        mScaleFactor = touchImageView.minScale / prevScale;
                    }

                    touchImageView.calcPadding();

                    // While the scaled image fits the view in width or height, it scales about the
                    // view centre and, when shrinking, is pulled back within bounds.
                    if (touchImageView.origWidth * touchImageView.saveScale <= touchImageView.width || touchImageView.origHeight * touchImageView.saveScale <= touchImageView.height) {
                        touchImageView.matrix.postScale(mScaleFactor, mScaleFactor, touchImageView.width / 2f, touchImageView.height / 2f);
                        if (mScaleFactor < 1) {
                            touchImageView.fillMatrixXY();
                            if (mScaleFactor < 1) {
                                touchImageView.scaleMatrixToBounds();
                            }
                        }
                    } else {
                        // Larger images scale about the finger midpoint. When shrinking, the
                        // translation is then clamped so matrixX stays between -right and 0 and
                        // matrixY stays between -bottom and 0.
                        PointF mid_around = touchImageView.midPointF(motionEventWrapper);
                        touchImageView.matrix.postScale(mScaleFactor, mScaleFactor, mid_around.x, mid_around.y);
                        touchImageView.fillMatrixXY();
                        if (mScaleFactor < 1) {
                            if (touchImageView.matrixX < -touchImageView.right) {
                                touchImageView.matrix.postTranslate(-(touchImageView.matrixX + touchImageView.right), 0);
                            } else if (touchImageView.matrixX > 0) {
                                touchImageView.matrix.postTranslate(-touchImageView.matrixX, 0);
                            }
                            if (touchImageView.matrixY < -touchImageView.bottom) {
                                touchImageView.matrix.postTranslate(0, -(touchImageView.matrixY + touchImageView.bottom));
                            } else if (touchImageView.matrixY > 0) {
                                touchImageView.matrix.postTranslate(0, -touchImageView.matrixY);
                            }
                        }
                    }

                    touchImageView.checkSiding();
                }
                break;
        }
        // Applied after every action, including ignored moves, and followed by a redraw.
        touchImageView.setImageMatrix(touchImageView.matrix);
        touchImageView.invalidate();
        return false;
    }

}
