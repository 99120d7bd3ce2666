/*
 * Lets a class hand over the set of views it animates.
 */
package com.aliyun.alink.page.home3.device.animation;

import android.view.View;

import java.util.Set;

/**
 * 可以提供动画View的接口
 */

public interface IAnimationViewProvider {
    Set<View> getAnimationView();
}
