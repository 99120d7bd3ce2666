/*
 * Builds a six-layer animated scene drawable, then starts or stops its animations through the
 * AnimatorDrawableManager it created. createSceneAnimatorDrawable loads a background icon and a
 * magnifier icon. It builds a white rounded shape, a grey ring, a green ring and a green tick, and
 * wraps those four in AnimatorDrawables driven by timed ScaleAnimator and PathMorphAnimator lists.
 * All six layers go to a new manager kept in a field. startAnimator and stopAnimator must
 * therefore follow a successful build, and they act only on the most recent one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.aliyun.alink.awidget.animatordrawable.AnimatorDrawableManager;
import com.aliyun.alink.awidget.animatordrawable.drawable.AnimatorDrawable;
import com.pnf.dex2jar0;

import java.util.ArrayList;

public class AnimatorDrawableFactory {
    /**
     * Replaced on each successful build. It stays null until the first one, and until then
     * startAnimator and stopAnimator do nothing.
     */
    private AnimatorDrawableManager animatorManager = null;


    /**
     * 创建4个动画的组合,分别为白色背景、灰色轨迹、绿色轨迹、绿色对勾
     *
     * @param context           context
     * @param backgroundIconID  背景图标，不能为0
     * @param magnifierIconID   灰色放大镜图标，不能为0
     * @return 组合后的LayerDrawable，参数无效时为null
     */
    public LayerDrawable createSceneAnimatorDrawable(Context context, int backgroundIconID,
                                                     int magnifierIconID) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        LayerDrawable layerDrawable = null;
        // Invalid input returns null before any resource is loaded and leaves animatorManager as
        // it was, so a manager from an earlier build keeps answering start and stop calls.
        if (context == null || backgroundIconID <= 0 || magnifierIconID <= 0) {
            return layerDrawable;
        }

        // 最下面的背景
        Drawable backgroundDrawable = context.getResources().getDrawable(backgroundIconID);

        // 灰色的放大镜
        Drawable magnifierDrawable = context.getResources().getDrawable(magnifierIconID);
        // The magnifier gets a 29dp inset on every side, 3dp more than the 26dp given to the four
        // animated layers, so it is drawn 3dp further in than they are.
        PaddedDrawable magnifierPaddedDrawable = new PaddedDrawable(magnifierDrawable);
        int scenePaddingPx = (int) DensityUtils.convertDp2Px(context, 29);
        magnifierPaddedDrawable.setPadding(new Rect(scenePaddingPx, scenePaddingPx, scenePaddingPx, scenePaddingPx));

        // 白色背景圆形
        float radius = (float) DensityUtils.convertDp2Px(context, 19);
        // There are eight values because setCornerRadii takes an x and a y radius for each corner.
        // All are 19dp, so on a 38dp square the four corners meet and the shape is a circle.
        float[] radius_array = {radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(0xFFFFFFFF);
        gradientDrawable.setCornerRadii(radius_array);

        // This timeline is shared by this layer and the grey ring. A type-16 and a type-256 scale
        // start together with no start delay and run for 300ms. A second pair then scales from 1
        // to 0 between 1300ms and 1600ms. Both members of each pair use the same timing; changing
        // only one puts them out of step.
        final ArrayList<BaseAnimator> gradientAnimators = new ArrayList<>();
        ScaleAnimator gradientScaleAnimator = new ScaleAnimator();
        gradientScaleAnimator.setAnimatorType(16);
        gradientScaleAnimator.setDuration(300);
        gradientAnimators.add(gradientScaleAnimator);

        gradientScaleAnimator = new ScaleAnimator();
        gradientScaleAnimator.setAnimatorType(256);
        gradientScaleAnimator.setDuration(300);
        gradientAnimators.add(gradientScaleAnimator);

        gradientScaleAnimator = new ScaleAnimator();
        gradientScaleAnimator.setAnimatorType(16);
        gradientScaleAnimator.setBeginScale(1);
        gradientScaleAnimator.setEndScale(0);
        gradientScaleAnimator.setDuration(300);
        gradientScaleAnimator.setStartDelay(1300);
        gradientAnimators.add(gradientScaleAnimator);

        gradientScaleAnimator = new ScaleAnimator();
        gradientScaleAnimator.setAnimatorType(256);
        gradientScaleAnimator.setBeginScale(1);
        gradientScaleAnimator.setEndScale(0);
        gradientScaleAnimator.setDuration(300);
        gradientScaleAnimator.setStartDelay(1300);
        gradientAnimators.add(gradientScaleAnimator);

        AnimatorDrawable.AnimatorSetBuilder gradientBuilder = new AnimatorDrawable.AnimatorSetBuilder(gradientAnimators);
        AnimatorDrawable gradientAnimatorDrawable = new AnimatorDrawable(gradientDrawable, gradientBuilder, false, true);
        scenePaddingPx = (int) DensityUtils.convertDp2Px(context, 26);
        gradientAnimatorDrawable.setPadding(new Rect(scenePaddingPx, scenePaddingPx, scenePaddingPx, scenePaddingPx));

        ///////////////// 下面开始画空心圆 ////////////////////////

        // 空心灰色
        float trackStrokeWidth = (float) DensityUtils.convertDp2Px(context, 3);
        // A 0 to 360 degree arc, which is a full ring. ArcPathShape only adds the arc to its path
        // on resize, so the ring's size follows the bounds it is given.
        ArcPathShape magnifierTrackShape = new ArcPathShape(trackStrokeWidth, 0, 360);
        TrackDrawable magnifierTrackDrawable = new TrackDrawable(magnifierTrackShape);
        magnifierTrackDrawable.getPaint().setColor(0xFF7F9492);

        // Same four-scale timeline as the white shape, so the grey ring grows and later shrinks
        // together with it.
        final ArrayList<BaseAnimator> magnifierTrackAnimators = new ArrayList<>();
        ScaleAnimator magnifierTrackScaleAnimator = new ScaleAnimator();
        magnifierTrackScaleAnimator.setAnimatorType(16);
        magnifierTrackScaleAnimator.setDuration(300);
        magnifierTrackAnimators.add(magnifierTrackScaleAnimator);

        magnifierTrackScaleAnimator = new ScaleAnimator();
        magnifierTrackScaleAnimator.setAnimatorType(256);
        magnifierTrackScaleAnimator.setDuration(300);
        magnifierTrackAnimators.add(magnifierTrackScaleAnimator);

        magnifierTrackScaleAnimator = new ScaleAnimator();
        magnifierTrackScaleAnimator.setAnimatorType(16);
        magnifierTrackScaleAnimator.setBeginScale(1);
        magnifierTrackScaleAnimator.setEndScale(0);
        magnifierTrackScaleAnimator.setDuration(300);
        magnifierTrackScaleAnimator.setStartDelay(1300);
        magnifierTrackAnimators.add(magnifierTrackScaleAnimator);

        magnifierTrackScaleAnimator = new ScaleAnimator();
        magnifierTrackScaleAnimator.setAnimatorType(256);
        magnifierTrackScaleAnimator.setBeginScale(1);
        magnifierTrackScaleAnimator.setEndScale(0);
        magnifierTrackScaleAnimator.setDuration(300);
        magnifierTrackScaleAnimator.setStartDelay(1300);
        magnifierTrackAnimators.add(magnifierTrackScaleAnimator);

        AnimatorDrawable.AnimatorSetBuilder magnifierTrackBuilder = new AnimatorDrawable.AnimatorSetBuilder(magnifierTrackAnimators);
        AnimatorDrawable magnifierTrackAnimatorDrawable = new AnimatorDrawable(magnifierTrackDrawable,
                magnifierTrackBuilder, false, true);
        scenePaddingPx = (int) DensityUtils.convertDp2Px(context, 26);
        magnifierTrackAnimatorDrawable.setPadding(new Rect(scenePaddingPx, scenePaddingPx, scenePaddingPx,
                scenePaddingPx));


        // 空心绿色(通过改颜色得到的)
        trackStrokeWidth = (float) DensityUtils.convertDp2Px(context, 3);
        // Same full-circle shape and stroke width as the grey ring, but coloured green, so both
        // rings share one outline.
        ArcPathShape circleTrackShape = new ArcPathShape(trackStrokeWidth, 0, 360);
        TrackDrawable circleTrackDrawable = new TrackDrawable(circleTrackShape);
        circleTrackDrawable.getPaint().setColor(0xFF00CDB7);

        // 轨迹从空路径变为完整圆
        final ArrayList<BaseAnimator> circleAnimators = new ArrayList<>();
        // The green ring has no grow scale. Instead it morphs from an empty path between 300ms and
        // 600ms, starting once the grey ring's 300ms grow has ended.
        PathMorphAnimator circlePathAnimator = new PathMorphAnimator();
        circlePathAnimator.setDuration(300);
        circlePathAnimator.setStartDelay(300);
        circlePathAnimator.setBeginPath(new Path());
        // setEndPath stores this Path object itself, not a copy.
        circlePathAnimator.setEndPath(circleTrackDrawable.getTrack());
        circleAnimators.add(circlePathAnimator);

        // Shrink pair matching the other layers: from 1 to 0 between 1300ms and 1600ms.
        ScaleAnimator circleScaleAnimator = new ScaleAnimator();
        circleScaleAnimator.setAnimatorType(16);
        circleScaleAnimator.setBeginScale(1);
        circleScaleAnimator.setEndScale(0);
        circleScaleAnimator.setDuration(300);
        circleScaleAnimator.setStartDelay(1300);
        circleAnimators.add(circleScaleAnimator);

        circleScaleAnimator = new ScaleAnimator();
        circleScaleAnimator.setAnimatorType(256);
        circleScaleAnimator.setBeginScale(1);
        circleScaleAnimator.setEndScale(0);
        circleScaleAnimator.setDuration(300);
        circleScaleAnimator.setStartDelay(1300);
        circleAnimators.add(circleScaleAnimator);

        AnimatorDrawable.AnimatorSetBuilder circleBuilder = new AnimatorDrawable.AnimatorSetBuilder(circleAnimators);
        AnimatorDrawable circleAnimatorDrawable = new AnimatorDrawable(circleTrackDrawable, circleBuilder,
                false, true);
        scenePaddingPx = (int) DensityUtils.convertDp2Px(context, 26);
        circleAnimatorDrawable.setPadding(new Rect(scenePaddingPx, scenePaddingPx, scenePaddingPx, scenePaddingPx));


        ///////////////// 下面开始处理对勾 ////////////////////////
        TrackDrawable rightTickDrawable;
        TrackShape rightTickShape;

        // The tick polyline is given in dp coordinates, with y growing downward. A short stroke
        // goes from (10,16) down to (16,25), then a longer one goes up to (28,12).
        Path path = new Path();
        path.moveTo((float) DensityUtils.convertDp2Px(context, 10),
                (float) DensityUtils.convertDp2Px(context, 16));
        path.lineTo((float) DensityUtils.convertDp2Px(context, 16),
                (float) DensityUtils.convertDp2Px(context, 25));
        path.lineTo((float) DensityUtils.convertDp2Px(context, 28),
                (float) DensityUtils.convertDp2Px(context, 12));

        float tickStrokeWidth = (float) DensityUtils.convertDp2Px(context, 3);
        rightTickShape = new TrackShape(path, tickStrokeWidth);
        rightTickDrawable = new TrackDrawable(rightTickShape);

        rightTickDrawable.getPaint().setColor(0xFF00CDB7);

        // The tick grows from 600ms to 900ms, starting when the green ring's path morph ends. It
        // holds until 1300ms and then shrinks with the other layers, finishing at 1600ms.
        final ArrayList<BaseAnimator> animators3 = new ArrayList<>();
        ScaleAnimator scaleAnimator3 = new ScaleAnimator();
        scaleAnimator3.setAnimatorType(16);
        scaleAnimator3.setDuration(300);
        scaleAnimator3.setStartDelay(600);
        animators3.add(scaleAnimator3);

        scaleAnimator3 = new ScaleAnimator();
        scaleAnimator3.setAnimatorType(256);
        scaleAnimator3.setDuration(300);
        scaleAnimator3.setStartDelay(600);
        animators3.add(scaleAnimator3);

        scaleAnimator3 = new ScaleAnimator();
        scaleAnimator3.setAnimatorType(16);
        scaleAnimator3.setBeginScale(1);
        scaleAnimator3.setEndScale(0);
        scaleAnimator3.setDuration(300);
        scaleAnimator3.setStartDelay(1300);
        animators3.add(scaleAnimator3);

        scaleAnimator3 = new ScaleAnimator();
        scaleAnimator3.setAnimatorType(256);
        scaleAnimator3.setBeginScale(1);
        scaleAnimator3.setEndScale(0);
        scaleAnimator3.setDuration(300);
        scaleAnimator3.setStartDelay(1300);
        animators3.add(scaleAnimator3);

        AnimatorDrawable.AnimatorSetBuilder builder3 = new AnimatorDrawable.AnimatorSetBuilder(animators3);
        AnimatorDrawable animatorDrawable3 = new AnimatorDrawable(rightTickDrawable, builder3,
                false, true);
        scenePaddingPx = (int) DensityUtils.convertDp2Px(context, 26);
        animatorDrawable3.setPadding(new Rect(scenePaddingPx, scenePaddingPx, scenePaddingPx, scenePaddingPx));

        // A new manager is made for each build and replaces any earlier one. The six drawables are
        // passed in this order, background first and tick last.
        animatorManager = new AnimatorDrawableManager();
        layerDrawable = animatorManager.createLayerDrawable(backgroundDrawable, magnifierPaddedDrawable,
                gradientAnimatorDrawable, magnifierTrackAnimatorDrawable, circleAnimatorDrawable, animatorDrawable3);

        return layerDrawable;
    }

    /**
     * 启动动画
     *
     * @param listener  动画回调
     * @param ids      需要启动哪些动画id
     */
    public void startAnimator(final AnimatorDrawableManager.OnAnimatorListener listener, final int... ids) {
        // Does nothing before a successful build. A null listener leaves the manager's current
        // listener in place.
        if (animatorManager != null) {
            if (listener != null) {
                animatorManager.setOnAnimatorListener(listener);
            }

            animatorManager.startAnimator(ids);
        }
    }

    /**
     * 停止动画
     *
     * @param ids 需要停止哪些动画id
     */
    public void stopAnimator(final int... ids) {
        // Does nothing before a successful build.
        if (animatorManager != null) {
            animatorManager.stopAnimator(ids);
        }
    }
}
