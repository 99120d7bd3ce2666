/*
 * Empty marker interface implemented by several scene data classes.
 */
package com.aliyun.alink.scene.data;

public interface IInfoData {
}
