// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.YWEnum;

/** The body of an image message: the shown (thumbnail) image, the original image and its download state. */
public class YWImageMessageBody extends YWMessageBody {
    private String content;
    private String oriContent;
    private YWMessageType.DownloadState downloadState;

    public YWImageMessageBody(String content, String oriContent) {
        this.content = content;
        this.oriContent = oriContent;
    }

    /** The address of the image shown in the chat. */
    public String getContent() {
        return content;
    }

    /** The address of the image in the given resolution (the shown one when there is no original). */
    public String getContent(YWEnum.ShowImageResolutionType type) {
        if (type == YWEnum.ShowImageResolutionType.ORIGINAL_IMAGE && oriContent != null) {
            return oriContent;
        }
        return content;
    }

    /** The address of the original image. */
    public String getOriContent() {
        return oriContent;
    }

    public YWMessageType.DownloadState getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(YWMessageType.DownloadState downloadState) {
        this.downloadState = downloadState;
    }
}
