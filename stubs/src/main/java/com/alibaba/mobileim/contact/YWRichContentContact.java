// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.contact;

/** A contact with the name and picture the app shows, taken from another contact. */
public class YWRichContentContact implements IYWContact {
    private final String userId;
    private final String appKey;
    private String showName;
    private String avatarPath;

    public YWRichContentContact(IYWContact contact) {
        this.userId = contact.getUserId();
        this.appKey = contact.getAppKey();
        this.showName = contact.getShowName();
        this.avatarPath = contact.getAvatarPath();
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    @Override
    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }
}
