package com.aliyun.alink.page.router.child.binder;

/**
 * Fills the views of one row of a child's plan from its data; the binder is kept in the row's tag
 * and bound again when the row is reused.
 */
public interface BaseViewBinder<T> {
    BaseViewBinder<T> bind(T data);
}
