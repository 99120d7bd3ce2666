/*
 * Scales a view up by 10 percent and back again over one run, about the view's center as set in
 * initialize.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 补间动画
 */
public class ZoomAnimation extends Animation {
	private float pivotX;
	private float pivotY;
	

	@Override
	 protected void applyTransformation(float interpolatedTime,
	            Transformation transformation) {
		// Rising half: scale = 1 + 0.2t. For example, t 0.25 gives 1.05, reaching 1.1 at t 0.5.
		if(interpolatedTime<=0.5f){
			float sx=1+0.2f*interpolatedTime;
			float sy=1+0.2f*interpolatedTime;
	        // The pivot is (0,0) only before initialize or for a zero-sized view. In that case the
	        // scale is about the top-left corner.
	        if (pivotX == 0.0f && pivotY == 0.0f) {
	            transformation.getMatrix().setScale(sx, sy);
	        } else {
	            transformation.getMatrix().setScale(sx, sy,  pivotX, pivotY);
	        }		
		}else{
			// The falling half mirrors the rising one. At t 0.75 the scale is 1.1 - 0.05 = 1.05,
			// and at t 1 it is back to 1.0.
			float sx=1.1f-0.2f*(interpolatedTime-0.5f);
			float sy=1.1f-0.2f*(interpolatedTime-0.5f);
	        if (pivotX == 0.0f && pivotY == 0.0f) {
	            transformation.getMatrix().setScale(sx, sy);
	        } else {
	            transformation.getMatrix().setScale(sx, sy,  pivotX, pivotY);
	        }
		}
	}
	
	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
        pivotX = width * 0.5f;
        pivotY = height * 0.5f;
    }
}
