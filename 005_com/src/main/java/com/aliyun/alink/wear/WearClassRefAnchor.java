/*
 * Holds a static Class field that always resolves to String.class.
 */
package com.aliyun.alink.wear;

import unnamed.ClassRefAnchor;

class WearClassRefAnchor {
    static Class anchorClass = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;
}
