package com.aliyun.alink.events;

import unnamed.BaseEvent;

/**
 * Container的生命周期改变事件
 */
@Deprecated
public class LifeCycleChangedEvent extends BaseEvent {
    /**
     * true:接下来执行的是Container的onResume()方法,ALinkPage显示在屏幕上
     * false:接下来执行的是Container的onPause()方法,ALinkPage即将被隐藏
     */
    public boolean isAppear;
}
