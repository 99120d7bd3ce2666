/*
 * Contract for request objects that expose one teardown method, destory.
 */
package com.aliyun.alink.page.health.main.request;

public interface HIRequest {
    void destory();
}
