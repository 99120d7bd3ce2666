/*
 * Declares a resettable, releasable lookup from a type byte to a name.
 */
package com.branoro.ai.binddevice.sdk.managers;

import com.branoro.ai.binddevice.sdk.common.IRelease;
import com.branoro.ai.binddevice.sdk.common.IReset;

public interface ITypeManager extends IRelease,IReset{
    String getTypeName(byte type);
}
