// Stand-in for the remote-log library: only the members this project calls.
package com.taobao.tao.log;

/** Where the remote log keeps its files: none is set up here, so the uploader zips nothing. */
public class TLogInitializer {
    public static String getPath() {
        return null;
    }

    /** The context the remote log was set up with: none here. */
    public static android.content.Context getContext() {
        return null;
    }
}
