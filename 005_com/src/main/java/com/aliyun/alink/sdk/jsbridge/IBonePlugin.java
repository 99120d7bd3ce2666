package com.aliyun.alink.sdk.jsbridge;

import android.content.Context;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;

public interface IBonePlugin {

    /**
     * 调用时机：BonePlugin初始化时
     *
     * @param context 由于存在多个activity共用一个webView的情况，
     *                所以这里使用的是Activity的context(Activity.getBaseContext())来初始化插件。
     *                需要注意：在插件内保存context时不要保存成context对象，而是保存和activity相关的弱引用：
     *                this.context = new WeakReference(context);
     */
    void onInitialize(Context context, IJSBridge core);

    /**
     * 调用时机：Native调用插件时
     * 
     * @param methodName: 调用时传入的method, i.e. callNative('XXX','XXX'), 这里的method就是'XXX'
     * @param param: 调用时传入的参数, i.e. callNative(,param,), 这里的param就是传入的json参数
     * @param callback: JS调用结束的success或failed回调
     * @return 如果返回值等于true, 则会进入异步回调流程, 否则直接结束
     * 
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    boolean call(String methodName, Object[] param, BoneCallback callback) throws IllegalAccessException, InvocationTargetException;

    /**
     * 调用时机：BonePlugin被释放时 （此时BonePlugin会同时回调onDestroy/onPause/destroy这三个函数，建议只使用destroy做反初始化操作）
     * 此时还可以访问BonePlugin.context
     */
    void destroy();

    /**
     * 调用时机：Native页面onDestroy时 （此时BonePlugin会同时回调onDestroy/onPause/destroy这三个函数，建议只使用destroy做反初始化操作）
     * 此时还可以访问BonePlugin.context
     */
    void onDestroy();
    /**
     * 调用时机：Native页面onPause时 （此时BonePlugin会同时回调onDestroy/onPause/destroy这三个函数，建议只使用destroy做反初始化操作）
     * 此时还可以访问BonePlugin.context
     */
    void onPause();
    /**
     * 调用时机：Native页面onResume时
     * 此时还可以访问BonePlugin.context
     */
    void onResume();

    /**
     * Activity.onActivityResult会回调这里
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

}
