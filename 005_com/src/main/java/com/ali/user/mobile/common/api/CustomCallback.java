/*
 * Single-method callback that receives one result of type T.
 */
package com.ali.user.mobile.common.api;

public interface CustomCallback<T> {

    void result(T result);
}
