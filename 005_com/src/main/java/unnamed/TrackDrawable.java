/*
 * Renders a path-based shape with its own Paint, delegating geometry and drawing to a
 * PathTrackShape. A bounds change resizes the shape to the new width and height. Each scale,
 * rotate, translate or transform call is applied to the shape, and if the paint has a shader, it
 * also sets the shader's local matrix so a gradient or bitmap fill moves with the path. That
 * shader matrix is rebuilt from only the current call's values each time, so it is not combined
 * with earlier transforms. Every change that alters the output calls invalidateSelf so the host
 * redraws.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * 可渲染路径
 * */
public class TrackDrawable extends Drawable {
	/**
	 * May be null; every method checks for that and does nothing in that case.
	 */
	protected PathTrackShape shape = null;
	protected Paint paint;
	
	public TrackDrawable(PathTrackShape shape) {
		this.shape = shape;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
	}
	
	/**返回画笔*/
	public Paint getPaint() {
		return paint;
	}
	
	/**
	 * 返回路径
	 * */
	public Path getTrack() {
		return shape == null ? null : shape.getTrack();
	}
	
	/**
	 * 设置路径
	 * */
	public void setTrack(Path track) {
		// A null shape or a null track leaves the current path unchanged.
		if (shape != null) {
			if (track != null) {
				shape.setTrack(track);
				invalidateSelf();
			}
		}
	}
	
	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		resizeShape(bounds);
	}
	
	/**
	 * 重新适应bounds范围
	 * */
	private void resizeShape(Rect bounds) {
		if (shape != null) {
			// Only width and height are passed, so the bounds' left and top offset does not reach
			// the shape.
			shape.resize(bounds.width(), bounds.height());
		}
	}
	
	/**
	 * 缩放
	 * */
	public void scale(float sx, float sy) {
		if (shape != null) {
			shape.scale(sx, sy);
			
			Shader shader = paint.getShader();
			if (shader != null) {
				Matrix matrix = new Matrix();
				// The shader's pivot is the bounds centre, computed with integer division: a width
				// of 101 gives a pivot x of 50. The pivot used for the shape itself is decided
				// inside shape.scale.
				matrix.setScale(sx, sy, getBounds().width() / 2, getBounds().height() / 2);
				// This replaces any local matrix set by an earlier call instead of adding to it.
				shader.setLocalMatrix(matrix);
			}
			
			invalidateSelf();
		}
	}
	
	/**
	 * 缩放
	 * @param sx x轴上的缩放系数
	 * @param sy y轴上的缩放系数
	 * @param px x轴上的缩放中心点
	 * @param py y轴上的缩放中心点
	 * */
	public void scale(float sx, float sy, float px, float py) {
		if (shape != null) {
			shape.scale(sx, sy, px, py);
			
			Shader shader = paint.getShader();
			if (shader != null) {
				Matrix matrix = new Matrix();
				matrix.setScale(sx, sy, px, py);
				shader.setLocalMatrix(matrix);
			}
			
			invalidateSelf();
		}
	}
	
	/**
	 * 旋转
	 * @param degrees 旋转角度
	 * */
	public void rotate(float degrees) {
		if (shape != null) {
			shape.rotate(degrees);

			Shader shader = paint.getShader();
			if (shader != null) {
				Matrix matrix = new Matrix();
				// As in scale, the pivot is the integer centre of the bounds, and the new matrix
				// replaces the shader's previous one.
				matrix.setRotate(degrees, getBounds().width() / 2, getBounds().height() / 2);
				shader.setLocalMatrix(matrix);
			}
			
			invalidateSelf();
		}
	}
	
	/**
	 * 旋转
	 * @param degrees 旋转角度
	 * @param px x轴上的旋转中心点
	 * @param py y轴上的旋转中心点
	 * */
	public void rotate(float degrees, float px, float py) {
		if (shape != null) {
			shape.rotate(degrees, px, py);
			
			Shader shader = paint.getShader();
			if (shader != null) {
				Matrix matrix = new Matrix();
				matrix.setRotate(degrees, px, py);
				shader.setLocalMatrix(matrix);
			}
			
			invalidateSelf();
		}
	}
	
	/**
	 * 平移
	 * @param dx x轴平移距离
	 * @param dy y轴平移距离
	 * */
	public void translate(float dx, float dy) {
		if (shape != null) {
			shape.translate(dx, dy);
			
			Shader shader = paint.getShader();
			if (shader != null) {
				Matrix matrix = new Matrix();
				// The shader only gets this single translation, so an earlier scale or rotation on
				// the shader is dropped.
				matrix.setTranslate(dx, dy);
				shader.setLocalMatrix(matrix);
			}
			
			invalidateSelf();
		}
	}
	
	/**
	 * 变换
	 * @param matrix 矩阵
	 * */
	public void transform(Matrix matrix) {
		// A null matrix is ignored. The same Matrix object is handed to both the shape and the
		// shader.
		if (matrix != null) {
			if (shape != null) {
				shape.transform(matrix);
				Shader shader = paint.getShader();
				if (shader != null) {
					shader.setLocalMatrix(matrix);
				}
				invalidateSelf();
			}
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (shape != null) {
			shape.draw(canvas, paint);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		// Invalidates on alpha changes only; setColorFilter does not call invalidateSelf.
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

}
