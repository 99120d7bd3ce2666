/*
 * Scales a view up and back down over one run. Once initialize has supplied the view's size, it
 * pivots on the view's centre.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class PressScaleAnimation extends Animation
{
  private float pivotX;
  private float pivotY;

  // Scales up to 1.1 in the first half, then back down to 1.0
  @Override
  protected void applyTransformation(float paramFloat, Transformation paramTransformation)
  {
    float f1;
    float f2;
    // Example: at progress 0.5 the scale is 1.0 + 0.1 = 1.1, and at 1.0 it is 1.1 - 0.1 = 1.0, so
    // the two halves meet at the peak.
    if (paramFloat <= 0.5F)
    {
      f1 = 1.0F + 0.2F * paramFloat;
      f2 = 1.0F + 0.2F * paramFloat;
    }
    else
    {
      f1 = 1.1F - 0.2F * (paramFloat - 0.5F);
      f2 = 1.1F - 0.2F * (paramFloat - 0.5F);
    }
    // Both pivots are zero before initialize, so the scale is about the origin.
    if ((this.pivotX == 0.0F) && (this.pivotY == 0.0F))
      paramTransformation.getMatrix().setScale(f1, f2);
    else
      paramTransformation.getMatrix().setScale(f1, f2, this.pivotX, this.pivotY);
  }

  @Override
  public void initialize(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.initialize(paramInt1, paramInt2, paramInt3, paramInt4);
    // Example: a 200 by 100 view pivots at (100, 50).
    this.pivotX = (0.5F * paramInt1);
    this.pivotY = (0.5F * paramInt2);
  }
}
