package com.aliyun.alink.auikit;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import unnamed.ResourceIds;

/**
 * 滑动对话框<p/>
 * <p/>
 * for example:<p/>
 * create with:<p/>
 * {@link ASlideDialog#newInstance(Context, Gravity, int)}<p/>
 * <p/>
 * show with:<p/>
 * {@link ASlideDialog#show()}<p/>
 * <p/>
 * dismiss with:<p/>
 * {@link ASlideDialog#dismiss()}<p/>
 */
public class ASlideDialog extends Dialog {

    private Object customContext = null;    //定制的上下文内容信息

    /**
     * 滑动类型枚举<p/>
     */
    public enum Gravity {

        Left(android.view.Gravity.LEFT),      //从左边滑入
        Right(android.view.Gravity.RIGHT),    //从右边滑入
        Top(android.view.Gravity.TOP),        //从顶部滑入
        Bottom(android.view.Gravity.BOTTOM),  //从底部滑入
        Center(android.view.Gravity.CENTER);  //屏幕中间出现

        /**
         * The android.view.Gravity constant passed to the window.
         */
        public final int value;

        Gravity(int value) {
            this.value = value;
        }
    }

    ;

    /**
     * 新建滑动式对话框<p/>
     *
     * @param context   android的上下文对象<p/>
     * @param gravity   对话框出现的方式<p/>
     * @param contentId 对话框内容布局资源ID<p/>
     * @return 新建对象
     */
    public static ASlideDialog newInstance(Context context, Gravity gravity, int contentId) {

        // Every gravity currently gets the same theme; getThemeResId ignores its argument.
        ASlideDialog dialog = new ASlideDialog(context, getThemeResId(gravity));
        dialog.setContentView(contentId);

        ASlideDialog.applyWindowGravity(dialog, gravity);
        return dialog;
    }

    /**
     * 设置定制的上下文内容信息<p/>
     *
     * @param context 定制的上下文内容信息
     */
    public void setCustomContext(Object context) {
        this.customContext = context;
    }

    /**
     * 获取定制的上下文内容信息<p/>
     *
     * @return 定制的上下文内容信息
     */
    public Object getCustomContext() {
        return this.customContext;
    }


    /**
     * 构造滑动式对话框<p/>
     *
     * @param context    android的上下文对象
     * @param themeResId 对话框样式资源ID
     */
    private ASlideDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 应用对于的对话框样式<p/>
     *
     * @param dialog  目标对话框<p/>
     * @param gravity 方向<p/>
     */
    private static void applyWindowGravity(ASlideDialog dialog, Gravity gravity) {

        // Must run after setContentView so the window attributes set here apply to the inflated
        // dialog.
        if (null != dialog) {
            Window window = dialog.getWindow();
            window.setGravity(gravity.value);
            window.setAttributes(applySizeForGravity(window.getAttributes(), gravity));
        }
    }

    /**
     * 通过Gravity获取到内置的样式资源ID<p/>
     *
     * @param gravity 方向<p/>
     * @return 内置的样式资源ID<p/>
     */
    private static int getThemeResId(Gravity gravity) {

        return ResourceIds.Style.ASlideDialog;
    }

    /**
     * 应用窗口布局参数<p/>
     *
     * @param attributes 窗口布局参数<p/>
     * @param gravity    方向<p/>
     * @return 调整宽高后的窗口布局参数
     */
    private static WindowManager.LayoutParams applySizeForGravity(WindowManager.LayoutParams attributes, Gravity gravity) {

        // Left/Right fill the height, Top/Bottom fill the width, Center wraps both; a null
        // attributes object is returned unchanged.
        if (null != attributes) {
            switch (gravity) {
                case Left:
                case Right:
                    attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                    break;
                case Top:
                case Bottom:
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    break;
                case Center:
                    attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    break;
            }
        }

        return attributes;
    }

    /**
     * 设置窗口过渡动画资源ID<p/>
     *
     * @param windowAnimationsId 转场动画的资源ID<p/>
     */
    public void setWindowAnimations(int windowAnimationsId) {
        this.getWindow().setWindowAnimations(windowAnimationsId);
    }
}
