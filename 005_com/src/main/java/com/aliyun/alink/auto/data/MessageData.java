/*
 * Pairs an index with a text content; the constructor sets both public fields.
 */
package com.aliyun.alink.auto.data;

public class MessageData {

    public int index;
    public String content;

    public MessageData(int index, String content) {
        this.index = index;
        this.content = content;
    }
}
