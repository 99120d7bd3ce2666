// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.conversation;

/** What a message carries; the kinds of message extend it. */
public class YWMessageBody {
    private String content;
    private String summary;

    public YWMessageBody() {
    }

    public YWMessageBody(String content, String summary) {
        this.content = content;
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    /** What a kind of message carries beside its content; a plain body carries nothing. */
    public Object getExtraData() {
        return null;
    }

    /** The short text shown for the message in lists. */
    public String getSummary() {
        return summary;
    }
}
