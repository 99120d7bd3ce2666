// Stand-in for the image loader SDK: a hook that sees (and may change) an image's bytes before they are decoded.
package com.taobao.phenix.decode;

import unnamed.EncodedImageData;

public interface EncodedDataInspector {
    EncodedImageData inspectEncodedData(String uri, EncodedImageData data);
}
