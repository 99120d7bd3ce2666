// Stand-in for the remote-log library: only the members this project calls.
package com.taobao.tao.log.collect;

/** Hears how a log file's upload ended. */
public interface FileUploadListener {
}
