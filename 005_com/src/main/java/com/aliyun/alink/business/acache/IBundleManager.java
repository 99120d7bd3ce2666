/*
 * Declares access to bundle content: synchronous calls return a stream or a local file path,
 * looked up by path alone or by module and path. The async variants report through a listener and
 * return a ticket, and the two info methods take a listener too.
 */
package com.aliyun.alink.business.acache;

import java.io.InputStream;

import unnamed.ClassRefAnchor;

public interface IBundleManager {
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    InputStream get(String path);

    InputStream get(String module, String path);

    String getFilePath(String path);

    String getFilePath(String module, String path);

    IBundleManagerTicket getAsync(String module, String path, IResultListener listener);

    IBundleManagerTicket getStreamAsync(String module, String path, IBundleStreamListener listener);

    String getSDKInfo(String noUse, String version, IResultListener listener);

    String getBundleInfo(String module, IResultListener listener);
}
