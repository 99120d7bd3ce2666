package com.aliyun.alink.sdk.rn.external.viewmanagers;

/**
 * RN 视图的内存优化接口
 */
public interface IMemoryOptimizable {
    /**
     * 优化内存
     */
    void optimizeMemory();
    /**
     * 恢复内存
     */
    void restoreMemory();
}
