/*
 * Two-step contract for views that can shed memory with optimizeMemory and later get their content
 * back with restoreMemory.
 */
package com.aliyun.alink.alirn.rnpackage.alirnpackage.viewmanagers;

import unnamed.ClassRefAnchor;

public interface IMemoryOptimizable {
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    public void optimizeMemory();
    public void restoreMemory();
}
