package com.aliyun.alink.phenix.react.views.image;

/** Corresponds to prop `resizeMethod` on <Image> component */
public enum ImageResizeMethod {
    /**
     * Lets the loader choose; treated like SCALE, as only RESIZE limits the size.
     */
    AUTO,
    RESIZE,
    SCALE
}
