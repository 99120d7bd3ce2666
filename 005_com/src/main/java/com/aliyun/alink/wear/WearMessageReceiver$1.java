package com.aliyun.alink.wear;

import unnamed.ClassRefAnchor;

class WearMessageReceiver$1 {
    static Class anchorClass = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;
}
