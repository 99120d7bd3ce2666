// Stand-in for the image loader SDK: a hook that sees (and may change) an image's bytes before they are decoded.
package com.taobao.phenix.decode;

import unnamed.cfw;

public interface EncodedDataInspector {
    cfw inspectEncodedData(String uri, cfw data);
}
