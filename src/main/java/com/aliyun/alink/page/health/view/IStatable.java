package com.aliyun.alink.page.health.view;

/** A view drawn as usable (normal) or greyed out (disabled). */
public interface IStatable {
    void normal();

    void disable();
}
