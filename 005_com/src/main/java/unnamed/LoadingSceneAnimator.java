/*
 * Builds a six-layer scene drawable from a static image, a padded check icon and four
 * AnimatorDrawables. The four wrap a rounded white card, a ring track, a second ring traced as a
 * path, and a stroked check path. Each animated layer gets a list of ScaleAnimator or PathAnimator
 * configs whose durations and start delays are fixed here. The AnimatorDrawableManager that
 * assembles the layers is kept in a field, and startAnimator and stopAnimator only forward to it,
 * so they do nothing until createSceneAnimatorDrawable has succeeded once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.aliyun.alink.awidget.animatordrawable.AnimatorDrawableManager;
import com.aliyun.alink.awidget.animatordrawable.drawable.AnimatorDrawable;

import java.util.ArrayList;

public class LoadingSceneAnimator {

    /**
     * Null until a scene is built; shared by the create, start and stop methods.
     */
    private AnimatorDrawableManager animatorManager = null;

    /**
     * 创建一个sceneAnimatorDrawable
     */
    public LayerDrawable createSceneAnimatorDrawable(Context context, int imageResId, int checkResId) {
        // Rejects a null context or a non-positive resource id by returning null before anything
        // is built, leaving any earlier manager in place, so callers must handle a null result.
        if (context == null || imageResId <= 0|| checkResId <= 0) {
            return null;
        }
        LayerDrawable layerDrawable = null;
        Drawable imageDrawable = context.getResources().getDrawable(imageResId);

        PaddedDrawable checkDrawable = new PaddedDrawable(context.getResources().getDrawable(checkResId));
        // The check icon is inset 29dp on each side, 3dp more than the 26dp used for the animated
        // layers below.
        int padding =  (int) DensityUtils.convertDp2Px(context, 29);
        checkDrawable.setPadding(new Rect(padding, padding, padding, padding));

        float radius = (float) DensityUtils.convertDp2Px(context, 19);
        GradientDrawable backgroundDrawable = new GradientDrawable();
        // GradientDrawable corner radii hold an x,y pair per corner, so eight equal entries give
        // four round corners of 19dp.
        float[] radii = new float[8];
        radii[0] = radius;
        radii[1] = radius;
        radii[2] = radius;
        radii[3] = radius;
        radii[4] = radius;
        radii[5] = radius;
        radii[6] = radius;
        radii[7] = radius;
        backgroundDrawable.setColor(Color.WHITE);
        backgroundDrawable.setCornerRadii(radii);


        ArrayList<BaseAnimatorConfig> configList = new ArrayList<>();

        // The first two steps use types 16 and 256 with the same 300ms timing and no start delay;
        // their begin and end scales are left at whatever the config defaults to.
        ScaleAnimator scaleAnimator0 = new ScaleAnimator();
        scaleAnimator0.setAnimatorType(16);
        scaleAnimator0.setDuration(300);
        configList.add(scaleAnimator0);

        ScaleAnimator scaleAnimator1 = new ScaleAnimator();
        scaleAnimator1.setAnimatorType(256);
        scaleAnimator1.setDuration(300);
        configList.add(scaleAnimator1);


        // The last two steps shrink the layer from scale 1 to 0 over 300ms after a 1300ms delay,
        // the same exit given to every animated layer here.
        ScaleAnimator scaleAnimator2 = new ScaleAnimator();
        scaleAnimator2.setAnimatorType(16);
        scaleAnimator2.setBeginScale(1.0f);
        scaleAnimator2.setEndScale(0.0f);
        scaleAnimator2.setDuration(300);
        scaleAnimator2.setStartDelay(1300);
        configList.add(scaleAnimator2);

        ScaleAnimator scaleAnimator3 = new ScaleAnimator();
        scaleAnimator3.setAnimatorType(256);
        scaleAnimator3.setBeginScale(1.0f);
        scaleAnimator3.setEndScale(0.0f);
        scaleAnimator3.setDuration(300);
        scaleAnimator3.setStartDelay(1300);
        configList.add(scaleAnimator3);

        AnimatorDrawable.AnimatorSetBuilder builder = new AnimatorDrawable.AnimatorSetBuilder(configList);
        AnimatorDrawable animatorDrawable = new AnimatorDrawable(backgroundDrawable, builder, false, true);

        int padding_third = (int) DensityUtils.convertDp2Px(context, 26);
        animatorDrawable.setPadding(new Rect(padding_third, padding_third, padding_third, padding_third));


        // Both ring tracks are built with the same arguments and differ only in paint color.
        ArcTrackShape trackShape = new ArcTrackShape((float) DensityUtils.convertDp2Px(context, 3), 0, 360);
        TrackDrawable trackDrawable = new TrackDrawable(trackShape);
        // Paint colors are ARGB ints; this track uses a different value from the traced ring and
        // the check stroke, which share 0xff00cdb7.
        trackDrawable.getPaint().setColor(0xff7f9492);


        // Copies the card's timings exactly, so the track's steps match the white card's one for
        // one.
        ArrayList<BaseAnimatorConfig> configList_a = new ArrayList<>();

        ScaleAnimator scaleAnimator0_a = new ScaleAnimator();

        scaleAnimator0_a.setAnimatorType(16);
        scaleAnimator0_a.setDuration(300);
        configList_a.add(scaleAnimator0_a);

        ScaleAnimator scaleAnimator1_a = new ScaleAnimator();
        scaleAnimator1_a.setAnimatorType(256);
        scaleAnimator1_a.setDuration(300);
        configList_a.add(scaleAnimator1_a);


        ScaleAnimator scaleAnimator2_a = new ScaleAnimator();
        scaleAnimator2_a.setAnimatorType(16);
        scaleAnimator2_a.setBeginScale(1.0f);
        scaleAnimator2_a.setEndScale(0.0f);
        scaleAnimator2_a.setDuration(300);
        scaleAnimator2_a.setStartDelay(1300);
        configList_a.add(scaleAnimator2_a);

        ScaleAnimator scaleAnimator3_a = new ScaleAnimator();
        scaleAnimator3_a.setAnimatorType(256);
        scaleAnimator3_a.setBeginScale(1.0f);
        scaleAnimator3_a.setEndScale(0.0f);
        scaleAnimator3_a.setDuration(300);
        scaleAnimator3_a.setStartDelay(1300);
        configList_a.add(scaleAnimator3_a);

        AnimatorDrawable.AnimatorSetBuilder builder_a = new AnimatorDrawable.AnimatorSetBuilder(configList_a);
        AnimatorDrawable animatorDrawable_a = new AnimatorDrawable(trackDrawable, builder_a, false, true);

        int padding_fifth = (int) DensityUtils.convertDp2Px(context, 26);
        animatorDrawable_a.setPadding(new Rect(padding_fifth, padding_fifth, padding_fifth, padding_fifth));

        // circle drawn along its track
        ArcTrackShape circleTrackShape = new ArcTrackShape((float) DensityUtils.convertDp2Px(context, 3), 0, 360);
        TrackDrawable circleTrackDrawable = new TrackDrawable(circleTrackShape);
        circleTrackDrawable.getPaint().setColor(0xff00cdb7);


        ArrayList<BaseAnimatorConfig> configList_f = new ArrayList<>();

        // Unlike the other layers this one has no scale-in steps: its first step animates from an
        // empty Path to circleTrackDrawable's own track over 300ms after a 300ms delay.
        PathAnimator pathAnimator = new PathAnimator();
        pathAnimator.setDuration(300);
        pathAnimator.setStartDelay(300);
        pathAnimator.setBeginPath(new Path());
        pathAnimator.setEndPath(circleTrackDrawable.getTrack());
        configList_f.add(pathAnimator);


        ScaleAnimator scaleAnimator2_f = new ScaleAnimator();
        scaleAnimator2_f.setAnimatorType(16);
        scaleAnimator2_f.setBeginScale(1.0f);
        scaleAnimator2_f.setEndScale(0.0f);
        scaleAnimator2_f.setDuration(300);
        scaleAnimator2_f.setStartDelay(1300);
        configList_f.add(scaleAnimator2_f);

        ScaleAnimator scaleAnimator3_f = new ScaleAnimator();
        scaleAnimator3_f.setAnimatorType(256);
        scaleAnimator3_f.setBeginScale(1.0f);
        scaleAnimator3_f.setEndScale(0.0f);
        scaleAnimator3_f.setDuration(300);
        scaleAnimator3_f.setStartDelay(1300);
        configList_f.add(scaleAnimator3_f);


        AnimatorDrawable.AnimatorSetBuilder builder_f = new AnimatorDrawable.AnimatorSetBuilder(configList_f);
        AnimatorDrawable animatorDrawable_f = new AnimatorDrawable(circleTrackDrawable, builder_f, false, true);

        int padding_sixth = (int) DensityUtils.convertDp2Px(context, 26);
        animatorDrawable_f.setPadding(new Rect(padding_sixth, padding_sixth, padding_sixth, padding_sixth));


        /**
         * 打钩动画
         */
        Path path1 = new Path();
        // The check stroke runs through three points given in dp, (10,16) to (16,25) to (28,12),
        // each coordinate converted to pixels on its own.
        path1.moveTo((float) DensityUtils.convertDp2Px(context, 10), (float) DensityUtils.convertDp2Px(context, 16));
        path1.lineTo((float) DensityUtils.convertDp2Px(context, 16), (float) DensityUtils.convertDp2Px(context, 25));
        path1.lineTo((float) DensityUtils.convertDp2Px(context, 28), (float) DensityUtils.convertDp2Px(context, 12));
        // Uses the same 3dp value as the rings.
        PathTrackShape PathTrackShape1 = new PathTrackShape(path1, (float) DensityUtils.convertDp2Px(context, 3));
        TrackDrawable PathTrackDrawable1 = new TrackDrawable(PathTrackShape1);
        PathTrackDrawable1.getPaint().setColor(0xff00cdb7);


        ArrayList<BaseAnimatorConfig> configList_l = new ArrayList<>();

        // The check's entry steps are delayed 600ms, the sum of the path step's 300ms delay and
        // 300ms duration.
        ScaleAnimator scaleAnimator0_l = new ScaleAnimator();
        scaleAnimator0_l.setAnimatorType(16);
        scaleAnimator0_l.setDuration(300);
        scaleAnimator0_l.setStartDelay(600);
        configList_l.add(scaleAnimator0_l);

        ScaleAnimator scaleAnimator1_l = new ScaleAnimator();
        scaleAnimator1_l.setAnimatorType(256);
        scaleAnimator1_l.setDuration(300);
        scaleAnimator1_l.setStartDelay(600);
        configList_l.add(scaleAnimator1_l);


        ScaleAnimator scaleAnimator2_l = new ScaleAnimator();
        scaleAnimator2_l.setAnimatorType(16);
        scaleAnimator2_l.setBeginScale(1.0f);
        scaleAnimator2_l.setEndScale(0.0f);
        scaleAnimator2_l.setDuration(300);
        scaleAnimator2_l.setStartDelay(1300);
        configList_l.add(scaleAnimator2_l);

        ScaleAnimator scaleAnimator3_l = new ScaleAnimator();
        scaleAnimator3_l.setAnimatorType(256);
        scaleAnimator3_l.setBeginScale(1.0f);
        scaleAnimator3_l.setEndScale(0.0f);
        scaleAnimator3_l.setDuration(300);
        scaleAnimator3_l.setStartDelay(1300);
        configList_l.add(scaleAnimator3_l);

        AnimatorDrawable.AnimatorSetBuilder builder_l = new AnimatorDrawable.AnimatorSetBuilder(configList_l);
        AnimatorDrawable animatorDrawable_l = new AnimatorDrawable(PathTrackDrawable1, builder_l, false, true);

        int padding_eight = (int) DensityUtils.convertDp2Px(context, 26);
        animatorDrawable_l.setPadding(new Rect(padding_eight, padding_eight, padding_eight, padding_eight));

        // Creates a fresh manager on every successful call, replacing any earlier one, and passes
        // the six layers in order: image, check, card, track, traced ring, check stroke.
        animatorManager = new AnimatorDrawableManager();
        layerDrawable = animatorManager.createLayerDrawable(imageDrawable, checkDrawable, animatorDrawable, animatorDrawable_a, animatorDrawable_f, animatorDrawable_l);

        return layerDrawable;
    }


    /**
     * 启动id对应的动画
     */
    public void startAnimator(AnimatorDrawableManager.OnAnimatorListener listener, int ... targetIds) {
        // Forwards the ids unchanged to the current manager; the whole call does nothing before a
        // scene has been built.
        if (animatorManager != null) {
            // A null listener leaves whatever listener the manager already has.
            if (listener != null) {
                animatorManager.setOnAnimatorListener(listener);
            }

            animatorManager.startAnimator(targetIds);
        }
    }

    /**
     * 停止id对应的动画
     */
    public void stopAnimator(int ... targetIds) {
        // Like startAnimator, a no-op until a scene has been built; ids pass through unchanged.
        if (animatorManager != null) {
            animatorManager.stopAnimator(targetIds);
        }
    }






}
