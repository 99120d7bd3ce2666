// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.service;

import android.graphics.Rect;

/** Sizes and format of the pictures sent in image messages. */
public interface IImageMsgPacker {
    /** The size an original picture is sent at. */
    Rect getOriImageSize();

    /** The preview size for a picture of the given size. */
    Rect getPreImageSize(Rect size);

    /** The file format pictures are sent in, e.g. "jpg". */
    String getDefaultImageFormat();
}
