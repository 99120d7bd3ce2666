/*
 * Declares a view contract whose only method receives a message string.
 */
package com.aliyun.alink.page.health.mvp;

public interface IView {
    void toast(String message);
}
