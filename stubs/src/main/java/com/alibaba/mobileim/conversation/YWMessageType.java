// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.conversation;

/** States a message passes through. */
public class YWMessageType {
    public enum SendState {
        init, sending, sended, received, failed
    }

    public enum ReadState {
        unread, read
    }

    public enum DownloadState {
        init, downloading, success, fail
    }
}
